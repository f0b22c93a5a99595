package rw.afrikastream.afrikastream.architecture

/**
 * The four transition animations (anim or animator resources) of a fragment change.
 */
data class AnimationModel(val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int)
