/*
 * Binds a recommendation banner row with an optional text and an optional image, each shown only
 * when its field in NewCargoRecommendBannerBean is non-empty.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.NewCargoRecommendBannerBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.loader.ImageLoader;

public class NewCargoRecommendBannerHolder extends RecyclerViewHolder<NewCargoRecommendBannerBean> {
    private TextView bannerTv;
    private ImageView bannerIv;

    private NewCargoRecommendBannerBean data;
    private Context context;

    public NewCargoRecommendBannerHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend_banner, parent, false));
        this.context = parent.getContext();
    }

    public NewCargoRecommendBannerHolder(View itemView) {
        super(itemView);
        this.bannerTv = itemView.findViewById(R.id.banner_tv);
        this.bannerIv = itemView.findViewById(R.id.banner_iv);
    }

    /**
     * data must not be null. The text and image are toggled independently, so a bean with both
     * fields empty hides both views.
     */
    public void setData(final NewCargoRecommendBannerBean data) {
        this.data = data;

        if (TextUtils.isEmpty(data.bannerText)) {
            this.bannerTv.setVisibility(View.GONE);
        } else {
            this.bannerTv.setVisibility(View.VISIBLE);
            this.bannerTv.setText(data.bannerText);
        }

        if (!TextUtils.isEmpty(data.bannerImgUrl)) {
            // Uses the context saved by the ViewGroup constructor. The image is center-cropped
            // into bannerIv, and its visibility is set right after the load request starts.
            ImageLoader.with(context)
                    .load(data.bannerImgUrl)
                    .centerCrop()
                    .into(bannerIv);
            this.bannerIv.setVisibility(View.VISIBLE);
        } else {
            this.bannerIv.setVisibility(View.GONE);
        }
    }

    public NewCargoRecommendBannerBean getData() {
        return this.data;
    }

    protected String pageName;
    protected String tabName;

    /**
     * The page and tab names are only stored by this holder.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }
}
