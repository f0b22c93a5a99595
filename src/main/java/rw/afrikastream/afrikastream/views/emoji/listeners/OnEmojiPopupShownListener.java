/*
 * Called once the emoji popup has been shown.
 */
package rw.afrikastream.afrikastream.views.emoji.listeners;

public interface OnEmojiPopupShownListener {
    void onEmojiPopupShown();
}
