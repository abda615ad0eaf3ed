/*
 * Fetches a cargo's contact status and phone numbers from the cargo contact endpoint and turns the
 * answer into a call. One number goes straight to the caller's CallListener, several are shown as
 * a tappable list in a bottom dialog, and an empty list falls back to directCall. init builds the
 * dialog, its RecyclerView and the CargoDetailCallAdapter once, and each request then replaces the
 * adapter's numbers and its click listener before showing that same dialog. getAdCargoStatus adds
 * a status check and event logging through getLogParams, while getCargoStatus stores deposit tips
 * in shared preferences and also falls back to directCall on failure.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseTelRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction.CallInteractionView;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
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

/**
 * 公用货源细节的拨号显示
 */

public class CargoDetailCallHelper {

    /**
     * Single dialog built in init and reused by every request; both request paths check it for
     * null before showing or dismissing it.
     */
    BottomDialog                                  bottomDialog;
    /**
     * Shared by both request paths: each response overwrites its rows with setData and replaces
     * its click listener, so only the latest request's listener handles taps.
     */
    protected  CargoDetailCallAdapter             mAdapter;
    private RecyclerView                          callRv;
    private TextView                              cancelTv;
    /**
     * Pattern used by CallHolder.getNumbers to pull out each run of digits from a row's text.
     */
    private static final String REGX_NUMBER = "\\d+";

    /**
     * 获取货源状态及联系电话
     */
    public interface Service {
        /**
         * Both request variants post here; the response carries the cargo status and the telephone
         * list that decide between a direct call, the list dialog and the fallback.
         */
        @POST("/ymm-cargo-app/cargoes/contact")
        Call<TelResponse> getCargoStatus(@Body TelRequest request);
    }

    /**
     * 获取货源状态及联系电话请求
     */
    private class TelRequest extends BaseTelRequest {
        @SerializedName("cargoId")
        long cargoId;

        @SerializedName("userId")
        long userId;

        @SerializedName("cargoUserId")
        String cargoUserId;

        @SerializedName("cityId")
        int cityId;

        @SerializedName("appType")
        int appType;

        /**
         * Fills both userId and cargoUserId from the same UserId, once as a number and once as a
         * string; cityId and appType stay 0. updateScene comes from BaseTelRequest and runs after
         * the fields are set.
         */
        TelRequest(long cargoId, UserId userId) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.cargoUserId = userId.getString();
            updateScene();
        }

        /**
         * Used by the ad path, which also sends the city and app type taken from the
         * CargoCallRequest.
         */
        TelRequest(long cargoId, UserId userId, int cityId, int appType) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.cargoUserId = userId.getString();
            this.cityId = cityId;
            this.appType = appType;
            updateScene();
        }
    }

    /**
     * 获取货源状态及联系电话返回
     */
    private class TelResponse extends BaseResponse {

        @SerializedName("cargoInfo")
        CargoCallDialogActivity.AuxiliaryCargoInfo cargoInfo;

        /**
         * getAdCargoStatus treats 0 as unavailable and stops with a toast; getCargoStatus ignores
         * this field.
         */
        @SerializedName("cargoStatus")
        int cargoStatus;

        /**
         * Has no SerializedName, so Gson maps it by its field name; getCargoStatus saves it under
         * key "time" in the CONTRACT_RESPONSE preferences.
         */
        public long depositTipsContactTime;

        @SerializedName("telephoneList")
        List<String> telephoneList;

        @SerializedName("shipperTipImgUrl")
        String shipperTipImgUrl;

        /**
         * Also mapped by field name; stored under key "content" next to depositTipsContactTime.
         */
        public String onlinePayDepositTips;

        /**
         * True only for status 1; every other value, including unknown ones, counts as not alive.
         */
        boolean isAlive() {
            return cargoStatus == 1;
        }

        /**
         * May be null when the response has no telephoneList; callers guard with
         * CollectionUtil.isNotEmpty.
         */
        List<String> getTelephone() {
            return telephoneList;
        }
    }

    /**
     * Builds the dialog right away, so the activity must be able to inflate views when the helper
     * is created.
     */
    public CargoDetailCallHelper(Activity activity) {
        init(activity);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initializers. The layout is inflated without a parent and wrapped by the BottomDialog, and
     * the cancel text only dismisses it without telling any listener.
     */
    protected void init(Activity activity) {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_multiple_call, null);
        cancelTv = view.findViewById(R.id.tv_cancel);
        callRv = view.findViewById(R.id.rv_call);
        mAdapter = new CargoDetailCallAdapter();
        // Vertical and not reversed, so numbers appear in the order the server sent them and the
        // first row is the main number.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        callRv.setLayoutManager(linearLayoutManager);
        callRv.setAdapter(mAdapter);

        bottomDialog = new BottomDialog.Builder(activity)
                .setView(view)
                .create();
        bottomDialog.setDialogName("cargoCallDialog");

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取货源状态及联系电话（广告）
     */
    public void getAdCargoStatus(final Context context, final CargoCallRequest callRequest, final CallListener listener) {
        // The response arrives later through the callback, so listener calls happen after this
        // method returns and are skipped if the context is no longer active by then.
        ServiceManager.getService(Service.class)
                .getCargoStatus(new TelRequest(callRequest.getCargoId(), callRequest.getUserId(), callRequest.getCityId(), callRequest.getAppType()))
                .enqueue(context, new YmmSilentCallback<TelResponse>() {
                    @Override
                    public void onBizSuccess(TelResponse response) {
                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        // Status 0 ends the flow with a toast; no listener method runs, not even
                        // directCall.
                        if (response.cargoStatus == 0) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.cargo_status_no));
                            return;
                        }

                        // A non-empty shipper tip image URL is what marks the shipper as new, both
                        // in this exposure log ("1" or "0") and in every CargoCallResult built
                        // below.
                        String newConsignor = response.shipperTipImgUrl;
                        YmmLogger.commonLog()
                                .page(callRequest.getPageName())
                                .elementPageView()
                                .view()
                                .refer(callRequest.getReferPageName())
                                .param(callRequest.getLogParams())
                                .param("refer_tab_name", callRequest.getReferTabName())
                                .param("cargo_id", callRequest.getCargoId())
                                .param("is_new_shipper", !TextUtils.isEmpty(newConsignor) ? "1" : "0")
                                .param("call_dialog_type", 2)
                                .enqueue();
                        List<String> phoneList = response.getTelephone();
                        if (mAdapter != null && CollectionUtil.isNotEmpty(phoneList) && bottomDialog != null) {
                            // With exactly one number and a listener, no dialog is shown: the
                            // result is flagged as the main number and a click call, logged, and
                            // passed to call(). With one number but no listener, the code falls
                            // through to the dialog.
                            if (phoneList.size() == 1 && listener != null) {
                                CargoCallResult cargoCallResult = new CargoCallResult();
                                cargoCallResult.setPhoneNum(phoneList.get(0));
                                cargoCallResult.setClickCall(true);
                                cargoCallResult.setMainNum(true);
                                cargoCallResult.setNewConsignor(!TextUtils.isEmpty(newConsignor));
                                cargoCallResult.setReadyToCallTime(System.currentTimeMillis());
                                // readyToCallTime was set just above, so the stay_time logged here
                                // is close to 0.0 seconds.
                                getLogParams(callRequest.getReferPageName(), callRequest.getCargoId(), callRequest.getReferTabName(), callRequest.getpRec(), cargoCallResult, listener.buildParams());
                                listener.call(cargoCallResult);
                                return;
                            }
                            mAdapter.setData(phoneList);
                            // Replaces any listener left by an earlier request; holders receive
                            // the adapter's listener when they are bound, so the rows of this
                            // dialog use this one.
                            mAdapter.setCargoDetailCallListener(new CargoDetailCallAdapter.CargoDetailCallListener() {
                                @Override
                                public void call(final String phoneStr) {
                                    if (bottomDialog != null) {
                                        bottomDialog.dismiss();
                                    }
                                    // The dialog is dismissed even when there is no listener, so a
                                    // tap always closes the list.
                                    if (listener == null) {
                                        return;
                                    }
                                    CargoCallResult cargoCallResult = new CargoCallResult();
                                    cargoCallResult.setPhoneNum(phoneStr);
                                    // phoneStr holds only the digits the holder extracted, so it
                                    // equals the first entry only when that entry is all digits;
                                    // for example, a first entry of "13800000000" tapped gives
                                    // mainNum true.
                                    if (!TextUtils.isEmpty(phoneList.get(0))) {
                                        cargoCallResult.setMainNum(phoneList.get(0).equals(phoneStr));
                                    } else {
                                        cargoCallResult.setMainNum(false);
                                    }
                                    cargoCallResult.setNewConsignor(Boolean.valueOf(!TextUtils.isEmpty(newConsignor)));
                                    cargoCallResult.setReadyToCallTime(System.currentTimeMillis());
                                    getLogParams(callRequest.getReferPageName(), callRequest.getCargoId(), callRequest.getReferTabName(), callRequest.getpRec(), cargoCallResult, listener.buildParams());
                                    // Unlike the single-number branch, a pick from the list is
                                    // reported with clickCall false.
                                    cargoCallResult.setClickCall(false);
                                    cargoCallResult.setClickCall(false);
                                    listener.call(cargoCallResult);
                                }
                            });
                            bottomDialog.show();
                        } else {
                            // Reached when the list is empty or null, or the adapter or dialog is
                            // missing: the caller then dials by its own means through directCall.
                            if (listener != null) {
                                listener.directCall();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<TelResponse> call, ErrorInfo errorInfo) {
                        // The failure is logged with is_new_shipper 0 because no response says
                        // otherwise, and the listener is not called at all on this path.
                        YmmLogger.commonLog()
                                .page(callRequest.getPageName())
                                .elementPageView()
                                .view()
                                .refer(callRequest.getReferPageName())
                                .param("refer_tab_name", callRequest.getReferTabName())
                                .param("cargo_id", callRequest.getCargoId())
                                .param("is_new_shipper", 0)
                                .param("call_dialog_type", 2)
                                .enqueue();
                        // A toast appears only when the context is active and the error carries a
                        // non-empty message; otherwise the failure is silent.
                        if (LifecycleUtils.isActivate(context) && errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
                            ToastUtil.showToast(context, errorInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Logs the tap on a number in the call dialog. stay_time is the formatted delay since
     * cargoCallResult's readyToCallTime, and the caller's buildParams map is added after the fixed
     * fields.
     */
    private void getLogParams(String referPageName, long cargoId, String referTabName, String pRec, final CargoCallResult cargoCallResult, Map<String, Object> logParams) {
        String clickTime = getFormattedTime(cargoCallResult.getReadyToCallTime());
        YmmLogger.commonLog()
                .page("call_dialog")
                .elementId("call_shipper")
                .tap()
                .param("cargo_id", cargoId)
                .param("stay_time", clickTime)
                .refer(referPageName)
                .param("refer_tab_name", referTabName)
                .param("main_number", cargoCallResult.isMainNum())
                .param("is_new_shipper", cargoCallResult.isNewConsignor())
                .param("call_dialog_type", 2)
                .param("pRec",pRec)
                .param(logParams)
                .enqueue();
    }

    /**
     * Converts the elapsed milliseconds since readyToCallTime to seconds with one decimal in the
     * default locale: 1500 ms gives "1.5" and 40 ms gives "0.0". A readyToCallTime in the future
     * gives a negative value.
     */
    protected String getFormattedTime(long readyToCallTime) {
        long clickTime = System.currentTimeMillis() - readyToCallTime;
        return String.format("%.1f", clickTime / 1000f);
    }

    /**
     * 获取货源状态及联系电话
     */
    public void getCargoStatus(final Context context, long cargoId, final UserId userId,
                               final CallListener callListener) {
        // Plain detail path with no status check and no logging; every outcome ends in call(),
        // directCall() or a shown dialog, unless the context is inactive.
        ServiceManager.getService(Service.class)
                .getCargoStatus(new TelRequest(cargoId, userId))
                .enqueue(context, new YmmSilentCallback<TelResponse>() {
                    @Override
                    public void onBizSuccess(TelResponse response) {
                        if (!LifecycleUtils.isActivate(context)) {
                            return;
                        }
                        // Saved before the phone list is looked at, so the deposit tips are stored
                        // even when the call then falls back to directCall.
                        SharedPreferenceUtil.put(context, "CONTRACT_RESPONSE", "time", response.depositTipsContactTime);
                        SharedPreferenceUtil.put(context, "CONTRACT_RESPONSE","content",response.onlinePayDepositTips);
                        List<String> phoneList = response.getTelephone();
                        if (mAdapter != null && CollectionUtil.isNotEmpty(phoneList) && bottomDialog != null) {
                            // With one number, the generic directCall() runs first, then, for a
                            // CallListenerSpecific, the overload that also receives that number.
                            // No CargoCallResult is built here.
                            if (phoneList.size() == 1 && callListener != null) {
                                callListener.directCall();
                                if(callListener instanceof CallInteractionView.CallListenerSpecific) {
                                    ((CallInteractionView.CallListenerSpecific) callListener).directCall(phoneList.get(0));
                                }
                                return;
                            }
                            mAdapter.setData(phoneList);
                            mAdapter.setCargoDetailCallListener(new CargoDetailCallAdapter.CargoDetailCallListener() {
                                @Override
                                public void call(String phoneStr) {
                                    if (bottomDialog != null) {
                                        bottomDialog.dismiss();
                                    }
                                    // Only the phone number is set; the flags and timing that the
                                    // ad path fills stay at their CargoCallResult defaults.
                                    CargoCallResult result = new CargoCallResult();
                                    result.setPhoneNum(phoneStr);
                                    if (callListener != null) {
                                        callListener.call(result);
                                    }
                                }
                            });
                            bottomDialog.show();
                        } else {
                            if (callListener != null) {
                                callListener.directCall();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<TelResponse> call, ErrorInfo errorInfo) {
                        // Any failure falls back to directCall, with no toast.
                        if (callListener != null) {
                            callListener.directCall();
                        }
                    }
                });
    }

    /**
     * Callers supply extra log fields through buildParams, which only the ad path uses, receive a
     * chosen number through call, and handle the fallback through directCall when no number list
     * is usable.
     */
    public interface CallListener {
        Map<String, Object> buildParams();

        void call(CargoCallResult result);

        void directCall();
    }

    /**
     * Lists the phone strings in the dialog; every view type maps to CallHolder through
     * ViewHolderFactory.
     */
    private static class CargoDetailCallAdapter extends RecyclerViewAdapter {
         /**
          * Set by each request after setData; onBindViewHolder copies it into each bound holder.
          */
         private CargoDetailCallListener cargoDetailCallListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void setCargoDetailCallListener(CargoDetailCallListener cargoDetailCallListener) {
            this.cargoDetailCallListener = cargoDetailCallListener;
        }

        public interface CargoDetailCallListener {
            void call(String phoneStr);
        }

        public RecyclerViewHolder<String> createHolder(ViewGroup parent, int viewType) {
            return ViewHolderFactory.get(parent, viewType);
        }

        /**
         * The base class binding runs first, then the current listener is handed to the holder.
         * The holder's click handler reads its field at click time, so it uses whichever listener
         * was set last.
         */
        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof CallHolder) {
                ((CallHolder) holder).setCargoDetailCallListener(cargoDetailCallListener);
            }
        }

        private static class ViewHolderFactory {
            /**
             * viewType is ignored; every row is a CallHolder.
             */
            public static CommonHolder<String> get(ViewGroup parent, int viewType) {
                return CallHolder.create(parent);
            }
        }

        /**
         * Keeps the row's data and caches looked-up child views by id.
         */
        private static class CommonHolder<D> extends RecyclerViewHolder<D> {
            private SparseArray<View> cachedViews;
            private D mData;

            private CommonHolder(View view) {
                super(view);
                cachedViews = new SparseArray<>();
            }

            /**
             * Looks up a child once and keeps it in cachedViews; a lookup that finds nothing
             * stores null, so later calls search again. The cast is unchecked, so asking for the
             * wrong view type fails where the result is used.
             */
            protected <V extends View> V _getView(int id) {
                View view = cachedViews.get(id);
                if (view == null) {
                    view = itemView.findViewById(id);
                    cachedViews.put(id, view);
                }
                return (V) view;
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

        private static class CallHolder extends CommonHolder<String> {
            private TextView tvCall;
            private View iv_call;
            private CargoDetailCallListener cargoDetailCallListener;

            public void setCargoDetailCallListener(CargoDetailCallListener cargoDetailCallListener) {
                this.cargoDetailCallListener = cargoDetailCallListener;
            }

            public static CallHolder create(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_call, parent, false);
                return new CallHolder(view);
            }

            /**
             * Every row gets the blue number color and a hidden call icon; these are set once at
             * creation, not on each bind.
             */
            private CallHolder(View view) {
                super(view);
                tvCall = _getView(R.id.tv_call);
                iv_call = _getView(R.id.iv_call);
                tvCall.setTextColor(ContextCompat.getColor(getContent(), R.color.call_number_blue));
                iv_call.setVisibility(View.GONE);
            }

            /**
             * Shows the raw text but registers a click listener that sends only its digits; each
             * rebind replaces the previous click listener.
             */
            @Override
            public void setData(final String data) {
                super.setData(data);
                tvCall.setText(data);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cargoDetailCallListener != null) {
                            String numbers = getNumbers(data);
                            cargoDetailCallListener.call(numbers);
                        }
                    }
                });
            }

            /**
             * Joins every digit run in order and drops all other characters: "138-0000 1111" gives
             * "13800001111", and text with no digits gives an empty string.
             */
            private String getNumbers(String content) {
                Pattern pattern = Pattern.compile(REGX_NUMBER);
                Matcher matcher = pattern.matcher(content);
                StringBuffer sb = new StringBuffer();
                while (matcher.find()) {
                    sb.append(matcher.group());
                }
                return sb.toString();
            }
        }
    }
}
