/*
 * Opens the order search page through its router link and checks that a tap on the date field
 * shows a dialog that holds the calendar view.
 */
package com.lorvonix.biz.order.impl.common.tab.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.order.impl.OrderTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The order search page of the order router. */
public class OrderSearchJobsTest extends OrderTestBase {

    @Test
    public void orderSearchDateOpensTheRangeCalendarDialog() throws Exception {
        Activity search = assertOpens("ymm://trade/ordersearch", OrderListSearchActivity.class);
        tap(search.findViewById(R.id.tv_date_select));
        // Runs the main thread's pending work first, so that a dialog shown by work the tap posted
        // is in place before the latest dialog is read.
        idle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar != null && calendar.isShowing());
        assertNotNull(calendar.findViewById(R.id.calendarView));
    }
}
