package rw.afrikastream.afrikastream.views.emoji;

import com.vanniktech.emoji.EmojiProvider;

/**
 * Installs the emoji set that the emoji views and popups draw (vanniktech emoji).
 */
public final class EmojiManager {

    private EmojiManager() {
    }

    public static void install(EmojiProvider provider) {
        com.vanniktech.emoji.EmojiManager.install(provider);
    }
}
