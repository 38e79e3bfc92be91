/*
 * Thanks view that its superclass builds from the default_thanks_view layout, then coloured from a
 * DefaultLayoutPromptViewConfig: background, title text and subtitle text.
 */
package com.github.pellafen.amplify.prompt;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.pellafen.amplify.R;

@SuppressLint("ViewConstructor")
public final class DefaultLayoutThanksView extends c_2 {

    public DefaultLayoutThanksView(
            final Context context,
            final DefaultLayoutPromptViewConfig promptViewConfig) {
        super(context, R.layout.default_thanks_view);

        setBackgroundColor(promptViewConfig.d());

        getTitleTextView().setTextColor(promptViewConfig.l());

        // getSubtitleTextView() may return null, so the subtitle is coloured only when present.
        if (getSubtitleTextView() != null) {
            getSubtitleTextView().setTextColor(promptViewConfig.k());
        }
    }

}
