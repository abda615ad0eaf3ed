/*
 * Fetches a cargo's contact phone numbers from the server and either hands one number straight to
 * a CallListener or lets the user pick one from a bottom-sheet list. init builds the dialog, its
 * RecyclerView and one CargoDetailCallAdapter that both request methods reuse. Each successful
 * response replaces the adapter's rows and its row-click listener before the dialog is shown, so
 * the latest response decides what a tap does. getAdCargoStatus also checks cargo status and
 * writes exposure and tap log events; getCargoStatus stores deposit tip values in shared
 * preferences and falls back to CallListener.directCall on errors. TelRequest and TelResponse are
 * the JSON body and reply of the single POST endpoint.
 */
package com.mb.cargomatch.common.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargo.impl.bean.BaseTelRequest;
import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoDetailCallHelper {

    /**
     * Created once in init and shared by both request paths; its rows and click listener are
     * overwritten on each response.
     */
    protected CargoDetailCallAdapter mAdapter;
    private RecyclerView callRv;
    private TextView cancelTv;
    BottomDialog bottomDialog;
    private static final String REGX_NUMBER = "\\d+";

    /**
     * init is protected and called from the constructor, so an override in a subclass runs before
     * that subclass's own field initializers.
     */
    public CargoDetailCallHelper(Activity activity){
        init(activity);
    }

    protected void init(Activity activity){
        View callDialog = activity.getLayoutInflater().inflate(R.layout.dialog_multiple_call, null);
        cancelTv = callDialog.findViewById(R.id.tv_cancel);
        callRv = callDialog.findViewById(R.id.rv_call);
        mAdapter = new CargoDetailCallAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        callRv.setLayoutManager(linearLayoutManager);
        callRv.setAdapter(mAdapter);
        bottomDialog = new BottomDialog.Builder(activity)
                .setView(callDialog)
                .create();
        bottomDialog.setDialogName("cargoCallDialog");

        // Cancel only dismisses the dialog; no CallListener method is invoked, so the caller gets
        // neither call nor directCall.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null){
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Both request methods post to this one endpoint; they differ only in which TelRequest
     * constructor fills the body.
     */
    public interface Service {
        @POST("/ymm-cargo-app/cargoes/contact")
        Call<TelResponse> getCargoStatus(@Body TelRequest telRequest);
    }

    /**
     * Routes the reply: cargo status 0 shows a toast and stops, one number calls listener.call at
     * once, several numbers open the picker, and an empty or null list calls listener.directCall.
     * The success path returns early when LifecycleUtils.isActivate reports the context inactive.
     */
    public void getAdCargoStatus(final Context context, final CargoCallRequest cargoCallRequest, final CallListener listener) {
        TelRequest telRequest = new TelRequest(cargoCallRequest.getCargoId(), cargoCallRequest.getUserId(),
                cargoCallRequest.getCityId(), cargoCallRequest.getAppType());
        ServiceManager.getService(Service.class).getCargoStatus(telRequest).enqueue(context, new YmmSilentCallback<TelResponse>() {
                    @Override
                    public void onBizSuccess(TelResponse response) {
                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        // Only 0 is treated as unavailable; any other status value continues to
                        // the number handling.
                        if (response.cargoStatus == 0) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.cargo_status_no));
                            return;
                        }
                        String tipUrl = response.shipperTipImgUrl;
                        // Exposure event for the call dialog; is_new_shipper is "1" when the reply
                        // carries a non-empty shipperTipImgUrl and "0" otherwise, and the same
                        // rule sets CargoCallResult.newConsignor below.
                        YmmLogger.commonLog().page(cargoCallRequest.getPageName()).elementPageView().view().refer(cargoCallRequest.getReferPageName())
                                .param(cargoCallRequest.getLogParams()).param("refer_tab_name", cargoCallRequest.getReferTabName())
                                .param("cargo_id", cargoCallRequest.getCargoId()).param("is_new_shipper", !TextUtils.isEmpty(tipUrl) ? "1" : "0")
                                .param("call_dialog_type", 2)
                                .enqueue();

                        List<String> list = response.getTelephone();
                        // An empty or null list, or a missing adapter or dialog, skips both the
                        // immediate call and the picker and goes to directCall.
                        if (mAdapter != null && CollectionUtil.isNotEmpty(list) && bottomDialog != null) {

                            // A single number is called right away without showing the dialog
                            if (list.size() == 1 && listener != null) {
                                // The single number counts as the main number and the result is
                                // marked clickCall true, while the picker path below marks it
                                // false.
                                CargoCallResult cargoCallResult = new CargoCallResult();
                                cargoCallResult.setPhoneNum(list.get(0));
                                cargoCallResult.setClickCall(true);
                                cargoCallResult.setMainNum(true);
                                cargoCallResult.setNewConsignor(!TextUtils.isEmpty(tipUrl));
                                // The ready time is taken just before getLogParams, so the logged
                                // stay_time covers only the gap between these statements and is
                                // normally "0.0".
                                cargoCallResult.setReadyToCallTime(System.currentTimeMillis());
                                getLogParams(cargoCallRequest.getReferPageName(), cargoCallRequest.getCargoId(),
                                        cargoCallRequest.getReferTabName(), cargoCallRequest.getpRec(), cargoCallResult, listener.buildParams());
                                listener.call(cargoCallResult);
                                return;
                            }

                            // Replaces the rows of the shared adapter. The listener set next
                            // captures this response's list and tipUrl, so a tap is resolved
                            // against the numbers now displayed.
                            mAdapter.setData(list);
                            mAdapter.setCargoDetailCallListener(new CargoDetailCallAdapter.CargoDetailCallListener() {
                                @Override
                                public void call(String number) {
                                    // The dialog is dismissed before the listener check, so a tap
                                    // closes the picker even when there is no listener to notify.
                                    if (bottomDialog != null) {
                                        bottomDialog.dismiss();
                                    }
                                    if (listener == null) {
                                        return;
                                    }
                                    CargoCallResult cargoCallResult = new CargoCallResult();
                                    cargoCallResult.setPhoneNum(number);
                                    // number is the digits-only text from the tapped row, while
                                    // list.get(0) is the raw first entry. mainNum is therefore
                                    // true only when that entry consists of digits alone and
                                    // matches; an empty first entry gives false.
                                    if (!TextUtils.isEmpty(list.get(0))) {
                                        cargoCallResult.setMainNum(list.get(0).equals(number));
                                    } else {
                                        cargoCallResult.setMainNum(false);
                                    }
                                    cargoCallResult.setNewConsignor(!TextUtils.isEmpty(tipUrl));
                                    cargoCallResult.setReadyToCallTime(System.currentTimeMillis());
                                    getLogParams(cargoCallRequest.getReferPageName(), cargoCallRequest.getCargoId(),
                                            cargoCallRequest.getReferTabName(), cargoCallRequest.getpRec(), cargoCallResult, listener.buildParams());
                                    cargoCallResult.setClickCall(false);
                                    cargoCallResult.setClickCall(false);
                                    listener.call(cargoCallResult);
                                }
                            });
                            bottomDialog.show();
                        } else {
                            if (listener != null){
                                listener.directCall();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<TelResponse> call, ErrorInfo error) {
                        // The failure event is logged before the lifecycle check, so it is
                        // recorded even when the screen is gone; is_new_shipper is fixed at 0
                        // because no reply is available.
                        YmmLogger.commonLog().page(cargoCallRequest.getPageName()).elementPageView().view().refer(cargoCallRequest.getReferPageName())
                                .param("refer_tab_name", cargoCallRequest.getReferTabName())
                                .param("cargo_id", cargoCallRequest.getCargoId())
                                .param("is_new_shipper", 0)
                                .param("call_dialog_type", 2)
                                .enqueue();

                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        // Errors without a message show nothing, and no CallListener method is
                        // invoked on failure in this method.
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtil.showToast(context, error.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends the tap event for calling the shipper. stay_time is the seconds since the result's
     * ready time, pField is sent as the refer value, and the map from listener.buildParams is
     * added last.
     */
    private void getLogParams(String pField, long cargoId, String referTabName,
                              String pRec, CargoCallResult result, Map<String, Object> params) {
        String stayTime = getFormattedTime(result.getReadyToCallTime());
        YmmLogger.commonLog().page("call_dialog").elementId("call_shipper").tap()
                .param("cargo_id", cargoId)
                .param("stay_time", stayTime)
                .refer(pField)
                .param("refer_tab_name", referTabName)
                .param("main_number", result.isMainNum())
                .param("is_new_shipper", result.isNewConsignor())
                .param("call_dialog_type", 2)
                .param("pRec", pRec)
                .param(params)
                .enqueue();
    }

    // Seconds elapsed since the given time, with one decimal
    protected String getFormattedTime(long readyToCallTime) {
        // Example: a ready time 1500 ms ago gives t = 1500 and "1.5". String.format uses the
        // default locale, so the decimal separator can be a comma. A ready time in the future
        // gives a negative value.
        long t = System.currentTimeMillis() - readyToCallTime;
        return String.format("%.1f", t / 1000f);
    }

    /**
     * Variant keyed only by cargo id and user id, with no cargo status check and no logging. Every
     * path that cannot show the picker, including a network error, ends in callListener.directCall
     * when a listener is given.
     */
    public void getCargoStatus(final Context context, final long cargoId, final UserId userId, final CallListener callListener) {
        TelRequest telRequest = new TelRequest(cargoId, userId);
        ServiceManager.getService(Service.class).getCargoStatus(telRequest).enqueue(context, new YmmSilentCallback<TelResponse>() {
                    @Override
                    public void onBizSuccess(TelResponse response) {
                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        // The deposit contact time and tip text are saved under
                        // "CONTRACT_RESPONSE" on every success with an active context, before and
                        // regardless of the number list.
                        SharedPreferenceUtil.put(context, "CONTRACT_RESPONSE", "time", response.depositTipsContactTime);
                        SharedPreferenceUtil.put(context, "CONTRACT_RESPONSE", "content", response.onlinePayDepositTips);
                        List<String> list = response.getTelephone();
                        if (mAdapter != null && CollectionUtil.isNotEmpty(list) && bottomDialog != null) {

                            // Unlike getAdCargoStatus, a single number goes to directCall rather
                            // than call. With a null listener, control falls through and the
                            // picker shows that one number.
                            if (list.size() == 1) {
                                if (callListener != null){
                                    callListener.directCall();
                                    return;
                                }
                            }
                            mAdapter.setData(list);
                            mAdapter.setCargoDetailCallListener(new CargoDetailCallAdapter.CargoDetailCallListener() {
                                @Override
                                public void call(String number) {
                                    if (bottomDialog != null) {
                                        bottomDialog.dismiss();
                                    }
                                    // Only phoneNum is filled here; mainNum, newConsignor,
                                    // clickCall and the ready time are not set on this path.
                                    CargoCallResult cargoCallResult = new CargoCallResult();
                                    cargoCallResult.setPhoneNum(number);
                                    if (callListener != null) {
                                        callListener.call(cargoCallResult);
                                    }
                                }
                            });
                            bottomDialog.show();
                        } else {
                            if (callListener != null){
                                callListener.directCall();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<TelResponse> call, ErrorInfo error) {
                        // A failed request still lets the caller dial directly; this callback has
                        // no lifecycle check.
                        if (callListener != null){
                            callListener.directCall();
                        }
                    }
                });
    }


    /**
     * call receives a chosen or single number with its flags, and directCall is invoked when no
     * number list is shown. buildParams supplies extra log fields and is read only on
     * getAdCargoStatus paths.
     */
    public interface CallListener{
        void call(CargoCallResult result);
        void directCall();
        Map<String, Object> buildParams();
    }

    /**
     * Picker adapter: rows show numbers in call_number_blue with the call icon hidden, and a tap
     * passes the digits-only number to the listener.
     */
    private static class CargoDetailCallAdapter extends RecyclerViewAdapter<String> {

        private CargoDetailCallAdapter.CargoDetailCallListener cargoDetailCallListener;

        public void setCargoDetailCallListener(CargoDetailCallListener cargoDetailCallListener) {
            this.cargoDetailCallListener = cargoDetailCallListener;
        }

        public interface CargoDetailCallListener {
            void call(String number);
        }

        @Override
        public RecyclerViewHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolderFactory.get(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder<String> holder, int position) {
            // The listener is set after the base binding here; the click handler reads the field
            // only at tap time, so this order does not change behaviour.
            super.onBindViewHolder(holder, position);
            if (holder instanceof CargoDetailCallAdapter.CallHolder) {
                ((CargoDetailCallAdapter.CallHolder) holder).setCargoDetailCallListener(cargoDetailCallListener);
            }
        }

        private static class ViewHolderFactory {

            public static CargoDetailCallAdapter.CommonHolder<String> get(ViewGroup parent, int viewType) {
                return CargoDetailCallAdapter.CallHolder.create(parent);
            }
        }

        /**
         * Caches child views by id so each id is searched once; a null lookup is stored and
         * searched again on the next request.
         */
        private static class CommonHolder<D> extends RecyclerViewHolder<D> {

            private D mData;
            private SparseArray<View> cachedViews;

            private CommonHolder(@NonNull View layoutView) {
                super(layoutView);
                cachedViews = new SparseArray<>();
            }

            protected <V extends View> V _getView(@IdRes int id) {
                V valueMap = (V) cachedViews.get(id);
                if (valueMap == null) {
                    valueMap = itemView.findViewById(id);
                    cachedViews.put(id, valueMap);
                }
                return valueMap;
            }

            @Override
            public D getData() {
                return mData;
            }

            @Override
            public void setData(D data) {
                mData = data;
            }

            protected Context getContent() {
                return itemView.getContext();
            }
        }

        private static class CallHolder extends CargoDetailCallAdapter.CommonHolder<String> {

            private TextView tvCall;
            private View iv_call;
            private CargoDetailCallAdapter.CargoDetailCallListener cargoDetailCallListener;

            public void setCargoDetailCallListener(CargoDetailCallAdapter.CargoDetailCallListener cargoDetailCallListener) {
                this.cargoDetailCallListener = cargoDetailCallListener;
            }

            public static CargoDetailCallAdapter.CallHolder create(@NonNull ViewGroup parent) {
                return new CargoDetailCallAdapter.CallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_call, parent, false));
            }

            private CallHolder(@NonNull View itemView) {
                super(itemView);
                tvCall = _getView(R.id.tv_call);
                iv_call = _getView(R.id.iv_call);
                // The colour and the hidden icon are applied once per holder at creation, because
                // setData does not touch them.
                tvCall.setTextColor(ContextCompat.getColor(getContent(), R.color.call_number_blue));
                iv_call.setVisibility(View.GONE);
            }

            @Override
            public void setData(String data) {
                super.setData(data);
                tvCall.setText(data);
                // Rebinding replaces the click listener, which captures the current row text.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cargoDetailCallListener != null){
                            cargoDetailCallListener.call(getNumbers(data));
                        }
                    }
                });
            }

            // Joins all digit runs of the displayed text into a dialable number
            private String getNumbers(String content){
                Pattern pattern = Pattern.compile(REGX_NUMBER);
                Matcher matcher = pattern.matcher(content);

                // Example: "138 0000 1111" gives "13800001111"; text without digits gives "",
                // which is still passed to the listener.
                StringBuffer bf = new StringBuffer();
                while (matcher.find()) {
                    bf.append(matcher.group());
                }
                return bf.toString();
            }

        }

    }

    /**
     * The four-argument constructor also sends cityId and appType, while the two-argument one
     * leaves them at 0. userId is sent both as a number and as a string under cargoUserId. Both
     * constructors call updateScene last, and a null UserId throws NullPointerException.
     */
    private class TelRequest extends BaseTelRequest {
        @SerializedName("cargoId")
        long cargoId;

        @SerializedName("userId")
        long userId;

        @SerializedName("cargoUserId")
        String userIdX;

        @SerializedName("cityId")
        int cityId;

        @SerializedName("appType")
        int appType;

        TelRequest(long cargoId, UserId userId, int cityId, int appType) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.userIdX = userId.getString();
            this.cityId = cityId;
            this.appType = appType;
            updateScene();
        }

        TelRequest(long cargoId, UserId userId) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.userIdX = userId.getString();
            updateScene();
        }
    }

    /**
     * Reply parsed by Gson. depositTipsContactTime and onlinePayDepositTips have no
     * SerializedName, so under Gson's default naming they map by their Java field names.
     */
    private class TelResponse extends BaseResponse {

        @SerializedName("cargoStatus")
        int cargoStatus;

        @SerializedName("shipperTipImgUrl")
        String shipperTipImgUrl;

        @SerializedName("telephoneList")
        List<String> telephoneList;

        @SerializedName("cargoInfo")
        CargoCallDialogActivity.AuxiliaryCargoInfo cargoInfo;

        public long depositTipsContactTime;

        public String onlinePayDepositTips;

        boolean isAlive() {
            return cargoStatus == 1;
        }

        /**
         * Can return null when the reply has no telephoneList; callers test it with
         * CollectionUtil.isNotEmpty before use.
         */
        List<String> getTelephone(){
            return telephoneList;
        }
    }

}
