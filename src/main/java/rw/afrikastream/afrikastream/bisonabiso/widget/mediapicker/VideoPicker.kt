/*
 * Holds the settings of a video pick. The constructor is private, so every instance comes from
 * Builder, whose setters each return the builder for chaining. The builder's defaults are MP4,
 * camera mode and debugging off.
 */
package rw.afrikastream.afrikastream.bisonabiso.widget.mediapicker

import android.content.Context
import android.os.Environment

/**
 * The settings of a video pick: where recorded videos go, their file type and whether the video
 * comes from the camera, the gallery or either.
 */
class VideoPicker private constructor(
    val directory: String,
    val extension: Extension,
    val mode: Mode,
    val debug: Boolean
) {

    enum class Directory { DEFAULT }

    enum class Extension(val value: String) { MP4(".mp4") }

    enum class Mode { CAMERA, GALLERY, CAMERA_AND_GALLERY }

    class Builder(private val context: Context) : VideoPickerBuilderBase {
        private var directory = defaultDirectory()
        private var extension = Extension.MP4
        private var mode = Mode.CAMERA
        private var debug = false

        /**
         * Uses the app-specific Movies folder on external storage; getExternalFilesDir gives null
         * when that storage is unavailable, so the internal files folder is used instead.
         */
        private fun defaultDirectory() = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.path ?: context.filesDir.path

        /**
         * The only Directory value, DEFAULT, maps back to the default folder.
         */
        override fun directory(directory: Directory) = apply { this.directory = defaultDirectory() }

        override fun directory(directory: String) = apply { this.directory = directory }

        override fun extension(extension: Extension) = apply { this.extension = extension }

        override fun enableDebuggingMode(debug: Boolean) = apply { this.debug = debug }

        override fun mode(mode: Mode) = apply { this.mode = mode }

        override fun build() = VideoPicker(directory, extension, mode, debug)
    }
}
