/*
 * Loads images into ImageView instances from data binding layout attributes, using Glide. Each
 * adapter takes a possibly null URL string. A non-empty URL is fetched with that adapter's own
 * caching, thumbnail or blur options. A null or empty one falls back to the user drawable, except
 * in the thumbnail adapter, which then does nothing.
 */
package rw.afrikastream.afrikastream.bisonabiso.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.util.GlideApp

object DataBindingAdapter {

    /**
     * Both branches turn off disk and memory caching, so each bind fetches the URL again; the user
     * drawable is shown while loading and if loading fails.
     */
    @BindingAdapter("android:picture")
    @JvmStatic
    fun loadImageByClearingCache(view: ImageView, imageUrl: String?) {
        (if (imageUrl != null && imageUrl.isNotEmpty()) GlideApp.with(view.context).load(imageUrl)
                .placeholder(R.drawable.user)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .error(R.drawable.user) else GlideApp.with(view.context).load(R.drawable.user).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true))).into(view)
    }

    @BindingAdapter("android:thumbnail")
    @JvmStatic
    fun loadThumb(view: ImageView, imageUrl: String?) {
        // On a null or empty URL no request is made, so the view keeps whatever it already showed.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // Shows a version at a tenth of full size until the full image arrives.
            GlideApp.with(view.context).load(imageUrl).thumbnail(0.1f).into(view)
        }
    }

    @BindingAdapter("android:profile_picture")
    @JvmStatic
    fun loadUserProfileImage(view: ImageView, imageUrl: String?) {
        (if (imageUrl != null && imageUrl.isNotEmpty()) GlideApp.with(view.context).load(imageUrl)
                .placeholder(R.drawable.user)
                .error(R.drawable.user) else Glide.with(view.context).load(R.drawable.user)).into(view)
    }

    /**
     * Works like the uncached loader, but also shows a tenth-size thumbnail first and blurs the
     * result with BlurTransformation.
     */
    @BindingAdapter("android:blur_picture")
    @JvmStatic
    fun makeImageBlur(view: ImageView, imageUrl: String?) {
        (if (imageUrl != null && imageUrl.isNotEmpty()) GlideApp.with(view.context).load(imageUrl).placeholder(R.drawable.user).thumbnail(0.1f).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)).apply(RequestOptions.bitmapTransform(BlurTransformation(25, 2)))
                .error(R.drawable.user) else GlideApp.with(view.context).load(R.drawable.user).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true))).into(view)
    }

}
