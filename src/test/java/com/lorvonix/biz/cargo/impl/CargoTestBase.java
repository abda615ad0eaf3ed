package com.lorvonix.biz.cargo.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.order.impl.OrderTestBase;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.impl.HostLocationService;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The cargo part's tests: the back end's config answers carry their lists, as a real server's do, and the
 * host's main screen shows the tab fragments that the plug-in's services answer.
 */
public abstract class CargoTestBase extends OrderTestBase {
    protected static final String MULTI_SEARCH = "/ymm-cargo-search-app/cargoes/multiSearch";
    /** Two cargoes that the cargo hall's search answers a shipper whose membership lets the hall show them. */
    protected static final String SHIPPERS_TWO_CARGOES = "{\"result\":1,\"shipperMemberFlag\":1,\"all\":1,\"list\":[{\"cargoList\":["
            + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"updateTimeTag\":\"刚刚\"},"
            + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"updateTimeTag\":\"5分钟前\"}]}]}";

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

    /** The host's last location fix lies at the place of this code: the cargo hall starts from its city. */
    protected void locateHost(int place) {
        ((HostLocationService) ApiManager.getImpl(LocationService.class)).setLocation(HostLocationService.at(host, place));
    }

    /** The window top of the view that shows the text. */
    protected static int topOf(Activity activity, String text) {
        int[] location = new int[2];
        shown(activity, text).getLocationInWindow(location);
        return location[1];
    }

    /** The view of the root (a pop-up's, say) that shows the text, once a user's swipe has brought it into view. */
    protected static View shownIn(View root, String text) {
        scrollTo(root, text);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText()) && seen(view)) {
                return view;
            }
        }
        throw new AssertionError(text + " shows nowhere");
    }

    protected static int topIn(View root, String text) {
        int[] location = new int[2];
        shownIn(root, text).getLocationInWindow(location);
        return location[1];
    }

    /** Whether a view that reads the text lies on the screen, seen or under the views drawn over it. */
    protected static boolean laidOut(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }
}
