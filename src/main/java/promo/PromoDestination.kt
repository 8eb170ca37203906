package promo

/** The restaurant's promotions screen. */
class PromoDestination
