/*
 * Models one row of a screen layout, holding its type, position, content entries and category
 * entries. The four first/second getters each scan the matching list for entries at position 1 and
 * 2 and store both results in shared fields, so reading either getter also refreshes its partner.
 * sortedContents reorders contents in place and returns only the non-null items, and validData
 * accepts a row only when type equals one of the companion constants.
 */
package rw.afrikastream.afrikastream.models

import java.io.Serializable

data class LayoutRow(
        var id: Int? = null,
        var type: String? = null,
        var name: String? = null,
        var shape: String? = null,
        var position: Int = 0,
        var updated_at: Long = 0,
        var contents: ArrayList<ContentRow>? = null,
        var categories: List<CategoryRow>? = null,
        val default_category: ContentCategory? = null
) : Serializable {
    /**
     * Set by either category getter; keeps an earlier value when no entry currently has the
     * matching position.
     */
    var first_category: ContentCategory? = null
    var second_category: ContentCategory? = null
    /**
     * Private cache filled only by firstContentItem and secondContentItem, not by the constructor.
     */
    private var first_content: Content? = null
    private var second_content: Content? = null

    /**
     * Walks every category; if two entries share position 1, the later one wins.
     */
    val firstContentCategory: ContentCategory?
        get() {
            if (categories != null) {
                for (k in categories!!.indices) {
                    if (categories!![k].position == 1) {
                        first_category = categories!![k].content_category
                    }
                    if (categories!![k].position == 2) {
                        second_category = categories!![k].content_category
                    }
                }
            }

            return first_category
        }

    /**
     * Same scan over contents; a null contents list returns whatever was cached before, which
     * starts as null.
     */
    val firstContentItem: Content?
        get() {
            if (contents != null) {
                for (k in contents!!.indices) {
                    if (contents!![k].position == 1) {
                        first_content = contents!![k].content
                    }
                    if (contents!![k].position == 2) {
                        second_content = contents!![k].content
                    }
                }
            }

            return first_content
        }

    val secondContentCategory: ContentCategory?
        get() {
            if (categories != null) {
                for (k in categories!!.indices) {
                    if (categories!![k].position == 1) {
                        first_category = categories!![k].content_category
                    }
                    if (categories!![k].position == 2) {
                        second_category = categories!![k].content_category
                    }
                }
            }

            return second_category
        }

    val secondContentItem: Content?
        get() {
            if (contents != null) {
                for (k in contents!!.indices) {
                    if (contents!![k].position == 1) {
                        first_content = contents!![k].content
                    }
                    if (contents!![k].position == 2) {
                        second_content = contents!![k].content
                    }
                }
            }

            return second_content
        }


    /**
     * Sorting mutates the contents list itself, so the row keeps ascending position order
     * afterwards; for example positions 3, 1, 2 become 1, 2, 3.
     */
    val sortedContents: ArrayList<Content>
        get() {
            if (contents != null) {
                contents!!.sortWith(Comparator { o1, o2 -> o1.position.compareTo(o2.position) })
            }

            val libContentList = ArrayList<Content>()

            if (contents != null) {
                for (row in contents!!) {
                    // Entries without content are skipped, so the result can be shorter than
                    // contents.
                    if (row.content != null) {
                        libContentList.add(row.content!!)
                    }
                }
            }

            return libContentList
        }

    /**
     * Comparison is exact and case-sensitive, and a null type gives false.
     */
    val validData: Boolean
        get() = type == TYPE_MULTIPLE_ITEMS ||
                type == TYPE_MULTIPLE_CIRCLE_ITEMS ||
                type == TYPE_ONE_ITEM || type == TYPE_TWO_ITEMS ||
                type == TYPE_ONE_FEATURED ||
                type == TYPE_MULTIPLE_FEATURED ||
                type == TYPE_TWO_CONTENT_ITEMS

    companion object {
        val TYPE_MULTIPLE_ITEMS = "multiple"
        val TYPE_MULTIPLE_CIRCLE_ITEMS = "multiple_circles"
        val TYPE_ONE_ITEM = "one"
        val TYPE_TWO_ITEMS = "two"
        val TYPE_ONE_FEATURED = "one_featured"
        val TYPE_MULTIPLE_FEATURED = "multiple_featured"
        val TYPE_TWO_CONTENT_ITEMS = "two_contents"
    }
}
