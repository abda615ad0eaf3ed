package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Makes the container that a dialog's or popup's content is put in.
 */
public interface ContentProvider {

    ViewGroup createContentView(Context ctx);
}
