/*
 * Shows a dialog where the user enters a vehicle plate on a plate keyboard and saves it with a
 * POST request. A finished keyboard input is trimmed into cargoNo and drawn into the container.
 * The first character goes into tvProvince, and each later character becomes an inflated item
 * view. The confirm button sends cargoNo and closes the dialog when the result reports success,
 * and view, cancel and confirm events are logged. A static helper reuses the same keyboard to
 * return a plate, wrapped as JSON, to a bridge callback without any dialog.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.fentadex.ymm.widget_vehicle_plate.IVehiclePlateDataReceiver;
import com.fentadex.ymm.widget_vehicle_plate.VehicleKeyboardHelper;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.req.ModifyPlateReq;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.lib.bridge_core.BridgeData;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ShortDistanceCarNoDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = ShortDistanceCarNoDialog.class.getSimpleName();
    // Number of children in the plate container that are part of the layout and never removed
    private static final int FIX_CHILD_COUNT = 2;

    private Context context;
    private TextView title;
    private TextView content;
    private LinearLayout container;
    private TextView tvProvince;
    private TextView cancel;
    private TextView confirm;
    /**
     * Last completed plate, trimmed; it stays null until the keyboard completes, so confirm shows
     * a toast instead of sending a request, and it prefills the keyboard on the next open.
     */
    private String cargoNo;

    public ShortDistanceCarNoDialog(Context context) {
        super(context, R.style.NobackDialog);
        this.context = context;
    }

    /**
     * The layout must be set before initView looks up views, and initView must run before
     * initData, which attaches listeners to those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_short_distance_carno);
        initView();
        initData();
        DetailLogger.get(context, "ShortDistance_CargoDetail")
                .elementId("ShortD_DriverPlate_popup_pageview")
                .view()
                .enqueue();
    }

    private void initView() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        container = findViewById(R.id.container);
        tvProvince = findViewById(R.id.tvProvince);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        // Runs after confirm is assigned, because the theme callback recolours it.
        initTheme();
    }

    private void initData() {
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            DetailLogger.get(context, "ShortDistance_CargoDetail")
                    .elementId("ShortD_DriverPlateCancel_btn")
                    .tap()
                    .enqueue();
            dismiss();
        } else if (id == R.id.confirm) {
            DetailLogger.get(context, "ShortDistance_CargoDetail")
                    .elementId("ShortD_DriverPlateConfirm_btn")
                    .tap()
                    .enqueue();
            // isEmpty covers both the null value before any input and an empty completed plate.
            if (TextUtils.isEmpty(cargoNo)) {
                ToastUtil.showToast(context, "请输入车牌信息！");
            } else {
                requestModify();
            }
        } else if (id == R.id.container) {
            startInputVehicle();
        }
    }

    private void startInputVehicle() {
        VehicleKeyboardHelper helper = new VehicleKeyboardHelper(new IVehiclePlateDataReceiver() {
            @Override
            public void onCompleted(String plateNumber) {
                Ymmlog.i(TAG, "complete vehicle input");
                // The old characters are cleared before the new ones are added, so a second input
                // replaces rather than appends; a 7-character plate fills tvProvince plus 6 item
                // views, leaving the container at 2 + 6 = 8 children.
                cargoNo = plateNumber.trim();
                resetCargoNo();
                if (!TextUtils.isEmpty(plateNumber)) {
                    char[] value = plateNumber.toCharArray();
                    for (int i = 0; i < value.length; i++) {
                        if (i == 0) {
                            tvProvince.setText(String.valueOf(value[i]));
                        } else {
                            View child = View.inflate(context, R.layout.item_short_distance_carno, null);
                            TextView text = child.findViewById(R.id.text);
                            text.setText(String.valueOf(value[i]));
                            container.addView(child);
                        }
                    }
                }
                // Set on every completion, even an empty one, and it replaces any theme colour
                // applied by initTheme.
                confirm.setTextColor(context.getResources().getColor(R.color.text_fa871e));
            }

            @Override
            public void onCanceled() {
                Ymmlog.i(TAG, "cancel vehicle input");
            }
        });
        // The keyboard needs an Activity, so a tap on the container does nothing when the dialog's
        // context is not one.
        if (context instanceof Activity) {
            helper.input((Activity) context, cargoNo);
        }
    }

    /**
     * Static and independent of any dialog instance: the keyboard opens empty, and a completed
     * plate P reaches the callback as {"data":{"data":"P"}}, while cancelling only logs and never
     * calls the callback.
     */
    public static void openPlateNumberInputView(Context context, BridgeDataCallback<String> callback) {
        VehicleKeyboardHelper helper = new VehicleKeyboardHelper(new IVehiclePlateDataReceiver() {
            @Override
            public void onCompleted(String plateNumber) {
                String data = "{\"data\":{\"data\":\"" + plateNumber + "\"}}";
                callback.onResponse(new BridgeData(data));
            }

            @Override
            public void onCanceled() {
                Ymmlog.i(TAG, "cancel vehicle input");
            }
        });
        if (context instanceof Activity) {
            helper.input((Activity) context, "");
        }
    }

    /**
     * Removes only the children after the fixed ones; tvProvince is cleared only when such extra
     * children existed, so with 2 or fewer children nothing changes.
     */
    private void resetCargoNo() {
        int count = container.getChildCount();
        if (count > FIX_CHILD_COUNT) {
            container.removeViews(FIX_CHILD_COUNT, count - FIX_CHILD_COUNT);
            tvProvince.setText(null);
        }
    }

    /**
     * The dialog closes and a toast shows only when the business result reports success; otherwise
     * it stays open with the entered plate, and error handling is left to YmmBizCallback.
     */
    private void requestModify() {
        ServiceManager.getService(Service.class)
                .tempPlateNoModify(new ModifyPlateReq(cargoNo))
                .enqueue(new YmmBizCallback<JsonResult>(context) {
                    @Override
                    public void onBizSuccess(JsonResult jsonResult) {
                        if (jsonResult.isSuccess()) {
                            ToastUtil.showToast(ShortDistanceCarNoDialog.this.context, "车牌保存成功");
                            ShortDistanceCarNoDialog.this.dismiss();
                        }
                    }
                });
    }

    /**
     * Applies only when the host context implements ICargoDetailView and reports a non-null theme
     * other than "default"; an unparsable colour is caught and confirm keeps its layout colour.
     */
    private void initTheme() {
        if(context instanceof ICargoDetailView){
            String theme = ((ICargoDetailView)context).getStupidTheme();
            if(theme!=null&&!"default".equals(theme)){
                ThemeManager.getThemeConfig(theme, "cargoDetail_page1_view_TextColor", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeConfig) {
                        try {
                            confirm.setTextColor(Color.parseColor(themeConfig.textColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Request interface resolved through ServiceManager; the plate travels in the ModifyPlateReq
     * body.
     */
    interface Service {
        @POST("/ymm-userCenter-app/truck/tempPlateNoModify")
        Call<JsonResult> tempPlateNoModify(@Body ModifyPlateReq req);
    }

}
