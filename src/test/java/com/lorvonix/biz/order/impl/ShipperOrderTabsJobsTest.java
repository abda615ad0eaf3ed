package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;

import org.junit.Test;

/** The order tabs that the host shows for a shipper through the plug-in's service, on the host's main screen. */
public class ShipperOrderTabsJobsTest extends CargoTestBase {
    /** A driver's label logo: a small orange square. */
    private static final String LOGO = "iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAIAAABvFaqvAAAAIElEQVR4nGP438BAFUQdU0YNGjVo1KBRg0YNGjWIIgQAvoFd7h8nGkYAAAAASUVORK5CYII=";

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void D25_shippersOrderTabShowsBothOrders() throws Exception {
        answers.put("/trade-om-app/order/search/checkEntrance", OrderTabsJobsTest.ENTRANCE);
        answers.put("/trade-om-app/order/list", OrderTabsJobsTest.ORDERS);
        FragmentActivity main = hostMainScreen();
        OrderTabsJobsTest.showOwnTab(main, "ShipperFindCargoService", "tabOrderFragment");
        assertShows(main, "运输中", "张先生", "待装货", "王女士");
    }

    @Test
    public void D25_anOrderWithoutADetailLinkOpensItsDetail() throws Exception {
        answers.put("/trade-om-app/order/search/checkEntrance", OrderTabsJobsTest.ENTRANCE);
        answers.put("/trade-om-app/order/list", OrderTabsJobsTest.ORDERS);
        FragmentActivity main = hostMainScreen();
        OrderTabsJobsTest.showOwnTab(main, "ShipperFindCargoService", "tabOrderFragment");
        assertShows(main, "待装货", "王女士");
        tap(shown(main, "待装货"));
        assertEquals("ymm://flutter.dynamic/dynamic-page?page=orderDetail&biz=trade&orderId=78&traceFrom=orderlist",
                nextStarted(main).getDataString());
    }

    @Test
    public void D26_shippersCallOrderTabShowsBothOrders() throws Exception {
        StringBuilder drivers = new StringBuilder();
        for (int i = 0; i < 10; i++) { // drivers 0 and 1 have a label logo with a link, driver 8 one without; 0 and 5 are type 12
            drivers.append(",{\"orderId\":").append(80 + i).append(",\"clientTradeType\":").append(i % 5 == 0 ? 12 : 0)
                    .append(",\"driverInfo\":{\"name\":\"司机").append(i).append(i < 2 || i == 8
                    ? "\",\"userLabelLogos\":[{\"url\":\"data:image/png;base64," + LOGO + (i < 2 ? "\",\"schema\":\"ymm://view/label?driver=" + i : "") + "\"}]}}" : "\"}}");
        }
        answers.put("/trade-om-app/order/list", OrderTabsJobsTest.ORDERS.replace("}]}", "}" + drivers + "]}"));
        FragmentActivity main = hostMainScreen();
        OrderTabsJobsTest.showOwnTab(main, "ShipperFindCargoService", "tabOrderCallFragment");
        assertShows(main, "运输中", "张先生", "待装货", "王女士");
        // Scrolled down, the rows that the list reuses show a logo only for a driver who has one.
        View row = shown(main, "张先生");
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        AbsListView list = (AbsListView) row.getParent();
        boolean logoShown = false;
        for (int step = 0; step < 12; step++, list.scrollListBy(list.getHeight() / 2)) {
            for (int i = 0; i < 20; i++) { // the logos load
                Thread.sleep(20);
                idle();
            }
            if (step == 0) { // four orders on the first screen, each logo small beside its driver
                assertShows(main, "运输中", "张先生", "待装货", "王女士", "司机0", "司机1");
                for (String driver : new String[] {"司机0", "司机1"}) {
                    View name = shown(main, driver), logo = logoOf(main, driver);
                    assertTrue(driver + "'s logo", logo != null && seen(logo) && logo.getHeight() <= name.getHeight() && logo.getWidth() <= name.getHeight());
                }
            }
            for (int r = 0; r < list.getChildCount(); r++) {
                View item = list.getChildAt(r), userInfo = item.findViewById(R.id.fl_userInfo);
                if (userInfo != null) {
                    TextView name = item.findViewById(userInfo.isShown() ? R.id.tv_shipper_name : R.id.tv_shipper_name_common_order);
                    boolean logo = seen(item.findViewById(R.id.iv_logo1)) || seen(item.findViewById(R.id.iv_logo1_common_order));
                    assertFalse(name.getText() + " shows another driver's logo", logo && !name.getText().toString().matches("司机[018]"));
                    logoShown |= logo;
                }
            }
        }
        assertTrue(logoShown);
        // A logo without a link opens nothing, in the row that showed driver 1's; one with a link opens its own.
        tap(logoOf(main, "司机8"));
        assertNull(opened(main));
        for (int step = 0; step < 12; step++, idle()) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        tap(logoOf(main, "司机1"));
        assertEquals("ymm://view/label?driver=1", opened(main));
        tap(logoOf(main, "司机0"));
        assertEquals("ymm://view/label?driver=0", opened(main));
    }

    /** The label logo under the driver's name, where the list shows it: in an ordinary row or a type-12 row. */
    private static View logoOf(FragmentActivity main, String driver) {
        View info = (View) shown(main, driver).getParent(), logo = info.findViewById(R.id.iv_logo1_common_order);
        return logo != null ? logo : info.findViewById(R.id.iv_logo1);
    }

    /** The link of the screen that a tap opened, or null. */
    private static String opened(FragmentActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }
}
