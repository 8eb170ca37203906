/*
 * Carries the checkout's payment choice between screens as a Parcelable that Gson turns into one
 * JSON string.
 */
package selection

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import payment.PaymentContext

/** The payment the checkout shows, and the picker's choice handed back to it. */
data class DisplayPaymentSelection(
    val paymentType: String? = null,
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
    val paymentFlow: PaymentContext.PaymentFlow = PaymentContext.PaymentFlow.CHECKOUT,
    val vaultingConfig: VaultingConfig? = null,
    val shouldTrackVaultingEnabledPlanBenefitShown: Boolean = false,
) : Parcelable {
    /**
     * Zero: the parcel holds only a string, with no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Writes every field, nested VaultingConfig included, as a single Gson JSON string, so field
     * names and the data's shape decide what survives.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<DisplayPaymentSelection> {
        // Reads back the one string writeToParcel wrote, so both sides must use the same class.
        override fun createFromParcel(source: Parcel): DisplayPaymentSelection = Gson().fromJson(source.readString(), DisplayPaymentSelection::class.java)
        override fun newArray(size: Int) = arrayOfNulls<DisplayPaymentSelection>(size)
    }
}

/**
 * Travels inside the parent's JSON string, so it needs no Parcelable code of its own.
 */
data class VaultingConfig(val vaultingFlow: String?, val vaultingKey: String?, val vaultingPaymentTokenFlow: String?)
