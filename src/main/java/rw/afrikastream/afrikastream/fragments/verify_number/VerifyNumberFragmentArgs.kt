/*
 * Holds the required "new_number" navigation argument. toBundle writes it under that key, and
 * fromBundle reads it back from the same key.
 */
package rw.afrikastream.afrikastream.fragments.verify_number

import android.os.Bundle

import androidx.navigation.NavArgs

data class VerifyNumberFragmentArgs(
    val newNumber: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("new_number", this.newNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyNumberFragmentArgs {
            bundle.setClassLoader(VerifyNumberFragmentArgs::class.java.classLoader)
            val __new_number : String?
            if (bundle.containsKey("new_number")) {
                __new_number = bundle.getString("new_number")
                if (__new_number == null) {
                    throw IllegalArgumentException("Argument \"new_number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"new_number\" is missing and does not have an android:defaultValue")
            }
            return VerifyNumberFragmentArgs(__new_number)
        }
    }
}
