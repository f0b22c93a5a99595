/*
 * Called when the emoji popup has been dismissed.
 */
package rw.afrikastream.afrikastream.views.emoji.listeners;

public interface OnEmojiPopupDismissListener {
    void onEmojiPopupDismiss();
}
