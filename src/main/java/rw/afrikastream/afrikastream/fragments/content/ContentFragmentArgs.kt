/*
 * Packs and unpacks the three arguments for the content screen: a category, a mode string and a
 * kids-mode flag. toBundle writes them under fixed keys, and fromBundle reads the same keys back
 * to rebuild the data class, so the key strings in both methods must stay identical or the round
 * trip breaks. fromBundle throws IllegalArgumentException when any key is absent, or when the
 * category or mode is null, so callers must supply all three before navigating.
 */
package rw.afrikastream.afrikastream.fragments.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import rw.afrikastream.afrikastream.models.ContentCategory

data class ContentFragmentArgs(
    @get:JvmName("getContentCategoryWithItems") val contentCategoryWithItems: ContentCategory,
    val mode: String,
    val isKidsMode: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The category goes in as Parcelable when its class implements that interface, and as
        // Serializable only otherwise, so Parcelable wins if both apply; a class with neither
        // makes toBundle throw.
        if (Parcelable::class.java.isAssignableFrom(ContentCategory::class.java)) {
            result.putParcelable("content_category_with_items", this.contentCategoryWithItems as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContentCategory::class.java)) {
            result.putSerializable("content_category_with_items", this.contentCategoryWithItems as
                    Serializable)
        } else {
            throw UnsupportedOperationException(ContentCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("mode", this.mode)
        result.putBoolean("isKidsMode", this.isKidsMode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentFragmentArgs {
            // The class loader is set so the bundle can rebuild the ContentCategory class when
            // unparcelling; without it, reading a custom type can fail.
            bundle.classLoader = ContentFragmentArgs::class.java.classLoader
            val __contentCategoryWithItems : ContentCategory?
            if (bundle.containsKey("content_category_with_items")) {
                if (Parcelable::class.java.isAssignableFrom(ContentCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContentCategory::class.java)) {
                    // bundle.get returns the stored object whichever way toBundle wrote it, so one
                    // cast covers both the Parcelable and the Serializable form.
                    __contentCategoryWithItems = bundle.get("content_category_with_items") as ContentCategory?
                    if (__contentCategoryWithItems == null) {
                        throw IllegalArgumentException("Argument \"content_category_with_items\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ContentCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content_category_with_items\" is missing and does not have an android:defaultValue")
            }
            val __mode : String?
            if (bundle.containsKey("mode")) {
                __mode = bundle.getString("mode")
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val __isKidsMode : Boolean
            // getBoolean alone would return false for a missing key, so the containsKey check
            // makes a missing flag an error instead of a silent non-kids mode.
            if (bundle.containsKey("isKidsMode")) {
                __isKidsMode = bundle.getBoolean("isKidsMode")
            } else {
                throw IllegalArgumentException("Required argument \"isKidsMode\" is missing and does not have an android:defaultValue")
            }
            return ContentFragmentArgs(__contentCategoryWithItems, __mode, __isKidsMode)
        }
    }
}
