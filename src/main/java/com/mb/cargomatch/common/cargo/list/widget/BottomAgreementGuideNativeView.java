/*
 * Shows a bottom bar with the driver's to-do summary: it posts a request, inflates fresh bar
 * content into a container on success, and reports each state to listeners as a JSON message on
 * the default EventBus. Static helpers decide whether to request at all by comparing per-user
 * SharedPreferences values (today's shown count and last close time) with configured limits.
 * foldNativeBar shrinks the built bar into a small pill once per load, and a later successful load
 * resets the fold state. Tapping the bar opens a web page through XRouter, while the close icon
 * only posts an event and tracks the click.
 */
package com.mb.cargomatch.common.cargo.list.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;
import com.mb.lib.network.response.IGsonBean;
import com.solnorix.utils.app.ScreenUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class BottomAgreementGuideNativeView extends RelativeLayout {
    public static final String TAG = "BottomAgreementGuideView";
    public ImageView icon;
    public ImageView iv_close;
    public RelativeLayout layout_infos;
    public RelativeLayout layout_rela;
    private FrameLayout mContainerFl;
    public RelativeLayout mItemRl;
    public TextView tv_icon_num;
    public ImageView tv_open;
    public TextView tv_text;
    /**
     * Both sizes are in dp and are converted to pixels where they are used.
     */
    private int itemHeight = 50;
    private int itemFoldedWidth = 78;
    /**
     * Set by foldNativeBar and cleared only by a successful load, so the bar folds at most once
     * per load.
     */
    boolean isFold = false;
    /**
     * One animator is reused across folds; its listeners are removed before each use so none pile
     * up.
     */
    ValueAnimator animator = new ValueAnimator();

    public BottomAgreementGuideNativeView(Context context) {
        super(context);
        init();
    }

    public BottomAgreementGuideNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only the empty container and item row are bound here; the bar content is added later by
     * showView.
     */
    private void init() {
        View itemContainerView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_agreement_guide_native, this, true);
        this.mContainerFl = (FrameLayout) itemContainerView.findViewById(R.id.fl_rn_container);
        this.mItemRl = (RelativeLayout) itemContainerView.findViewById(R.id.rl_item);
    }

    /**
     * When the limits say no, the view is hidden without a request; otherwise only the request
     * starts, and this method does not make the view visible.
     */
    public void setData(Activity mActivity) {
        if (!needRequest()) {
            Ymmlog.i("BottomAgreementGuideView", "no need to setData");
            setVisibility(GONE);
            return;
        }
        Ymmlog.i("BottomAgreementGuideView", "setData");
        drivertotaltodo();
    }

    public static boolean needShowView() {
        Ymmlog.i("needShowView", "getShownTimes:" + getShownTimes() + "getMaxShownTimes:" + getMaxShownTimes() + "shownMinutesBefore:" + shownMinutesBefore() + "getShownInterval:" + getShownInterval());
        // True when today's count is below the maximum and either the interval has passed since
        // the last close or that time lies in the future. Example: maximum 3, shown 1, 400
        // elapsed, interval 300 gives true.
        return getShownTimes() < getMaxShownTimes() && (shownMinutesBefore() >= getShownInterval() || shownMinutesBefore() < 0);
    }

    public static boolean needRequest() {
        // A maximum of zero or less is treated as no limit, so the request always goes out.
        if (getMaxShownTimes() <= 0) {
            return true;
        }
        return needShowView();
    }

    public static void recordCloseTime() {
        // Appending the user id to the key keeps each account's close time apart.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", "LAST_CLOSE_TIME" + ApiManager.getImpl(AccountService.class).getUserId(), System.currentTimeMillis());
    }

    public static void recordShownTimes() {
        // The key holds today's date from TimeUtil.getDate, so the count starts again from 0 once
        // the date changes; this reads the stored count and writes it back plus one.
        int shownTimes = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", TimeUtil.getDate(System.currentTimeMillis()) + "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId(), shownTimes + 1);
    }

    public static int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", TimeUtil.getDate(System.currentTimeMillis()) + "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId(), 0);
    }

    public static int getMaxShownTimes() {
        return NewConfigUtil.getAlertNumber();
    }

    public static int shownMinutesBefore() {
        // Returns elapsed seconds, as milliseconds divided by 1000. With no close stored, the
        // close time is 0, so the result is the whole epoch time in seconds and passes any
        // interval.
        return (int) ((System.currentTimeMillis() - getCloseTime()) / 1000);
    }

    private static long getCloseTime() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "AGREEMENT_GUIDE_BOTTOM_VIEW", "LAST_CLOSE_TIME" + ApiManager.getImpl(AccountService.class).getUserId(), 0L);
    }

    public static int getShownInterval() {
        return NewConfigUtil.getAlertIntervalTime();
    }

    public void refreshData() {
        if (!needRequest()) {
            Ymmlog.i("BottomAgreementGuideView", "no need to refreshData");
            setVisibility(GONE);
            return;
        }
        drivertotaltodo();
        Ymmlog.i("BottomAgreementGuideView", "refreshData");
    }

    /**
     * Narrows the item row to itemFoldedWidth dp; unfold restores it to the full screen width.
     */
    public void fold() {
        if (this.mItemRl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mItemRl.getLayoutParams();
            Context plugContext = PluginCargoContextUtil.get();
            layoutParams.width = ScreenUtil.dp2px(plugContext, this.itemFoldedWidth);
            this.mItemRl.setLayoutParams(layoutParams);
        }
    }

    public void unfold() {
        if (this.mItemRl != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mItemRl.getLayoutParams();
            layoutParams.width = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
            this.mItemRl.setLayoutParams(layoutParams);
        }
    }

    public void foldNativeBar() {
        Ymmlog.i("BottomAgreementGuideView", "fold Native Bar");
        // Skips the fold when the bar is already folded, still animating, or not yet built,
        // because layout_rela is set only in showView.
        if (!this.isFold && !this.animator.isRunning() && this.layout_rela != null) {
            this.animator.removeAllUpdateListeners();
            this.animator.removeAllListeners();
            // Animates a factor from 0 to 1 over 300 ms; the repeat count keeps its default of 0,
            // so the reverse mode has no effect and the animation runs once.
            this.animator.setFloatValues(0.0f, 1.0f);
            this.animator.setDuration(300);
            this.animator.setRepeatMode(ValueAnimator.REVERSE);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Sizes are taken once, when the listener is made: width goes from the screen
                // width minus 37 dp down to itemFoldedWidth, and height from itemHeight down to 40
                // dp.
                int mScreenWidth = (DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - ConvertUtil.dp2px(37.0f));
                int minHeight = ConvertUtil.dp2px(40.0f);
                int minWidth = ConvertUtil.dp2px((float) BottomAgreementGuideNativeView.this.itemFoldedWidth);
                int maxHeight = ConvertUtil.dp2px((float) BottomAgreementGuideNativeView.this.itemHeight);

                @Override
                public void onAnimationUpdate(ValueAnimator value) {
                    float factor = ((Float) value.getAnimatedValue()).floatValue();
                    ViewGroup.LayoutParams layoutParams = BottomAgreementGuideNativeView.this.layout_rela.getLayoutParams();
                    // Linear blend: at density 3 with a 1080 px screen, width runs from 969 to 234
                    // px, so factor 0.5 gives 367 + 234 = 601; height runs from 150 to 120, so it
                    // gives 15 + 120 = 135.
                    layoutParams.width = ((int) ((1.0f - factor) * ((float) (this.mScreenWidth - this.minWidth)))) + this.minWidth;
                    layoutParams.height = ((int) ((1.0f - factor) * ((float) (this.maxHeight - this.minHeight)))) + this.minHeight;
                    BottomAgreementGuideNativeView.this.layout_rela.setLayoutParams(layoutParams);
                }
            });
            this.animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    BottomAgreementGuideNativeView.this.layout_rela.setBackgroundResource(R.drawable.bg_c8000000_radius_25);
                    Ymmlog.i("BottomAgreementGuideView", "onAnimationStart:" + BottomAgreementGuideNativeView.this.layout_rela.toString());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only after the shrink finishes are the details swapped for the open icon and
                    // listeners told the bar will hide.
                    BottomAgreementGuideNativeView.this.layout_infos.setVisibility(GONE);
                    BottomAgreementGuideNativeView.this.tv_open.setVisibility(VISIBLE);
                    BottomAgreementGuideNativeView.postEventBus("DriverOpPlatWillHide");
                    Ymmlog.i("BottomAgreementGuideView", "onAnimationEnd:" + BottomAgreementGuideNativeView.this.layout_rela.toString());
                }
            });
            this.animator.start();
            // Set right after start, so calls during the 300 ms are blocked by both this flag and
            // isRunning.
            this.isFold = true;
            ((ViewTracker) CMModuleHelper.getTracker().exposure("Vehicle_hall_order_guidance", "driver_operation_center_shrink_view").region("toDoEntranceResource").param("count", this.tv_icon_num.getText().toString())).track();
        }
    }

    /**
     * Does not fold any view itself; it only posts a scroll event, and the argument is used only
     * in the log.
     */
    public static void foldBar(String str) {
        Ymmlog.i("BottomAgreementGuideView", "fold Bar" + str);
        postEventBus("DriverOpPlatDidScroll");
    }

    /**
     * Sends GuideRequest to the to-do endpoint, and the callback either builds the bar or tells
     * listeners it will not show.
     */
    private void drivertotaltodo() {
        Ymmlog.i("BottomAgreementGuideView", "get Data :drivertotaltodo");
        ((CMApi) CMModuleHelper.getNetwork().getService(CMApi.class)).drivertotaltodo(new GuideRequest()).enqueue(new BizSafeCallback<BizObjResponse<GuideResponse>>(PluginCargoContextUtil.get()) {

            @Override
            public void onBizSuccess(BizObjResponse<GuideResponse> result) {
                // A null, failed or empty result is treated the same as an error.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    BottomAgreementGuideNativeView.postEventBus("DriverOpPlatWillNotShow");
                    return;
                }
                // Fold state and item width are reset before new content is built, so a folded bar
                // opens again on reload.
                BottomAgreementGuideNativeView.this.isFold = false;
                BottomAgreementGuideNativeView.this.unfold();
                BottomAgreementGuideNativeView.this.showView(result.getData());
                BottomAgreementGuideNativeView.postEventBus("DriverOpPlatWillShow");
            }

            @Override
            public void onError(Call<BizObjResponse<GuideResponse>> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                BottomAgreementGuideNativeView.postEventBus("DriverOpPlatWillNotShow");
            }
        });
    }

    /**
     * Every call inflates new content and replaces the container's old child, so the public view
     * fields always point at the newest bar.
     */
    private void showView(GuideResponse data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_native_guide, (ViewGroup) null, false);
        this.layout_rela = (RelativeLayout) view.findViewById(R.id.layout_rela);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.iv_close = (ImageView) view.findViewById(R.id.iv_close);
        this.layout_infos = (RelativeLayout) view.findViewById(R.id.layout_infos);
        this.tv_open = (ImageView) view.findViewById(R.id.tv_open);
        this.tv_icon_num = (TextView) view.findViewById(R.id.tv_icon_num);
        this.tv_text = (TextView) view.findViewById(R.id.tv_text);
        Glide.with(getContext()).load("https://image.cargo.example/files/operation-biz/6e2c8bdd-ada9-4d84-acf1-09f2dc504c3c.png").into(this.icon);
        Glide.with(getContext()).load("https://image.cargo.example/files/operation-biz/bfd6632b-ee71-4b53-80dc-83935198554f.png").into(this.iv_close);
        Glide.with(getContext()).load("https://image.cargo.example/files/operation-biz/73247f5d-127b-4fc5-b298-9799777de382.png").into(this.tv_open);
        this.tv_text.setText(data.summaryDesc);
        // Badge rule: a count of 0 or less hides it, 1 to 9 shows the number, and anything above 9
        // shows 9+; for example, 12 becomes 9+.
        if (data.count > 0) {
            this.tv_icon_num.setText(data.count > 9 ? "9+" : "" + data.count);
            this.tv_icon_num.setVisibility(VISIBLE);
        } else {
            this.tv_icon_num.setVisibility(GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ViewTracker) CMModuleHelper.getTracker().exposure("Vehicle_hall_order_guidance", "driver_operation_center_click").region("toDoEntranceResource").param("count", BottomAgreementGuideNativeView.this.tv_icon_num.getText().toString())).track();
                // Example: "qa" puts the prefix qa in front of the host name, while any other
                // value, null included, leaves the plain host.
                String currentEnv = ApiManager.getImpl(IEnvironmentService.class).getCurrentEnv();
                // dev and qa environments use a host prefix, everything else the plain host
                String envPrefix = "dev".equals(currentEnv) ? "dev" : ("qa".equals(currentEnv) ? "qa" : "");
                String targetUrl = "https://" + envPrefix + "static.cargo.example/microweb/#/mw-activity/driverTodo/index";
                // The web page goes into the url query parameter of an app route, and
                // appendQueryParameter encodes it, including the # fragment.
                Uri uri = Uri.parse("ymm://app/trans_mbweb").buildUpon().appendQueryParameter("url", targetUrl).build();
                XRouter.resolve(v.getContext(), uri).start(v.getContext());
            }
        });
        this.iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close icon neither hides this view nor records a close time here; it only
                // notifies listeners and tracks the click.
                BottomAgreementGuideNativeView.postEventBus("DriverOpPlatWillClose");
                ((ViewTracker) CMModuleHelper.getTracker().exposure("Vehicle_hall_order_guidance", "driver_operation_center_close").region("toDoEntranceResource").param("count", BottomAgreementGuideNativeView.this.tv_icon_num.getText().toString())).track();
            }
        });
        this.mContainerFl.removeAllViews();
        // Added at full screen width and itemHeight dp tall, which are the sizes the fold
        // animation starts from.
        this.mContainerFl.addView(view, DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()), ConvertUtil.dp2px((float) this.itemHeight));
        Ymmlog.i("BottomAgreementGuideView", "showView:" + view.toString());
        ((ViewTracker) CMModuleHelper.getTracker().exposure("Vehicle_hall_order_guidance", "driver_operation_center_view").region("toDoEntranceResource").param("count", data.count)).track();
    }

    /**
     * Sends {"eventName": fixed name, "data": {"biztype": key}} as a JSONObject on the default
     * bus, so subscribers receive it by that type and read the key.
     */
    public static void postEventBus(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", "YMMCargoTypeBackResultPostNotiName");
            JSONObject jsonData = new JSONObject();
            jsonData.put("biztype", key);
            jsonObject.put("data", jsonData);
            EventBus.getDefault().post(jsonObject);
        } catch (JSONException e) {
            Ymmlog.e("BottomAgreementGuideNativeView", "createJSONObject error = " + e.getMessage());
        }
    }

    public void onDestroy() {
    }

    /**
     * Sent as the request body with versionCheckHandleType set to 1.
     */
    public static class GuideRequest implements IGsonBean {
        private int versionCheckHandleType = 1;
    }

    /**
     * Filled from the response data; count drives the badge and summaryDesc the text.
     */
    public static class GuideResponse {
        public int count;
        public String summaryDesc;
    }

    /**
     * Declares the to-do endpoint as a POST that returns the network library's Call, which is run
     * with enqueue.
     */
    public interface CMApi {
        @POST("/trade-popup-app/workbench/new/drivertotaltodo")
        Call<BizObjResponse<GuideResponse>> drivertotaltodo(@Body GuideRequest guideRequest);
    }
}
