/*
 * Loads the impressum, delivery details and hygiene rating for one restaurant id and publishes
 * each through its own read-only LiveData. One coroutine runs the steps in a fixed order, and each
 * result is written with postValue.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.activity.content.aboutrestaurant.info.mapper.HygieneRatingUiMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.optimizely.usecase.IsOmnibusEnabled
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.usecase.GetHygieneRating
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.util.Result

import javax.inject.Inject

import kotlinx.coroutines.launch

class RestaurantInfoViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getImpressum: GetImpressum,
    private val getDeliveryDetails: GetDeliveryDetails,
    private val getHygieneRating: GetHygieneRating,
    private val isOmnibusEnabled: IsOmnibusEnabled,
    private val getCountry: GetCountry,
    private val impressumUiMapper: ImpressumUiMapper
) : BaseViewModel(configRepository, dispatchers) {

    private val _impressum = MutableLiveData<ImpressumUiModel?>()
    val impressum: LiveData<ImpressumUiModel?> = _impressum

    private val _deliveryInfo = MutableLiveData<DeliveryDetails?>()
    val deliveryInfo: LiveData<DeliveryDetails?> = _deliveryInfo

    private val _hygieneRating = MutableLiveData<HygieneRatingUiModel?>()
    val hygieneRating: LiveData<HygieneRatingUiModel?> = _hygieneRating

    /**
     * Each call starts a new coroutine. The three results are fetched one after another, so the
     * impressum is posted before the delivery details are requested.
     */
    fun loadRestaurantInfo(restaurantId: String) {
        launch {
            // If either use case does not succeed, colophon or platform stays null, and the mapper
            // is still called with that null.
            val colophon = (getImpressum.execute(ImpressumRequestParameters(restaurantId)) as? Result.Success)?.value?.colophon
            val platform = (getCountry.execute() as? TResult.Success)?.value?.platformName
            // The trader-status text is passed only when the omnibus flag is true. Otherwise the
            // mapper gets null for it.
            val omnibusTrader = if ((isOmnibusEnabled.execute() as TResult.Success).value) {
                TextProvider.get("menu", "omnibus", "trader_status")
            } else null
            _impressum.postValue(impressumUiMapper.mapToView(colophon, omnibusTrader, platform))

            // The delivery details are posted even when they are null.
            val deliveryDetails = successValue(getDeliveryDetails.execute(GetDeliveryDetails.Parameters(restaurantId)))
            _deliveryInfo.postValue(deliveryDetails)

            // The rating is posted only when a success value maps to a model whose first
            // inspection has a date. Otherwise this LiveData is not written and keeps any earlier
            // value.
            successValue(getHygieneRating.execute(GetHygieneRating.Parameters(restaurantId)))
                ?.let { domain -> HygieneRatingUiMapper().mapFromDomain(domain) }
                ?.let { viewData -> if (viewData.inspectionDate != null) _hygieneRating.postValue(viewData) }
        }
    }
}
