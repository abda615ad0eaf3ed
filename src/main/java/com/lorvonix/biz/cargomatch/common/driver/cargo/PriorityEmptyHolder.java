/*
 * Shows a list row for when no priority items exist. The button label, tip text and click URL all
 * come from the default MMKV store, by fixed keys. The parent-taking constructor inflates the
 * layout and passes it to the view constructor, which sets both texts once. A tap logs an
 * invitation click with the current user id, then opens the stored URL.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityEmptyType;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

public class PriorityEmptyHolder extends RecyclerViewHolder<PriorityEmptyType> {
    private TextView mInviteView;
    private TextView mTvPriorityContent;

    public PriorityEmptyHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_priority_empty,
                parent,
                false));
    }

    public PriorityEmptyHolder(View view) {
        super(view);
        mInviteView = view.findViewById(R.id.tv_priority_go_invite);
        mTvPriorityContent = view.findViewById(R.id.tv_priority_content);

        // Texts are read only here, so a later change to these stored values shows up only in
        // holders created after it.
        mInviteView.setText(getConfigString("PRIORITY_NOT_FOUND_REMINDER_BUTTON"));
        mTvPriorityContent.setText(getConfigString("PRIORITY_NOT_FOUND_REMINDER_TIPS"));

        mInviteView.setOnClickListener(v -> {
            YmmLogger.commonLog().page("first_deal_cargolist")
                    .elementId("invitation_button_click")
                    .param("user_id",
                            ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
            // The URL is read at tap time rather than at construction, so it uses the value stored
            // when the button is pressed.
            IntentUtil.start(getConfigString("PRIORITY_NOT_FOUND_REMINDER_URL"));
        });
    }

    private String getConfigString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    @Override
    public void setData(PriorityEmptyType priorityEmptyType) {
        super.setData(priorityEmptyType);
    }

    @Override
    public PriorityEmptyType getData() {
        return null;
    }
}
