/*
 * Shows one category as a MaterialButton and toggles whether it is selected when tapped. onBind
 * sets the label, then paints the background tint, text and stroke from the item's isSelected
 * flag. The click handler flips that same flag on the item object, repaints the button in place,
 * and then passes the item and its adapter position to the listener's onItemSelected.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter

import android.content.res.ColorStateList
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.extensions.getCompatColor
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

class CategoryViewHolder(
    parent: ViewGroup,
    private val listener: CategoryRvAdapter.CategoryRvListener
) : BaseViewHolder<VideoSmsCategoriesResponse.Category>(parent, R.layout.item_choose_category,
    listener::onItemClick) {

    private val categoryBtn by threadUnsafeLazy {
        itemView.findViewById<MaterialButton>(R.id.category_btn) }
    /**
     * There is a selected and an unselected color for each of background, stroke and text, and
     * both onBind and the click handler choose between them by isSelected.
     */
    private val selectedBtnBgColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_bg_selected) }
    private val unSelectedBtnBgColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_bg_unselected) }
    private val selectedBtnStrokeColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_stroke_selected) }
    private val unSelectedBtnStrokeColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_stroke_unselected) }

    private val selectedBtnTextColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_text_selected) }
    private val unSelectedBtnTextColor by threadUnsafeLazy { itemView.context.getCompatColor(R.color.choose_cat_frag_category_text_unselected) }

    override fun onBind(item: VideoSmsCategoriesResponse.Category) {
        super.onBind(item)

        categoryBtn.text = item.name

        // Holds the chosen stroke color, and the click lambda below captures and reassigns it too.
        var strokeColor: Int

        // Every bind sets all three colors from the item, so a recycled holder never keeps the
        // previous item's look.
        if (item.isSelected) {
            categoryBtn.backgroundTintList = ColorStateList.valueOf(selectedBtnBgColor)
            categoryBtn.setTextColor(selectedBtnTextColor)
            strokeColor = selectedBtnStrokeColor
        } else {
            categoryBtn.backgroundTintList = ColorStateList.valueOf(unSelectedBtnBgColor)
            categoryBtn.setTextColor(unSelectedBtnTextColor)
            strokeColor = unSelectedBtnStrokeColor
        }

        categoryBtn.strokeColor = ColorStateList.valueOf(strokeColor)

        // The listener is replaced on every bind, so the closure always toggles the item currently
        // shown, and the flag change stays on the item for later rebinds.
        categoryBtn.setThrottleOnClickListener {
            if (item.isSelected) {
                item.isSelected = false
                categoryBtn.backgroundTintList = ColorStateList.valueOf(unSelectedBtnBgColor)
                categoryBtn.setTextColor(unSelectedBtnTextColor)
                strokeColor = unSelectedBtnStrokeColor
            } else {
                item.isSelected = true
                categoryBtn.backgroundTintList = ColorStateList.valueOf(selectedBtnBgColor)
                categoryBtn.setTextColor(selectedBtnTextColor)
                strokeColor = selectedBtnStrokeColor
            }

            categoryBtn.strokeColor = ColorStateList.valueOf(strokeColor)

            // This runs after the flag and colors change, so the listener sees the new state, and
            // adapterPosition may be NO_POSITION if the holder is detached.
            listener.onItemSelected(item, adapterPosition)
        }
    }
}
