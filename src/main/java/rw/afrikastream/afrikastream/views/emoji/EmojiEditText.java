package rw.afrikastream.afrikastream.views.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.vanniktech.emoji.EmojiManager;

/**
 * A text field with #hashtag and @mention suggestions whose emojis are drawn with the installed
 * emoji set, at the height of the text.
 */
public class EmojiEditText extends SocialAutoCompleteTextView {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        EmojiManager.getInstance().replaceWithImages(getContext(), getText(), fontMetrics.descent - fontMetrics.ascent);
    }
}
