/*
 * A row that shows a message and an invite button for one cargo. The constructor inflates the
 * layout, looks up the two text views and makes a tap on the button call request. request posts
 * the stored cargoId to the invite endpoint and handles the result on the main thread. Success
 * disables the button; a failed response or a network error shows a toast. setCargoId should be
 * called before the tap, or the default 0 is sent.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InviteDriverView extends LinearLayout {


    TextView content;
    TextView btnInvite;

    /**
     * Sent as the only request field; defaults to 0 until setCargoId is called.
     */
    long cargoId;

    /**
     * Kept for the observer and the toasts in request.
     */
    private Context context;

    public InviteDriverView(Context context) {
        this(context,null);
    }

    public InviteDriverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attached to this layout, so the ids looked up by findViews are found among this view's
        // own children; findViews must run after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_familiar_car_inivte_driver, this, true);
        findViews();
        initViews();
    }

    private void findViews() {
        content = findViewById(R.id.content);
        btnInvite = findViewById(R.id.btnInvite);
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setBtnInvite(String text) {
        btnInvite.setText(text);
    }

    public void setBtnInviteEnable(boolean enable) {
        btnInvite.setEnabled(enable);
    }

    private void initViews() {
        btnInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    private void request() {
        // The request body holds one entry, cargoId.
        Map<String, Object> params = new AppendableMap(new ArrayMap<>())
                .append("cargoId", cargoId);
        // The service is looked up on each tap; each tap while the button is enabled sends another
        // request.
        YmmObservables.of(ServiceManager.getService(Service.class).inviteDriver(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<BaseResponse>(context) {
                    @Override
                    public void onCargoSuccess(BaseResponse response) {
                        // A failed response shows the server's message and leaves the button
                        // enabled, so the user can tap again.
                        if (response.isSuccess()) {
                            btnInvite.setEnabled(false);
                        } else {
                            ToastUtil.showToast(context, response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // getUiErrorMsg comes from BizObserver and turns the error into display
                        // text.
                        ToastUtil.showToast(context, getUiErrorMsg(errorInfo));
                    }
                });
    }

    /**
     * Request interface given to ServiceManager; the map is sent as the POST body.
     */
    interface Service {
        /**
         * 邀请跑过车的司机
         *
         * @param params
         * @return
         */
        @POST("/searchtruck-app/familiarTruck/inviteDriver")
        Call<BaseResponse> inviteDriver(@Body Map<String, Object> params);

    }
}
