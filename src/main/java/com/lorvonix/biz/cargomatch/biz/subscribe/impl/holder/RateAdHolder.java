/*
 * Binds a TruckStickTip into one of three displays: a bottom text bar, an advertisement image
 * view, or a top single-image banner. setData must run before any tap, because the listeners read
 * mData, PAGE_NAME and context from it. A tip without textImage goes straight to the text bar.
 * With textImage, CountLimitMgr either shows the banner path through showPrivacySecure or hides
 * the holder. Advert events are reported by parsing the advert JSON each time, and parse errors
 * are printed and ignored. OnHolderDismissListner hears onShow when the text bar appears and
 * onDismiss when either close button is tapped.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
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
    public static Generator<RateAdHolder> GENERATOR =
            new Generator.RFL<>(RateAdHolder.class, R.layout.adv_layout_rate_ad);
    private ImageView mImgClose;
    private ImageView mImgNotice;
    private TextView mTvRateAd;
    private TruckStickTip mData;
    /**
     * Page name for events fired from the text bar; PAGE_NAME is the caller's page, replaced on
     * every setData.
     */
    private String PAGENAME = "text_ads_top_list";
    private String PAGE_NAME;
    private OnHolderDismissListner mOnHolderDismissListner;
    private AdvSingleImageView advSingleImageView;
    private ImageView imgClose;
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private AdvertisementImageView advertisementImageView;
    /**
     * Makes sure the shown count is marked only on the first onShow for this holder instance, even
     * if setData runs again.
     */
    private boolean firstEnter = true;
    /**
     * Last textImage loaded into the banner, used to skip reloading the same picture; it starts
     * empty, so the first non-empty image always loads.
     */
    private String mLastTextImage = "";
    private Context context;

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
        // The advertisement view is set up once here rather than per bind.
        advertisementImageView.showCloseButton();
        advertisementImageView.wrapImageHeight();
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping close hides the whole holder, then logs both the close tap and a
                // stay-duration view event.
                setVisibility(View.GONE);
                YmmLogger.commonLog()
                        .page(PAGENAME)
                        .elementId("close_top_ads")
                        .param("scene", mData != null ? mData.getScene() : "")
                        .tap().enqueue();
                YmmLogger.commonLog()
                        .page(PAGENAME)
                        .elementId("pageview_stay_duration")
                        .param("scene", mData != null ? mData.getScene() : "")
                        .view().enqueue();
                if (null != mOnHolderDismissListner) {
                    mOnHolderDismissListner.onDismiss();
                }
                // A close is also reported to DefaultAdvertHandler when the advert JSON parses to
                // a non-null object.
                if (!TextUtils.isEmpty(mData.advert)) {
                    try {
                        Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                        if (ad != null) {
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
                // FastClickUtil filters repeated taps on the same view id; navigation happens
                // before the tap is logged.
                if (mData != null && !FastClickUtil.isFastDoubleClick(v.getId())) {
                    navigate(mData.getUrl());
                    YmmLogger.commonLog()
                            .page(PAGENAME)
                            .elementId("view_details")
                            .param("refer_page_name", PAGE_NAME)
                            .param("scene", mData.getScene())
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .tap().enqueue();
                }
            }
        });
    }

    /**
     * data must be non-null, since textImage is read from it directly.
     */
    public void setData(Context activity, final TruckStickTip data, String page_name) {
        context = activity;
        mData = data;
        PAGE_NAME = page_name;
        // Visibility is reset on every bind because an earlier close or ignoreMsg may have hidden
        // the holder.
        setVisibility(View.VISIBLE);
        // Only a non-empty textImage reaches showPrivacySecure, so an advert without textImage
        // still ends up in the text bar.
        if (!TextUtils.isEmpty(data.textImage)) {
            CountLimitMgr.checkPrivacySecure(data.popCount, new CountLimitMgr.ICount() {
                @Override
                public void onShow() {
                    if (firstEnter) {
                        CountLimitMgr.markPrivacySecureCount();
                        firstEnter = false;
                    }
                    showPrivacySecure();
                    // Each onShow reports one advert view, separate from the banner-show log
                    // written by showPrivacySecure.
                    if (!TextUtils.isEmpty(mData.advert)) {
                        try {
                            Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                            if (ad != null) {
                                DefaultAdvertHandler.INSTANCE.reportView(ad);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void ignoreMsg() {
                    // When CountLimitMgr declines to show, the holder is hidden and nothing is
                    // logged.
                    setVisibility(View.GONE);
                }
            });
        } else {
            showCloseRateAdv();
        }
    }

    /**
     * Switches to the text bar by hiding the top container, then logs a pageview and notifies
     * onShow before filling the content.
     */
    private void showCloseRateAdv() {
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        YmmLogger.commonLog().page(PAGENAME).elementId("pageview")
                .param("scene", mData != null ? mData.getScene() : "")
                .view().
                enqueue();
        if (null != mOnHolderDismissListner) {
            mOnHolderDismissListner.onShow();
        }
        // The notice icon is hidden when there is no image URL and loaded otherwise.
        if (StringUtil.isEmpty(mData.getImage())) {
            mImgNotice.setVisibility(View.GONE);
        } else {
            mImgNotice.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(mData.getImage())
                    .into(mImgNotice);
        }
        // Text comes first, then title, each parsed as HTML; an empty part adds nothing. For
        // example, text "A" and title "B" give "AB".
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(StringUtil.isEmpty(mData.getText()) ? "" : Html.fromHtml(mData.getText()))
                .append(StringUtil.isEmpty(mData.getTitle()) ? "" : Html.fromHtml(mData.getTitle()));
        mTvRateAd.setText(builder);
        // A missing colour falls back to white. An unparseable colour makes Color.parseColor
        // throw, and the catch leaves whatever background the reused view already had.
        if (mData == null || TextUtils.isEmpty(mData.getBgColor())) {
            getView().setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            try {
                getView().setBackgroundColor(Color.parseColor(mData.getBgColor()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        YmmLogger.commonLog().page(PAGE_NAME).elementId("dealTip_view").view().enqueue();
    }

    public void setAdvertisementImageViewManualVisible(boolean isVisible) {
        // Only passes the flag through while the advertisement view is visible, so a hidden view
        // keeps its state.
        if (advertisementImageView != null && advertisementImageView.getVisibility() == View.VISIBLE) {
            advertisementImageView.setManualVisible(isVisible);
        }
    }

    /**
     * Advert JSON with position code 28235 or 28236 goes to the advertisement view. Any other
     * parsed advert, or a failed parse, falls back to the single image block. With no advert JSON
     * a textImage also uses the single image block.
     */
    private void showPrivacySecure() {
        // Because of the check in setData, textImage is always non-empty on this path, so the
        // condition holds on every call made there.
        if (!TextUtils.isEmpty(mData.advert) || !TextUtils.isEmpty(mData.textImage)) {
            Ad ad = null;
            try {
                ad = JsonUtils.fromJson(mData.advert, Ad.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ad != null && (ad.getPositionCode() == 28235 || ad.getPositionCode() == 28236)
                    && advertisementImageView != null) {
                // The cast needs the view's context to be an Activity; otherwise it throws
                // ClassCastException.
                advertisementImageView.bindLifecycle((Activity) getContext());
                advertisementImageView.setMainTabPageName("maincargo");
                Advertisement advertisement = new Advertisement();
                advertisement.setAdvertId(ad.getId());
                advertisement.setPositionCode(ad.getPositionCode());
                // The picture is resolved against the file server, the link is normalised by
                // getFinalUrl, and width and height are truncated to int.
                advertisement.setPictureUrl(ConfigUtil.getFileServerUrl(ad.getPictures()));
                advertisement.setUrl(getFinalUrl(ad.getUrl()));
                advertisement.setUtmCampaign(ad.getUtmCampaign());
                advertisement.setWidth((int) ad.getWidth());
                advertisement.setHeight((int) ad.getHeight());
                List<Advertisement> advertisements = new ArrayList<>();
                advertisements.add(advertisement);
                // Hands over a one-element list with a count of 1.
                advertisementImageView.onAdDataReady(1, advertisements);
            } else {
                // Fallback banner: hide the advertisement view and bottom bar and show the top
                // container.
                if (advertisementImageView != null && advertisementImageView.getVisibility() == View.VISIBLE)
                    advertisementImageView.setVisibility(View.GONE);
                if (topContainer.getVisibility() != View.VISIBLE)
                    topContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
                // INVISIBLE keeps the button's space in the layout when closing is disabled, which
                // GONE would not.
                imgClose.setVisibility(mData.closeButtonEnable == true ? View.VISIBLE : View.INVISIBLE);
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
                                if (ad != null) {
                                    DefaultAdvertHandler.INSTANCE.reportClose(ad);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        YmmLogger.commonLog().page(PAGE_NAME).elementId("close_banner").tap().enqueue();
                        // Closing the banner also marks the count, so a dismissal counts against
                        // the show limit.
                        CountLimitMgr.markPrivacySecureCount();
                    }
                });
                if (!TextUtils.isEmpty(mData.textImage) && !mData.textImage.equals(mLastTextImage)) {
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(mData.textImage))
                            .into(advSingleImageView.getRealImageView());
                    mLastTextImage = mData.textImage;
                }
                // The image view handles the navigation itself; the callback only logs the click
                // and reports it to the advert handler.
                advSingleImageView.registerNavigation(
                        mData.getUrl(),
                        new AdvSingleImageView.IReport() {
                            @Override
                            public void reportClickEvent() {
                                YmmLogger.commonLog()
                                        .page(PAGE_NAME)
                                        .elementId("detail_bottom_safe_banner_click")
                                        .tap().enqueue();
                                if (!TextUtils.isEmpty(mData.advert)) {
                                    try {
                                        Ad ad = JsonUtils.fromJson(mData.advert, Ad.class);
                                        if (ad != null) {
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
        // Logged on every call, whichever branch ran.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("detail_bottom_safe_banner_show")
                .view().enqueue();
    }

    /**
     * Uses the same http-versus-URI rule as navigate but returns a string; an empty link gives
     * null.
     */
    private String getFinalUrl(String link) {
        Uri finalUri = null;
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("http"))
                finalUri = UriFactory.web(link, "");
            else
                finalUri = Uri.parse(link);
        }
        return finalUri != null ? finalUri.toString() : null;
    }

    /**
     * Uses the context stored by setData.
     */
    private void navigate(String link) {
        Intent intent = null;
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("http"))
                intent = Router.route(context, UriFactory.web(link, ""));
            else
                intent = Router.route(context, Uri.parse(link));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public void setOnHolderDismissListner(OnHolderDismissListner onHolderDismissListner) {
        this.mOnHolderDismissListner = onHolderDismissListner;
    }

    /**
     * onShow fires when the text bar is shown, and onDismiss fires on either close button.
     */
    public interface OnHolderDismissListner {
        void onDismiss();

        void onShow();
    }
}
