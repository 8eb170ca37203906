package details

/** The restaurant details page of the restaurant [details] names. */
class DetailsDestination(val details: String)
