package com.lorvonix.pulgin.cargo.common.biz.lib;

import android.app.Activity;

import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;

import java.io.File;
import java.util.List;

/**
 * The order module's service that the cargo screens call: placing orders, the order notice dialogs
 * and uploading files.
 */
public interface CargoOrderService {

    void startToPlaceOrder(Activity activity, PlaceOrderInfo info);

    void startToPlaceOrder(Activity activity, PlaceOrderInfo info, IBizCallback callback);

    void assignedNoticeDialog(Activity context, Checker checker);

    void showBizDialog(Activity context, Checker checker, String bizKey);

    void ossUpload(List<File> list, TradeOssCallback callback, String bizName);
}
