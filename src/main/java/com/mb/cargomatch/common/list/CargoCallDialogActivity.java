/*
 * Shows a dialog-styled activity that fetches a cargo's contact phone numbers and lets the user
 * pick one to call. The caller launches it with show(), which returns a millisecond-based id, and
 * may register a CallDialogListener under that id with setMakeCallListener. onCreate reads the
 * intent extras, binds the views, then posts the contact request. The reply routes to success()
 * (list of numbers), unavaliable() (direct dial button) or fail() (tap to retry). A tapped number
 * is handed to the listener registered for this dialog's id, and onDestroy drops that listener
 * from the shared static map.
 */
package com.mb.cargomatch.common.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.mb.cargomatch.R;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargo.impl.bean.BaseTelRequest;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.fentadex.ymm.widget.magicsurfaceview.MagicSurfaceView;
import com.lorvonix.biz.advertisement.AdPositionParams;
import com.lorvonix.biz.advertisement.IAdClickCallback;
import com.lorvonix.biz.advertisement.IAdClickFilter;
import com.lorvonix.biz.advertisement.view.AdvertisementFilterImageView;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoCallDialogActivity extends YmmCompatActivity {

    protected View                          rootView;
    protected TextView                      callHintTv;
    protected AdvertisementFilterImageView adImg;
    protected View                          callLayout;
    protected ImageView                     callIv;
    protected TextView                      callTv;
    protected ViewGroup                     contentView;
    protected RecyclerView                  callRv;
    protected MagicSurfaceView              surfaceView;
    protected ImageView                     exitIv;

    /**
     * Static and shared by every instance, so callers set it through setReferTabName before
     * show(). It is then sent in each log event this screen emits.
     */
    protected static String referTabName = "";
    protected static final String PAGE_NAME = "call_dialog";
    protected static String referPageName = "";
    protected CargoCallListAdapter mAdapter;

    protected SubscribeMessage data;
    private   int              cityId;
    private   float            center;
    /**
     * Key into mCurrentListeners. It stays -1 when the intent carries no id, and then no listener
     * can be found for this instance.
     */
    private   long             _dialogId = -1;
    /**
     * First number of the returned telephone list. It is used by the unavailable-cargo dial button
     * and to flag "main_number" in tap logs.
     */
    protected String phoneNum = "";
    private HashMap<String, Object> mLogParams;
    protected boolean isAnimating = false;
    protected boolean hasInitList = false;
    /**
     * Cleared only in the request's onComplete. Until then hasInited() is false and
     * startContentAnim() does nothing.
     */
    private   boolean isLoadingList      = true;
    private boolean isGetPhoneSuccess = false;
    protected int animateItemCount = 0;
    protected int adPositionCode;
    protected boolean isNewConsignor;

    private LinearLayout mLlCargoInfo;
    private LinearLayout mLlLoadAddress;
    private LinearLayout mLlUploadAddress;
    private TextView     mTvAuxiliary;
    private TextView     mTvLoadAddress;
    private TextView     mTvUploadAddress;
    /**
     * Set when a successful reply has been handled. getFormattedTime measures the "stay_time" log
     * value from this moment, so it stays 0 before any reply arrives.
     */
    protected long readyToCallTime;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoCallDialogActivity");
        // Read here rather than in handleIntent, so the id is known even though handleIntent
        // returns early on a null intent.
        _dialogId = getIntent().getLongExtra("_dialogId", -1);
        handleIntent();
        initView();
        // Must come after handleIntent and initView, because the request reads data and cityId and
        // shows its state in callLayout.
        getPhoneList();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        data = (SubscribeMessage) intent.getSerializableExtra("data");
        cityId = intent.getIntExtra("cityId", 0);
        center = intent.getFloatExtra("center", 0.0f);
        adPositionCode = intent.getIntExtra("adPositionCode", 0);
        mLogParams = (HashMap<String, Object>) intent.getSerializableExtra("logParams");
    }

    protected void initView() {
        rootView = findViewById(R.id.root_view);
        callHintTv = findViewById(R.id.tv_call_hint);
        // The hint is filled with one of two app names, chosen by AppClientUtil.isHCBApp(). It is
        // then hidden right away.
        callHintTv.setText(
                String.format(
                        getResources().getString(R.string.cargo_call_hint),
                        AppClientUtil.isHCBApp() ? "货车帮" : "运满满"
                )
        );
        callHintTv.setVisibility(View.GONE);

        adImg = findViewById(R.id.iv_ad);
        callLayout = findViewById(R.id.layout_call);
        callIv = findViewById(R.id.iv_call);
        callTv = findViewById(R.id.tv_call);
        contentView = findViewById(R.id.content_view);
        callRv = findViewById(R.id.rv_call);
        surfaceView = findViewById(R.id.surface_view);
        exitIv = findViewById(R.id.btn_exit);

        mAdapter = new CargoCallListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        callRv.setLayoutManager(layoutManager);
        callRv.setAdapter(mAdapter);
        // Tapping outside the content, or the exit button, closes the dialog through
        // onBackPressed. That way the isAnimating guard applies to both.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        exitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLlCargoInfo = findViewById(R.id.ll_cargo_info);
        mLlLoadAddress = findViewById(R.id.ll_load_address);
        mLlUploadAddress = findViewById(R.id.ll_upload_address);
        mTvAuxiliary = findViewById(R.id.tv_auxiliary);
        // Lets the auxiliary text scroll inside its own TextView instead of growing the layout.
        mTvAuxiliary.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvLoadAddress = findViewById(R.id.tv_load_address);
        mTvUploadAddress = findViewById(R.id.tv_upload_address);

        // For these two position codes the ad view gets a fixed height of 145dp, converted to
        // pixels for the screen density.
        if (adPositionCode == 112 ||
                adPositionCode == 204) {
            adImg.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtil.dip2px(this, 145)
                    )
            );
            adImg.getRealImageView().setImageResource(R.drawable.carog_call_dialog_back_default);
        }

        // Runs for every position code and stretches the default image with FIT_XY until the
        // network ad replaces it.
        adImg.getRealImageView().setImageResource(R.drawable.carog_call_dialog_back_default_new);
        adImg.getRealImageView().setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onPause() {
        /**
         * 移除过渡动画
         */
        overridePendingTransition(0, 0);
        super.onPause();
    }

    protected int getLayoutId() {
        return R.layout.cargo_activity_call_dialog;
    }

    public static void setReferPageName(String pageName) {
        referPageName = pageName;
    }

    public static void setReferTabName(String tabName) {
        referTabName = tabName;
    }

    private static String fileUrl;
    public static void setFileUrl(String url) { fileUrl = url; }

    @Override
    public void onBackPressed() {
        // Back presses, and every path that closes through onBackPressed, are ignored while an
        // animation is flagged as running.
        if (isAnimating) {
            return;
        }
        super.onBackPressed();
    }

    public interface CallDialogListener {
        void onMakeCall(String phoneNum, CommonLogBuilder logBuilder);
    }

    /**
     * Static map keyed by dialog id, so a listener outlives the caller's reference until onDestroy
     * of the matching activity removes it. Being concurrent, it allows registration from any
     * thread.
     */
    private static ConcurrentHashMap<Long, CallDialogListener> mCurrentListeners = new ConcurrentHashMap<>();

    public static long show(Context context, SubscribeMessage data, int cityId,
                            float center, int adPositionCode, HashMap<String, Object> logParams) {
        // The current time in milliseconds becomes the dialog id. The caller must pass it to
        // setMakeCallListener to receive onMakeCall.
        long dialogId = System.currentTimeMillis();
        Intent intent = new Intent(context, CargoCallDialogActivity.class);
        intent.putExtra("_dialogId", dialogId);
        intent.putExtra("data", data);
        intent.putExtra("cityId", cityId);
        intent.putExtra("center", center);
        intent.putExtra("adPositionCode", adPositionCode);
        intent.putExtra("logParams", logParams);
        context.startActivity(intent);

        return dialogId;
    }

    public void getPhoneList() {
        // Skips the request if the activity is already finishing. Otherwise it starts the call and
        // switches the call row to its loading state.
        if (!isFinishing()) {
            getCargoStatus(this, data.getId(), new UserId(data.getUserId()),
                    cityId, ApiManager.getImpl(AppInfoService.class).getAppClientType());
            loading();
        }
    }

    public void getAdvertisement() {
        // A successful ad tap closes the dialog.
        adImg.setClickCallback(new IAdClickCallback() {
            @Override
            public void onClickCallback(View view) {
                onBackPressed();
            }
        });
        // Returning true consumes the tap. When the user is not logged in, it opens the login page
        // in a new task and the ad's own handling is skipped. Returning false lets the ad proceed.
        adImg.setClickFilter(new IAdClickFilter() {
            @Override
            public boolean onClick(View view) {
                if (ApiManager.getImpl(AccountService.class).isLogin(view.getContext())) {
                    return false;
                }
                Intent intent = ApiManager.getImpl(AccountPageService.class).loginIntent(view.getContext());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                view.getContext().startActivity(intent);
                return true;
            }
        });
        adImg.setAdParams(AdPositionParams.getNetAdParams(adPositionCode));
    }

    public static void setMakeCallListener(long _dialogId, CallDialogListener listener) {
        // Negative ids are ignored, matching the -1 default used when no id was passed.
        if (_dialogId < 0) {
            return;
        }
        mCurrentListeners.put(_dialogId, listener);
    }

    public void fail() {
        callLayout.setVisibility(View.VISIBLE);
        callTv.setText("加载失败，点击重新加载");
        callTv.setTextColor(getResources().getColor(R.color.text_666666));
        // The retry reposts the same request with the stored cargo data. loading() then clears
        // this listener, so a second tap cannot fire while the request is pending.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCargoStatus(CargoCallDialogActivity.this, data.getId(), new UserId(data.getUserId()),
                        cityId, ApiManager.getImpl(AppInfoService.class).getAppClientType());
                loading();
            }
        });
        callIv.setVisibility(View.GONE);
        // Shows the list only if the request has completed, because startContentAnim returns early
        // while isLoadingList is true.
        startContentAnim();
    }

    public void loading() {
        callLayout.setVisibility(View.VISIBLE);
        callTv.setTextColor(getResources().getColor(R.color.text_666666));
        callTv.setText("加载中");
        // Removes any earlier retry or dial handler so the row is inert while loading.
        callLayout.setOnClickListener(null);
        callIv.setVisibility(View.VISIBLE);
    }

    private void refreshList(List<String> list) {
        mAdapter.setData(list);
        // Each tap looks up the listener registered under this dialog's id and passes it the
        // number with a tap log builder it can enqueue. It then closes the dialog even when no
        // listener is registered.
        mAdapter.setCargoCallListener(new CargoCallListAdapter.CargoCallListener() {
            @Override
            public void call(String phoneNum) {
                CallDialogListener listener = mCurrentListeners.get(_dialogId);
                if (listener != null) {
                    listener.onMakeCall(phoneNum, getLogParams(phoneNum));
                }
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only positive ids can have been registered by setMakeCallListener, so instances launched
        // without an id leave the map untouched.
        if (_dialogId > 0 && mCurrentListeners.get(_dialogId) != null) {
            mCurrentListeners.remove(_dialogId);
        }
    }

    protected boolean hasInited() {
        return !isLoadingList;
    }

    public void success() {
        // Guards against filling the list twice, for example when a retry succeeds again.
        if (hasInitList) {
            return;
        }

        callLayout.setVisibility(View.GONE);
        // The adapter is filled only when numbers came back and no animation is running.
        // hasInitList is set either way, so a skipped fill is not retried here.
        if (list != null && !isAnimating) {
            refreshList(list);
            // Only multi-number lists add to the counter. For example, three numbers add 3, while
            // a single number adds nothing.
            if(list.size() > 1) {
                animateItemCount += list.size();
            }
        }
        hasInitList = true;
    }

    protected void showList() {
        mAdapter.setData(list);
    }

    protected void startContentAnim() {
        if(!hasInited()) {
            return;
        }
        showList();
    }

    public void unavaliable() {
        // The first four characters get the primary button colour and the rest get grey. The spans
        // use fixed indexes, so changing this text means changing them too.
        String fullText = "电话联系(已下架)";
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buttonPrimary)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_666666)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        callTv.setText(spannableString);
        callIv.setVisibility(View.VISIBLE);
        // For cargo that is no longer listed, the row dials the first returned number directly. It
        // logs the tap and bypasses the registered CallDialogListener.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCallNumberTab(phoneNum);
                callPhone(CargoCallDialogActivity.this, phoneNum);
                onBackPressed();
            }
        });
    }

    protected String getFormattedTime(long startTime) {
        // Elapsed seconds with one decimal in the default locale. For example, 2340 ms gives 2.34,
        // formatted as "2.3".
        long mills = System.currentTimeMillis() - startTime;
        float time = ((float) mills) / 1000;
        return String.format("%.1f", time);
    }

    public static void callPhone(Context context, String phoneNum) {
        // Empty numbers and numbers that pass neither the mobile nor the landline check get an
        // alert instead of a dial intent.
        if (!TextUtils.isEmpty(phoneNum)) {
            if (StringUtil.checkPhone(phoneNum) || StringUtil.checkLandLines(phoneNum)) {
                Intent intent;
                // On MIUI a VIEW intent with the tel: URI is used, and elsewhere the standard DIAL
                // action. Neither places the call without user action.
                if (OSUtil.isMIUI()) {
                    intent = new Intent("android.intent.action.VIEW");
                } else {
                    intent = new Intent("android.intent.action.DIAL");
                }
                Uri data = Uri.parse("tel:" + phoneNum);
                // NEW_TASK lets this static helper start the dialer from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    UiTools.showToast(context.getApplicationContext(), R.string.toast_no_dial_app);
                }
            } else {
                UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_invalidate), context);
            }
        } else {
            UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_null_when_call), context);
        }
    }

    /**
     * Retrofit-style endpoint posting the TelRequest body. ServiceManager builds its
     * implementation.
     */
    public interface Service {
        @POST("/ymm-cargo-app/cargoes/contact")
        Call<TelResponse> getCargoStatus(@Body TelRequest request);
    }

    /**
     * The user id is sent twice, as a number in "userId" and as a string in "cargoUserId". The
     * constructor also calls the base class's updateScene().
     */
    private static class TelRequest extends BaseTelRequest {

        @SerializedName("cargoId") long cargoId;
        @SerializedName("userId")  long userId;
        @SerializedName("cityId")  int  cityId;
        @SerializedName("appType")  int  appType;
        @SerializedName("cargoUserId") String userIdX;

        TelRequest(long cargoId, UserId userId, int cityId, int appType) {
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.userIdX = userId.getString();
            this.cityId = cityId;
            this.appType = appType;
            updateScene();
        }
    }

    public static class TelResponse extends BaseResponse {
        @SerializedName("cargoInfo") AuxiliaryCargoInfo cargoInfo;
        @SerializedName("telephoneList")
        List<String> telephoneList;
        @SerializedName("shipperTipImgUrl") String shipperTipImgUrl;

        /**
         * 1-上架，其余为下架
         * */
        @SerializedName("cargoStatus")
        int cargoStatus;

        boolean isAlive() {
            // Only status 1 counts as listed, so any other value, including a missing field read
            // as 0, sends the reply to unavaliable().
            return (cargoStatus == 1);
        }

        public AuxiliaryCargoInfo getCargoInfo() {
            return cargoInfo;
        }
    }

    private void reportCallNumberTab(String phoneNum) {
        getLogParams(phoneNum)
                .enqueue();
    }

    /**
     * Builds but does not enqueue the tap event. reportCallNumberTab enqueues it, while
     * refreshList hands it to the listener. "main_number" is "1" only when the tapped number
     * equals the first one returned.
     */
    private CommonLogBuilder getLogParams(String phoneNum) {
        String stayTime = getFormattedTime(readyToCallTime);
        return YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_shipper")
                .tap()
                .param("cargo_id", data.getId())
                .param("stay_time", stayTime)
                .refer(referPageName)
                .param("refer_tab_name", referTabName)
                .param("main_number", this.phoneNum.equals(phoneNum) ? "1": "0")
                .param("is_new_shipper",isNewConsignor ? "1" : "0")
                .param("call_dialog_type",1)
                .param("pRec",data.getPRec());
    }

    /**
     * Loading address, unloading address and description, deserialized by Gson from the
     * "cargoInfo" field of the reply.
     */
    public static class AuxiliaryCargoInfo implements IGsonBean {
        private String loadAdress;
        private String unLoadAdress;
        private String desc;

        public String getLoadAdress() {
            return loadAdress;
        }

        public String getUnLoadAdress() {
            return unLoadAdress;
        }

        public String getDesc() {
            return desc;
        }

        public void setLoadAdress(String loadAdress) {
            this.loadAdress = loadAdress;
        }

        public void setUnLoadAdress(String unLoadAdress) {
            this.unLoadAdress = unLoadAdress;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public void getCargoStatus(Context context, long cargoId, UserId userId,
                               int cityId, int appType) {
        // Resets the view before each attempt: the ad is shown and the cargo info block is hidden.
        adImg.setVisibility(View.VISIBLE);
        mLlCargoInfo.setVisibility(View.GONE);
        TelRequest request = new TelRequest(cargoId, userId, cityId, appType);
        ServiceManager.getService(CargoCallDialogActivity.Service.class)
                .getCargoStatus(request)
                .enqueue(new YmmSilentCallback<TelResponse>() {
                    @Override
                    public void onBizSuccess(TelResponse response) {
                        // Replies that arrive after the activity began finishing are dropped
                        // before touching views.
                        if (isFinishing()) {
                            return;
                        }
                        // A non-empty tip image URL marks the shipper as new. The flag is only set
                        // here, never cleared, and is reported in every later log.
                        if (!TextUtils.isEmpty(response.shipperTipImgUrl) && LifecycleUtils.isActivate(context)) {
                            isNewConsignor =  true;
                        }
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementPageView()
                                .view()
                                .refer(referPageName)
                                .param(mLogParams)
                                .param("refer_tab_name", referTabName)
                                .param("cargo_id", data.getId())
                                .param("is_new_shipper",isNewConsignor ? "1" : "0")
                                .param("call_dialog_type",1)
                                .enqueue();
                        isGetPhoneSuccess = true;
                        list = response.telephoneList;
                        getAdvertisement();
                        // An empty or missing list leaves phoneNum at its previous value, which
                        // starts as the empty string, so the direct-dial button would hit the
                        // null-number alert.
                        if (list != null && list.size() > 0){
                            phoneNum = list.get(0);
                        }
                        // UI branching runs only while the activity is active. readyToCallTime is
                        // still stamped, so later stay times start from the reply.
                        if (LifecycleUtils.isActivate(context)) {
                            if (response.isAlive()) {
                                success();
                            } else {
                                unavaliable();
                            }
                        }
                        readyToCallTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onComplete(Call<TelResponse> call) {
                        super.onComplete(call);
                        // Runs alongside the success or error callbacks, and is the only place
                        // that ends the loading phase checked by hasInited().
                        isLoadingList = false;
                    }

                    @Override
                    public void onError(Call<TelResponse> call, ErrorInfo error) {
                        if (isFinishing()) {
                            return;
                        }
                        // The ad loads even when the request fails, so the dialog still shows
                        // content.
                        getAdvertisement();
                        isGetPhoneSuccess = false;
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementPageView()
                                .view()
                                .refer(referPageName)
                                .param("refer_tab_name", referTabName)
                                .param("cargo_id", data.getId())
                                .param("is_new_shipper",isNewConsignor ? "1" : "0")
                                .param("call_dialog_type",1)
                                .enqueue();
                        if (LifecycleUtils.isActivate(context)) {
                            UiTools.showToast(context, error.getMessage());
                        }
                        // Switches the row to the tap-to-retry state.
                        fail();
                    }
                });
    }

}
