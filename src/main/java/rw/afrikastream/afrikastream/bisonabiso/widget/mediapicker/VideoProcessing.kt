/*
 * Collects file paths from a multi-video pick result. It walks the Intent's ClipData items and
 * turns each content Uri into a path through FileProcessing.getPath.
 */
package rw.afrikastream.afrikastream.bisonabiso.widget.mediapicker

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build

class VideoProcessing {

    companion object {

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        fun processMultiVideos(context: Context, data: Intent): List<String> {

            val picturePath = ArrayList<String>()

            // A multiple selection comes back as ClipData without a single data Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && data.data == null
            ) {

                val clipData = data.clipData!!
                var i = 0
                val l = clipData.itemCount
                while (i < l) {

                    val item = clipData.getItemAt(i)
                    val uri = item.uri
                    picturePath.add(FileProcessing.getPath(context, uri)!!)

                    i++
                }

            }

            // The list stays empty below JELLY_BEAN_MR2, or when the Intent carries a single data
            // Uri.
            return picturePath
        }
    }

}
