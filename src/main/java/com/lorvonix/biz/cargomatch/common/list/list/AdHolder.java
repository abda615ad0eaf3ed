/*
 * Binds one advert row in the cargo list. It turns the bound Ad into a single Advertisement and
 * hands it to the image view, which shows the picture under the lifecycle and page it was bound
 * to. Attach and detach switch the image view's manual visibility on and off. onItemView reports a
 * view at most once per Ad object, because the model is marked as viewed before reporting. The
 * row's shape follows the ad's own size, or a fixed ratio of the screen width when that size is
 * missing.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.cargo.list.AdMainTabPageNameHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class AdHolder extends RecyclerViewHolder implements OnItemShowObserver, OnItemViewObserver {

    private AdvertisementImageView mImageView;
    private CardLayout cardLayout;
    /**
     * The bound ad. It is null until setData runs, and stays null after setData(null), in which
     * case getFinalUrl returns null and onItemView reports nothing.
     */
    private Ad mData;
    private Drawable adPicHolder;
    /**
     * Set only by the two-argument constructor; setData also uses it to look up the main tab page
     * name.
     */
    private String mPageName;

    @Override
    public Object getData() {
        return getAd();
    }

    @Override
    public void setData(Object data) {
        setData((Ad) data);
    }

    public AdHolder(ViewGroup parentView, String pageName) {
        this(LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_cargo_ad, parentView, false));
        mPageName = pageName;
        // The page is bound here because only at this point has this(...) returned and mPageName
        // been assigned.
        if (mImageView != null && !TextUtils.isEmpty(mPageName)) {
            mImageView.bindPage(mPageName);
        }
    }

    public AdHolder(ViewGroup parentView) {
        this(LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_cargo_ad, parentView, false));
    }

    public AdHolder(@NonNull View itemView) {
        super(itemView);
        mImageView = itemView.findViewById(R.id.image);
        cardLayout = itemView.findViewById(R.id.card_layout);
        if (mImageView != null) {
            // The lifecycle is bound only when the inflating context is itself an Activity; any
            // other context skips this step.
            if (itemView.getContext() != null && itemView.getContext() instanceof Activity) {
                mImageView.bindLifecycle(((Activity) itemView.getContext()));
            }
            if (!TextUtils.isEmpty(mPageName)) {
                mImageView.bindPage(mPageName);
            }
        }
    }

    @Override
    public void onViewAttached() {
        if (mImageView != null) {
            mImageView.setManualVisible(true);
        }
    }

    @Override
    public void onViewDettached() {
        if (mImageView != null) {
            mImageView.setManualVisible(false);
        }
    }

    public void setData(Ad data) {
        mData = data;
        if (mData == null) {
            return;
        }

        // The main tab name comes from the page name, and it is set only when the lookup returns
        // non-empty text.
        if (mImageView != null && !TextUtils.isEmpty(AdMainTabPageNameHelper.INSTANCE.getMainTabPageNameByPageName(mPageName))) {
            mImageView.setMainTabPageName(AdMainTabPageNameHelper.INSTANCE.getMainTabPageNameByPageName(mPageName));
        }
        // Both sizes must be positive to be used as the ratio, so a zero or negative dimension
        // falls back to the screen-based shape.
        if (mData.getWidth() > 0 && mData.getHeight() > 0) {
            cardLayout.setAspectRatio(
                    mData.getWidth(),
                    mData.getHeight()
            );
        } else {
            int screenWidth = DeviceUtils.getScreenWidth(itemView.getContext());
            // Keeps a 1020:180 ratio with integer division: a 1080 px screen gives 1080 * 180 /
            // 1020 = 190.
            int finalHeight = screenWidth * 180 / 1020;
            cardLayout.setAspectRatio(screenWidth, finalHeight);
        }

        Advertisement advertisement = new Advertisement();
        advertisement.setAdvertId(mData.getId());
        advertisement.setPositionCode(mData.getPositionCode());
        // The picture path is resolved through the file server address before it reaches the
        // loader.
        advertisement.setPictureUrl(ConfigUtil.getFileServerUrl(mData.getPictures()));
        advertisement.setUrl(getFinalUrl());
        advertisement.setUtmCampaign(mData.getUtmCampaign());
        // The sizes are cast to int, so any fractional part is dropped.
        advertisement.setWidth((int) mData.getWidth());
        advertisement.setHeight((int) mData.getHeight());
        // The image view takes a list, so the single advertisement is wrapped in a one-element
        // list.
        List<Advertisement> advertList = new ArrayList<>();
        advertList.add(advertisement);
        mImageView.onAdDataReady(1, advertList);
    }

    /**
     * Prefers the campaign URL over the plain URL. A value starting with http: or https: is
     * wrapped by UriFactory.web; any other value, such as a scheme link, passes through Uri.parse
     * unchanged. It returns null when both are empty.
     */
    private String getFinalUrl() {
        if (mData == null) {
            return null;
        }
        String finalUrl = null;
        if (!TextUtils.isEmpty(mData.getUtmCampaignUrl())) {
            finalUrl = !mData.getUtmCampaignUrl().startsWith("http:") && !mData.getUtmCampaignUrl().startsWith("https:") ? Uri.parse(mData.getUtmCampaignUrl()).toString() : UriFactory.web(mData.getUtmCampaignUrl(), "").toString();
        } else if (!TextUtils.isEmpty(mData.getUrl())) {
            finalUrl = !mData.getUrl().startsWith("http:") && !mData.getUrl().startsWith("https:") ? Uri.parse(mData.getUrl()).toString() : UriFactory.web(mData.getUrl(), "").toString();
        }
        return finalUrl;
    }

    private Drawable getAdPicHolder() {
        if (adPicHolder == null) {
            adPicHolder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.cargo_ad_place_holder);
        }
        return adPicHolder;
    }

    public Ad getAd() {
        return mData;
    }

    private void reportItemClick(Ad item) {
        if (item == null) {
            return;
        }
        DefaultAdvertHandler.INSTANCE.reportClick(item);
    }

    @Override
    public void onItemView() {
        // The viewed flag lives on the Ad model, so a rebound or re-shown row with the same model
        // does not report again.
        if (mData != null && !mData.isViewed()) {
            mData.setAsViewed();
            DefaultAdvertHandler.INSTANCE.reportView(mData);
        }
    }
}
