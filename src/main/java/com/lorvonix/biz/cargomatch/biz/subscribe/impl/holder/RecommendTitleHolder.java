/*
 * Shows a recommendation title row in a list: the title is rendered from HTML with a custom tag
 * handler, an optional head icon is loaded from a URL, and a page-view log is queued on every
 * bind. The page name used for that log comes from bindPageNameAndTabName, so that call must come
 * before setData, or the log falls back to "cargolist".
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;

public class RecommendTitleHolder extends RecyclerViewHolder<CargolistRecommendTitleBean> {

    private TextView tv_title;

    private ImageView iv_icon;

    private Context context;

    private CargolistRecommendTitleBean data;

    protected String pageName;
    protected String tabName;

    public RecommendTitleHolder(ViewGroup view) {
        // Only this constructor sets context; a holder built through the View constructor leaves
        // it null.
        this(LayoutInflater.from(view.getContext()).inflate(R.layout.item_cargolist_recommend_title, view, false));
        context = view.getContext();
    }

    public RecommendTitleHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        iv_icon = itemView.findViewById(R.id.iv_icon);
    }

    public void setData(CargolistRecommendTitleBean data) {
        this.data = data;

        // The view is logged before the null check, so binding a null bean still queues a log
        // entry.
        reportView();

        // On null data the title and icon keep whatever the recycled row showed before.
        if (data != null) {
            tv_title.setText(Html.fromHtml(data.getTitle(), null, new HtmlSizeLable()));
            // A null or empty URL hides the icon entirely (GONE, so it takes no space) instead of
            // showing a stale image.
            if (!TextUtils.isEmpty(data.headIconUrl)) {
                ImageLoader.with(PluginCargoContextUtil.get())
                        .load(data.headIconUrl)
                        .centerCrop()
                        .into(iv_icon);
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                iv_icon.setVisibility(View.GONE);
            }
        }
    }

    public CargolistRecommendTitleBean getData() {
        return data;
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    private void reportView() {
        YmmLogger
                .commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("recommend_title_pv")
                .view()
                .enqueue();
    }
}
