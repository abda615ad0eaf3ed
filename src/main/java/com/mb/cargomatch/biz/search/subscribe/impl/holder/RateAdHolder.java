/*
 * Renders a top-of-list notice that takes one of two forms: a daily-capped image banner or ad, or
 * an uncapped text bar. setData chooses the form. If textImage is present,
 * CountLimitMgr.checkPrivacySecure gates the show by today's count, and showPrivacySecure then
 * places the data either in the advertisement image view or in the top image container. If
 * textImage is absent, showCloseRateAdv fills the bottom text bar. Close buttons hide the whole
 * holder, notify OnHolderDismissListner, and report the close for the ad parsed from the JSON in
 * the advert field.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RateAdHolder extends ViewHolder<TruckStickTip> {
    /**
     * Pairs this holder class with the adv_layout_rate_ad layout resource.
     */
    public static Generator<RateAdHolder> GENERATOR = new Generator.RFL(RateAdHolder.class, R.layout.adv_layout_rate_ad);
    private Context context;
    /**
     * Holds the searchCity value passed to setData. It is used as the page for banner logs and as
     * refer_page_name for text-bar clicks.
     */
    private String PAGE_NAME;
    /**
     * Fixed log page used for the text bar's pageview, close, stay-duration and detail events.
     */
    private String PAGENAME = "text_ads_top_list";
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private ImageView mImgClose;
    private ImageView mImgNotice;
    private TextView mTvRateAd;
    private ImageView imgClose;
    private AdvSingleImageView advSingleImageView;
    private AdvertisementImageView advertisementImageView;
    private TruckStickTip mData;
    private OnHolderDismissListner mOnHolderDismissListner;
    /**
     * Remembers the last textImage loaded into the banner so a rebind with the same value skips
     * the reload. It starts empty, so the first non-empty value always loads.
     */
    private String mLastTextImage = "";
    /**
     * Per holder instance. Only the first counted show of this holder raises today's count, so
     * rebinding the same holder does not use up more of the daily limit.
     */
    private boolean firstEnter = true;

    protected RateAdHolder(View itemView) {
        super(itemView);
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
        advertisementImageView = findViewById(R.id.advertisement_image_view);
        // The ad view is set up once here to show its close button and size its height to the
        // image.
        advertisementImageView.showCloseButton();
        advertisementImageView.wrapImageHeight();
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole holder, not only the text bar, so both containers disappear
                // together.
                setVisibility(View.GONE);
                YmmLogger.commonLog().page(PAGENAME).elementId("close_top_ads")
                        .param("scene", mData != null ? mData.getScene() : "").tap().enqueue();
                YmmLogger.commonLog().page(PAGENAME).elementId("pageview_stay_duration")
                        .param("scene", mData != null ? mData.getScene() : "").view().enqueue();
                if (null != mOnHolderDismissListner) {
                    mOnHolderDismissListner.onDismiss();
                }
                // The advert JSON is parsed again on each click. A parse failure is only printed,
                // and the dismiss callback and the logs above have already run.
                if (!TextUtils.isEmpty(mData.advert)) {

                    try {
                        Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                        if (null != ad) {
                            DefaultAdvertHandler.INSTANCE.reportClose(ad);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        mTvRateAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is set only by setData, so clicks before the first bind are ignored.
                // FastClickUtil drops a rapid second tap on the same view id, which keeps one tap
                // from opening the target twice.
                if (mData != null && !FastClickUtil.isFastDoubleClick(v.getId())) {
                    navigate(mData.getUrl());

                    YmmLogger.commonLog().page(PAGENAME).elementId("view_details")
                            .param("refer_page_name", PAGE_NAME)
                            .param("scene", mData.getScene())
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId()).tap().enqueue();
                }
            }
        });
    }

    /**
     * The context and searchCity stored here are used later by navigate and by the trackers, so
     * setData must run before any click.
     */
    public void setData(Context context, TruckStickTip data, String searchCity) {
        this.context = context;
        mData = data;
        PAGE_NAME = searchCity;

        // Visibility is restored first because a close or an ignored show earlier may have hidden
        // this recycled holder.
        setVisibility(View.VISIBLE);

        // Only the textImage form goes through the daily count. The text bar has no limit. For
        // example, with popCount 2 a fresh day reads -1 and shows, the first show stores 0, and
        // the next check 0 < 1 still shows.
        if (!TextUtils.isEmpty(data.textImage)) {
            CountLimitMgr.checkPrivacySecure(mData.popCount, new CountLimitMgr.ICount() {
                @Override
                public void onShow() {
                    if (firstEnter) {
                        // Marks the count once per holder. With popCount 1 the first show stores
                        // 0, and a later bind the same day reads 0, which is not below 0, so the
                        // holder is hidden.
                        CountLimitMgr.markPrivacySecureCount();
                        firstEnter = false;
                    }
                    showPrivacySecure();
                    // The ad view is reported only after showPrivacySecure has rendered the ad,
                    // and only when the advert JSON parses to a non-null ad.
                    if (!TextUtils.isEmpty(mData.advert)) {
                        try {
                            Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                            if (null != ad) {
                                DefaultAdvertHandler.INSTANCE.reportView(ad);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void ignoreMsg() {
                    // Hiding the holder here means the limit reached for today leaves no empty gap
                    // in the list.
                    setVisibility(View.GONE);
                }
            });
        } else {
            showCloseRateAdv();
        }
    }

    private void showCloseRateAdv() {
        // The two containers are exclusive. This path shows the bottom text bar and
        // showPrivacySecure does the reverse.
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        YmmLogger.commonLog().page(PAGENAME).elementId("pageview").param("scene", mData != null ? mData.getScene() : "").view().enqueue();

        if (null != mOnHolderDismissListner) {
            // onShow is called only from this text-bar path, not when the image banner is shown.
            mOnHolderDismissListner.onShow();
        }

        if (StringUtil.isEmpty(mData.getImage())) {
            mImgNotice.setVisibility(View.GONE);
        } else {
            mImgNotice.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(mData.getImage()).into(mImgNotice);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Text comes before title, and each is rendered from HTML. An empty part adds nothing, so
        // with both empty the bar shows no text.
        stringBuilder.append(StringUtil.isEmpty(mData.getText()) ? "" : Html.fromHtml(mData.getText()))
                .append(StringUtil.isEmpty(mData.getTitle()) ? "" : Html.fromHtml(mData.getTitle()));
        mTvRateAd.setText(stringBuilder);

        if (null != mData && !TextUtils.isEmpty(mData.getBgColor())) {
            try {
                // An unparsable color string is caught and printed, and the background keeps its
                // previous color. White is applied only when no color is given.
                getView().setBackgroundColor(Color.parseColor(mData.getBgColor()));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            getView().setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(context, PAGE_NAME, "dealTip_view", "dealTip_view").track();
    }

    public void setAdvertisementImageViewManualVisible(boolean visible) {
        // The flag is passed on only while the ad view is visible, so a hidden ad view keeps its
        // current manual state.
        if (advertisementImageView != null && advertisementImageView.getVisibility() == View.VISIBLE) {
            advertisementImageView.setManualVisible(visible);
        }
    }

    /**
     * The ad JSON decides the rendering. A parsed ad with one of the two position codes goes to
     * the advertisement image view. Anything else, including JSON that fails to parse, uses the
     * top image banner. Empty ad JSON with a textImage also uses the top image banner.
     */
    private void showPrivacySecure() {

        // Reached only from onShow, which runs only when textImage is non-empty, so this condition
        // always holds on that path.
        if (!TextUtils.isEmpty(mData.advert) || !TextUtils.isEmpty(mData.textImage)) {
            Ad ad = null;
            try {
                ad = JsonUtils.fromJson(mData.advert, Ad.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These two ad positions are rendered by the advertisement image view
            if (null != ad && ((ad.getPositionCode() == 28235) || (ad.getPositionCode() == 28236)) && null != advertisementImageView) {
                // The cast requires the holder's context to be an Activity so the ad view can
                // follow its lifecycle.
                advertisementImageView.bindLifecycle((Activity) getContext());
                advertisementImageView.setMainTabPageName("maincargo");
                Advertisement advertisement = new Advertisement();
                advertisement.setAdvertId(ad.getId());
                advertisement.setPositionCode(ad.getPositionCode());
                advertisement.setPictureUrl(ConfigUtil.getFileServerUrl(ad.getPictures()));
                // getFinalUrl returns null for an empty URL and wraps http links as in-app web
                // URIs.
                advertisement.setUrl(getFinalUrl(ad.getUrl()));
                advertisement.setUtmCampaign(ad.getUtmCampaign());
                // Width and height are cast to int before being passed to the Advertisement.
                advertisement.setWidth((int) ad.getWidth());
                advertisement.setHeight((int) ad.getHeight());
                advertisement.setAdvertMetricInfo(ad.getAdvertMetricInfo());
                List<Advertisement> list = new ArrayList<>();
                list.add(advertisement);
                // The ad view receives a one-element list built from this single parsed ad.
                advertisementImageView.onAdDataReady(1, list);
            } else {

                // A visible ad view from an earlier bind is hidden so that only the top banner
                // remains.
                if (advertisementImageView != null && advertisementImageView.getVisibility() == View.VISIBLE) {
                    advertisementImageView.setVisibility(View.GONE);
                }

                topContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                // INVISIBLE keeps the close button's space in the layout, so the banner does not
                // shift when closing is disabled.
                imgClose.setVisibility(mData.closeButtonEnable ? View.VISIBLE : View.INVISIBLE);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(View.GONE);
                        if (null != mOnHolderDismissListner) {
                            mOnHolderDismissListner.onDismiss();
                        }
                        if (!TextUtils.isEmpty(mData.advert)) {

                            try {

                                Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                                if (null != ad) {
                                    DefaultAdvertHandler.INSTANCE.reportClose(ad);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("close_banner").tap().enqueue();
                        // Closing also raises today's count. With popCount 2, the first show
                        // stores 0, closing stores 1, and the next check, 1 < 1, hides the banner
                        // for the rest of the day.
                        CountLimitMgr.markPrivacySecureCount();
                    }
                });

                // Loading only on a changed textImage stops the same picture from reloading and
                // flickering on every rebind.
                if (!TextUtils.isEmpty(mData.textImage) && !mData.textImage.equals(mLastTextImage)) {
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(mData.textImage)).into(advSingleImageView.getRealImageView());
                    mLastTextImage = mData.textImage;
                }
                // Registered on every call, so navigation and reporting always use the current
                // mData URL.
                advSingleImageView.registerNavigation(mData.getUrl(), new AdvSingleImageView.IReport() {
                    @Override
                    public void reportClickEvent() {
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("detail_bottom_safe_banner_click").tap().enqueue();

                        if (!TextUtils.isEmpty(mData.advert)) {

                            try {
                                Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                                if (null != ad) {
                                    DefaultAdvertHandler.INSTANCE.reportClick(ad);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }

        }
        // Tracked on every call, including the ad-view path and the case where nothing was
        // rendered.
        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(context, PAGE_NAME, "detail_bottom_safe_banner_show", "detail_bottom_safe_banner_show").track();
    }

    private String getFinalUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url.startsWith("http") ? UriFactory.web(url, "").toString() : Uri.parse(url).toString();
    }

    /**
     * Uses the context stored by setData, with the same http versus scheme routing as getFinalUrl.
     * If Router returns null, nothing is started.
     */
    private void navigate(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = null;
            if (uri.startsWith("http")) {
                intent = Router.route(context, UriFactory.web(uri, ""));
            } else {
                intent = Router.route(context, Uri.parse(uri));
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }


    public void setOnHolderDismissListner(OnHolderDismissListner onHolderDismissListner) {
        mOnHolderDismissListner = onHolderDismissListner;
    }

    /**
     * onDismiss fires from both close buttons. onShow fires only when the text bar is shown.
     */
    public interface OnHolderDismissListner {
        void onDismiss();

        void onShow();
    }


}
