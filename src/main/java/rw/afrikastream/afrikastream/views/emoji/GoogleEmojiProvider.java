/*
 * Supplies the vanniktech Google emoji categories by delegating getCategories to that library's
 * own provider.
 */
package rw.afrikastream.afrikastream.views.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;

/**
 * The Google emoji set.
 */
public class GoogleEmojiProvider implements EmojiProvider {

    private final EmojiProvider provider = new com.vanniktech.emoji.google.GoogleEmojiProvider();

    @NonNull
    @Override
    public EmojiCategory[] getCategories() {
        return provider.getCategories();
    }
}
