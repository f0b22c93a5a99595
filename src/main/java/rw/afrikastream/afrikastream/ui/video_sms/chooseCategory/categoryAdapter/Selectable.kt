/*
 * A list item with a mutable selection flag and a text color.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter

interface Selectable {

    var isSelected: Boolean

    var textColor: Int
}
