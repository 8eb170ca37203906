package basket

import model.SubstitutionPreference

/** The substitution preference chosen for each basket product, by product id. */
data class BasketChanges(val substitutions: Map<String, SubstitutionPreference>)
