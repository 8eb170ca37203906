/*
 * Checks the BFF payment methods endpoint over a StandInServer, first through the Retrofit service
 * alone and then through PaymentMethodsRemoteDataSourceImpl with its mapper chain. Each test
 * builds its own Retrofit with Gson and closes the server through use. For an unknown country the
 * service throws an HttpException, while the data source returns that failure as a TResult.Error
 * whose cause is the exception.
 */
package com.telvinor.android.bff

import com.telvinor.android.bff.payment.datasource.PaymentMethodsRemoteDataSourceImpl
import com.telvinor.android.bff.payment.mapper.*
import com.telvinor.android.bff.payment.service.PaymentMethodsService
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.data.payment.model.PaymentMethodsDataError
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters
import com.telvinor.android.data.payment.model.PaymentMethodDataModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// Under Robolectric: an error resumed through coroutines looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsServiceTest {
    @Test
    fun `a country's payment methods come with the last-used bank first`() = runBlocking {
        StandInServer().use { server ->
            val service = Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create())
                .build().create(PaymentMethodsService::class.java)
            // The third argument is the last-used bank; paymentMethods is nullable, and !! fails
            // the test if it is missing.
            val methods = service.getPaymentMethods("NL", "nl", "INGBNL2A", null, null).paymentMethods!!
            assertEquals(listOf("0", "1", "3", "18"), methods.map { it.id })
            // The bank passed as last used, INGBNL2A, comes first among method 3's sub-payments.
            assertEquals("INGBNL2A", methods.single { it.id == "3" }.subPayments!!.first().id)
            // runCatching turns the thrown HttpException into a failed Result so that its status
            // code can be checked.
            val unknown = runCatching { service.getPaymentMethods("XX", "en", null, null, null) }
            assertEquals(400, (unknown.exceptionOrNull() as HttpException).code())
        }
    }

    @Test
    fun `the remote data source maps the methods and turns a refused country into an error`() = runBlocking {
        StandInServer().use { server ->
            val service = Retrofit.Builder().baseUrl(server.start()).addConverterFactory(GsonConverterFactory.create())
                .build().create(PaymentMethodsService::class.java)
            // Built as DaggerBffComponent builds it.
            val source = PaymentMethodsRemoteDataSourceImpl(service, PaymentMethodsApiMapper(PaymentMethodApiMapper(PaymentTypeApiMapper(),
                PaymentStatusApiMapper(), PaymentsOrderModeApiMapper(), PaymentsFeatureSetApiMapper(SubPaymentApiMapper(SubPaymentItemApiMapper())),
                PaymentsFeeTypeApiMapper(), IconApiMapper())), PaymentMethodsErrorApiMapper())
            // RABONL2U goes in as the last-used bank, and the name of the first mapped sub-payment
            // is checked below.
            val methods = source.getPaymentMethods(PaymentMethodsDataParameters("NL", "nl", false), "RABONL2U", null, null)
                .getSuccessValueOrNull()!!.paymentMethods
            val ideal = methods.single { it.id == "3" }
            // Mapping gives the raw method the slug ideal and the type ONLINE.
            assertEquals("ideal" to PaymentMethodDataModel.Type.ONLINE, ideal.slug to ideal.type)
            assertEquals("Rabobank", ideal.subPaymentMethods!!.first().name)
            // Method 0 keeps its amount-selection flag through mapping.
            assertEquals(true, methods.single { it.id == "0" }.isAmountSelectionEnabled)
            val refused = source.getPaymentMethods(PaymentMethodsDataParameters("XX", "en", false), null, null, null)
            // Nothing is thrown here: the 400 is wrapped as the cause of a
            // PaymentMethodsDataError.
            assertEquals(400, ((refused as TResult.Error<PaymentMethodsDataError>).error.cause as HttpException).code())
        }
    }
}
