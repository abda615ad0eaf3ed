package io.manbang.davinci.service.view;

import android.widget.TextView;

/** Stand-in for the DaVinci engine's rich text, which the host hands in through ApiManager. */
public interface IRichText {
    void setText(TextView textView, String richText);
}
