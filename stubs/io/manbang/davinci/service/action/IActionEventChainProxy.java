package io.manbang.davinci.service.action;

import android.view.View;

import java.util.Map;

/** Stand-in for the DaVinci engine's native handler of a component's event within the event's action chain. */
public interface IActionEventChainProxy {
    void execute(View view, Map<String, Object> params, ExecutorChain chain);
}
