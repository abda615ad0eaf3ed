/*
 * Binds a GuideBlock into a clickable hint row. setData renders the block's content string as HTML
 * and logs a view event. It then installs a click listener that logs a click and routes the
 * block's schema URL. Both log events fire only for one specific carpool schema URL, compared
 * ignoring case. Pass the page name through bindPageNameAndTabName before setData, otherwise the
 * view event is logged under "cargolist".
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

public class GuideHolder extends RecyclerViewHolder<GuideBlock> {

    private Context context;
    private GuideBlock data;
    private TextView tv_hint;
    protected String pageName;
    protected String tabName;

    public GuideHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carpool_guide, parent, false));
        context = parent.getContext();
    }

    public GuideHolder(View itemView) {
        super(itemView);
        tv_hint = itemView.findViewById(R.id.tv_hint);
    }

    @Override
    public void setData(GuideBlock data) {
        this.data = data;
        if (data != null) {
            // The view event is logged on every bind, so a row that is rebound while scrolling
            // logs again.
            reportView(data.getSchemaUrl());
            // If the HTML conversion throws, the raw content string is shown instead, so the row
            // still displays text.
            try {
                tv_hint.setText(Html.fromHtml(data.getContentAttriStr()));
            } catch (Exception e) {
                tv_hint.setText(data.getContentAttriStr());

            }

            // A new listener replaces the previous one on each bind. It reads the data parameter
            // captured at bind time, not the field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = data.getSchemaUrl();
                    // The click is reported before the URL check, so a row with an empty schema
                    // URL still logs a click and then does nothing.
                    reportClick(uri);
                    if (!TextUtils.isEmpty(uri)) {
                        Intent intent = null;
                        // Any URL that begins with "http", including https, is wrapped as an
                        // in-app web page URI. Any other string is parsed as an app scheme URI.
                        if (uri.startsWith("http")) {
                            intent = Router.route(v.getContext(), UriFactory.web(uri, ""));
                        } else {
                            intent = Router.route(v.getContext(), Uri.parse(uri));
                        }
                        // Router.route can return null when nothing handles the URI, and then no
                        // activity is started.
                        if (intent != null) {
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public GuideBlock getData() {
        return data;
    }

    private void reportView(String uri) {
        if ("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(uri)) {
            YmmLogger.commonLog()
                    .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                    .elementId("carpool_results_pageview")
                    .view()
                    .enqueue();
        }
    }

    private void reportClick(String uri) {
        if ("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(uri)) {
            YmmLogger.commonLog()
                    .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                    .elementId("carpool_results_click")
                    .tap()
                    .enqueue();
        }
    }


    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }
}
