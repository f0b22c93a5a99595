/*
 * Declares a fluent builder contract for VideoPicker: each setter returns VideoPicker.Builder so
 * calls chain, and build() ends the chain.
 */
package rw.afrikastream.afrikastream.bisonabiso.widget.mediapicker

interface VideoPickerBuilderBase {

    fun directory(directory: VideoPicker.Directory): VideoPicker.Builder

    fun directory(directory: String): VideoPicker.Builder

    fun extension(extension: VideoPicker.Extension): VideoPicker.Builder

    fun enableDebuggingMode(debug: Boolean): VideoPicker.Builder

    fun mode(mode: VideoPicker.Mode): VideoPicker.Builder

    fun build(): VideoPicker
}
