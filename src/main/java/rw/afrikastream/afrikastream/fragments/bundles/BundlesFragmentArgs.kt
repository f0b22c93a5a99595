/*
 * Moves an optional PaymentPlan argument in and out of an Android Bundle under the key
 * "payment_plan". toBundle writes it and fromBundle reads it back, each choosing the storage form
 * by checking at runtime which interface the PaymentPlan class implements.
 */
package rw.afrikastream.afrikastream.fragments.bundles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import rw.afrikastream.afrikastream.models.PaymentPlan

data class BundlesFragmentArgs(
    val paymentPlan: PaymentPlan? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable; if it
        // implements neither, the Bundle is returned without the key.
        if (Parcelable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
            result.putParcelable("payment_plan", this.paymentPlan as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
            result.putSerializable("payment_plan", this.paymentPlan as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BundlesFragmentArgs {
            var paymentPlan: PaymentPlan?
            bundle.classLoader = BundlesFragmentArgs::class.java.classLoader
            // A missing key gives a null plan rather than an error.
            if (bundle.containsKey("payment_plan")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentPlan::class.java) || Serializable::class.java.isAssignableFrom(
                        PaymentPlan::class.java
                    )
                ) {
                    paymentPlan = bundle["payment_plan"] as PaymentPlan?
                } else {
                    throw UnsupportedOperationException(PaymentPlan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                paymentPlan = null
            }
            return BundlesFragmentArgs(paymentPlan)
        }
    }
}
