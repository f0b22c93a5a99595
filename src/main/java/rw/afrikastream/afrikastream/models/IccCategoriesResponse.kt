/*
 * Gson-mapped category list, Serializable for Intent extras; null when categories is absent.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IccCategoriesResponse(@SerializedName("categories") var categories: ArrayList<ContentCategory>?
):Serializable
