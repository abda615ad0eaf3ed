package io.manbang.davinci.service.engine;

import android.view.View;

import com.google.gson.JsonObject;

import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.action.IActionEventProxy;

/** Stand-in for the DaVinci engine's model of a rendered template: its data, its components and their native handlers. */
public interface IViewModel {
    void update(JsonObject data);

    void updateWithState(JsonObject data, byte state);

    View findViewByComponentId(String componentId);

    IViewModel findChildViewModelByComponentId(String componentId, int index);

    void registerNativeActionEvent(String componentId, String type, IActionEventProxy proxy);

    void registerNativeActionEvent(String componentId, String type, IActionEventChainProxy proxy);
}
