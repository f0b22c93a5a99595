/*
 * Binding adapters that let layout XML drive views through data binding. One builds a Glide load
 * from up to seven optional attributes, several show or hide a view from a flag, a string or a
 * list, and the rest attach text, focus and check listeners. Each function keeps no state and runs
 * whenever a bound expression changes.
 */
package rw.afrikastream.afrikastream.adapters

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText
import rw.afrikastream.afrikastream.extensions.falseIfNull
import rw.afrikastream.afrikastream.extensions.toPx

/**
 * With requireAll false, data binding calls this when any subset of the attributes is set, and
 * each unset one arrives as null, which every step below tolerates.
 */
@BindingAdapter(
    value = ["app:image_url", "app:image_res", "app:placeholder_res",
        "app:error_res", "app:round_crop", "app:fit_center", "app:corner_radius"],
    requireAll = false
)
fun setGlideImage(
    view: AppCompatImageView,
    imageUrl: String?,
    imageRes: Drawable?,
    placeholderRes: Drawable?,
    errorRes: Drawable?,
    roundCrop: Boolean?,
    fitCenter: Boolean?,
    radius: Int?
) {

    val options = RequestOptions()

    Glide
        .with(view.context)
        .load(
            imageRes
                ?: imageUrl
        )
        .apply {
            placeholderRes?.let { options.placeholder(it) }
            var op = options.error(errorRes)
            if (roundCrop.falseIfNull()) {
                op = op.circleCrop()
            }
            if (fitCenter.falseIfNull()) {
                op = op.fitCenter()
            }
            // The corner radius is applied last, after being passed through toPx, and pairs a
            // center crop with rounded corners.
            radius?.let { r ->
                op = op.transforms(CenterCrop(), RoundedCorners(r.toPx()))
            }
            // Inside this block the receiver is the request builder, so this call is the builder's
            // own apply taking the options, not Kotlin's scope function.
            apply(op)
        }
        .into(view)

}

@BindingAdapter("app:visibility")
fun setVisibility(view: View, isVisible: Boolean) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("app:visibile_if_empty")
fun setVisibilityIfEmpty(view: View, string: String?) {
    // Blank counts as empty, so a string of only spaces still shows the view.
    view.visibility = if (string.isNullOrBlank()) View.VISIBLE else View.GONE
}

@BindingAdapter("app:visibile_if_empty_list")
fun setVisibilityIfEmpty(view: View, list: List<*>?) {
    view.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
}

@BindingAdapter("app:visibile_if_not_empty")
fun setVisibilityIfNotEmpty(view: View, string: String?) {
    view.visibility = if (string.isNullOrBlank()) View.GONE else View.VISIBLE
}

@BindingAdapter("app:visibile_if_not_empty_list")
fun setVisibilityIfNotEmpty(view: View, list: List<*>?) {
    view.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
}

@BindingAdapter("app:text_watcher")
fun setTextWatcher(view: TextInputEditText, textWatcher: TextWatcher) {
    // The watcher is added, not swapped, so each bind attaches one more listener to the field.
    view.addTextChangedListener(textWatcher)
}

@BindingAdapter("app:on_focus")
fun setOnFocusListener(view: EditText, listener: View.OnFocusChangeListener) {
    view.onFocusChangeListener = listener
}

@BindingAdapter("on_check")
fun setOnCheckListener(
    view: CompoundButton,
    listener: CompoundButton.OnCheckedChangeListener
) {
    view.setOnCheckedChangeListener(listener)
}

@BindingAdapter("app:invisibility")
fun setInvisibility(view: View, isInvisible: Boolean) {
    view.visibility = if (isInvisible) View.VISIBLE else View.INVISIBLE
}
