/*
 * Shows a floating bottom-right tip on the cargo detail page, with HTML text and an optional left
 * icon, and turns a tap into an action chosen from the bound data. create attaches it to a
 * RelativeLayout parent and sets its bottom margin, while bindData fills the text, logs exposure
 * and installs the click handler. A tap runs, in order of precedence, a schema jump, a phone call,
 * or a code-specific action: a complaint dialog, a price dialog, or the no-interest feedback page.
 * For the price code the view slides in from the right after binding, and the price dialog is
 * given the runnable field, which slides it back out and stops it taking clicks. When the host is
 * a CargoDetailActivity whose extra info asks for a direct-cargo check, the tap's action is handed
 * to ColdTruckCheckHelper instead of running at once.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBFloatComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.MakeComplaintDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.ExpactPriceDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ConfigUtil;

public class MBFloatComponent extends MBComponent<MBFloatComponentBean> {
    private static final String TAG = MBFloatComponent.class.getSimpleName();

    private TextView textView;
    /**
     * Static, so one animation reference is shared by every instance; each call to initAnimation
     * or backAnimation replaces it with a new one.
     */
    private static Animation translateAnimation; // 创建一个动画,平移
    /**
     * Computed once at class load: 133dp converted to pixels, the base bottom offset for every
     * float made by create.
     */
    private static int defaultMargginBottom = ConvertUtil.dp2px(133);

    /**
     * Binds before attaching, and reads layout params only after addView has put the view in the
     * parent; the cast assumes parent is a RelativeLayout, and the rules pin the view to the
     * parent's bottom-right corner.
     */
    public static MBComponent create(Context context, ViewGroup parent, MBComponentBean mbComponentBean) {
        MBComponent mbFloatComponent = new MBFloatComponent(context);
        mbFloatComponent.bindData(mbComponentBean);
        parent.addView(mbFloatComponent);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mbFloatComponent.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if ("quoteContactShipperFloatComponent".equals(mbComponentBean.bizModuleName)) {
            // This module sits 40dp higher than the rest: 133dp + 40dp = 173dp, converted to
            // pixels.
            params.bottomMargin = defaultMargginBottom + ConvertUtil.dp2px(40);
        } else {
            params.bottomMargin = defaultMargginBottom;
        }

        mbFloatComponent.setLayoutParams(params);
        return mbFloatComponent;
    }

    public MBFloatComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_float;
    }

    @Override
    public void initView() {
        super.initView();
        textView = findViewById(R.id.text);
        // Kept in a field so the price dialog can be handed it later; running it slides this view
        // off to the right.
        runnable = new Runnable() {
            @Override
            public void run() {
                backAnimation();
            }
        };
    }

    Runnable runnable;

    /**
     * Slides the view from where it sits to one full width further right over 1000ms, then stops
     * it taking clicks.
     */
    public void backAnimation() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        // With a width of 200px the view moves 200px right; pinned to the parent's right edge with
        // no right margin, that carries it just past the edge.
        int toXDelta = getWidth();
        // TranslateAnimation的四个属性分别为fromXDelta,toXDelta,fromYDelta,toYDelta
        translateAnimation = new TranslateAnimation(0f, toXDelta, 0f, 0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillEnabled(true); //使其可以填充效果从而不回到原地
        translateAnimation.setFillAfter(true);
        setAnimation(translateAnimation);
        translateAnimation.start();
        // start() only marks the animation to begin on the next frame, so this listener, attached
        // afterwards, still receives the end callback.
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // A tween animation moves only the drawing, not the view's bounds, so without
            // setClickable(false) the slid-out view would still take taps where it was laid out.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 移出后不再响应点击
                setClickable(false);
                animation.setAnimationListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reverse of backAnimation: starts one width to the right and slides to the laid-out position
     * in 1000ms. bindData posts it rather than calling it during binding, when getWidth() would
     * still be 0 and the slide would cover no distance.
     */
    public void initAnimation() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int fromXDelta = getWidth();
        translateAnimation = new TranslateAnimation(fromXDelta, 0f, 0f, 0f);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillEnabled(true); //使其可以填充效果从而不回到原地
        translateAnimation.setFillAfter(true);
        setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * Cargo id from the host page, left at 0 when the context is not an IRefer; used in logs and
     * in the no-interest feedback link.
     */
    public long mCargoId = 0;

    @Override
    public void bindData(MBFloatComponentBean mbComponentBean) {
        super.bindData(mbComponentBean);
        MBFloatComponentBean.Data realData = mbComponentBean.moduleData;
        // Without module data nothing below runs, so no text, icon or click handler is set.
        if (realData == null) {
            return;
        }
        if (mContext instanceof IRefer) {
            mCargoId = ((IRefer) mContext).getExtraInfo().cargoId;
        }

        // Only the price and feedback codes log an exposure here, and only the price code slides
        // the view in; other codes just show as laid out.
        if (Code.CODE_PRICE.equals(realData.code)) {
            YmmLogger.commonLog()
                    .page("cargo_detail_new")
                    .elementId("freight_feedback_view")
                    .param("cargo_id", mCargoId)
                    .view()
                    .enqueue();
            // 展示出来价格入口
            post(new Runnable() {
                @Override
                public void run() {
                    initAnimation();
                }
            });

        } else if (Code.CODE_FEEDBACK.equals(realData.code)) {
            YmmLogger.commonLog()
                    .page("cargo_detail_new")
                    .elementId("unsatisfactory_feedback_show")
                    .param("cargo_id", mCargoId)
                    .view()
                    .enqueue();
        }
        // text wins over phoneNumDesc; when both are empty textViewAddHtml is not called, so the
        // text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(realData.text)) {
            textViewAddHtml(textView, realData.text);
        } else if (!TextUtils.isEmpty(realData.phoneNumDesc)) {
            textViewAddHtml(textView, realData.phoneNumDesc);
        }

        if (!TextUtils.isEmpty(realData.icon)) {
            // The icon is loaded at 20dp square from a path resolved by
            // ConfigUtil.getFileServerUrl and set as the left drawable once it arrives.
            int size = DensityUtil.dip2px(getContext(), 20);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(realData.icon))
                    .size(size, size)
                    .into(new Target<Drawable>(textView) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    });
        } else {
            // Clears any icon so a rebind without one does not keep an earlier drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.i(TAG, " perform click");
                // This local runnable shadows the field of the same name, which is why the price
                // dialog below refers to MBFloatComponent.this.runnable. setLog fires first on
                // every path, then schema, phone number and code are tried in that order, the
                // first non-empty one deciding the action.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        setLog(mContext);
                        if (!TextUtils.isEmpty(realData.schema)) {
                            IntentUtil.start(mContext, realData.schema);
                            // refreshDetail only acts when the code is directComplaint.
                            refreshDetail(realData);
                        } else if (!TextUtils.isEmpty(realData.phoneNum)) {
                            getLogger().elementId("contact_customer_service_Orig")
                                    .tap()
                                    .enqueue();
                            IntentUtil.call(mContext, realData.phoneNum);
                        } else if (!TextUtils.isEmpty(realData.code)) {
                            // Read again here; stays 0 when the context is not an IRefer.
                            long cargoId = 0L;
                            if (mContext instanceof IRefer) {
                                IRefer iRefer = (IRefer) mContext;
                                cargoId = iRefer.getExtraInfo().cargoId;
                            }
                            if (Code.CODE_COMPLAINT.equals(realData.code)) {
                                MakeComplaintDialog.start(mContext, cargoId, new MakeComplaintDialog.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // A filed complaint removes this entry from the page.
                                        setVisibility(GONE);
                                    }
                                });
                                getLogger().elementId("feedback_button_click")
                                        .param("cargo_id", cargoId)
                                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                        .tap()
                                        .enqueue();
                            } else if (Code.CODE_PRICE.equals(realData.code)) {
                                YmmLogger.commonLog()
                                        .page("cargo_detail_new")
                                        .elementId("freight_feedback_click")
                                        .param("cargo_id", mCargoId)
                                        .tap()
                                        .enqueue();
                                // 批价
                                ExpactPriceDialog dialog = new ExpactPriceDialog(mContext, realData.extraComponent, cargoId, MBFloatComponent.this.runnable);
                                // The dialog built above gets the field runnable rather than the
                                // local action, so it can slide this view out through
                                // backAnimation.
                                dialog.show();
                                if (null != dialog.getWindow()) {
                                    // Opens the keyboard along with the dialog; getWindow() is
                                    // checked first because it can return null.
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            } else if (Code.CODE_FEEDBACK.equals(realData.code)) {
                                // 2. 客户反馈：运单无意向反馈
                                YmmLogger.commonLog()
                                        .page("cargo_detail_new")
                                        .elementId("unsatisfactory_feedback_click")
                                        .param("cargo_id", mCargoId)
                                        .tap()
                                        .enqueue();
                                jumpNoInterestFeedback();
                            }
                        }
                    }
                };
                // For a CargoDetailActivity whose extra info requires a direct-cargo check, the
                // action is passed to ColdTruckCheckHelper with the cargo id and the fixed values
                // 8 and 3, and the return keeps it from also running here; any other host runs it
                // at once.
                if (mContext instanceof CargoDetailActivity) {
                    CargoDetailActivity activity = (CargoDetailActivity) mContext;
                    if (activity.getExtraInfo() != null && activity.getExtraInfo().isCheckDirectCargo()) {
                        ColdTruckCheckHelper.checkColdTruckPreOrder(mContext,
                                new ColdTruckCheckHelper.CheckParams(activity.getExtraInfo().cargoId, 8, 3),
                                runnable);
                        return;
                    }
                }
                runnable.run();
            }
        });
    }

    /**
     * 反馈-跳转无意向反馈
     */
    private void jumpNoInterestFeedback() {

        // Does nothing unless LifecycleUtils reports the context active. A listener registered for
        // this cargo id hides the view when ColdPopLimitHelper calls hasNotShow, then the
        // no-interest reasons page is opened through XRouter.
        if (LifecycleUtils.isActive(mContext)) {
            SubscribeMessage subscribeMessage = new SubscribeMessage();
            subscribeMessage.cargoId = mCargoId;
            ColdPopLimitHelper.registerListener(subscribeMessage, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage msg) {
                    setVisibility(GONE);
                }
            });
            // With cargo id 123 the link ends in cargoid=123; a host that is not an IRefer gives
            // cargoid=0.
            String url = "ymm://rn.cargomatch/nointerestedreasonslist?theme=2&bizScene=scene_cargoDetail&mbPageName=cargo_detail_new&cargoid=" + mCargoId;
            Uri uri;
            if (URLUtil.isNetworkUrl(url)) {
                uri = UriFactory.web(url, "");
            } else {
                uri = Uri.parse(url);
            }
            Intent intent = XRouter.resolve(mContext, uri).route();
            mContext.startActivity(intent);
        }
    }

    /**
     * After a schema jump, a directComplaint entry on a CargoDetailActivity hides itself and sets
     * the activity's needRefresh flag; any other code or host leaves things as they are.
     */
    private void refreshDetail(MBFloatComponentBean.Data realData) {
        if (mContext instanceof CargoDetailActivity) {
            if ("directComplaint".equals(realData.code)) {
                setVisibility(GONE);
                ((CargoDetailActivity) mContext).needRefresh = true;
            }
        }
    }

    /**
     * Logs exposure each time the view is attached, so detaching and re-attaching logs again. A
     * new buyout price cargo logs contact_customer_service; otherwise a direct consignor cargo
     * logs feedback_button_exposure with cargo and user ids, and any other cargo logs nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContext instanceof IRefer) {
            IRefer iRefer = (IRefer) mContext;
            ExtraInfoBean extraInfo = iRefer.getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.isNewBuyoutPriceCargo()) {
                    // 批价入口、联系客服
                    getLogger().elementId("contact_customer_service")
                            .view()
                            .enqueue();
                } else if (extraInfo.isDirectConsignorCargo()) {
                    // 1. 客户反馈：点击反馈-曝光
                    getLogger().elementId("feedback_button_exposure")
                            .param("cargo_id", iRefer.getExtraInfo().cargoId)
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .view()
                            .enqueue();
                }
            }
        }
    }

    /**
     * A null view is ignored; an empty string hides the view, otherwise it is shown with the
     * string parsed as HTML.
     */
    protected void textViewAddHtml(TextView textView, String str) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(str));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Server code values that select the tap action and the exposure logs in bindData.
     */
    interface Code {
        // 1. 客户反馈
        String CODE_FEEDBACK = "feedback";
        // 2. 货物投诉
        String CODE_COMPLAINT = "complaint";
        // 3. 批价
        String CODE_PRICE = "platformBuyout";
    }

    /**
     * Logs a tap on delega_merge_details with choice_cargo_type 0, 1 or 2 from the first of the
     * three consignor checks that holds, tested in that order; no match, or a host that is not a
     * CargoDetailActivity, logs nothing.
     */
    public void setLog(Context mContext) {
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity activity = (CargoDetailActivity) mContext;
            ExtraInfoBean extraInfo = activity.getExtraInfo();
            if (extraInfo.isDirectConsignorCargo()) {
                getLogger("delega_merge_details")
                        .elementId("ins_message")
                        .param("choice_cargo_type", "0")
                        .tap()
                        .enqueue();
            } else if (extraInfo.isDirectConsignorNoEnsure()) {
                getLogger("delega_merge_details")
                        .elementId("ins_message")
                        .param("choice_cargo_type", "1")
                        .tap()
                        .enqueue();
            } else if (extraInfo.isDirectConsignorNoEnsureTelMode()) {
                getLogger("delega_merge_details")
                        .elementId("ins_message")
                        .param("choice_cargo_type", "2")
                        .tap()
                        .enqueue();
            }
        }
    }
}
