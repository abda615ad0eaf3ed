/*
 * Base screen for choosing a driver, where both the delegate's assignDriver and the
 * unregistered-driver entry's callback end in toAssign, which sends a ChooseResult through
 * TradeAssignDriver. On business success it sets an OK result that carries the order id, tells the
 * React Native container to leave the page, and finishes.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui;

import android.content.Intent;

import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeAssignDriver;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.fragment.DriverSearchFragment;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.ContactedDriversLayout;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view.UnRegisteredDriverEntry;
import com.lorvonix.biz.host.api.order.assigndriver.AssignDriverResp;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.biz.host.api.order.assigndriver.TradeAssignDriverCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

public abstract class BaseDriverChooseActivity extends CommonCargoActivity implements IDriverChooseDelegate, UnRegisteredDriverEntry.ChooseUnRegDriverDelegate {

    /**
     * 特定上游查找
     */
    public static final int ASSIGN_UPSTREAM = 1;
    /**
     * 撮合交易查找
     */
    public static final int ASSIGN_CONSIGNMENT = 2;
    /**
     * 货源查找
     */
    public static final int ASSIGN_BLACKBOARD = 3;

    /**
     * Returned by getAssignScene and written onto each ChooseResult that assignDriver builds; it
     * stays empty until something sets it.
     */
    protected String extraReferPage = "";
    protected static final String EXTRA_USER_CARGO_TYPE = "extra_user_cargo_type";
    protected static final String EXTRA_FROM_DELETE = "extra_from_delete";
    protected static final String EXTRA_DELETE_REASON = "extra_delete_reason";
    protected static final String EXTRA_REFER_PAGE = "extra_refer_page";

    protected static final String KEY_FROM_RN = "fromRN";
    protected static final String KEY_MSG_ID = "messageId";

    protected int mFrom = ASSIGN_CONSIGNMENT;
    protected DriverSearchFragment searchFragment;
    protected boolean isFromDelete;
    protected String deleteReason;


    protected ContactedDriversLayout mContactedDriverLayout;

    @Override
    public void assignDriver(String telephone, long cargoId, long driverId, int price, boolean addToMyCar, boolean driverAuth, boolean myCar, int freight) {
        // Copies every argument into a new ChooseResult, adds the current assign scene and hands
        // the result to toAssign; driverAuth and myCar are passed through unchanged.
        ChooseResult chooseResult = new ChooseResult();
        chooseResult.setCargoId(cargoId);
        chooseResult.setTelephone(telephone);
        chooseResult.setDriverId(driverId);
        chooseResult.setPrice(price);
        chooseResult.setAddToMyCar(addToMyCar);
        chooseResult.setDriverAuth(driverAuth);
        chooseResult.setMyCar(myCar);
        chooseResult.setFreight(freight);
        chooseResult.setAssignScene(getAssignScene());

        toAssign(chooseResult);
    }

    @Override
    public String getAssignScene() {
        return extraReferPage;
    }

    @Override
    public void onChooseUnRegDriver(ChooseResult chooseResult) {
        // The result arrives already built from the unregistered-driver entry and is passed on as
        // it is, with no assign scene set here.
        toAssign(chooseResult);
    }

    private void toAssign(ChooseResult chooseResult) {
        TradeAssignDriver.INSTANCE.assignDriver(this, chooseResult, new TradeAssignDriverCallback<AssignDriverResp>() {
            @Override
            public boolean onError(ErrorInfo error) {
                // On an error the screen stays open, because only onBizSuccess sets a result or
                // finishes.
                return false;
            }

            @Override
            public void onBizSuccess(AssignDriverResp result) {
                Intent intent = new Intent();
                // The empty choose_result extra is added only when the screen was opened with
                // fromRN set to true.
                if (getIntent().getBooleanExtra(KEY_FROM_RN, false)) {
                    intent.putExtra("choose_result", "");
                }

                intent.putExtra("key_order_id", result.id);
                // The result is set before finish, so the launching screen receives RESULT_OK with
                // key_order_id.
                setResult(RESULT_OK, intent);
                // 外部RN通知选择指定司机完成
                IRNService rnService = ApiManager.getImpl(IRNService.class);
                // The event is sent with no payload, so the order id travels only in the activity
                // result.
                ReactNativeEvent event = new ReactNativeEvent("ymmcargo", "leavePage", null);
                rnService.sendEventToContainer(event);
                finish();
            }
        });
    }


}
