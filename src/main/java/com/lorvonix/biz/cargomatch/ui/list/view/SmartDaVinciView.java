package com.lorvonix.biz.cargomatch.ui.list.view;

import android.content.Context;
import android.view.View;

import java.util.Map;

import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;

/**
 * The DaVinci view of a smart cargo card: taps on the card's components reach the listener as
 * events, by component id.
 */
public class SmartDaVinciView extends DaVinciWrapperView {

    public enum EventType {
        CLICK_ITEM, CLICK_NO_INTEREST, CLICK_COLLECT, CLICK_COLLECT_CLOSE, CLICK_BUTTON, CLICK_ORDER,
        CLICK_ROUTE_LINES, CLICK_ROUTE_RIGHT
    }

    public interface EventListener {
        void onEvent(EventType type, View view);
    }

    private EventListener mEventListener;

    public SmartDaVinciView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    protected void onViewPrepared() {
        register("container", EventType.CLICK_ITEM);
        register("no_interest", EventType.CLICK_NO_INTEREST);
        register("cb_collect", EventType.CLICK_COLLECT);
        register("collect_close", EventType.CLICK_COLLECT_CLOSE);
        register("btn_bottom", EventType.CLICK_BUTTON);
        register("btn_bottom_big", EventType.CLICK_BUTTON);
        register("tv_bottom", EventType.CLICK_BUTTON);
        register("tv_bottom_big", EventType.CLICK_BUTTON);
        register("contact_view", EventType.CLICK_BUTTON);
        register("btn_order", EventType.CLICK_ORDER);
        register("root_container", EventType.CLICK_ROUTE_LINES);
        register("root_container_new", EventType.CLICK_ROUTE_LINES);
        register("root_container_right", EventType.CLICK_ROUTE_RIGHT);
    }

    private void register(String componentId, final EventType type) {
        viewModel.registerNativeActionEvent(componentId, ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> params) {
                if (mEventListener == null) {
                    return false;
                }
                mEventListener.onEvent(type, view);
                return true;
            }
        });
    }
}
