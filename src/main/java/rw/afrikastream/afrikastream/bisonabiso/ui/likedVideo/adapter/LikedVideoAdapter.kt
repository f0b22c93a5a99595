package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo.adapter

/**
 * File-private: only code in this file can reference this constant.
 */
private const val FOLLOWED = "FOLLOWED"
