package com.lorvonix.biz.cargo.impl.mht.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Picks the number to call: a single number is used at once, several are offered in a list.
 * Cancelling the list finishes a page that was opened by a schema only to make this call.
 */
public class MhtCallHelper {

    public interface CallListener {
        void call(String phone);
    }

    private final Context mContext;
    private final boolean mFromSchema;

    public MhtCallHelper(Context context, boolean fromSchema) {
        mContext = context;
        mFromSchema = fromSchema;
    }

    public void call(final List<String> phones, final CallListener listener) {
        if (phones == null || phones.isEmpty() || listener == null) {
            return;
        }
        if (phones.size() == 1) {
            listener.call(phones.get(0));
            return;
        }
        final String[] items = phones.toArray(new String[0]);
        new AlertDialog.Builder(mContext)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    listener.call(items[which]);
                })
                .setOnCancelListener(dialog -> {
                    if (mFromSchema && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                        ((Activity) mContext).finish();
                    }
                })
                .show();
    }
}
