/*
 * Base class for a bottom-bar button on the cargo detail page. It inflates a single-label layout,
 * and bindData fills in the text, icon, bubbles, style and an optional translucent blocking
 * overlay from a Button bean plus an ExtraInfoBean. A click must pass the throttle and preCheck,
 * then runs the performViewClick hook. After that it either shows a bottom toast or runs the
 * subclass action: directly, or through a CheckerChain built from buildInterceptionParam and
 * getInterceptionStrategy, whose callback leads back to performExecutor. Subclasses customise this
 * through protected hooks, and a hosting CargoDetailActivity supplies logging, refer fields,
 * position data and helpers.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IInteraction;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ILogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.IInterception;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailBaseHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailHelperManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.Callback;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.Param;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.CheckerChain;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.tracker.service.pub.CommonTimeCostEvent;
import com.lorvonix.lib.tracker.service.pub.TrackHelper;
import com.lorvonix.lib.util.UiTools;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the check parameter type that buildInterceptionParam returns and bindData hands to the
 * CheckerChain; when a subclass returns null from that hook, bindData skips chain setup.
 */
public abstract class AbstractInteractionView<T extends Param> extends FrameLayout implements
        IInteraction, ILogger, IInterception {


    /**
     * Set only by bindData, so it stays null until the first successful bind; subclass hooks and
     * addPosParams read it.
     */
    protected ExtraInfoBean extra;
    protected BottomBarComponentBean.Button data;
    protected TextView text;
    protected Context mContext;
    protected View coverView;
    /**
     * Stays 0 until the view is first attached, so a check parameter built in bindData before
     * attachment carries 0.
     */
    protected long mAttachTime;

    private OnCheckListener checkListener;
    /**
     * One chain per view, initialised again on every bindData that yields a parameter.
     */
    private CheckerChain verify = new CheckerChain();

    /**
     * The marketing bubble currently shown, if any; showBubblePop replaces it and detaching
     * dismisses it.
     */
    private PopupWindow mBubblePop;

    public AbstractInteractionView(Context context) {
        this(context, null);
    }

    public AbstractInteractionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as the parent makes the layout a child of the FrameLayout, which is
        // why findViewById on this finds the label.
        inflate(context, R.layout.item_detail_bottom_button, this);
        text = findViewById(R.id.text);
        // Runs inside the superclass constructor, so an override sees subclass fields that are not
        // yet initialised and no bound data.
        initView();

    }


    /**
     * Rebinds the button from server data; a null data returns at once and leaves the previous
     * text, listener and overlay untouched.
     */
    public void bindData(final BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        if (data == null) {
            return;
        }
        this.data = data;
        this.extra = extra;
        if (!TextUtils.isEmpty(data.text)) {
            text.setVisibility(VISIBLE);
            // The text may carry HTML markup, so it is parsed rather than set as plain text.
            text.setText(Html.fromHtml(data.text));
        } else {
            text.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.icon)) {
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(data.icon))
                    .into(new Target<Drawable>(text) {

                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);
                            // setCompoundDrawables uses the drawable's own bounds, so they are set
                            // first: left and top 1, right and bottom dp2px(16); at a density
                            // where dp2px(16) is 48 the icon is 47 by 47 pixels, placed left of
                            // the text.
                            drawable.setBounds(1, 1, ConvertUtil.dp2px(16), ConvertUtil.dp2px(16));
                            text.setCompoundDrawables(drawable, null, null, null);
                        }
                    });
        } else {
            // Clears an icon left over from an earlier bind, since the same view can be rebound.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (data.extension != null) {
            if (data.extension.bubbleTip != null && !TextUtils.isEmpty(data.extension.bubbleTip.text)) {
                // The tip is shown only when the context is CargoDetailActivity, which owns the
                // popup helper; other contexts skip it silently.
                if (mContext instanceof CargoDetailActivity) {
                    ((CargoDetailActivity) mContext).cargodetailBottomPopWinodwHelper
                            .showBottomRightBtnPopWindow(this, data.extension.bubbleTip.text,
                                    data.extension.bubbleTip.showSecond, data.extension.bubbleTip.icon, data.extension.bubbleTip.type);
                    // Of the tips shown, only type "2" is reported as a view event.
                    if ("2".equals(data.extension.bubbleTip.type)) {
                        getLogger().elementId("grab_bubble_view")
                                .param("text", data.extension.bubbleTip.text)
                                .view()
                                .enqueue();
                    }
                }
            }
            if (data.extension.buttonBubble != null && !TextUtils.isEmpty(data.extension.buttonBubble.text)) {
                // Posted so the bubble is placed after layout, when getWidth and the on-screen
                // location used in showBubblePop hold real values.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showBubblePop(data.extension.buttonBubble.text);
                    }
                });
            }
        }
        T params = buildInterceptionParam();
        if (params != null) {
            params.context = mContext;
            // extra is dereferenced here, so any subclass that returns a parameter needs bindData
            // to receive a non-null extra.
            params.cargoTags = extra.cargoTags;
            params.cargoVersion = extra.cargoVersion;
            // The chain reaches the subclass action only through this callback, the same
            // performExecutor a button without checks runs directly.
            params.callback = new Callback() {
                @Override
                public void call() {
                    performExecutor();
                }
            };
            verify.init(getInterceptionStrategy(), params);
        }

        // The listener is registered through UiTools with a 1000 ms interval setting, and a click
        // goes on to handleClickListener only when preCheck returns true.
        UiTools.wrap(this).interval(1000).clicks(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preCheck()) {
                    handleClickListener();
                }
            }
        });

        // Styling runs after the data is stored so grayscaleDisplay from this data can lower the
        // alpha.
        setBtnStyle();

        if (data.extension != null && data.extension.forbid) {
            // An overlay from an earlier bind is removed at once, so the button is not covered by
            // stale state while the new overlay waits for the posted runnable.
            if (coverView != null) {
                removeView(coverView);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because an earlier posted runnable may have added an overlay
                    // after the removal above.
                    if (coverView != null) {
                        removeView(coverView);
                    }
                    coverView = new View(mContext);
                    coverView.setBackgroundColor(Color.parseColor("#7fffffff"));
                    // swallow clicks so the disabled button underneath can't be tapped
                    coverView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Posted so the view has been measured; the overlay takes the button's
                    // measured size at that moment and does not follow later size changes.
                    addView(coverView, new LayoutParams(getMeasuredWidth(),
                            getMeasuredHeight()));
                }
            });
        } else {
            // Data without forbid removes any overlay so a reused view becomes clickable again.
            if (coverView != null) {
                removeView(coverView);
            }
        }
    }

    /**
     * Returns true unless a subclass enables verifyChecked and a registered listener rejects the
     * click; with verifyChecked on but no listener, the click still passes.
     */
    protected boolean preCheck() {
        if (verifyChecked()) {
            if (checkListener != null) {
                return checkListener.check();
            }
        }
        return true;
    }


    /**
     * Order matters: the tap hook runs first; a non-empty bottom toast then stops both the action
     * and the EventBus post; otherwise the action runs through the chain or directly.
     */
    public void handleClickListener() {
        performViewClick();
        if (data.extension != null && data.extension.bottomToast != null &&
                !TextUtils.isEmpty(data.extension.bottomToast.content)) {
            ToastUtil.showToast(mContext, data.extension.bottomToast.content);
            return;
        }

        // Both conditions are needed: the subclass must opt in and the chain must hold checks, or
        // the action runs at once.
        if (interceptUserInteraction() && verify.hasCheck()) {
            verify.start();
        } else {
            performExecutor();
        }

        // This line does not wait on the chain's callback; the clicked button data is posted to
        // EventBus subscribers once the chain has been started or the action run.
        EventBus.getDefault().post(data);


    }

    /**
     * Hook called from the constructor, before any bindData, so data and extra are still null
     * here.
     */
    protected void initView() {

    }


    /**
     * Alpha goes back to fully opaque first so a grayscale from an earlier bind does not carry
     * over.
     */
    private void setBtnStyle() {
        setAlpha(1f);
        if (needBtnStyle()) {
            // The factory receives the key from getBtnStyle, which is CUSTOM unless a subclass
            // returns another.
            BtnStyleFactory factory = new BtnStyleFactory();
            factory.setView(mContext, this).setTextView(text)
                    .setBtnStyle(getBtnStyle());
        }

        if (data != null && data.extension != null && data.extension.bottomToast != null) {
            if (data.extension.bottomToast.grayscaleDisplay) {
                // A grayed button still takes taps; when the toast content is non-empty,
                // handleClickListener shows it in place of the action.
                setAlpha(0.4f);
            }
        }
    }

    protected boolean needBtnStyle() {
        return true;
    }

    @Override
    public String getReferPage() {
        // Each refer getter returns null when the context does not implement IRefer.
        if (mContext instanceof IRefer) {
            return ((IRefer) mContext).getReferPage();
        }
        return null;
    }

    @Override
    public String getReferTab() {
        if (mContext instanceof IRefer) {
            return ((IRefer) mContext).getReferTab();
        }
        return null;
    }

    @Override
    public String getReferFloor() {
        if (mContext instanceof IRefer) {
            return ((IRefer) mContext).getReferFloor();
        }
        return null;
    }

    @Override
    public String getReferPRec() {
        if (mContext instanceof IRefer) {
            return ((IRefer) mContext).getReferPRec();
        }
        return null;
    }

    /**
     * Off by default, so preCheck lets every click through and any OnCheckListener is ignored.
     */
    protected boolean verifyChecked() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stamped on every attach, so a view that is detached and attached again gets a new time.
        mAttachTime = AdjustTime.get();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissed here so the popup window does not outlive the view's window.
        if (mBubblePop != null) {
            mBubblePop.dismiss();
            mBubblePop = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs first on every click that passes preCheck, before the bottom-toast check, so subclasses
     * log the tap even when the action is then blocked.
     */
    protected void performViewClick() {

    }

    /**
     * 子类根据实际需要进行额外的准备执行的动作
     */
    protected void performExecutor() {

    }

    @Override
    public CommonLogBuilder getLogger() {
        // Builders come from DetailLogger keyed by the hosting context.
        return DetailLogger.get(mContext);
    }

    @Override
    public CommonLogBuilder getLogger(String componentId) {
        return DetailLogger.get(mContext, componentId);
    }

    /**
     * 给埋点添加位置相关的默认参数
     */
    public CommonLogBuilder addPosParams(CommonLogBuilder logBuilder) {
        // Any exception while reading activity or extra fields is printed and swallowed, so
        // logging never fails the caller; for other contexts the builder comes back unchanged.
        try {
            if (mContext instanceof CargoDetailActivity) {
                CargoDetailActivity activity = (CargoDetailActivity) mContext;
                logBuilder
                        .param("distance", activity.loadDistance)
                        .param("origin_location", activity.userLat + "," + activity.userLon)
                        .param("poi_lng_lat", extra.lat + "," + extra.lon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logBuilder;
    }

    public String getCity() {
        String city = null;
        // Returns null when the location service has no successful location.
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            city = locationInfo.getCity();
        }
        return city;
    }

    protected boolean isPrivacy() {
        // False while extra is not yet bound.
        return extra != null && extra.isVirtualContactCargo();
    }

    protected boolean interceptUserInteraction() {
        // Off by default: even with a configured chain, clicks run performExecutor directly unless
        // a subclass returns true.
        return false;
    }

    protected T buildInterceptionParam() {
        // The default null makes bindData skip chain setup entirely.
        return null;
    }

    protected String getBtnStyle(){
        return "CUSTOM";
    }


    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    public interface OnCheckListener {
        boolean check();
    }

    public String getIdentifier() {
        // Each call starts a render time-cost event and returns its uuid, or an empty string when
        // the event or its uuid is missing.
        CommonTimeCostEvent commonTimeCostEvent = TrackHelper.trackCommonTimeCostPageRenderStart("page_render_time");
        if (commonTimeCostEvent == null)
            return "";
        if (TextUtils.isEmpty(commonTimeCostEvent.getUuid()))
            return "";
        return commonTimeCostEvent.getUuid();
    }

    public LinearLayout.LayoutParams getBottomLayoutParams() {
        // Zero width with weight 1 makes buttons sharing a horizontal LinearLayout split the row
        // equally at a fixed 37dp height; two such buttons in a 360dp row get 180dp each.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(0, ConvertUtil.dp2px(37), 1f);
        return btnLayoutParams;
    }

    public String getTraceFrom() {
        if (mContext instanceof CargoDetailActivity) {
            // Empty string when the context is not CargoDetailActivity.
            return ((CargoDetailActivity) mContext).traceFrom;
        }
        return "";
    }

    /**
     * Returns null when the context is not CargoDetailActivity or its manager is missing; the
     * result is cast to the caller's T without a check, so a mismatched class fails at the
     * assignment.
     */
    public <T extends CargoDetailBaseHelper> T getCargoHelper(Class cls) {
        if (mContext == null) {
            return null;
        }
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailHelperManager helperManager = ((CargoDetailActivity) mContext).cargoDetailHelperManager;
            if (helperManager != null) {
                return helperManager.getHelper(cls);
            }
        }
        return null;
    }

    public void changeButtonTextSize(int unit, float size) {
        // Ignored when the label was not found.
        if (text != null)
            text.setTextSize(unit, size);
    }

    private void showBubblePop(String text) {
        // Returns without showing anything when the context is no longer active, so no popup is
        // attached to a finished page.
        if (!LifecycleUtils.isActive(getContext())) {
            return;
        }
        getLogger().elementId("yingxiao_show")
                .view()
                .enqueue();
        View view = LinearLayout.inflate(getContext(), R.layout.layout_pop_bottom_btn_bubble, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        // The previous bubble is dismissed so rebinding does not stack popups.
        if (mBubblePop != null) {
            mBubblePop.dismiss();
        }

        // UNSPECIFIED lets the bubble measure at its natural width, which sizes the popup and
        // drives the alignment below.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        int popWidth = view.getMeasuredWidth();


        mBubblePop = new PopupWindow(view, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Not focusable and not outside-touchable, so the bubble neither takes focus from the page
        // nor reacts to touches outside it.
        mBubblePop.setFocusable(false);
        mBubblePop.setOutsideTouchable(false);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // right-align the bubble with the button, slightly above it
        int x = location[0] + getWidth() + ConvertUtil.dp2px(6) - popWidth;
        // Example: button at screen x 100, width 300, dp2px(6) of 18 and a popup 200 wide gives x
        // = 100 + 300 + 18 - 200 = 218; y is the button top minus dp2px(8).
        mBubblePop.showAtLocation(this, Gravity.LEFT | Gravity.TOP, x, location[1] - ConvertUtil.dp2px(8));
    }
}
