package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;

import org.junit.Test;

/** Pre-transaction screens whose lists sit under a title bar: the back end's rows show on the screen. */
public class PreTransactionScreensJobsTest extends CargoTestBase {

    @Test
    public void B9_assignDriverListsTheDriversThatWereCalled() throws Exception {
        answers.put("/trade-checkout-app/assign/calledDrivers", "{\"result\":1,\"isAll\":1,\"list\":["
                + "{\"driverUserId\":1,\"driverName\":\"王师傅\",\"carNumber\":\"沪A12345\",\"truckLength\":9.6},"
                + "{\"driverUserId\":2,\"driverName\":\"李师傅\",\"carNumber\":\"苏B54321\",\"truckLength\":6.8}]}");
        DriverChooseActivity activity = assertOpens("ymm://pretransaction/assigndriver?cargoid=9", DriverChooseActivity.class);
        assertShows(activity, "王师傅", "沪A12345", "李师傅", "苏B54321");
    }
}
