package com.mb.cargomatch.common.list.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.ui.list.view.DaVinciWrapperView;

import java.util.Locale;
import java.util.Map;

import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;

/**
 * The DaVinci view of a smart cargo card: taps on the card's components reach the listener as
 * events, by component id. The newer events take the component id of their own name, such as
 * "click_distance" for CLICK_DISTANCE.
 */
public class SmartDaVinciView extends DaVinciWrapperView {

    public enum Event {
        CLICK_ITEM, CLICK_BUTTON, CLICK_COLLECT, CLICK_NO_INTEREST, CLICK_COLLECT_CLOSE,
        CLICK_COLLECT_CLOSE_IN_LIKE_LIST, CLICK_ROUTE_LINES, CLICK_ROUTE_RIGHT, CLICK_DISTANCE,
        CLICK_ESTIMATEDISTANCE, CLICK_LIKEORUNLIKE, CLICK_DEL
    }

    public interface EventListener {
        void onTrigger(Event event, View view);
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
        register("container", Event.CLICK_ITEM);
        register("no_interest", Event.CLICK_NO_INTEREST);
        register("cb_collect", Event.CLICK_COLLECT);
        register("collect_close", Event.CLICK_COLLECT_CLOSE);
        register("btn_bottom", Event.CLICK_BUTTON);
        register("btn_bottom_big", Event.CLICK_BUTTON);
        register("tv_bottom", Event.CLICK_BUTTON);
        register("tv_bottom_big", Event.CLICK_BUTTON);
        register("contact_view", Event.CLICK_BUTTON);
        register("root_container", Event.CLICK_ROUTE_LINES);
        register("root_container_new", Event.CLICK_ROUTE_LINES);
        register("root_container_right", Event.CLICK_ROUTE_RIGHT);
        for (Event event : new Event[]{Event.CLICK_COLLECT_CLOSE_IN_LIKE_LIST, Event.CLICK_DISTANCE,
                Event.CLICK_ESTIMATEDISTANCE, Event.CLICK_LIKEORUNLIKE, Event.CLICK_DEL}) {
            register(event.name().toLowerCase(Locale.ROOT), event);
        }
    }

    private void register(String componentId, final Event event) {
        viewModel.registerNativeActionEvent(componentId, ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> params) {
                if (mEventListener == null) {
                    return false;
                }
                mEventListener.onTrigger(event, view);
                return true;
            }
        });
    }

    /**
     * The view of the item at pos in a list component, or null.
     */
    public View findViewForPos(String componentId, int pos) {
        View list = findView(componentId);
        if (list instanceof ViewGroup && pos >= 0 && pos < ((ViewGroup) list).getChildCount()) {
            return ((ViewGroup) list).getChildAt(pos);
        }
        return null;
    }

    /**
     * Renders new data and keeps the components' current state, as the list does on a refresh.
     */
    public void updateWithState(JsonObject data) {
        if (data != null && viewModel != null) {
            viewModel.updateWithState(data, (byte) 1);
        }
    }

    /**
     * Closes the swipe component again, back to its start position.
     */
    public void setResetSwipe(String componentId) {
        View swipe = findView(componentId);
        if (swipe != null) {
            swipe.scrollTo(0, 0);
        }
    }
}
