/*
 * Parses the given HTML into styled spans; the link movement method is set afterwards so that taps
 * on link spans are acted on instead of being ignored as plain text.
 */
package com.zenlalio.library.wedit.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * Shows an HTML fragment as styled text with working links.
 */
public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html) {
        setText(Html.fromHtml(html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
