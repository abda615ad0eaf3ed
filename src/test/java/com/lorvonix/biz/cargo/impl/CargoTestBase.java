package com.lorvonix.biz.cargo.impl;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.order.impl.OrderTestBase;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The cargo part's tests: the back end's config answers carry their lists, as a real server's do, and the
 * host's main screen shows the tab fragments that the plug-in's services answer.
 */
public abstract class CargoTestBase extends OrderTestBase {

    @Override
    protected void startPlugin() {
        answers.putIfAbsent("/ymm-config-app/optionsConfig/listOptions", "{\"result\":1,\"list\":[]}");
        answers.putIfAbsent("/ymm-cargo-search-app/optionsConfig/listOptionsCanConfig", "{\"result\":1,\"list\":[]}");
        super.startPlugin();
    }

    /** The host's main screen, in the plug-in's theme, that holds the tab fragments. */
    protected static FragmentActivity hostMainScreen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.CargoCommonThemeYMM_Light);
        return controller.setup().get();
    }

    protected static void show(FragmentActivity main, String service, String method) throws Exception {
        Fragment tab = (Fragment) CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/" + service)
                .call(method, main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    /** The window top of the view that shows the text. */
    protected static int topOf(Activity activity, String text) {
        int[] location = new int[2];
        shown(activity, text).getLocationInWindow(location);
        return location[1];
    }
}
