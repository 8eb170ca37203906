package branded

/** A product of a branded campaign, with the quantity of it in the basket. */
data class BrandedProduct(val tid: String, val name: String, val imageId: String?, val quantity: Int)

/** A branded campaign's sheet: its title and products. */
data class BrandedCampaignUiModel(val title: String, val products: List<BrandedProduct>)
