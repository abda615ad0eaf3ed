/*
 * A vertical banner that shows a truck tip in one of two sections, either an image banner in the
 * top container or an icon-plus-text notice in the bottom container, and each section hides the
 * other. setData stores the tip, the caller's page name and the Context used for navigation, then
 * makes the banner visible. The click handlers read these fields when tapped. Closing either
 * section hides the whole banner and notifies the dismiss listener; when the tip carries advert
 * JSON, it also reports the close for the parsed Ad. Most notice-section events log under the
 * fixed PAGENAME, and image-section events log under the caller's PAGE_NAME.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.advert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.CountLimitMgr;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.JsonUtils;

public class NearByAdBanner extends LinearLayout {

    /**
     * Set by setData and used by navigate to start activities; it stays null until setData runs.
     */
    private Context context;
    /**
     * The tip being displayed, null until setData; the click handlers read it at tap time, not
     * when they are registered.
     */
    private TruckStickTip mData;

    private ImageView mImgNotice;
    private ImageView mImgClose;
    private TextView mTvRateAd;

    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;


    private AdvSingleImageView advSingleImageView;
    private ImageView imgClose;

    /**
     * Page name supplied by the caller, logged as refer_page_name and used for image-section and
     * dealTip events.
     */
    private String PAGE_NAME;

    /**
     * Fixed page name for the notice section's close, details and pageview events.
     */
    private String PAGENAME = "text_ads_top_list";
    private boolean firstEnter = true;

    private RateAdHolder.OnHolderDismissListner mOnHolderDismissListner;

    public NearByAdBanner(Context context) {
        this(context, null);
    }

    public NearByAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearByAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated views become children of this layout and init can
        // find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.adv_layout_rate_ad, this, true);
        init();
    }

    private void init() {
        mImgNotice = findViewById(R.id.img_notice);
        mImgClose = findViewById(R.id.iv_close);
        advSingleImageView = findViewById(R.id.single_image);
        mTvRateAd = findViewById(R.id.tv_rate_ad);
        imgClose = findViewById(R.id.top_right_close);
        topContainer = findViewById(R.id.single_image_container);
        bottomContainer = findViewById(R.id.layout_rate_ad);

        // Notice-section close: it hides the banner first, then logs a tap and a stay-duration
        // view, then notifies the listener, then reports the close.
        mImgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                YmmLogger.commonLog().page(PAGENAME)
                        .elementId("close_top_ads")
                        .param("scene", mData != null ? mData.getScene() : "")
                        .tap()
                        .enqueue();
                YmmLogger.commonLog().page(PAGENAME)
                        .elementId("pageview_stay_duration")
                        .param("scene", mData != null ? mData.getScene() : "")
                        .view()
                        .enqueue();

                if (mOnHolderDismissListner != null) {
                    mOnHolderDismissListner.onDismiss();
                }

                // The advert JSON is parsed on every close; a parse failure is printed and only
                // the close report is skipped.
                if(mData != null && !TextUtils.isEmpty(mData.advert)){
                    try {
                        Ad _ad = JsonUtils.fromJson(mData.advert, Ad.class);
                        if (_ad != null) {
                            DefaultAdvertHandler.INSTANCE.reportClose(_ad);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
        mTvRateAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps before setData and rapid repeat taps, which are debounced by this
                // view's id.
                if (mData == null || FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                navigate(mData.getUrl());
                YmmLogger.commonLog().page(PAGENAME)
                        .elementId("view_details")
                        .param("refer_page_name", PAGE_NAME)
                        .param("scene", mData.getScene())
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
            }
        });
    }

    /**
     * The context passed here, not the view's own, is what navigate later uses to start
     * activities.
     */
    public void setData(Context context, TruckStickTip data, String PAGE_NAME) {
        this.context = context;
        mData = data;
        this.PAGE_NAME = PAGE_NAME;
        setVisibility(VISIBLE);
    }

    /**
     * Shows the notice section. It reads mData without a null guard, so setData must be called
     * first.
     */
    private void showCloseRateAdv() {
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);

        YmmLogger.commonLog().page(PAGENAME)
                .elementId("pageview")
                .param("scene", mData != null ? mData.getScene() : "")
                .view()
                .enqueue();

        if (mOnHolderDismissListner != null) {
            mOnHolderDismissListner.onShow();
        }

        //普通广告
        if (!StringUtil.isEmpty(mData.getImage())) {
            // The icon is shown only when an image URL exists; otherwise it is GONE and takes no
            // space.
            mImgNotice.setVisibility(VISIBLE);
            ImageLoader.with(getContext())
                    .load(mData.getImage())
                    .into(mImgNotice);
        } else {
            mImgNotice.setVisibility(GONE);
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Renders text then title as HTML and joins them, so text "<b>New</b>" and title " loads"
        // display as a bold "New" followed by " loads"; an empty part adds nothing.
        text.append(StringUtil.isEmpty(mData.getText()) ? "" : Html.fromHtml(mData.getText()))
                .append(StringUtil.isEmpty(mData.getTitle()) ? "" : Html.fromHtml(mData.getTitle()));
        mTvRateAd.setText(text);
        // With no color the background is white. An unparseable color makes parseColor throw,
        // which is caught, so the previous background stays.
        if (mData == null || TextUtils.isEmpty(mData.getBgColor())) {
            this.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            try {
                this.setBackgroundColor(Color.parseColor(mData.getBgColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("dealTip_view")
                .view()
                .enqueue();
    }

    /**
     * Shows the image section. Like the notice section, it needs mData set beforehand.
     */
    private void showPrivacySecure() {
        int visibility = topContainer.getVisibility();
        topContainer.setVisibility(VISIBLE);
        bottomContainer.setVisibility(GONE);

        // INVISIBLE rather than GONE keeps the close button's space in the layout when closing is
        // disabled.
        imgClose.setVisibility(mData.closeButtonEnable ? View.VISIBLE : View.INVISIBLE);
        // The close listener is set again on each call, replacing the previous one. A close here
        // also records the event through CountLimitMgr.
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mOnHolderDismissListner != null) {
                    mOnHolderDismissListner.onDismiss();
                }
                if(!TextUtils.isEmpty(mData.advert)){
                    try {
                        Ad _ad = JsonUtils.fromJson(mData.advert, Ad.class);
                        if (_ad != null) {
                            DefaultAdvertHandler.INSTANCE.reportClose(_ad);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                YmmLogger.commonLog().page(PAGE_NAME).elementId("close_banner").tap().enqueue();
                CountLimitMgr.markPrivacySecureCount();
            }
        });

        // The image reloads only when textImage changes. Because the initial value is "", an empty
        // textImage never loads.
        if (!TextUtils.isEmpty(mData.textImage) && !mData.textImage.equals(mLastTextImage)) {
            //展示
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(mData.textImage))
                    .into(advSingleImageView.getRealImageView());
            mLastTextImage = mData.textImage;
        }

        //点击事件注册
        advSingleImageView.registerNavigation(
                mData.getUrl(),
                new AdvSingleImageView.IReport() {
                    @Override
                    public void reportClickEvent() {
                        // Runs when AdvSingleImageView reports a tap; it logs first, then reports
                        // a click for the parsed Ad if advert JSON is present.
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("detail_bottom_safe_banner_click").tap().enqueue();
                        if(!TextUtils.isEmpty(mData.advert)){
                            try {
                                Ad _ad = JsonUtils.fromJson(mData.advert, Ad.class);
                                if (_ad != null) {
                                    DefaultAdvertHandler.INSTANCE.reportClick(_ad);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                });
        YmmLogger.commonLog().page(PAGE_NAME).elementId("detail_bottom_safe_banner_show").view().enqueue();
    }

    /**
     * Empty or null URLs do nothing. The Router decides the target, and a null intent means no
     * route was found, so nothing starts.
     */
    private void navigate(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent;
            // A prefix check means both http and https links open as a web page; any other string
            // is parsed as a scheme URI and routed directly.
            if (url.startsWith("http")) {
                intent = Router.route(context, UriFactory.web(url,""));
            } else {
                Uri uri = Uri.parse(url);
                intent = Router.route(context, uri);
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }



    /**
     * The last textImage loaded into the image view, used to skip reloading the same picture.
     */
    private String mLastTextImage = "";


    /**
     * Receives onShow when the notice section is shown and onDismiss when either section is
     * closed.
     */
    public void setOnHolderDismissListner(RateAdHolder.OnHolderDismissListner onHolderDismissListner) {
        mOnHolderDismissListner = onHolderDismissListner;
    }

    /**
     * Declares the same show and dismiss callbacks; the stored listener is typed as RateAdHolder's
     * version of this interface.
     */
    public interface OnHolderDismissListner {
        void onDismiss();
        void onShow();
    }
}
