/*
 * Shows a centered, non-cancelable gift offer dialog built from a GiftDlg record. The constructor
 * inflates the layout, looks up the views, sets the window width and logs a page view. show()
 * fills the texts and title image from the current data each time it runs. The close icon logs a
 * tap and dismisses. The publish button logs a tap, opens the publish flow only when the user is
 * logged in and passes the status check, and then dismisses in every case.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.MyCargoListResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback.LFHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;

public class GiftDialog extends BaseDialog {
    final String TAG = "GiftDialog";
    Context context;
    ImageView imgTitle, imgClose;
    TextView tvTitle, tvContent, publish;
    /**
     * Read on every show(), so data given to setData before show() replaces what is rendered.
     */
    MyCargoListResp.GiftDlg data;

    public GiftDialog(Context context, MyCargoListResp.GiftDlg data) {
        super(context, R.style.NobackDialog);
        this.context = context;
        setContentView(R.layout.dialog_gift);
        this.data = data;
        initView();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width minus dip2px(65); if that returns 195 px on a 1080 px screen,
        // the width is 885 px.
        lp.width = displayMetrics.widthPixels - DensityUtil.dip2px(context, 65);
        // Logged once per construction, not on each show().
        Ymmlog.i(TAG, "keep_free_shipping_popover_pageview");
    }

    public void setData(MyCargoListResp.GiftDlg data) {
        this.data = data;
    }

    @Override
    public void show() {
        // Any exception from showing or filling the views is printed and swallowed, so callers
        // never see a failed show.
        try {
            super.show();
            Ymmlog.i(TAG, "show");
            LFHelper.setTextEmptyGone(tvTitle, data.content);
            LFHelper.setTextEmptyGone(tvContent, data.contentDesc);
            LFHelper.setText(publish, data.text);
            // title is loaded directly as an image URL; the same placeholder covers both loading
            // and failure.
            if (data != null && !TextUtils.isEmpty(data.title)) {
                imgTitle.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(data.title)
                        .errorPlaceHolder(R.drawable.icon_common_placeholder)
                        .placeHolder(R.drawable.icon_common_placeholder)
                        .into(imgTitle);
            } else {
                imgTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        imgClose = findViewById(R.id.imgClose);
        imgTitle = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        publish = findViewById(R.id.btnPublish);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("publishing").elementId("keep_popover_cancel").tap().execute();
                dismiss();
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("publishing").elementId("keep_popover_delivery").tap().execute();
                // checkAllStatus runs only after checkLogin succeeds, and the dialog is dismissed
                // whether or not publishing opens.
                if (checkLogin() && checkAllStatus()) {
                    RenderHelper.openPublish(context);
                }
                dismiss();
            }
        });
    }

    private boolean checkLogin() {
        // When logged out, the login screen is started if an intent is available, and false is
        // returned either way, so publishing waits for a later tap.
        if (!ApiManager.getImpl(AccountService.class).isLogin(context)) {
            Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(context);
            if (null != intent) {
                context.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    private boolean checkAllStatus() {
        // The context is cast to Activity, so a dialog built with a non-Activity context throws
        // here when publish is tapped.
        return ApiManager.getImpl(IAuthenticateService.class)
                .checkStatus((Activity) context, true);
    }
}
