/*
 * Shows a dialog-styled screen for a dead-number popup or, when launched with the check flag, only
 * asks VirtualNumberDialogUtil to run its popup check and closes at once. In the dialog path, the
 * popup data arrives as a Parcelable extra and fills the title and content views. The window width
 * is set from the screen's shorter side. When a popup code other than -1 is supplied, the dialog
 * manager tracker is told of the view, the taps and the close. On destroy, that popup is finished
 * in the dialog manager and its registration is cleared.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.bean.DeadNumberPopWindowResp;
import com.lorvonix.biz.cargo.impl.mht.util.MhtPushManager;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class VirtualNumberPushDialogActivity extends YmmCompatActivity implements View.OnClickListener {

    public static final String URL = "ymm://cargo/virtualnumbercheck";
    public static final String DEAD_NUMBER_POP_WINDOW_DATA = "DeadNumberPopWindowData";
    public static final String DEAD_NUMBER_CHECK_IS_SHOW_DIALOG = "checkIsShowDialog";
    public static final String DEAD_NUMBER_POP_WINDOW_CODE = "popupCode";

    /**
     * Popup data read in showDialog. onClick can only read its schema when it is non-null, because
     * initView registers the button listeners only after its null check.
     */
    private DeadNumberPopWindowResp resp;
    //弹框上报code
    private int popupCode = -1;
    /**
     * Read only in onCreate. When it is true, the activity never inflates a layout.
     */
    private boolean checkIsShowDialog;
    public static final String PAGE_NAME = "Dead_no_popup";

    /**
     * Only this overload passes a popup code. With the other two, onCreate reads the default -1
     * and no dialog-manager tracking happens.
     */
    public static Intent buildIntent(Context context, DeadNumberPopWindowResp resp, int popupCode) {
        Intent intent = new Intent(context, VirtualNumberPushDialogActivity.class);
        intent.putExtra(DEAD_NUMBER_POP_WINDOW_DATA, resp);
        intent.putExtra(DEAD_NUMBER_POP_WINDOW_CODE, popupCode);
        return intent;
    }

    public static Intent buildIntent(Context context, DeadNumberPopWindowResp resp) {
        Intent intent = new Intent(context, VirtualNumberPushDialogActivity.class);
        intent.putExtra(DEAD_NUMBER_POP_WINDOW_DATA, resp);
        return intent;
    }

    /**
     * Builds a launch that skips the dialog entirely and only triggers the popup check.
     */
    public static Intent buildIntent(Context context, boolean checkIsShowDialog) {
        Intent intent = new Intent(context, VirtualNumberPushDialogActivity.class);
        intent.putExtra(DEAD_NUMBER_CHECK_IS_SHOW_DIALOG, checkIsShowDialog);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkIsShowDialog = getIntent().getBooleanExtra(DEAD_NUMBER_CHECK_IS_SHOW_DIALOG, false);
        // The check path returns before setContentView, so no views are built and no exposure is
        // logged, though onDestroy still logs the stay duration with popupCode at -1.
        if (checkIsShowDialog) {
            VirtualNumberDialogUtil.checkDeadNumberPopWindow();
            finish();
            return;
        }
        popupCode = getIntent().getIntExtra(DEAD_NUMBER_POP_WINDOW_CODE, -1);
        showDialog();
    }

    /**
     * The layout must be set before initView looks up its views. If resp is null, initView calls
     * finish(), but that does not return from this method, so the window is still sized and the
     * exposure is still logged.
     */
    private void showDialog() {
        setContentView(R.layout.activity_virtual_number_push_dialog);
        resp = getIntent().getParcelableExtra(DEAD_NUMBER_POP_WINDOW_DATA);
        initView(resp);
        initWindow();
        //页面曝光
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview").view().enqueue();
        //弹框tracker上报
        if (popupCode != -1) {
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(popupCode);
        }
    }

    /**
     * 设置弹框宽度
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            lp.width = metrics.widthPixels;
            if (metrics.widthPixels > metrics.heightPixels) {  //宽度取高宽中较小的
                lp.width = metrics.heightPixels;
            }
            // Width is the shorter screen side minus dp2px(70). For example, on a 1080x2340
            // portrait screen where dp2px(70) gives 210 px, lp.width is 1080 - 210 = 870. In
            // landscape at 2340x1080, the 1080 side is used, which gives the same 870.
            lp.width = lp.width - ConvertUtil.dp2px(70);
            getWindow().setAttributes(lp);
        }
    }

    private void initView(DeadNumberPopWindowResp resp) {
        if (resp == null) {
            finish();
            return;
        }
        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = findViewById(R.id.tv_dialog_content);
        TextView tvDialogLeftBtn = findViewById(R.id.tv_dialog_left_btn);
        TextView tvDialogRightBtn = findViewById(R.id.tv_dialog_right_btn);

        // An empty or null title or content hides its view rather than showing blank text.
        if (!TextUtils.isEmpty(resp.title)) {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(resp.title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resp.content)) {
            tvDialogContent.setVisibility(View.VISIBLE);
            tvDialogContent.setText(resp.content);
        } else {
            tvDialogContent.setVisibility(View.GONE);
        }
        // Both buttons share onClick, which tells them apart by view id.
        tvDialogLeftBtn.setOnClickListener(this);
        tvDialogRightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The right button logs and tracks a tap, then routes the schema. If Router returns no
        // intent, nothing starts, but the dialog still closes through the finish() at the end. A
        // null schema closes the dialog immediately.
        if (v.getId() == R.id.tv_dialog_right_btn) {
            //修改号码点击事件
            YmmLogger.commonLog().page(PAGE_NAME).elementId("modify_phoneNum_btn").tap().enqueue();
            //弹框点击tracker上报
            if (popupCode != -1) {
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(popupCode);
            }
            if (resp.schema != null) {
                Intent intent = Router.route(this, Uri.parse(resp.schema));
                if (intent != null) {
                    ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
                }
            } else {
                finish();
                return;
            }
        }
        if (v.getId() == R.id.tv_dialog_left_btn) {
            //关闭按钮点击事件
            YmmLogger.commonLog().page(PAGE_NAME).elementId("deadNum_close_btn").tap().enqueue();
            //弹框点击tracker上报
            if (popupCode != -1) {
                // The left button reports a close to the tracker with the fixed second argument 1.
                ApiManager.getImpl(DialogManagerService.class).tracker().close(popupCode, 1);
            }
        }
        // Reached by the right button when it has a schema and by the left button, so every click
        // closes the dialog.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面停留时长
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview_stay_duration").view().enqueue();
        // Only a tracked popup is finished in the dialog manager. The open-dialog info held
        // statically in MhtPushManager is also unregistered when it is present.
        if (popupCode != -1) {
            ApiManager.getImpl(DialogManagerService.class).finish(popupCode);
            if (MhtPushManager.mVirtualNumberOpenDialogInfo != null) {
                ApiManager.getImpl(DialogManagerService.class).unregister(MhtPushManager.mVirtualNumberOpenDialogInfo);
            }
        }
    }
}
