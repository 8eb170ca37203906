package com.telvinor.android.domain.loyalty.usecase

import javax.inject.Inject

/** The loyalty banner an order's details show. */
class GetLoyaltyBannerContent @Inject constructor()
