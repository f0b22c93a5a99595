/*
 * Gson maps a categories response into Category objects, each holding SubCategory and LiveStream
 * lists. Both nested types also implement Selectable to carry UI selection state beside the JSON
 * data.
 */
package rw.afrikastream.afrikastream.repository.models

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.Selectable

data class VideoSmsCategoriesResponse(
    @SerializedName("categories")
    var categories: List<Category>?
) {
    data class Category(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("logo_full")
        var logoFull: String?,
        @SerializedName("logo_thumbnail")
        var logoThumbnail: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("sub_categories")
        var subCategories: List<SubCategory>?,
        @SerializedName("live_streams")
        var live_streams: List<LiveStream>?
    ) : Selectable {
        /**
         * These body properties have no serialized names and sit outside the constructor, so
         * data-class equals, hashCode and copy ignore them.
         */
        override var isSelected: Boolean = false
        override var textColor: Int = Color.WHITE

        /**
         * Has the same Selectable state as Category but no logos or streams.
         */
        data class SubCategory(
            @SerializedName("id")
            var id: Int?,
            @SerializedName("name")
            var name: String?
        ) : Selectable {
            override var isSelected: Boolean = false
            override var textColor: Int = Color.WHITE
        }
    }
}
