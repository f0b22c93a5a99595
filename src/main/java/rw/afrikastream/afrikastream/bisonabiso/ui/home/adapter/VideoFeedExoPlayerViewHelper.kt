/*
 * Subclasses Toro's ExoPlayerViewHelper with five constructors, each passing its arguments
 * straight to the matching superclass constructor. It adds only getContainer, which exposes the
 * inherited container to outside callers.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.net.Uri
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.ExoPlayable
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.widget.Container

class VideoFeedExoPlayerViewHelper : ExoPlayerViewHelper {

    constructor(
            player: ToroPlayer,
            uri: Uri) : super(player, uri)

    constructor(
            player: ToroPlayer,
            uri: Uri,
            fileExt: String?) : super(player, uri, fileExt)

    constructor(
            player: ToroPlayer,
            uri: Uri,
            fileExt: String?,
            config: Config) : super(player, uri, fileExt, config)

    constructor(
            player: ToroPlayer,
            uri: Uri,
            fileExt: String?,
            creator: ExoCreator) : super(player, uri, fileExt, creator)

    constructor(
            player: ToroPlayer,
            playable: ExoPlayable) : super(player, playable)

    /**
     * Returns the container field inherited from ExoPlayerViewHelper unchanged, so code holding
     * this helper can reach it.
     */
    fun getContainer(): Container {
        return container
    }
}
