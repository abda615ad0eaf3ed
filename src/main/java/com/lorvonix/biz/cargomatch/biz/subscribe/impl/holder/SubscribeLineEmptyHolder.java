/*
 * Row shown when the route list has no subscriptions: its add button posts an
 * AddSubscribeLineEvent on the default EventBus for another component to handle. The bean is
 * stored but drives no view. Callers can reach the button through
 * setSubscribeLineEmptyHolderListener.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineEmptyBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

public class SubscribeLineEmptyHolder extends RecyclerViewHolder implements View.OnClickListener {

    private View addBtn;

    private SubscribeLineEmptyBean data;

    public SubscribeLineEmptyHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_add_line_empty, parent, false));
    }

    public SubscribeLineEmptyHolder(View itemView) {
        super(itemView);
        addBtn = itemView.findViewById(R.id.btn_add_subscribe);
        // The button background is chosen by the app client hosting the plugin.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            addBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary);
        } else {
            addBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary_hcb);
        }
        // The holder is its own listener, so onClick checks the view id before posting.
        addBtn.setOnClickListener(this);
    }

    @Override
    public void setData(Object o) {
        setData((SubscribeLineEmptyBean) o);
    }

    /**
     * Only stores the bean; nothing in the row reads it.
     */
    public void setData(SubscribeLineEmptyBean data) {
       this.data=data;
    }

    @Override
    public SubscribeLineEmptyBean getData() {
        return getEmptyBean();
    }

    public SubscribeLineEmptyBean getEmptyBean() {
        return data;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_subscribe) {
            EventBus.getDefault().post(new AddSubscribeLineEvent());
        }
    }

    /**
     * Hands the add button to the listener straight away, once per call, when both are non-null;
     * the listener is not kept.
     */
    public void setSubscribeLineEmptyHolderListener(OnSubscribeLineEmptyHolderListener listener) {
        if (listener != null && addBtn != null) {
            listener.onDataBind(addBtn);
        }
    }

    /**
     * Receives the add button so a caller can adjust it after the holder is created.
     */
    public interface OnSubscribeLineEmptyHolderListener {
        void onDataBind(View view);
    }
}
