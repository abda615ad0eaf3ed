/*
 * Binds one list row that shows an entrance label and opens a link when tapped. Each bind logs a
 * view event under the subscribe_hall page, then sets the label from the bean's entrance data and
 * installs a click listener. A tap logs a click event and then routes the entrance link through
 * navigate. navigate uses the context captured by the ViewGroup constructor, so rows built through
 * the View constructor have no context set.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PushHistoryChannelBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

public class PushHistoryEntranceHolder extends RecyclerViewHolder<PushHistoryChannelBean> {
    private Context context;
    private TextView tv;
    protected String tabName;
    protected String pageName;

    public PushHistoryEntranceHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches item views
        // itself; the chained call must come first, so the context is assigned afterwards.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_history_entrance, parent, false));
        context = parent.getContext();
    }

    public PushHistoryEntranceHolder(View view) {
        super(view);
        tv = view.findViewById(R.id.tv);
    }

    @Override
    public PushHistoryChannelBean getData() {
        return null;
    }

    @Override
    public void setData(PushHistoryChannelBean data) {
        // The view event fires on every bind, so rebinding the same row logs it again.
        reportView();
        if (data != null && data.getPushHistoryEntranceData() != null) {
            tv.setText(data.getPushHistoryEntranceData().name);
        }
        // The listener is replaced on each bind and captures this bind's data, so a tap always
        // uses the latest bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.d("subscribeFragment_click", "PushHistoryEntranceHolder v.id:" + v.getId());
                reportClick();
                if (data != null && data.getPushHistoryEntranceData() != null) {
                    navigate(data.getPushHistoryEntranceData().link);
                }
            }
        });
    }

    private void reportView() {
        YmmLogger.commonLog()
                .page("subscribe_hall")
                .elementId("push_history_pv")
                .view().enqueue();
    }

    private void reportClick() {
        YmmLogger.commonLog()
                .page("subscribe_hall")
                .elementId("push_history_click")
                .tap().enqueue();
    }

    /**
     * Links starting with http are wrapped by UriFactory.web and anything else is parsed as a URI;
     * Router.route may return null, and an activity starts only for a non-null intent. An empty or
     * null link does nothing.
     */
    private void navigate(String link) {
        Intent intent = null;
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("http"))
                intent = Router.route(context, UriFactory.web(link, ""));
            else
                intent = Router.route(context, Uri.parse(link));
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
