/*
 * Base class for navigation: subclasses implement moveTo for each Destination and may override
 * moveBackward, which does nothing by default. The companion maps an Animations value to the four
 * transition resources held in an AnimationModel.
 */
package rw.afrikastream.afrikastream.architecture

import rw.afrikastream.afrikastream.R

abstract class BaseMVVMRouter {
  enum class Animations {
    LEFT_TO_RIGHT, RIGHT_TO_LEFT, TO_UP, TO_DOWN, SLIDE_CARD, FLIP_CARD, FADE
  }

  open fun moveBackward(fragmentName: String? = null) {
  }

  /**
   * Every screen a router can be asked to show is listed in Destination; each implementation
   * decides how it is reached.
   */
  abstract fun moveTo(dest: Destination)

  enum class Destination {
    FRAGMENT_BISO_NOTIFICATIONS, FRAGMENT_PROFILE, FRAGMENT_EDIT_PROFILE, FRAGMENT_MENU_SETTINGS,
    FRAGMENT_MENU_NOTIFICATIONS, FRAGMENT_MENU_POSTS, FRAGMENT_CHOOSE_CATEGORY,
    FRAGMENT_NEW_POST, FRAGMENT_COMMENTS, FRAGMENT_TNN_WALLET, FRAGMENT_REPORT_PROBLEM,
    FRAGMENT_CHANGE_PIN, FRAGMENT_MENU
  }

  companion object {
    /**
     * @return the [AnimationModel] for [animation], or null when [animation] is null.
     */
    @JvmStatic
    fun getBaseAnimations(animation: Animations?): AnimationModel? {
      // The when covers every constant plus null, so adding an Animations value without a branch
      // stops this from compiling.
      when (animation) {
        // The horizontal slides mirror each other: RIGHT_TO_LEFT uses the same four resources with
        // left and right swapped in every slot.
        Animations.LEFT_TO_RIGHT -> return AnimationModel(
          R.anim.anim_show_right_to_left_out, R.anim.anim_show_left_to_right_in,
          R.anim.anim_show_left_to_right_out, R.anim.anim_show_right_to_left_in
        )

        Animations.RIGHT_TO_LEFT -> return AnimationModel(
          R.anim.anim_show_left_to_right_out, R.anim.anim_show_right_to_left_in,
          R.anim.anim_show_right_to_left_out, R.anim.anim_show_left_to_right_in
        )

        // TO_UP and TO_DOWN share the platform fades in the middle slots and only swap
        // anim_show_up and anim_show_down at the ends.
        Animations.TO_UP -> return AnimationModel(
          R.anim.anim_show_up, android.R.anim.fade_out,
          android.R.anim.fade_in, R.anim.anim_show_down
        )

        Animations.TO_DOWN -> return AnimationModel(
          R.anim.anim_show_down, android.R.anim.fade_out,
          android.R.anim.fade_in, R.anim.anim_show_up
        )
        // Card flip and slide use R.animator property animators while the others use R.anim view
        // animations, so the consumer of the model receives both kinds.
        Animations.FLIP_CARD -> return AnimationModel(
          R.animator.card_flip_left_in_1,
          R.animator.card_flip_left_out_2,
          R.animator.card_flip_right_in_3,
          R.animator.card_flip_right_out_4
        )
        Animations.SLIDE_CARD -> return AnimationModel(
          R.animator.slide_show_fragment_1,
          R.animator.slide_hide_fragment_2,
          R.animator.slide_show_back_fragment_3,
          R.animator.slide_hide_back_fragment_4
        )
        // FADE repeats the same in/out pair for both halves.
        Animations.FADE -> return AnimationModel(
          R.anim.fade_in_dialog,
          R.anim.fade_out_dialog,
          R.anim.fade_in_dialog,
          R.anim.fade_out_dialog
        )
        null -> return null
      }
    }
  }
}
