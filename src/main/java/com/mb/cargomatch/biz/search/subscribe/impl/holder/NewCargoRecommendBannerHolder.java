/*
 * Binds a recommendation banner that has optional text and an optional image. Each part is shown
 * only when its field is non-empty and is set to GONE otherwise, so a recycled row never keeps the
 * text or image of an earlier bean. The image is loaded with the context captured by the
 * parent-based constructor.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.NewCargoRecommendBannerBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.loader.ImageLoader;

public class NewCargoRecommendBannerHolder extends RecyclerViewHolder<NewCargoRecommendBannerBean> {
    protected String pageName;
    protected String tabName;
    private Context context;
    private ImageView bannerIv;
    private TextView bannerTv;
    private NewCargoRecommendBannerBean data;

    public NewCargoRecommendBannerHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend_banner, parent, false));
        context = parent.getContext();
    }

    public NewCargoRecommendBannerHolder(View itemView) {
        super(itemView);
        bannerTv = itemView.findViewById(R.id.banner_tv);
        bannerIv = itemView.findViewById(R.id.banner_iv);
    }

    @Override
    public void setData(NewCargoRecommendBannerBean data) {
        this.data = data;
        // An empty or null bannerText collapses the text view entirely instead of leaving blank
        // space.
        if (TextUtils.isEmpty(data.bannerText)) {
            bannerTv.setVisibility(View.GONE);
        } else {
            bannerTv.setVisibility(View.VISIBLE);
            bannerTv.setText(data.bannerText);
        }

        if (!TextUtils.isEmpty(data.bannerImgUrl)) {
            // centerCrop fills the image view and trims whatever overflows. The image view is made
            // visible right after the load request is issued.
            ImageLoader.with(context).load(data.bannerImgUrl).centerCrop().into(bannerIv);
            bannerIv.setVisibility(View.VISIBLE);
        } else {
            bannerIv.setVisibility(View.GONE);
        }
    }

    @Override
    public NewCargoRecommendBannerBean getData() {
        return data;
    }

    /**
     * Both names are only stored here. Callers set them for this holder.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }
}
