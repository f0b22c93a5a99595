/*
 * Shows one image full screen in a zoomable view. onCreate stores the "image_type" intent extra in
 * an observable field, and Glide loads that string into the ZoomageView. The close button finishes
 * the activity.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ObservableField
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jsibbold.zoomage.ZoomageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.util.GlideApp

class FullScreenImageDialogActivity : Activity() {
    private var imageUrl: ObservableField<String>? = ObservableField("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_image_full_screen)
        // orEmpty turns a missing extra into an empty string, so the field and Glide receive a
        // non-null value.
        imageUrl?.set(intent.getStringExtra("image_type").orEmpty())

        findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener { finish() }


        GlideApp.with(this).load(imageUrl?.get()).into(findViewById<ZoomageView>(R.id.source_image))

    }
}
