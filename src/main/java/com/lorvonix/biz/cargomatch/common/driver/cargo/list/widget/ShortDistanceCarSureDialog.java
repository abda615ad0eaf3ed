/*
 * A full-screen dialog that asks the driver to confirm the truck details for short-distance
 * transport. The constructor configures the window and stores the response bean and listener.
 * onCreate binds the views, fills them from the bean and reports a page view to
 * DialogManagerService under id 200426, the id that the later tap and close reports also use. The
 * negative button routes to the bean's jumpPath and then dismisses. The positive button dismisses
 * and notifies DialogActionListener. dismiss is guarded so it runs only while the host is active
 * and the dialog is showing.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortCarSurePopBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.JsonUtils;

public class ShortDistanceCarSureDialog extends BaseDialog {
    private Context mContext;
    private TextView mMsgTv;
    private LinearLayout mPositiveLL;
    private LinearLayout mNegativeLL;
    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private TextView mTitleTv;
    private TextView mUpperTip;
    private TextView mCarModel;
    private TextView mCarNum;
    private LinearLayout mTruckInfoLl;
    /**
     * May be null. In that case onCreate skips initView, so no text is filled and neither button
     * gets a click listener.
     */
    private ShortCarSurePopBean mShortPopResp;
    private DialogActionListener mListener;

    public ShortDistanceCarSureDialog(Context context, ShortCarSurePopBean bean, DialogActionListener listener) {
        super(context);
        Window window = getWindow();
        // requestFeature must run before any content is set. Here it runs in the constructor,
        // ahead of setContentView in onCreate, which avoids the AndroidRuntimeException Android
        // throws otherwise.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent size, zero decor padding and a transparent background let the layout draw
        // over the whole screen without the default dialog frame.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mContext = context;
        mShortPopResp = bean;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_short_transport_container);
        mMsgTv = findViewById(R.id.tv_msg);
        mPositiveLL = findViewById(R.id.btn_positive);
        mNegativeLL = findViewById(R.id.btn_negative);
        mNegativeTv = findViewById(R.id.text_negative);
        mPositiveTv = findViewById(R.id.text_positive);
        mTitleTv = findViewById(R.id.tv_title);
        mUpperTip = findViewById(R.id.tv_upper_tip);
        mCarModel = findViewById(R.id.tv_car_model);
        mCarNum = findViewById(R.id.tv_car_number);
        mTruckInfoLl = findViewById(R.id.ll_truck_info);
        if (mShortPopResp != null) {
            initView(mShortPopResp);
        }
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        // The page view is recorded even when the bean is null and the views stay empty.
        dialogManagerService.tracker().pv(200426);
    }

    private void initView(ShortCarSurePopBean bean) {
        mTitleTv.setText(bean.title);
        mUpperTip.setText(bean.upperTips);
        mCarModel.setText(bean.middleTipV1);
        mCarNum.setText(bean.middleTipV2);
        String theme = ThemeUtil.getTheme();
        // Theme colors are applied only when ThemeUtil returns a non-empty theme name. Otherwise
        // the layout's own colors remain.
        if (!TextUtils.isEmpty(theme)) {
            Ymmlog.i("themeStyle", "setThemeStyle");
            ThemeManager.getThemeConfig(theme, "cargoMatch_carSureDialog_view_truckInfoView", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                    // Color.parseColor throws on a malformed or null color string. The catch stops
                    // the remaining styling steps, keeps whatever was already applied and leaves
                    // the dialog usable.
                    try {
                        mTruckInfoLl.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(4), Color.parseColor(themeStyle.backgroundColor), true, 0));
                        mCarModel.setTextColor(Color.parseColor(themeStyle.textColor));
                        mCarNum.setTextColor(Color.parseColor(themeStyle.textColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        mMsgTv.setText(bean.lowerTips);
        // Only visibility depends on leftbuttonV1. The click listener below is attached either
        // way.
        if (!TextUtils.isEmpty(bean.leftbuttonV1)) {
            mNegativeLL.setVisibility(View.VISIBLE);
            mNegativeTv.setText(bean.leftbuttonV1);
        } else {
            mNegativeLL.setVisibility(View.GONE);
        }

        mNegativeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null jumpPath makes the button do nothing: the dialog stays open and
                // no tap is logged.
                if (TextUtils.isEmpty(mShortPopResp.jumpPath)) {
                    return;
                }
                YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway")//页面埋点
                        .elementId("ShortD_TruckInfo_Modify_btn")//按钮埋点
                        .tap().enqueue();
                Intent intent = null;
                // The "http" prefix also matches https paths, which go through the web wrapper.
                // Any other string, such as a custom scheme, is parsed as a URI directly.
                if (mShortPopResp.jumpPath.startsWith("http")) {
                    intent = Router.route(mContext, UriFactory.web(mShortPopResp.jumpPath, ""));
                } else {
                    intent = Router.route(mContext, Uri.parse(mShortPopResp.jumpPath));
                }
                // If Router finds no route, the dialog stays open and no close is reported to the
                // dialog manager.
                if (intent != null) {
                    DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
                    dialogManagerService.tracker().close(200426, 2);
                    mContext.startActivity(intent);
                    // The listener is not notified on this path. Only the positive button calls
                    // onDismiss.
                    dismiss();
                }
            }
        });
        mPositiveLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
                dialogManagerService.tracker().tap(200426);
                YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway")//页面埋点
                        .elementId("ShortD_ConformTruckInfo_btn")//按钮埋点
                        .tap().enqueue();
                // dismiss runs before the callback, and the listener is called even when the
                // guarded dismiss skips hiding.
                dismiss();
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
    }

    private void startToWebSchema(String url) {
        if (mContext == null) {
            return;
        }
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
        Intent intent = Router.route(getContext(), uri);
        if (intent != null) {
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped when LifecycleUtils reports the context inactive or the dialog is
        // not showing, so repeated calls do nothing.
        if (LifecycleUtils.isActive(mContext) && isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Invoked only from the positive button, after dismiss has been requested.
     */
    public interface DialogActionListener {
        void onDismiss();
    }


}
