/*
 * Extends the cargo call dialog for drivers with a chat entry, address and auxiliary text views,
 * and a fixed-size ad image for two ad positions. show starts the activity with the extras it
 * reads, and onCreate immediately queries the chat permission status. hasInited stays false until
 * that query ends with success or error. Both outcomes then clear isLoadingChat and call
 * startContentAnim. When chat is allowed, tapping the chat entry logs the tap and resolves
 * IChatHelpService. If no IM account exists, it first registers one behind a progress dialog, then
 * opens the chat screen and closes this dialog.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.util.PluginServiceSource;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.data.AddImUserResponse;
import com.lorvonix.lib.lib_im_service.data.CargoChatData;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.lib_im_service.data.ChatResponse;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class DriverCargoCallDialogActivity extends CargoCallDialogActivity {
    protected View chatLayout;
    protected TextView wordsTv;
    private LinearLayout mLlCargoInfo;
    private LinearLayout mLlLoadAddress;
    private LinearLayout mLlUploadAddress;
    private TextView mTvAuxiliary;
    private TextView mTvLoadAddress;
    private TextView mTvUploadAddress;
    private YmmProgressDialog ymmpd;

    /**
     * 是否正在获取会话状态
     */
    private boolean isLoadingChat = true;
    /**
     * 是否可以聊天
     */
    private boolean isChatEnabled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.cargo_activity_driver_call_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base setup, once per creation. Its callbacks later release the hasInited
        // gate.
        getChatStatus();
    }

    @Override
    protected void initView() {
        super.initView();
        chatLayout = findViewById(R.id.layout_chat);
        callHintTv = findViewById(R.id.tv_call_hint);
        //拼接应用名
        callHintTv.setText(String.format(getResources().getString(R.string.cargo_call_hint_driver), AppClientUtil.isHCBApp() ? "货车帮" : "运满满"));
        callHintTv.setVisibility(View.GONE);

        mLlCargoInfo = findViewById(R.id.ll_cargo_info);
        mLlLoadAddress = findViewById(R.id.ll_load_address);
        mLlUploadAddress = findViewById(R.id.ll_upload_address);
        mTvAuxiliary = findViewById(R.id.tv_auxiliary);
        // Lets the auxiliary text scroll inside its own bounds.
        mTvAuxiliary.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvLoadAddress = findViewById(R.id.tv_load_address);
        mTvUploadAddress = findViewById(R.id.tv_upload_address);


        adImg.setVisibility(View.VISIBLE);
        // 这两个广告位使用固定高度的默认背景图
        if (112 == adPositionCode || 204 == adPositionCode) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 145.0F));
            adImg.setLayoutParams(layoutParams);
            adImg.getRealImageView().setImageResource(R.drawable.carog_call_dialog_back_default);
        }
    }


    /**
     * Packs the cargo message, city, center value, ad position and log parameters into the intent.
     * It returns the dialog id, which is the current time in milliseconds and is also stored under
     * _dialogId.
     */
    public static long show(Context context, SubscribeMessage data,
                            int cityId, float center, int adPositionCode, HashMap<String, Object> extraParams) {
        Intent intent = new Intent(context, DriverCargoCallDialogActivity.class);
        long dialogId = System.currentTimeMillis();
        intent.putExtra("_dialogId", dialogId);
        intent.putExtra("data", data);
        intent.putExtra("cityId", cityId);
        intent.putExtra("center", center);
        intent.putExtra("adPositionCode", adPositionCode);
        intent.putExtra("logParams", extraParams);
        context.startActivity(intent);
        return dialogId;
    }

    @Override
    protected boolean hasInited() {
        // Both conditions must hold: the base class reports ready and the chat status request has
        // finished, whether it succeeded or failed.
        return (super.hasInited() && !isLoadingChat);
    }

    @Override
    protected void showList() {
        super.showList();
        // Re-applies chat visibility after the base list is shown. The status callback may already
        // have set isChatEnabled by then.
        if (isChatEnabled) {
            chatLayout.setVisibility(View.VISIBLE);
        }
    }

    private void navigate2Chat(ChatResponse chatResponse) {
        // The chat peer is the user id from the status response, and the cargo id comes from the
        // current data. Route, weight, capacity, truck length, cargo name and truck type are
        // copied from the same data.
        CargoChatData chatData = new CargoChatData(new UserId(chatResponse.userIdLong), data.getId());
        chatData.setStart(data.getStart())
                .setEnd(data.getEnd())
                .setWeight(data.getTruckWeight())
                .setCapacity(data.getCargoCapacity())
                .setTruckLength(data.getTruckLengthSet())
                .setCargoName(data.getCargoName())
                .setTruckTypeSet(data.getTruckTypeSet());
        // The chat intent comes from the router for the peer's chat URI. The cargo summary and the
        // list entrance travel as extras.
        Intent intent = Router.route(this, UriFactory.chat(chatResponse.userIdLong));
        intent.putExtra("user_data", chatData);
        intent.putExtra("entrance", ChatEntrance.ENTRANCE_CARGOLIST);
        startActivity(intent);
    }

    /**
     * 获取当前聊天授权状态
     */
    protected void getChatStatus() {
        // The silent callback reports nothing to the user on failure. Success and error both end
        // by clearing isLoadingChat and calling startContentAnim, so the content animation starts
        // whichever way the request ends.
        ApiManager.getImpl(IChatDataSourceService.class)
                .getChatStatus(data.getId(), data.getUserId(), new YmmSilentCallback<ChatResponse>() {
                    @Override
                    public void onBizSuccess(ChatResponse chatResponse) {
                        // When the activity is already finishing, the result is ignored and
                        // nothing else in this callback runs.
                        if (isFinishing()) {
                            return;
                        }
                        // Chat is offered only when the result code is 1 and an IM username is
                        // present. Otherwise the entry keeps its current visibility.
                        if (chatResponse.getResult() == 1 && !TextUtils.isEmpty(chatResponse.imUsername)) {
                            isChatEnabled = true;
                            chatLayout.setVisibility(View.VISIBLE);
                            chatLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YmmLogger.commonLog()
                                            .page("call_dialog")
                                            .elementId("IM")
                                            .tap()
                                            .param("cargo_id", data.getId())
                                            .param("is_new_shipper", isNewConsignor ? "1" : "0")
                                            .enqueue();

                                    // The chat helper service is obtained asynchronously, and the
                                    // decision below runs once it arrives.
                                    PluginServiceSource.service(PluginCargoContextUtil.get(), IChatHelpService.class).subscribe(new Consumer<IChatHelpService>() {

                                        @Override
                                        public void accept(IChatHelpService service) throws Exception {
                                            // With an existing IM account, the chat screen opens
                                            // at once and this dialog closes.
                                            if (service.isHaveImAccount()) {
                                                navigate2Chat(chatResponse);
                                                finish();
                                            } else {

                                                // Without an account, a cancelable progress dialog
                                                // is shown while the user is registered. onComplete
                                                // hides it. Success opens the chat only if the
                                                // dialog is not finishing. Error runs the base
                                                // handling and then closes the dialog.
                                                showLoading();
                                                ApiManager.getImpl(IChatDataSourceService.class)
                                                        .add2SeedUser(new YmmBizCallback<AddImUserResponse>(DriverCargoCallDialogActivity.this) {

                                                            @Override
                                                            public void onBizSuccess(AddImUserResponse addImUserResponse) {
                                                                if (!isFinishing()) {
                                                                    navigate2Chat(chatResponse);
                                                                    finish();
                                                                }
                                                            }

                                                            @Override
                                                            public void onComplete(Call<AddImUserResponse> call) {
                                                                hideLoading();
                                                            }

                                                            @Override
                                                            public void onError(Call<AddImUserResponse> call, ErrorInfo error) {
                                                                super.onError(call, error);
                                                                finish();
                                                            }
                                                        });

                                            }
                                        }
                                    });
                                }
                            });
                        }
                        isLoadingChat = false;
                        startContentAnim();
                    }

                    @Override
                    public void onError(Call<ChatResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        isLoadingChat = false;
                        startContentAnim();
                    }
                });
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // Does nothing while finishing. The progress dialog is created once and reused, and show
        // is skipped when it is already visible.
        if (isFinishing()) {
            return;
        }
        if (this.ymmpd == null) {
            this.ymmpd = new YmmProgressDialog(this);
        }

        this.ymmpd.setCancelable(cancelable);

        if (!this.ymmpd.isShowing()) {
            this.ymmpd.show();
        }
    }

    public void hideLoading() {
        // Any exception thrown by dismiss is ignored.
        if (this.ymmpd != null) {
            try {
                this.ymmpd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void finish() {
        // 关闭时不使用转场动画
        overridePendingTransition(0, 0);
        // Every close path goes through here, including the ones after opening the chat, so none
        // of them plays an exit transition.
        super.finish();
    }
}
