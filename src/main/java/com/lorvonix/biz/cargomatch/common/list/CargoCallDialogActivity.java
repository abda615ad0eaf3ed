/*
 * Shows a dialog-styled screen that loads a cargo's contact phone numbers and lets the user dial
 * one of them. A caller starts it through show(), which returns an id; the caller can then
 * register a CallDialogListener under that id with setMakeCallListener. onCreate reads the extras,
 * builds the views and posts a TelRequest, and the response drives the screen into one of three
 * states: a number list, an unavailable label that dials the first number, or a retry prompt.
 * Tapping a listed number hands the number and a prepared tap log to the registered listener, then
 * closes. Static refer names are shared by every instance and go into each log event.
 */
package com.lorvonix.biz.cargomatch.common.list;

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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.magicsurfaceview.MagicSurfaceView;
import com.lorvonix.biz.advertisement.AdPositionParams;
import com.lorvonix.biz.advertisement.IAdClickCallback;
import com.lorvonix.biz.advertisement.IAdClickFilter;
import com.lorvonix.biz.advertisement.view.AdvertisementFilterImageView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseTelRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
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
    protected ImageView exitIv;
    protected View rootView;
    protected View callLayout;
    protected TextView callTv;
    protected TextView callHintTv;
    protected ImageView callIv;
    protected RecyclerView callRv;
    protected MagicSurfaceView surfaceView;
    protected ViewGroup contentView;
    protected AdvertisementFilterImageView adImg;
    protected int adPositionCode;
    private LinearLayout mLlCargoInfo;
    private LinearLayout mLlLoadAddress;
    private LinearLayout mLlUploadAddress;
    private TextView mTvAuxiliary;
    private TextView mTvLoadAddress;
    private TextView mTvUploadAddress;
    private HashMap<String, Object> mLogParams;
    /**
     * Key that links this screen to the listener a caller registered. It stays -1 when the intent
     * carries no "_dialogId" extra, and both setMakeCallListener and onDestroy skip that value.
     */
    private long _dialogId = -1;
    /**
     * Static so that the launching code can register a listener before this activity exists.
     * Entries are keyed by the id that show() returns and are removed in onDestroy.
     */
    private static ConcurrentHashMap<Long, CallDialogListener> mCurrentListeners = new ConcurrentHashMap();
    protected CargoCallListAdapter mAdapter;
    /**
     * First number of the last successful response. It is the target of the unavailable-state
     * dial, and getLogParams compares against it to decide "main_number".
     */
    protected String phoneNum = "";
    protected boolean isAnimating = false;
    /**
     * Set once success() has run, so a later success() call leaves the list as it is.
     */
    protected boolean hasInitList = false;
    protected static final String PAGE_NAME = "call_dialog";
    /**
     * Static, so a value set by setReferPageName stays in place for every later dialog until it is
     * set again.
     */
    protected static String referPageName = "";
    protected static String referTabName = "";
    private static String fileUrl;
    protected boolean isNewConsignor;
    /**
     * Cleared only in the request's onComplete callback. hasInited() reads it to tell whether the
     * first load has finished.
     */
    private boolean isLoadingList = true;
    private boolean isGetPhoneSuccess = false;

    private float center;
    private int cityId;
    /**
     * Time at which the response was handled; getLogParams measures "stay_time" from it.
     */
    protected long readyToCallTime;
    protected int animateItemCount = 0;

    protected SubscribeMessage data;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(235042);
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView's findViewById calls. The extras must be
        // read before getPhoneList, which needs data and cityId.
        setContentView(getLayoutId());

        _dialogId = getIntent().getLongExtra("_dialogId", -1L);

        handleIntent();

        initView();

        getPhoneList();

        AppMethodBeat.o(235042);

    }

    /**
     * Copies the launch extras that show() wrote into fields; each key must match what show()
     * puts. If no extra is present, the numeric fields fall back to 0.
     */
    private void handleIntent() {
        AppMethodBeat.i(235043);
        Intent intent = getIntent();
        if (intent == null) {
            AppMethodBeat.o(235043);
            return;
        }
        data = (SubscribeMessage) intent.getSerializableExtra("data");
        cityId = intent.getIntExtra("cityId", 0);
        center = intent.getFloatExtra("center", 0f);
        adPositionCode = intent.getIntExtra("adPositionCode", 0);
        mLogParams = (HashMap<String, Object>) intent.getSerializableExtra("logParams");
        AppMethodBeat.o(235043);
    }

    /**
     * Binds every view and puts the adapter on a vertical list. It also makes the backdrop and the
     * exit button behave like the back key, so both are blocked while isAnimating is set.
     */
    protected void initView() {
        AppMethodBeat.i(235044);
        rootView = findViewById(R.id.root_view);
        callHintTv = findViewById(R.id.tv_call_hint);
        // The hint text is formatted with one of two app names chosen by AppClientUtil.isHCBApp(),
        // but it stays hidden.
        callHintTv.setText(String.format(getResources().getString(R.string.cargo_call_hint), AppClientUtil.isHCBApp() ? "货车帮" : "运满满"));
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
        LinearLayoutManager means = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        callRv.setLayoutManager(means);
        callRv.setAdapter(mAdapter);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(235030);
                onBackPressed();
                AppMethodBeat.o(235030);
            }
        });

        exitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(235031);
                onBackPressed();
                AppMethodBeat.o(235031);
            }
        });


        mLlCargoInfo = findViewById(R.id.ll_cargo_info);
        mLlLoadAddress = findViewById(R.id.ll_load_address);
        mLlUploadAddress = findViewById(R.id.ll_upload_address);
        mTvAuxiliary = findViewById(R.id.tv_auxiliary);
        mTvLoadAddress = findViewById(R.id.tv_load_address);
        mTvUploadAddress = findViewById(R.id.tv_upload_address);

        // Lets the auxiliary text scroll inside its own bounds when it is longer than the view.
        mTvAuxiliary.setMovementMethod(ScrollingMovementMethod.getInstance());

        // For position codes 112 and 204, the ad image gets a fixed height of 145dp across the
        // full width. Other codes keep the layout's size.
        if (adPositionCode == 112 || adPositionCode == 204) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(CargoCallDialogActivity.this, 145));
            adImg.setLayoutParams(layoutParams);
            adImg.getRealImageView().setImageResource(R.drawable.carog_call_dialog_back_default);
        }

        // This drawable and the FIT_XY scaling are applied for every position code, after the
        // block above.
        adImg.getRealImageView().setImageResource(R.drawable.carog_call_dialog_back_default_new);
        adImg.getRealImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        AppMethodBeat.o(235044);

    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(235045);
        // Passing zero for both animations turns off the window transition when the screen leaves
        // the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
        AppMethodBeat.o(235045);
    }

    /**
     * Subclasses can override this to inflate a different layout, but it must contain every id
     * that initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.cargo_activity_call_dialog;
    }

    public static void setReferPageName(String referPageName) {
        CargoCallDialogActivity.referPageName = referPageName;
    }

    public static void setReferTabName(String referTabName) {
        CargoCallDialogActivity.referTabName = referTabName;
    }

    public static void setFileUrl(String fileUrl) {
        CargoCallDialogActivity.fileUrl = fileUrl;
    }

    /**
     * Ignores back presses while isAnimating is true, so the screen cannot close partway through
     * an animation. The same applies to every close path routed through here.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.i(235046);
        if (isAnimating) {
            AppMethodBeat.o(235046);
            return;
        }

        super.onBackPressed();
        AppMethodBeat.o(235046);

    }

    /**
     * Starts the screen and returns its id, the current time in milliseconds, which is also stored
     * as the "_dialogId" extra. The caller needs this value to register a listener with
     * setMakeCallListener.
     */
    public static long show(Context mContext, SubscribeMessage data, int cityId, float center, int adPositionCode, HashMap<String, Object> mLogParams) {
        AppMethodBeat.i(235047);

        long _dialogId = System.currentTimeMillis();
        Intent intent = new Intent(mContext, CargoCallDialogActivity.class);
        intent.putExtra("_dialogId", _dialogId);
        intent.putExtra("data", data);
        intent.putExtra("cityId", cityId);
        intent.putExtra("center", center);
        intent.putExtra("adPositionCode", adPositionCode);
        intent.putExtra("logParams", mLogParams);
        mContext.startActivity(intent);
        AppMethodBeat.o(235047);

        return _dialogId;
    }

    /**
     * Posts the contact request and switches the call row to its loading state, unless the
     * activity is already finishing. The request is built from the data extra, so that extra must
     * be present.
     */
    public void getPhoneList() {
        AppMethodBeat.i(235048);
        if (!isFinishing()) {
            getCargoStatus(this, data.getId(),
                    new UserId(data.getUserId()),
                    cityId, ApiManager.getImpl(AppInfoService.class).getAppClientType());
            loading();
        }
        AppMethodBeat.o(235048);
    }

    /**
     * Wires the ad view: a completed ad click closes the screen like back. The click filter
     * returns true when the user is logged out, which sends the user to login, with CLEAR_TOP and
     * NEW_TASK, instead of the ad. Finally, the ad parameters for adPositionCode are loaded.
     */
    public void getAdvertisement() {
        AppMethodBeat.i(235049);
        adImg.setClickCallback(new IAdClickCallback() {
            @Override
            public void onClickCallback(View view) {
                AppMethodBeat.i(235032);
                onBackPressed();
                AppMethodBeat.o(235032);
            }
        });

        adImg.setClickFilter(new IAdClickFilter() {
            @Override
            public boolean onClick(View view) {
                AppMethodBeat.i(235033);
                if (!ApiManager.getImpl(AccountService.class).isLogin(view.getContext())) {
                    Intent loginIntent = ApiManager.getImpl(AccountPageService.class).loginIntent(view.getContext());
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(loginIntent);

                    AppMethodBeat.o(235033);
                    return true;
                }
                AppMethodBeat.o(235033);
                return false;
            }
        });

        adImg.setAdParams(AdPositionParams.getNetAdParams(adPositionCode));
        AppMethodBeat.o(235049);
    }

    /**
     * Stores the listener under the given id. Negative ids, such as the -1 default, are ignored,
     * so only ids returned by show() can be registered.
     */
    public static void setMakeCallListener(long _dialogId, CallDialogListener mListener) {
        AppMethodBeat.i(235050);
        if (_dialogId < 0) {
            AppMethodBeat.o(235050);
            return;
        }

        mCurrentListeners.put(_dialogId, mListener);
        AppMethodBeat.o(235050);
    }

    /**
     * Receives the tapped number together with a tap-log builder that has not been sent yet. The
     * implementation decides whether to enqueue it.
     */
    public interface CallDialogListener {
        void onMakeCall(String phoneNum, CommonLogBuilder commonLogBuilder);
    }

    /**
     * Shows the retry row. Tapping it sends the same request again and goes back to loading, so
     * the user can retry as many times as they like. startContentAnim then shows any list already
     * held, once the first load has completed.
     */
    public void fail() {
        AppMethodBeat.i(235051);
        callLayout.setVisibility(View.VISIBLE);
        callTv.setText("加载失败，点击重新加载");
        callTv.setTextColor(getResources().getColor(R.color.text_666666));
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(235034);
                getCargoStatus(CargoCallDialogActivity.this,
                        data.getId(),
                        new UserId(data.getUserId()),
                        cityId,
                        ApiManager.getImpl(AppInfoService.class).getAppClientType());
                loading();
                AppMethodBeat.o(235034);
            }
        });
        callIv.setVisibility(View.GONE);

        startContentAnim();
        AppMethodBeat.o(235051);
    }

    public void loading() {
        AppMethodBeat.i(235052);
        callLayout.setVisibility(View.VISIBLE);
        callTv.setTextColor(getResources().getColor(R.color.text_666666));
        callTv.setText("加载中");
        // Clears any retry or dial click that was attached before, so tapping the row while
        // loading does nothing.
        callLayout.setOnClickListener(null);
        callIv.setVisibility(View.VISIBLE);

        AppMethodBeat.o(235052);
    }

    /**
     * Puts the numbers into the adapter. When a row is tapped, it looks up the listener for this
     * dialog id, passes it the number and a log builder, and then closes the screen. If no
     * listener was registered, the tap only closes the screen.
     */
    private void refreshList(List<String> list) {
        AppMethodBeat.i(235053);
        mAdapter.setData(list);

        mAdapter.setCargoCallListener(new CargoCallListAdapter.CargoCallListener() {
            @Override
            public void call(String phone) {
                AppMethodBeat.i(235035);
                CallDialogListener mListener = mCurrentListeners.get(_dialogId);
                if (mListener != null) {
                    mListener.onMakeCall(phone, getLogParams(phone));
                }
                onBackPressed();
                AppMethodBeat.o(235035);
            }
        });
        AppMethodBeat.o(235053);
    }

    /**
     * Removes this dialog's entry from the static map, so the listener is released once the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        AppMethodBeat.i(235054);
        super.onDestroy();
        if (_dialogId > 0 && mCurrentListeners.get(_dialogId) != null) {
            mCurrentListeners.remove(_dialogId);
        }
        AppMethodBeat.o(235054);
    }

    protected boolean hasInited() {
        return !isLoadingList;
    }

    /**
     * Hides the call row and fills the list once. When isAnimating is true, the list is not
     * filled, but hasInitList is still set, so a later success() will not fill it either.
     * animateItemCount grows only for lists with more than one entry; for example, three numbers
     * add 3.
     */
    public void success() {
        AppMethodBeat.i(235055);
        if (hasInitList) {
            AppMethodBeat.o(235055);
            return;
        }
        callLayout.setVisibility(View.GONE);
        if (list != null && !isAnimating) {
            refreshList(list);
            if (list.size() > 1) {
                animateItemCount += list.size();
            }
        }
        hasInitList = true;
        AppMethodBeat.o(235055);
    }

    /**
     * Pushes the current list into the adapter directly, without the tap listener that refreshList
     * attaches.
     */
    protected void showList() {
        AppMethodBeat.i(235056);
        mAdapter.setData(list);
        AppMethodBeat.o(235056);
    }

    /**
     * Shows the stored list only after the first request has completed (see hasInited).
     */
    protected void startContentAnim() {
        AppMethodBeat.i(235057);
        if (hasInited()) {
            showList();
        }
        AppMethodBeat.o(235057);
    }

    /**
     * Shows the row for a cargo that is no longer live. It reads "电话联系(已下架)" and tapping it logs a
     * tap, dials phoneNum (the first returned number), and closes the screen.
     */
    public void unavaliable() {
        AppMethodBeat.i(235058);
        SpannableString spannableString = new SpannableString("电话联系(已下架)");
        // Span 0..4 covers the four characters of "电话联系" and the rest covers "(已下架)".
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.buttonPrimary)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The grey span runs from index 4 to the string's length, 9, covering the bracketed part.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_666666)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        callTv.setText(spannableString);
        callIv.setVisibility(View.VISIBLE);
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(235036);
                reportCallNumberTab(phoneNum);
                callPhone(CargoCallDialogActivity.this, phoneNum);
                onBackPressed();
                AppMethodBeat.o(235036);
            }
        });
        AppMethodBeat.o(235058);
    }

    /**
     * Returns the seconds since startTime as text with one decimal, for example, 2345 ms elapsed
     * gives "2.3".
     */
    protected String getFormattedTime(long startTime) {
        AppMethodBeat.i(235059);
        String time = String.format("%.1f", (float) (System.currentTimeMillis() - startTime) / 1000);
        AppMethodBeat.o(235059);
        return time;
    }

    /**
     * Opens the dialer only for a value that passes the mobile or landline check. An empty value
     * and an invalid value each show their own alert instead. NEW_TASK is added because the given
     * context may not be an activity. If no app can handle tel: links, a toast is shown.
     */
    public static void callPhone(Context context, String phoneNum) {
        AppMethodBeat.i(235060);
        if (!TextUtils.isEmpty(phoneNum)) {
            //手机号码和固定电话号码，直接调用电话功能
            if (StringUtil.checkPhone(phoneNum) || StringUtil.checkLandLines(phoneNum)) {
                Intent intent;
                // On MIUI the tel: URI is opened with ACTION_VIEW; everywhere else ACTION_DIAL is
                // used. Both only bring up a dialer and do not place the call.
                if (OSUtil.isMIUI()) {
                    intent = new Intent(Intent.ACTION_VIEW);
                } else {
                    intent = new Intent(Intent.ACTION_DIAL);
                }
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    UiTools.showToast(context.getApplicationContext(), R.string.toast_no_dial_app);
                }
            } else {
                UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_invalidate), context);
            }
        } else {
            UiTools.showSimpleAlert(context.getString(R.string.alert_contact_number_null_when_call), context);
        }
        AppMethodBeat.o(235060);
    }

    /**
     * Shows the ad area, hides the cargo info block and posts the contact request. The result
     * moves the screen into the list, unavailable or retry state. Both the success and error paths
     * do nothing once the activity is finishing.
     */
    public void getCargoStatus(Context context, long cargoId, UserId userId, int cityId, int appType) {
        AppMethodBeat.i(235061);
        adImg.setVisibility(View.VISIBLE);
        mLlCargoInfo.setVisibility(View.GONE);
        ServiceManager.getService(Service.class)
                .getCargoStatus(new TelRequest(cargoId, userId, cityId, appType))
                .enqueue(new YmmSilentCallback<TelResponse>() {

                    @Override
                    public void onBizSuccess(TelResponse response) {
                        AppMethodBeat.i(235037);
                        if (isFinishing()) {
                            AppMethodBeat.o(235037);
                            return;
                        }

                        // The shipper is marked as new only when a tip image URL comes back and
                        // the activity is still active. The flag then feeds "is_new_shipper" in
                        // every later log.
                        if (!TextUtils.isEmpty(response.shipperTipImgUrl) && LifecycleUtils.isActivate(context)) {
                            isNewConsignor = true;
                        }

                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementPageView()
                                .view()
                                .refer(referPageName)
                                .param(mLogParams)
                                .param("refer_tab_name", referTabName)
                                .param("cargo_id", data.getId())
                                .param("is_new_shipper", isNewConsignor ? "1" : "0")
                                .param("call_dialog_type", 1)
                                .enqueue();

                        isGetPhoneSuccess = true;
                        // Stored before any view update, so that success() and showList() can read
                        // it.
                        list = response.telephoneList;

                        getAdvertisement();

                        // A null or empty list leaves phoneNum as it was, which starts as "".
                        // Dialing it in the unavailable state then shows the empty-number alert.
                        if (list != null && list.size() > 0) {
                            phoneNum = list.get(0);
                        }
                        if (LifecycleUtils.isActivate(context)) {
                            // A cargoStatus of 1 shows the list; any other value, including a
                            // missing field that reads as 0, shows the unavailable row.
                            if (response.isAlive()) {
                                success();
                            } else {
                                unavaliable();
                            }
                        }
                        // Set after the views are updated, so stay_time counts from the point at
                        // which the numbers were ready.
                        readyToCallTime = System.currentTimeMillis();
                        AppMethodBeat.o(235037);
                    }

                    @Override
                    public void onComplete(Call c) {
                        AppMethodBeat.i(235038);
                        super.onComplete(c);
                        // Runs from the callback's completion hook, after which hasInited()
                        // reports true and fail() can show a stored list.
                        isLoadingList = false;
                        AppMethodBeat.o(235038);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(235039);
                        if (isFinishing()) {
                            AppMethodBeat.o(235039);
                            return;
                        }

                        getAdvertisement();

                        isGetPhoneSuccess = false;

                        // This error page view log carries the same fields as the success one,
                        // except the caller's mLogParams.
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementPageView()
                                .view()
                                .refer(referPageName)
                                .param("refer_tab_name", referTabName)
                                .param("cargo_id", data.getId())
                                .param("is_new_shipper", isNewConsignor ? "1" : "0")
                                .param("call_dialog_type", 1)
                                .enqueue();

                        if (LifecycleUtils.isActivate(context)) {
                            UiTools.showToast(context, error.getMessage());
                        }

                        fail();

                        AppMethodBeat.o(235039);
                    }
                });
        AppMethodBeat.o(235061);

    }

    /**
     * Sends the tap log right away; this is the path used when a number is dialed here instead of
     * being handed to a listener.
     */
    private void reportCallNumberTab(String phoneNum) {
        AppMethodBeat.i(235062);
        getLogParams(phoneNum).enqueue()
        ;
        AppMethodBeat.o(235062);
    }

    /**
     * Builds, without sending, a tap event for the given number. "main_number" is "1" only when
     * the number equals phoneNum, the first returned number; "stay_time" is the time since
     * readyToCallTime, for example, "4.0" after four seconds.
     */
    private CommonLogBuilder getLogParams(String phoneNum) {
        AppMethodBeat.i(235063);
        String time = getFormattedTime(readyToCallTime);
        CommonLogBuilder commonLogBuilder = YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_shipper")
                .tap()
                .param("cargo_id", data.getId())
                .param("stay_time", time)
                .refer(referPageName)
                .param("refer_tab_name", referTabName)
                .param("main_number", this.phoneNum.equals(phoneNum) ? "1" : "0")
                .param("is_new_shipper", isNewConsignor ? "1" : "0")
                .param("call_dialog_type", 1)
                .param("pRec", data.getPRec());
        AppMethodBeat.o(235063);

        return commonLogBuilder;
    }

    /**
     * Request body for the contact call. The UserId is sent in two forms, a long userId and a
     * string cargoUserId. updateScene() from the base class runs after all fields are assigned.
     */
    private static class TelRequest extends BaseTelRequest {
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

        TelRequest(long cargoId, UserId userId, int cityId, int appType) {
            AppMethodBeat.i(235041);
            this.cargoId = cargoId;
            this.userId = userId.getLong();
            this.cargoUserId = userId.getString();
            this.cityId = cityId;
            this.appType = appType;
            updateScene();
            AppMethodBeat.o(235041);
        }
    }

    /**
     * Response for the contact call. Gson fills each field by its SerializedName key.
     */
    public static class TelResponse extends BaseResponse {

        @SerializedName("telephoneList")
        List<String> telephoneList;
        @SerializedName("shipperTipImgUrl")
        String shipperTipImgUrl;
        @SerializedName("cargoStatus")
        int cargoStatus;
        @SerializedName("cargoInfo")
        AuxiliaryCargoInfo cargoInfo;

        public AuxiliaryCargoInfo getCargoInfo() {
            return cargoInfo;
        }

        /**
         * Only cargoStatus 1 counts as live; every other value routes to unavailable().
         */
        boolean isAlive() {
            return cargoStatus == 1;
        }
    }

    /**
     * Gson bean with no SerializedName annotations, so its JSON keys must match the field names
     * exactly as spelled.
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

    /**
     * Retrofit-style declaration: ServiceManager.getService builds the implementation, and the
     * request is POSTed to this path with the TelRequest as the body.
     */
    public interface Service {

        @POST("/ymm-cargo-app/cargoes/contact")
        Call<TelResponse> getCargoStatus(@Body TelRequest request);

    }

}
