package com.telvinor.android.tipping.revamp

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.partnertype.GetPartnerType
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.tipping.revamp.presentation.TipDriverInfoUiMapper
import javax.inject.Inject

/** The view model of the tipping info screen the tip card's info button opens. */
class RevampedTipDriverInfoViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val uiMapper: TipDriverInfoUiMapper,
    private val getPartnerType: GetPartnerType,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers)
