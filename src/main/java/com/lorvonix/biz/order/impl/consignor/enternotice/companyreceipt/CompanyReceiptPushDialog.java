/*
 * Shows a centered, dialog-styled activity for a company receipt prompt, built from a
 * CompanyReceiptInfo parcel that buildIntent puts into the launching intent. onCreate and
 * onNewIntent both pass the intent to process, which reads the parcel and popup code and calls
 * initView. initView picks one of two layouts by windowFlag, logs a page view and wires click
 * handlers that log taps, report one dialog-manager tap through tapPV, and then jump or close.
 * closeType and popupCode are shared with onDestroy, which reports the close. A preference pair
 * stores the "do not remind" choice and when it was made, and isNotTipSelected expires that choice
 * after seven days.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextViewUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

public class CompanyReceiptPushDialog extends PluginInterceptActivity {

    /**
     * Extra key under which buildIntent stores the parcel and process reads it back, so both sides
     * must use this constant.
     */
    public static final String KEY_COMPANY_RECEIPT_INFO = "key_company_receipt_info";
    /**
     * Set by process from each incoming intent. A null value makes initView finish the activity,
     * and onDestroy reads windowFlag from it to decide whether to send the stay-duration log.
     */
    private CompanyReceiptInfo mCompanyReceiptInfo;
    /**
     * Targets this class explicitly and attaches the info as a parcelable extra. Any launch flags
     * are left to the caller.
     */
    public static Intent buildIntent(Context context, CompanyReceiptInfo companyReceiptInfo) {
        AppMethodBeat.i(204697);
        Intent intent = new Intent(context, CompanyReceiptPushDialog.class);
        intent.putExtra(KEY_COMPANY_RECEIPT_INFO, companyReceiptInfo);
        AppMethodBeat.o(204697);
        return intent;
    }

    /**
     * Code of the dialog-manager popup, read from the "intent_key_popup_code" extra. When it is
     * empty, tapPV reports nothing and onDestroy closes through the fixed request path instead of
     * the dialog manager.
     */
    private String popupCode;
    /**
     * Starts at 1 and only the two buttons of the auth layout change it to 2, so any other way of
     * finishing leaves 1 for onDestroy to report.
     */
    private int closeType = 1;//关闭弹窗类型，1是提示主动关闭，2是提示被动关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(204698);
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_receipt_push_dialog);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        if (getWindow() != null) {
            // The activity window is sized to its content and centered like a dialog.
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }

        // Binding runs after setContentView because initView looks up views in that layout.
        process(getIntent());
        AppMethodBeat.o(204698);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.i(204699);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. process then rebinds the same
        // views with the new data, replacing the earlier listeners.
        setIntent(intent);
        process(intent);
        AppMethodBeat.o(204699);
    }

    private void process(Intent intent) {
        AppMethodBeat.i(204700);
        // A null intent finishes at once. A missing parcel in a non-null intent is left for
        // initView to handle.
        if (intent == null) {
            finish();
        } else {
            mCompanyReceiptInfo = intent.getParcelableExtra(KEY_COMPANY_RECEIPT_INFO);
            popupCode = intent.getStringExtra("intent_key_popup_code");
            initView();
        }
        AppMethodBeat.o(204700);
    }

    private void initView() {
        AppMethodBeat.i(204701);
        // The early return repeats the AppMethodBeat exit call, so each entry stays paired with an
        // exit.
        if (mCompanyReceiptInfo == null) {
            finish();
            AppMethodBeat.o(204701);
            return;
        }

        // windowFlag 0 shows the v_no_auth group with a title image and a "do not remind" option.
        // Any other value shows the v_auth group with discard and continue buttons. Only the group
        // in use is made visible.
        if (mCompanyReceiptInfo.windowFlag == 0) {
            YmmLogger.commonLog()
                    .page("LTail_Push")
                    .elementPageView()
                    .view()
                    .enqueue();
            View vNoAuth = findViewById(R.id.v_no_auth);
            View vAuth = findViewById(R.id.v_auth);

            TextView tvTitle = findViewById(R.id.tv_dialog_title);
            TextView tvContent = findViewById(R.id.tv_dialog_content);
            TextView tvEnsure = findViewById(R.id.tv_dialog_ensure);
            ImageView imgClose = findViewById(R.id.ll_close);
            ImageView imgTitle = findViewById(R.id.img_title);
            View llContent = findViewById(R.id.ll_content);
            TextView tvNoTips = findViewById(R.id.tv_no_tips);

            vNoAuth.setVisibility(View.VISIBLE);
            vAuth.setVisibility(View.GONE);

            tvTitle.setText(mCompanyReceiptInfo.title);
            tvContent.setText(mCompanyReceiptInfo.desc);
            tvEnsure.setText(mCompanyReceiptInfo.buttonDesc);

            // In this layout only the close icon finishes the activity. The content, image and
            // ensure handlers jump through toJumpPage and leave the dialog open. authStatus 0
            // selects the "apply_" element ids, and any other value selects the "certificate_"
            // ones.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204687);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_close" : "certificate_close")
                            .tap()
                            .enqueue();
                    closeType = 1;
                    finish();
                    AppMethodBeat.o(204687);
                }
            });

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204688);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap()
                            .enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    AppMethodBeat.o(204688);
                }
            });

            imgTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204689);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap()
                            .enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    AppMethodBeat.o(204689);
                }
            });

            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204690);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("LTail_Push")
                            .elementId(mCompanyReceiptInfo.authStatus == 0 ? "apply_click" : "certificate_carry_on")
                            .tap()
                            .enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    AppMethodBeat.o(204690);
                }
            });
            // The option is offered only when authStatus is 0.
            tvNoTips.setVisibility(mCompanyReceiptInfo.authStatus == 0 ? View.VISIBLE : View.GONE);
            tvNoTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204691);
                    tapPV();
                    SharedPreferences sp = ContextUtil.get().getSharedPreferences("trade_company_recepit", MODE_PRIVATE);
                    // Toggles the stored flag. Example: with the flag false, a tap stores true,
                    // sets tailLastShowTime to now and shows the check drawable. A second tap
                    // stores false, leaves the time as it is and shows the empty drawable again.
                    boolean notTipSelected = sp.getBoolean("notTipSelected", false);
                    sp.edit()
                            .putBoolean("notTipSelected", !notTipSelected)
                            .commit();
                    if (!notTipSelected) {
                        sp.edit()
                                .putLong("tailLastShowTime", System.currentTimeMillis())
                                .commit();
                    }
                    TextViewUtil.setDrawableLeft(tvNoTips, notTipSelected ? R.drawable.company_receipt_none : R.drawable.company_receipt_check);
                    AppMethodBeat.o(204691);
                }
            });
            // The image view stays hidden until Glide either delivers the picture or fails, and
            // both listener methods reveal it. Returning false lets Glide still put the loaded
            // image or the error drawable into the view. A null image uses the fallback drawable.
            imgTitle.setVisibility(View.GONE);
            Glide.with((Activity) this)
                    .load(mCompanyReceiptInfo.image)
                    .error(R.drawable.company_receipt_banner_icon)
                    .fallback(R.drawable.company_receipt_banner_icon)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AppMethodBeat.i(204692);
                            imgTitle.setVisibility(View.VISIBLE);
                            AppMethodBeat.o(204692);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            AppMethodBeat.i(204693);
                            imgTitle.setVisibility(View.VISIBLE);
                            AppMethodBeat.o(204693);
                            return false;
                        }
                    })
                    .into(imgTitle);
        } else {
            // Page view for the auth layout, logged under "logout_bottom" rather than the first
            // layout's page.
            YmmLogger.commonLog()
                    .page("logout_bottom")
                    .elementPageView()
                    .view()
                    .enqueue();
            View vNoAuth = findViewById(R.id.v_no_auth);
            View vAuth = findViewById(R.id.v_auth);

            TextView tvContent = findViewById(R.id.tv_dialog_content_auth);
            TextView tvDiscard = findViewById(R.id.tv_dialog_dicard_auth);
            TextView tvEnsure = findViewById(R.id.tv_dialog_ensure_auth);

            vNoAuth.setVisibility(View.GONE);
            vAuth.setVisibility(View.VISIBLE);

            tvContent.setText(mCompanyReceiptInfo.desc);
            tvDiscard.setText(mCompanyReceiptInfo.discardButtonDesc);
            tvEnsure.setText(mCompanyReceiptInfo.buttonDesc);

            tvDiscard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204695);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("logout_bottom")
                            .elementId("register_giveup")
                            .tap()
                            .enqueue();
                    // Opens the discard dialog in a new task after OrderIntentAdapter rewrites the
                    // intent's package. closeType is set to 2 before finishing so onDestroy
                    // reports it.
                    Intent intent = OrderIntentAdapter.replacePackage(CompanyReceiptDiscardDialog.buildIntent(CompanyReceiptPushDialog.this));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    closeType = 2;
                    finish();
                    AppMethodBeat.o(204695);
                }
            });

            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(204696);
                    tapPV();
                    YmmLogger.commonLog()
                            .page("logout_bottom")
                            .elementId("register_goon")
                            .tap()
                            .enqueue();
                    mCompanyReceiptInfo.toJumpPage(CompanyReceiptPushDialog.this);
                    // Unlike the first layout, continuing here also finishes the activity, with
                    // closeType 2.
                    closeType = 2;
                    finish();
                    AppMethodBeat.o(204696);
                }
            });
        }

        AppMethodBeat.o(204701);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(204702);
        super.onDestroy();
        // The stay-duration event is sent only for the auth layout, at the moment the activity is
        // destroyed.
        if (mCompanyReceiptInfo != null && mCompanyReceiptInfo.windowFlag != 0) {
            YmmLogger.commonLog()
                    .page("logout_bottom")
                    .elementId("pageview_stay_duration")
                    .view()
                    .enqueue();
        }
        // Without a popup code, the close goes to the callback keyed by the fixed request path.
        // With a code, the dialog manager receives the code and the recorded closeType.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog("/trade-company-app/m/tail/authentication/getauthboxtip");
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
        AppMethodBeat.o(204702);
    }

    /**
     * Guards tapPV so at most one tap is reported per activity instance.
     */
    private boolean haveTapPV = false;

    private void tapPV() {
        AppMethodBeat.i(204703);
        // popupCode must be a decimal integer string because it goes through Integer.parseInt. If
        // no DialogManagerService implementation is returned, the flag stays false so a later tap
        // tries again.
        if (haveTapPV || TextUtils.isEmpty(popupCode)) {
            AppMethodBeat.o(204703);
            return;
        }
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        if (service != null) {
            service.tracker().tap(Integer.parseInt(popupCode));
            haveTapPV = true;
        }
        AppMethodBeat.o(204703);
    }

    /**
     * 是否点击了 不在提醒
     */
    public static boolean isNotTipSelected() {
        AppMethodBeat.i(204704);
        // Reads the same preference file that the toggle in initView writes.
        SharedPreferences sp = ContextUtil.get().getSharedPreferences("trade_company_recepit", MODE_PRIVATE);
        //是否选中过不再提醒
        boolean notTipSelected = sp.getBoolean("notTipSelected", false);

        if (notTipSelected) {
            //上次展示的时间
            long lastShowTime = sp.getLong("tailLastShowTime", 0);
            //当前时间超过7天，自动解除不提醒
            if (System.currentTimeMillis() - lastShowTime >= 7 * 24 * 60 * 60 * 1000) {
                // The window is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. With the
                // default time of 0, the difference is the whole current epoch time, so a flag
                // stored without a time is cleared at once. The cleared flag is committed, so
                // later calls return false without reaching this check.
                sp.edit()
                        .putBoolean("notTipSelected", false)
                        .commit();
                //不提醒已超过7天
                AppMethodBeat.o(204704);
                return false;
            }
        }
        AppMethodBeat.o(204704);
        // Returns the stored flag unchanged when it is false or was set less than seven days ago.
        return notTipSelected;
    }
}
