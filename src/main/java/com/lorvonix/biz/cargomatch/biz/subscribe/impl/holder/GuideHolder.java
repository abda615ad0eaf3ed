/*
 * Renders a guide row whose hint text comes from a GuideBlock as HTML, and opens the block's
 * schema URL when the row is tapped. View and click events are logged only for one specific
 * carpool scheme. They are logged under the page name set by bindPageNameAndTabName, or
 * "cargolist" when none is set.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

public class GuideHolder extends RecyclerViewHolder<GuideBlock> {

    private TextView tv_hint;
    private GuideBlock data;
    private Context context;

    public GuideHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carpool_guide, parent, false));
        this.context = parent.getContext();
    }

    public GuideHolder(View itemView) {
        super(itemView);
        this.tv_hint = itemView.findViewById(R.id.tv_hint);
    }

    /**
     * The view event is logged here, during binding, so bindPageNameAndTabName must run before
     * setData for the page name to apply; each rebind logs again.
     */
    public void setData(final GuideBlock data) {
        this.data = data;
        if (data != null) {
            reportView(data.getSchemaUrl());
            try{
                // If HTML parsing throws, the raw string is shown instead, markup included.
                this.tv_hint.setText(Html.fromHtml(data.getContentAttriStr()));
            }catch (Exception e){
                this.tv_hint.setText(data.getContentAttriStr());
            }

            // A new listener is set on each bind and captures that bind's data; a null bean keeps
            // the previous listener.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String schemaUrl = data.getSchemaUrl();
                    reportClick(schemaUrl);
                    if(!TextUtils.isEmpty(schemaUrl)){
                        Intent intent;
                        // The prefix test also matches https. Such URLs are wrapped by
                        // UriFactory.web, and all others are parsed directly as a Uri. An empty
                        // URL logs the click but navigates nowhere.
                        if (schemaUrl.startsWith("http")) {
                            intent = Router.route(v.getContext(), UriFactory.web(schemaUrl, ""));
                        } else {
                            intent = Router.route(v.getContext(), Uri.parse(schemaUrl));
                        }
                        // A null intent from Router.route starts nothing.
                        if(intent != null){
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    private void reportView(String schemaUrl){
        // The comparison ignores only letter case, so the scheme must otherwise match exactly; a
        // null URL never matches.
        if("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(schemaUrl)){
            YmmLogger.commonLog()
                    .page(TextUtils.isEmpty(pageName)  ? "cargolist" : pageName)
                    .elementId("carpool_results_pageview")
                    .view()
                    .enqueue();
        }
    }

    private void reportClick(String schemaUrl){
        if("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(schemaUrl)){
            YmmLogger.commonLog()
                    .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                    .elementId("carpool_results_click")
                    .tap()
                    .enqueue();
        }
    }

    public GuideBlock getData() {
        return this.data;
    }

    protected String pageName;
    protected String tabName;

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }
}
