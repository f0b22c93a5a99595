/*
 * Gson reads the sub_categories array into nested SubCategory items that each hold an id and a
 * name, and every level stays nullable for absent keys.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class VideoSmsSubCategoryResponse(
    @SerializedName("sub_categories")
    var subCategories: List<SubCategory>?
) {
    data class SubCategory(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("name")
        var name: String?
    )
}
