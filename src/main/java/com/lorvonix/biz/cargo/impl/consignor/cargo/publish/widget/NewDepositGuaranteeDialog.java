/*
 * Presents one tappable image described by a tips unit and reports view, navigate and dismiss
 * events to a callback. checkDepositGuarantee is the entry point: a non-empty jumpUrl is opened
 * directly with no dialog; otherwise a dialog is built from the unit's image and scheme. Tapping
 * the image fires onNavigate, opens the scheme and dismisses. show and dismiss both do nothing
 * while the context is inactive, so onDismiss fires only for dismissals that actually run.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;

public class NewDepositGuaranteeDialog extends BaseDialog {
    String url;
    String schema;
    private Context context;
    private IDepositGuaranteeCallback callback;

    public static void checkDepositGuarantee(Context context, ExtraInfoBean.TipsUnit unit, IDepositGuaranteeCallback callback) {
        // A null unit does nothing and never touches the callback.
        if (unit == null) {
            return;
        }

        if (!TextUtils.isEmpty(unit.jumpUrl)) {
            IntentUtil.start(context, unit.jumpUrl);
        } else {
            new NewDepositGuaranteeDialog(context, unit.image, unit.scheme, callback).show();
        }
    }

    public NewDepositGuaranteeDialog(Context context, String url, String schema, IDepositGuaranteeCallback callback) {
        super(context);
        this.url = url;
        this.schema = schema;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deposit_guarantee_new);
        // The callback must be non-null: onCreate, the image click and dismiss all call it
        // unchecked.
        callback.onView();

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent background leaves only the inflated layout visible, full width,
            // wrapped height and centred.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        final ImageView ivDepositGuaranteeLogo = (ImageView) findViewById(R.id.pic);
        setImageView(ivDepositGuaranteeLogo, url);
        ivDepositGuaranteeLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNavigate();
                // Navigation happens before dismiss, and dismiss itself calls onDismiss, so a tap
                // reports onNavigate then onDismiss.
                IntentUtil.start(NewDepositGuaranteeDialog.this.context, schema);
                NewDepositGuaranteeDialog.this.dismiss();
            }
        });

        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses, reporting onDismiss without onNavigate.
                NewDepositGuaranteeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (LifecycleUtils.isActive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (LifecycleUtils.isActive(context)) {
            callback.onDismiss();
            super.dismiss();
        }
    }

    private void setImageView(final ImageView view, String url) {
        // An empty url hides the image, leaving the close button as the only control.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoader.with(view.getContext())
                       .load(url)
                       .into(view);
        }
    }

    /**
     * 弹窗状态消息回调
     */
    public interface IDepositGuaranteeCallback {
        void onView();

        void onNavigate();

        void onDismiss();
    }

    /**
     * Empty body means the default Dialog back handling is not run here.
     */
    public void onBackPressed() {

    }


}
