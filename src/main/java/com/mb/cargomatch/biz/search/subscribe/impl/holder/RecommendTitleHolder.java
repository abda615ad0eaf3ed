/*
 * Binds a recommendation title row: an HTML-formatted title and an optional icon fetched by URL.
 * Each bind logs a view event first, even when the data is null. It then hides or shows the title
 * and the icon, so a reused holder never keeps a previous item's state. The icon loads
 * asynchronously, and once it arrives it is resized to a fixed height, with its width following
 * the image's proportions.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendTitleBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.constant.track.CMTrackConst;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class RecommendTitleHolder extends RecyclerViewHolder<CargolistRecommendTitleBean> {

    private TextView tv_title;
    private ImageView iv_icon;
    private CargolistRecommendTitleBean data;
    protected String pageName;
    protected String tabName;

    public RecommendTitleHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend_title, parent, false));
        context = parent.getContext();
    }

    public RecommendTitleHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        iv_icon = itemView.findViewById(R.id.iv_icon);
    }

    private Context context;

    @Override
    public void setData(final CargolistRecommendTitleBean data) {
        this.data = data;
        reportView();
        if (data == null) {
            return;
        }

        // An empty title hides the text view instead of showing an empty line.
        if (TextUtils.isEmpty(data.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            // The title string is parsed as HTML, and HtmlSizeLable is passed as the tag handler.
            tv_title.setText(Html.fromHtml(data.getTitle(), null, new HtmlSizeLable()));
        }
        if (!TextUtils.isEmpty(data.headIconUrl)) {
            ImageLoader.with(PluginCargoContextUtil.get())
                    .load(data.headIconUrl)
                    .into(new Target<Drawable>(iv_icon) {
                        @Override
                        public void onBitmapLoaded(Drawable bitmap) {
                            super.onBitmapLoaded(bitmap);
                            // A failed or empty load leaves the icon's size and image as they
                            // were.
                            if (bitmap == null) {
                                return;
                            }
                            try {
                                // fixed height, width keeps the drawable's aspect ratio
                                ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
                                layoutParams.height = CMUtil.INSTANCE.dip2px(20);
                                // Example: 20dp at a density of 3 gives a height of 60px, so a
                                // drawable 40 wide and 20 tall gets a width of 60*40/20 = 120px.
                                // Integer division truncates, and a zero minimum height throws,
                                // which the catch below absorbs, so the image is not set.
                                layoutParams.width = (layoutParams.height * bitmap.getMinimumWidth() / bitmap.getMinimumHeight());
                                iv_icon.setLayoutParams(layoutParams);
                                iv_icon.setImageDrawable(bitmap);
                            } catch (Exception e) {
                            }
                        }
                    });
            // The view is shown right away, before the image has loaded.
            iv_icon.setVisibility(View.VISIBLE);
        } else {
            iv_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public CargolistRecommendTitleBean getData() {
        return data;
    }
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    /**
     * The page name falls back to cargolist when unset, and the region comes from the shared track
     * constants.
     */
    private void reportView() {
        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getView().getContext(),
                TextUtils.isEmpty(pageName) ? "cargolist" : pageName, "recommend_title_pv",
                "recommend_title_pv")
                .region(CMTrackConst.INSTANCE.getREGION_cargolist())
                .track();

    }
}
