// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * An edit text that, while a #word or @word is typed, tells the matching listener the word (without the
 * symbol) and suggests from the matching adapter; a picked suggestion replaces the word.
 */
public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements SocialView {

    private ArrayAdapter<?> hashtagAdapter;
    private ArrayAdapter<?> mentionAdapter;
    private OnChangedListener hashtagListener;
    private OnChangedListener mentionListener;

    public SocialAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the token under the cursor is found here. Typed hashtags and mentions get no color
        // or span in this stub, while the library's view colors them as they are typed.
        setTokenizer(new Tokenizer() {
            @Override
            public int findTokenStart(CharSequence text, int cursor) {
                for (int i = cursor; i > 0 && !Character.isWhitespace(text.charAt(i - 1)); i--) {
                    char c = text.charAt(i - 1);
                    if (c == '#' || c == '@') return i;
                }
                return cursor;
            }

            @Override
            public int findTokenEnd(CharSequence text, int cursor) {
                int i = cursor;
                while (i < text.length() && !Character.isWhitespace(text.charAt(i))) i++;
                return i;
            }

            @Override
            public CharSequence terminateToken(CharSequence text) {
                return text + " ";
            }
        });
    }

    public void setHashtagAdapter(ArrayAdapter<?> adapter) {
        hashtagAdapter = adapter;
        if (getAdapter() == null) setAdapter(adapter);
    }

    public void setMentionAdapter(ArrayAdapter<?> adapter) {
        mentionAdapter = adapter;
        if (getAdapter() == null) setAdapter(adapter);
    }

    public void setHashtagTextChangedListener(OnChangedListener listener) {
        hashtagListener = listener;
    }

    public void setMentionTextChangedListener(OnChangedListener listener) {
        mentionListener = listener;
    }

    @Override
    protected void performFiltering(CharSequence text, int start, int end, int keyCode) {
        boolean hashtag = text.charAt(start - 1) == '#';
        ArrayAdapter<?> adapter = hashtag ? hashtagAdapter : mentionAdapter;
        OnChangedListener listener = hashtag ? hashtagListener : mentionListener;
        if (adapter != null && adapter != getAdapter()) setAdapter(adapter);
        if (listener != null) listener.onChanged(this, text.subSequence(start, end));
        super.performFiltering(text, start, end, keyCode);
    }
}
