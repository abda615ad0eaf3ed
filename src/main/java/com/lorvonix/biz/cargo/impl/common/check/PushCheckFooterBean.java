/*
 * Supplies the footer row of the push check list, inflating its layout and wiring a button that
 * logs a tap and then launches the sound-testing screen through an implicit intent.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.display.BaseDisplayBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

public class PushCheckFooterBean extends BaseDisplayBean<BaseRecyclerViewHolder> {

    /**
     * Action string for the sound-testing activity; the intent is also bound to the app's package,
     * so only an activity inside this app can receive it.
     */
    public static final String ACTION_PUSH_TESTING = "push.check.PushTesting";

    @Override
    public int getId() {
        return R.layout.layout_push_check_footer;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup viewGroup) {
        BaseRecyclerViewHolder recyclerViewHolder = new BaseRecyclerViewHolder(getView(viewGroup, getId()));
        recyclerViewHolder.getView(R.id.check_push_sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("goods_push_check")
                        .elementId("push_sound_testing")
                        .tap()
                        .enqueue();
                Intent intent = new Intent(ACTION_PUSH_TESTING);
                intent.setPackage(v.getContext().getPackageName());
                // startActivity throws ActivityNotFoundException when no activity in the package
                // declares this action.
                v.getContext().startActivity(intent);
            }
        });
        return recyclerViewHolder;
    }
}
