// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.widget;

import java.util.regex.Pattern;

/** A text view that knows hashtags (#word) and mentions (@name); the listeners get them without the symbol. */
public interface SocialView {

    Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    Pattern MENTION = Pattern.compile("@([\\p{L}\\p{N}_.]*[\\p{L}\\p{N}_])");

    interface OnClickListener {
        void onClick(SocialView view, CharSequence text);
    }

    interface OnChangedListener {
        void onChanged(SocialView view, CharSequence text);
    }
}
