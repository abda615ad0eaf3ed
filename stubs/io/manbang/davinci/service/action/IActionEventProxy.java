package io.manbang.davinci.service.action;

import android.view.View;

import java.util.Map;

/** Stand-in for the DaVinci engine's native handler of a component's event; true when it took the event. */
public interface IActionEventProxy {
    boolean execute(View view, Map<String, Object> params);
}
