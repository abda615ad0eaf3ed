/*
 * Supplies the last row of the push check list, a fixed layout with one button. The button logs a
 * tap event and then opens this app's push sound testing screen by action. It has no data to bind,
 * so the click is wired once when the holder is created.
 */
package com.mb.cargomatch.common.cargo.check;

import android.content.Intent;
import android.view.ViewGroup;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.display.BaseDisplayBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

public class PushCheckFooterBean extends BaseDisplayBean<BaseRecyclerViewHolder> {
    public static final String ACTION_PUSH_TESTING = "push.check.PushTesting";

    @Override
    public int getId() {
        return R.layout.layout_push_check_footer;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(getView(parent, getId()));
        holder.getView(R.id.check_push_sound_btn).setOnClickListener(v -> {
                    YmmLogger.commonLog()
                            .page("goods_push_check")
                            .elementId("push_sound_testing")
                            .tap().enqueue();
                    Intent intent = new Intent(ACTION_PUSH_TESTING);
                    // Limiting the intent to this app's own package keeps another app that
                    // declares the same action from receiving it.
                    intent.setPackage(v.getContext().getPackageName());
                    v.getContext().startActivity(intent);
                }
        );
        return holder;
    }
}
