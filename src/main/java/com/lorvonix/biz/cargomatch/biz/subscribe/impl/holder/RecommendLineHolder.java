/*
 * Binds a card of recommended routes: a title with a fixed fallback, an optional subtitle, and one
 * cell for each path entry flagged as shown, each with "start → end" and a cargo count capped at
 * "99+". Tapping the card or any cell logs a click and opens RecommendLineActivity with the title,
 * session id, choosePath flag, truck length and the full path list. Every bind logs a page view.
 * bindPageNameAndTabName and setSessionId should come before setData, because the log calls read
 * pageName and sessionId when they run.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.CargolistRecommendLineBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendLineActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class RecommendLineHolder extends RecyclerViewHolder<CargolistRecommendLineBean> {
    private View view;
    private TextView tv_title;
    private TextView tv_subtitle;
    private LinearLayout ll_container;
    private CargolistRecommendLineBean data;
    private Context context;
    protected String pageName;
    protected String tabName;
    private String sessionId;

    public RecommendLineHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_recommend_line, parent, false));
        // Only this constructor fills context, which setData uses to inflate cells and onCardClick
        // uses to start the activity.
        context = parent.getContext();
    }

    public RecommendLineHolder(View itemView) {
        super(itemView);
        view = itemView;
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_subtitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
    }


    public void setData(CargolistRecommendLineBean data) {
        this.data = data;
        // Logged before the null check below; reportView returns early on its own when data is
        // null.
        reportView(data);
        if (data != null) {
            // Clears the cells from any earlier bind so a recycled holder does not stack rows from
            // a previous bean.
            ll_container.removeAllViews();
            // A null or empty title falls back to the fixed default text.
            tv_title.setText(TextUtils.isEmpty(data.title) ? "周边沿途货源" : data.title);
            tv_subtitle.setVisibility(TextUtils.isEmpty(data.subtitle) ? View.GONE : View.VISIBLE);
            tv_subtitle.setText(data.subtitle);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardClick(data);
                }
            });
            // A null or empty path list leaves the container empty after the clear above.
            if (data.pathList != null && data.pathList.size() != 0) {
                final int size = data.pathList.size();
                for (int i = 0; i < size; i++) {
                    final CargolistRecommendLineBean.PathEntity entity = data.pathList.get(i);
                    // Only entries with isShow == 1 get a cell; the hidden ones stay in pathList
                    // and are still passed to the activity.
                    if (entity.isShow == 1) {
                        View v = LayoutInflater.from(context).inflate(R.layout.item_cargolist_recommend_cell, ll_container, false);
                        TextView tv_name = v.findViewById(R.id.tv_name);
                        TextView tv_num = v.findViewById(R.id.tv_num);
                        // The divider depends on how many cells have been added, not on the index
                        // in pathList. The first visible cell never shows a divider.
                        v.findViewById(R.id.divider).setVisibility(ll_container.getChildCount() == 0 ? View.INVISIBLE : View.VISIBLE);
                        tv_name.setText(getStartEnd(entity.startCityName, entity.endCityName));
                        // For example, 100 shows "99+" while 99 shows "99".
                        if (entity.cargoCount > 99) {
                            tv_num.setText("99+");
                        } else {
                            tv_num.setText(entity.cargoCount + "");
                        }
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A cell tap logs the single-line click first, and then
                                // onCardClick logs the card click too, so one tap produces two tap
                                // logs.
                                reportPathItemClick(entity);
                                onCardClick(data);
                            }
                        });
                        ll_container.addView(v);
                    }
                }
            }

        }
    }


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
     * The page name falls back to "cargolist"; sessionId is sent as-is, including when
     * setSessionId was never called.
     */
    private void reportView(CargolistRecommendLineBean data) {
        if (data == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("recommend_line_pv")
                .param("pRec", data.getPRec())
                .param("sessionId", sessionId)
                .view().enqueue();
    }

    /**
     * No null check here; its only caller, onCardClick, has already returned on null data.
     */
    private void reportClick(CargolistRecommendLineBean data) {
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("recommend_line_click")
                .param("pRec", data.getPRec())
                .param("sessionId", sessionId)
                .tap().enqueue();
    }

    /**
     * Logs the path entry's own pRec and, unlike the card-level logs, sends no sessionId.
     */
    private void reportPathItemClick(CargolistRecommendLineBean.PathEntity data) {
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("recommend_single_line_click")
                .param("pRec", data.getPRec())
                .tap().enqueue();
    }

    private void onCardClick(CargolistRecommendLineBean data) {
        if (data == null) {
            return;
        }
        reportClick(data);
        // choosePath is turned into a boolean, so only the value 1 counts as true.
        Intent intent = RecommendLineActivity.buildIntent(context, data.title, sessionId, data.choosePath == 1, data.userTruckLength, data.pathList);
        context.startActivity(intent);
    }

    private CharSequence getStartEnd(String startCityName, String endCityName) {
        // For example, "A" and "B" give "A → B"; String.format prints null names as "null".
        return String.format("%1$s → %2$s", startCityName, endCityName);
    }
}
