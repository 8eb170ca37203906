package basket

/** Hands the basket's data to the screens that show it; BasketModule makes a new one for each caller. */
class BasketDataProvider
