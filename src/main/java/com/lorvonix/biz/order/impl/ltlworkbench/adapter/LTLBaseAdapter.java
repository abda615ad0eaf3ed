/*
 * Provides the click handling shared by the workbench adapters. A tap logs the position and
 * description, records a tap event from the entry's buriedPoint, and asks jumpToSchema to open the
 * entry's route. The call also carries the adapter's type tag and an SPM value derived from
 * buriedPoint. Subclasses assign jumpToSchema in their constructors.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.ltlworkbench.interfaces.IJumpToSchema;
import com.lorvonix.biz.order.impl.ltlworkbench.response.ContentDataResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

public abstract class LTLBaseAdapter extends RecyclerView.Adapter {
    private static final String TAG = "BaseAdapterPresenter";
    /**
     * May be null; clicks then only log and do not navigate.
     */
    protected IJumpToSchema jumpToSchema;

    /**
     * The item, position and type are captured when the row is bound; the subclasses pass 0, 1 or
     * 2 as the type, and it is forwarded unchanged.
     */
    protected void setClickListener(View view, ContentDataResponse item, int position, int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(206741);
                // A null item makes the click a no-op, which is why subclasses can attach the
                // listener before their own null check.
                if (item == null) {
                    AppMethodBeat.o(206741);
                    return;
                }
                Ymmlog.i(TAG, "onclick = " + position + "/" + item.desc);
                LTLYmmLoggerUtil.tapLog(item.buriedPoint);
                // Navigation needs both a non-empty route and a receiver; otherwise only the
                // logging above happens.
                if (!TextUtils.isEmpty(item.route) && jumpToSchema != null) {
                    jumpToSchema.jumpToSchema(item.route, type, LTLYmmLoggerUtil.getSPM(item.buriedPoint));
                }
                AppMethodBeat.o(206741);
            }
        });
    }
}
