/*
 * Binds an EntranceBlock to a list row that shows an HTML-formatted title and subtitle and opens
 * RecommendGoodsActivity when tapped. Every bind logs a view event, and every tap logs a click
 * before navigating. Both log events use the page name set by bindPageNameAndTabName, or cargolist
 * if none is set. That method should therefore run before setData if the view event is to carry
 * it.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendGoodsActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.EntranceBlock;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class CargolistEntranceHolder extends RecyclerViewHolder {

    private TextView tv_title;
    private TextView tv_subtitle;
    private EntranceBlock data;
    /**
     * Only the ViewGroup constructor assigns this, and the click handler depends on it to build
     * and start the intent.
     */
    private Context context;


    @Override
    public Object getData() {
        return getEntranceBlock();
    }

    /**
     * The generic entry casts, so any object that is not an EntranceBlock throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        setData((EntranceBlock) data);
    }

    public CargolistEntranceHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_entrance, parent, false));
        // This assignment runs only after the chained constructor has inflated the row and looked
        // up its views.
        context = parent.getContext();
    }

    public CargolistEntranceHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
    }

    /**
     * The view event is logged even for a null block. A null block leaves the texts and click
     * listener from the previous bind in place.
     */
    public void setData(EntranceBlock data) {
        this.data = data;
        reportView();
        if (data != null) {
            // If HTML parsing throws, the raw string is shown instead.
            try {
                tv_title.setText(Html.fromHtml(data.getEntranceTitle()));
            } catch (Exception e) {
                tv_title.setText(data.getEntranceTitle());
            }
            try {
                tv_subtitle.setText(Html.fromHtml(data.getEntranceSubtitle()));
            } catch (Exception e) {
                tv_subtitle.setText(data.getEntranceSubtitle());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick();
                    // Opens the recommendation screen, titled with the block's page title.
                    Intent intent = RecommendGoodsActivity.buildIntent(context, data.getPageTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    public EntranceBlock getEntranceBlock() {
        return data;
    }


    protected String pageName;
    protected String tabName;

    /**
     * Stores the names used by the log calls; tabName is only stored.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    private void reportView() {
        // An empty or null page name falls back to cargolist, and the click log follows the same
        // rule.
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("requirement_recommender_pv")
                .view()
                .enqueue();
    }


    private void reportClick() {
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("requirement_recommender_click")
                .tap()
                .enqueue();
    }

}
