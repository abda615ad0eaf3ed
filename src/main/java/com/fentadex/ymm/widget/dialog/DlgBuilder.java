package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What every dialog builder collects: the content view and the dialog's listeners. A subclass
 * makes its dialog by overriding create or create_2; each falls back to the other.
 */
public abstract class DlgBuilder {
    protected Context context;
    protected View view;
    protected int viewLayoutId;
    protected boolean cancelable = true;
    protected DialogInterface.OnDismissListener dismissL;
    protected DialogInterface.OnCancelListener cancelL;
    protected DialogInterface.OnShowListener showL;
    protected DialogInterface.OnKeyListener keyL;

    public DlgBuilder(Context context) {
        this.context = context;
    }

    /**
     * The dialog, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T> T create() {
        return (T) create_2();
    }

    public Object create_2() {
        return create();
    }

    public DlgBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DlgBuilder setView_2(View view) {
        return setView(view);
    }
}
