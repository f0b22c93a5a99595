/*
 * Marks the app-wide Glide module, keeping AppGlideModule's default setup.
 */
package rw.afrikastream.afrikastream.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class AfrikaStreamGlideModule : AppGlideModule()
