package rw.afrikastream.afrikastream.models

import java.io.Serializable

/**
 * One row of the kids catalog: its type picks the row layout, which shows either contents or
 * categories.
 */
data class KidsCatalogRow(
        var name: String? = null,
        var type: String? = null,
        var contents: List<ContentRow>? = null,
        var categories: List<CategoryRow>? = null
) : Serializable
