/*
 * Records in shared preferences, under "private_cargo_mht" / "has_unique_dialog", that such a
 * dialog exists. The constructor sets the flag to true and dismiss clears it, so it turns on at
 * construction rather than at show.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;

/**
 * mht 中使用的弹窗都做成互斥展示的
 */
public class BaseUniqueDialog extends BaseDialog {

    private final Context mContext;

    public BaseUniqueDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        SharedPreferenceUtil.put(mContext, "private_cargo_mht", "has_unique_dialog", true);
    }

    @Override
    public void dismiss() {
        SharedPreferenceUtil.put(mContext, "private_cargo_mht", "has_unique_dialog", false);
        super.dismiss();
    }
}
