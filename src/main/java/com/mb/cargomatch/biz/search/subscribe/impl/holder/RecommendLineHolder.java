/*
 * Binds a recommended-routes card in a list: a title, an optional subtitle and one inflated cell
 * per visible path, each showing start and end cities and a capped cargo count. Every bind logs a
 * view event. Taps on the card or on any cell log click events, and a cell tap logs its own path
 * event before the card event. pageName and sessionId are set from outside and go into those
 * events, and an empty page name falls back to cargolist.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class RecommendLineHolder extends RecyclerViewHolder<CargolistRecommendLineBean> {

    private View view;
    private TextView tv_title;
    private TextView tv_subtitle;
    private LinearLayout ll_container;
    private CargolistRecommendLineBean data;
    protected String pageName;
    protected String tabName;
    private String sessionId;

    /**
     * Only this constructor stores the context that is later used to inflate the path cells.
     */
    public RecommendLineHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend_line, parent, false));
        context = parent.getContext();
    }

    public RecommendLineHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_subtitle = itemView.findViewById(R.id.tv_sub_title);
        ll_container = itemView.findViewById(R.id.ll_container);
    }

    private Context context;

    @Override
    public void setData(final CargolistRecommendLineBean data) {
        this.data = data;
        reportView(data);
        if (data != null) {
            // Holders are reused, so cells from an earlier bind are cleared before new ones are
            // added.
            ll_container.removeAllViews();
            // An empty title falls back to a fixed default text.
            tv_title.setText(TextUtils.isEmpty(data.title) ?"周边沿途货源":data.title);
            tv_subtitle.setVisibility(TextUtils.isEmpty(data.subtitle) ? View.GONE : View.VISIBLE);
            tv_subtitle.setText(data.subtitle);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardClick(data);
                }
            });

            // With no paths the card keeps only its title and subtitle, and the early return
            // leaves the container empty.
            if (data.pathList == null || data.pathList.size() == 0) {
                return;
            }
            int addSize = data.pathList.size();
            for (int i = 0; i < addSize; i++) {
                CargolistRecommendLineBean.PathEntity entity = data.pathList.get(i);
                // Only entities with isShow equal to 1 get a cell; skipped ones do not affect
                // which cell hides its divider.
                if (entity.isShow != 1) {
                    continue;
                }
                View childView = LayoutInflater.from(context).inflate(R.layout.item_cargolist_recommend_cell, ll_container, false);
                TextView startEndCity = childView.findViewById(R.id.tv_name);
                TextView number = childView.findViewById(R.id.tv_num);
                View divide = childView.findViewById(R.id.divider);
                // Visibility keys on the cells already added, so only the first shown cell hides its
                // divider.
                divide.setVisibility(ll_container.getChildCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                startEndCity.setText(getStartEnd(entity.startCityName, entity.endCityName));
                // Counts above 99 are capped: 150 shows as 99+, while 99 shows as 99.
                if (entity.cargoCount > 99) {
                    number.setText("99+");
                } else {
                    number.setText(entity.cargoCount + "");
                }
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cell tap logs the path's own event, then the same card click event
                        // that a tap elsewhere on the card logs.
                        reportPathItemClick(entity);
                        onCardClick(data);
                    }
                });
                ll_container.addView(childView);

            }
        }
    }

    @Override
    public CargolistRecommendLineBean getData() {
        return data;
    }
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Runs on every setData, so each bind of a non-null item logs one view event.
     */
    private void reportView(CargolistRecommendLineBean data) {
        if (data == null) return;
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName)? "cargolist" : pageName)
                .elementId("recommend_line_pv")
                .param("pRec", data.getPRec())
                .param("sessionId", sessionId)
                .view()
                .enqueue();
    }

    private void reportClick(CargolistRecommendLineBean data) {
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName)? "cargolist" : pageName)
                .elementId("recommend_line_click")
                .param("pRec", data.getPRec())
                .param("sessionId", sessionId)
                .tap()
                .enqueue();
    }

    private void reportPathItemClick(CargolistRecommendLineBean.PathEntity data) {
        // Unlike the card events, this event carries no sessionId.
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName)? "cargolist" : pageName)
                .elementId("recommend_single_line_click")
                .param("pRec", data.getPRec())
                .tap()
                .enqueue();
    }

    private void onCardClick(CargolistRecommendLineBean data) {
        if (data == null) return;
        reportClick(data);
    }
    private CharSequence getStartEnd(String startCity, String endCity) {
        // A null city name is formatted as the text null.
        return String.format("%1$s → %2$s", startCity, endCity);
    }
}
