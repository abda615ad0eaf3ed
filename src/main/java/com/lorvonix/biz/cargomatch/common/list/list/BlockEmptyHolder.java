/*
 * Shows the empty-result row of the cargo list: a message that may be HTML, an optional tip image,
 * and a click that opens the item's schema URL. Each bind also sends exposure logs chosen by the
 * page name and the URL. Because of that, bindPageNameAndTabName has to run before setData for the
 * right logs to fire.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockEmpty;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class BlockEmptyHolder extends RecyclerViewHolder {
    private TextView textView;
    private ItemBlockEmpty data;
    private Context context;
    private ImageView ivTip;
    protected String tabName;  //埋点上报关系
    protected String pageName; //埋点上报关系

    @Override
    public Object getData() {
        return getItemBlockEmpty();
    }

    @Override
    public void setData(Object data) {
        setData((ItemBlockEmpty) data);
    }

    public BlockEmptyHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_recycle_item_block_empty, parent, false));
        // The context is assigned only by this constructor; the View form leaves it null.
        context = parent.getContext();
    }

    public BlockEmptyHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.block_empty_content);
        ivTip = itemView.findViewById(R.id.iv_empty);
    }

    public void setData(ItemBlockEmpty data) {
        this.data = data;
        // The formatted string wins over the plain content. If HTML parsing throws, the raw
        // formatted string is shown instead of the content.
        if (TextUtils.isEmpty(data.getContentAttriStr())) {
            textView.setText(data.getContent());
        } else {
            try {
                textView.setText(Html.fromHtml(data.getContentAttriStr()));
            } catch (Exception e) {
                textView.setText(data.getContentAttriStr());
            }
        }

        // Exposure is reported on every bind, not once per item.
        reportView(data.getSchemaUrl());
        // Each bind replaces the listener, so a click always uses the schema URL of the item bound
        // last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.getSchemaUrl();
                // The click is logged before navigation and whether or not the URL is empty.
                reportClick(url);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent;
                    // The prefix check covers both http and https, which go through
                    // UriFactory.web. Other strings are routed as scheme URIs, and a null route
                    // result starts nothing.
                    if (url.startsWith("http")) {
                        intent = Router.route(
                                v.getContext(),
                                UriFactory.web(url, "")
                        );
                    } else {
                        intent = Router.route(v.getContext(), Uri.parse(url));
                    }
                    if (intent != null) {
                        v.getContext().startActivity(intent);
                    }
                }
            }
        });

        // The tip image loads through the plugin context, not the view's context. It is hidden
        // when there is no tip URL, so a recycled row does not show a stale image.
        if (!TextUtils.isEmpty(data.tipUrl)) {
            ImageLoader.with(PluginCargoContextUtil.get())
                    .load(data.tipUrl)
                    .centerCrop()
                    .into(ivTip);
            ivTip.setVisibility(View.VISIBLE);
        } else {
            ivTip.setVisibility(View.GONE);
        }
    }

    public ItemBlockEmpty getItemBlockEmpty() {
        return this.data;
    }

    /**
     * The three checks are independent, so more than one can fire. For example, page cargolist
     * with the carpool URL sends both the blank exposure and the carpool page view.
     */
    private void reportView(String url) {
        if ("cargolist".equals(pageName)) {
            CMModuleHelper.getTracker().exposure("cargolist", "exposure_blank").track();
        }
        // 埋点上报
        if ("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(url)) {
            // When no page name is bound, the log falls back to cargolist.
            YmmLogger.commonLog().page(TextUtils.isEmpty(pageName) ?
                    "cargolist" : pageName)
                    .elementId("carpool_results_pageview")
                    .view()
                    .enqueue();
        }
        // 埋点
        if ("trucora_listen_main_cargolist".equals(pageName)) {
            CMModuleHelper.getTracker().exposure("trucora_listen_main_cargolist", "exposure_empty")
                    .region("content")
                    .track();
        }
    }

    /**
     * Only the carpool URL, compared without regard to case, produces a click log.
     */
    private void reportClick(String url) {
        if ("ymm://rn.carpool/ltlcargoes?launchmode=1".equalsIgnoreCase(url)) {
            YmmLogger.commonLog().page(TextUtils.isEmpty(pageName) ?
                    "cargolist" : pageName)
                    .elementId("carpool_results_click")
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Both values must be set before setData, because that is when reportView reads pageName.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }
}
