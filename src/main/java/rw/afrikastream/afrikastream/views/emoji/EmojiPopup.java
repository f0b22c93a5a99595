package rw.afrikastream.afrikastream.views.emoji;

import android.view.View;
import android.widget.EditText;

import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupDismissListener;
import rw.afrikastream.afrikastream.views.emoji.listeners.OnEmojiPopupShownListener;

/**
 * The emoji keyboard of an edit text (vanniktech emoji): it takes the soft keyboard's place, and
 * a picked emoji is typed into the edit text.
 */
public final class EmojiPopup {

    private final com.vanniktech.emoji.EmojiPopup popup;

    private EmojiPopup(com.vanniktech.emoji.EmojiPopup popup) {
        this.popup = popup;
    }

    /** Shows the popup, or hides it when it is showing. */
    public void toggle() {
        popup.toggle();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static final class Builder {
        private final com.vanniktech.emoji.EmojiPopup.Builder builder;

        private Builder(View rootView) {
            builder = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(rootView);
        }

        /** rootView is the screen's root view, over which the popup opens. */
        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public Builder setPopupWindowHeight(int height) {
            builder.setPopupWindowHeight(height);
            return this;
        }

        public Builder setOnEmojiPopupShownListener(OnEmojiPopupShownListener listener) {
            builder.setOnEmojiPopupShownListener(listener::onEmojiPopupShown);
            return this;
        }

        public Builder setOnEmojiPopupDismissListener(OnEmojiPopupDismissListener listener) {
            builder.setOnEmojiPopupDismissListener(listener::onEmojiPopupDismiss);
            return this;
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(builder.build(editText));
        }
    }
}
