/*
 * Holds what the checkout passes to the payment provider picker. Every Params field is optional or
 * has a default. Params travels both as Serializable and as Parcelable, and the parcel form simply
 * wraps the Java-serialized object.
 */
package checkout

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** What the checkout hands the payment provider picker. */
object PaymentProvidersContract {
    data class Params(
        val paymentProviderId: String? = null,
        val merchantId: String? = null,
        val checkoutMerchantId: String? = null,
        val title: String? = null,
        val amount: Long? = null,
        val isPreferred: Boolean = false,
        val subtitle: String? = null,
        val isSkipSplashScreen: Boolean = false,
        val hardPaymentReferences: List<String>? = null,
        val hasPaymentData: Boolean = false,
        val hasPaymentClient: Boolean = false,
        val hasMerchantKey: Boolean = false,
        val paymentValidationToken: String? = null,
        val deviceId: String? = null,
        val totalCost: Double? = null,
        val currency: String? = null,
        val paymentFlow: String? = null,
        val vaulting: Vaulting? = null,
        val shouldTrackVaultingEnabledPlanBenefitShown: Boolean? = null,
    ) : Parcelable, Serializable {
        override fun describeContents() = 0
        /**
         * The whole object goes through Java serialization, so Vaulting and every field type must
         * stay Serializable. A new field needs no change to the parcel code.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

        companion object CREATOR : Parcelable.Creator<Params> {
            // A null or foreign value at this position in the parcel fails the cast.
            override fun createFromParcel(source: Parcel) = source.readSerializable() as Params
            override fun newArray(size: Int) = arrayOfNulls<Params>(size)
        }
    }

    data class Vaulting(val vaultingFlow: String?, val vaultingKey: String?, val vaultingPaymentTokenFlow: String?) : Serializable
}
