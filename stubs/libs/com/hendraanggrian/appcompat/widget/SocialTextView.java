// Stand-in for socialview (not served): only what the app calls.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A text view whose hashtags, mentions and links are clickable. */
public class SocialTextView extends AppCompatTextView implements SocialView {

    private SocialView.OnClickListener hashtagListener;
    private SocialView.OnClickListener mentionListener;
    private SocialView.OnClickListener hyperlinkListener;

    public SocialTextView(Context context) {
        this(context, null);
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * No library attributes, such as the hashtag, mention or hyperlink color, are read here, so
     * every span keeps ClickableSpan's default link look. The library colors each kind as
     * configured.
     */
    public SocialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnHashtagClickListener(SocialView.OnClickListener listener) {
        hashtagListener = listener;
    }

    public void setOnMentionClickListener(SocialView.OnClickListener listener) {
        mentionListener = listener;
    }

    public void setOnHyperlinkClickListener(SocialView.OnClickListener listener) {
        hyperlinkListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        Spannable spannable = new SpannableString(text);
        link(spannable, HASHTAG, 1, 0);
        link(spannable, MENTION, 1, 1);
        link(spannable, Patterns.WEB_URL, 0, 2);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /** Makes each match clickable; kind 0, 1, 2 calls the hashtag, mention or hyperlink listener. */
    private void link(Spannable text, Pattern pattern, int group, int kind) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String value = matcher.group(group);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SocialView.OnClickListener listener = kind == 0 ? hashtagListener : kind == 1 ? mentionListener : hyperlinkListener;
                    if (listener != null) listener.onClick(SocialTextView.this, value);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
