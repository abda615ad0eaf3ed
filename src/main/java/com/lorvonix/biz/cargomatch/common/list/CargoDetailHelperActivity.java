/*
 * A transparent pass-through screen that takes a cargo id, asks the server which page should show
 * that cargo, and then opens that page or shows a server-supplied dialog before closing itself.
 * onCreate validates the id and calls jump2Detail, which shows a loading dialog and posts the
 * request. GetSchemeFromDetailCallBack sorts the reply into onBizSuccess, onShowDialog or onError.
 * On success, createIntent builds the route, handlerIntent copies referral and tracking extras
 * onto it, and passParamsIntoReactNative packs them for React Native pages before the target
 * starts. Every dialog registers this activity as its dismiss listener, so closing a dialog also
 * closes the activity.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.mb.lib.network.response.IGsonBean;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutXWAlertDialog;
import com.lorvonix.biz.cargomatch.util.TraceInfoHeaderProvider;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.muppet.ActionHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.BaseCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.action.ShowDialog;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.JsonUtils;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements OnDismissListener so that both dialog builders can register the activity itself, and
 * closing a dialog ends the pass-through screen.
 */
public class CargoDetailHelperActivity extends CommonCargoActivity implements DialogInterface.OnDismissListener {
    /**
     * Holds the loading indicator for the request in flight; jump2Detail replaces it and
     * onComplete hides it.
     */
    private YmmLoadingDialog loadingDialog;
    public static final String KEY_IS_FROM_DETAIL = "KEY_IS_FROM_DETAIL";
    public static final String KEY_DETAIL_IS_FROM_WHERE = "detailFromWhere";
    public static final String KEY_FILTER_INFO = "filter_info";
    public static final long loaddingDelayTime = 600;//loading展示的最短时间
    private static final String KEY_ID = "cargoId";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_REFER_PAGE = "referPageName";
    private static final String KEY_REFER_TAB = "referTabName";
    private static final String KEY_REFER_FLOOR = "referFloorName";
    private static final String KEY_REFER_PREC = "pRec";
    private static final String KEY_TI = "ti";
    /**
     * Module key passed to IRNService.needDownGrade to decide whether the React Native detail page
     * may be used.
     */
    private static final String TARGET_MODULE = "ymmcargo#cargo_detail";
    private static final String KEY_DATA = "data";

    /**
     * Schemes that start with this prefix are not routed: onBizSuccess just finishes without
     * opening anything.
     */
    private static final String SCHEMA_CARGO_STANDARD = "ymm://cargo/cargostandard?";
    /**
     * Set to 0 when the client type equals 7 and to 1 otherwise.
     */
    private int mIsMyCargo = ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7 ? 0 : 1; //默认不自己

    /**
     * Request interface resolved through ServiceManager; the CargoStatusReq body carries only the
     * cargo id.
     */
    interface Service {
        @POST("/ymm-cargo-app/cargoes/getSchemeFromDetail")
        Call<CargoStatusResp> requestCargo(@Body CargoStatusReq opsCargoDetailMessageReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made untitled and transparent, and no content view is set, so only the
        // loading indicator or dialog shows over the previous screen.
        if (getWindow() != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A missing extra reads as 0, so any id that is not positive ends the activity without a
        // request.
        long cargoId = getIntent().getLongExtra(KEY_ID, 0l);
        if (cargoId > 0) {
            jump2Detail(cargoId);
        } else {
            finish();
        }
    }

    private void jump2Detail(final long cargoId) {
        // Dismisses any earlier indicator before replacing the reference, so it is not left on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new YmmLoadingDialog(this);
        loadingDialog.show(loaddingDelayTime);

        ServiceManager.getService(Service.class).requestCargo(new CargoStatusReq(cargoId)).enqueue(new GetSchemeFromDetailCallBack<CargoStatusResp>(this) {
            @Override
            public void onBizSuccess(CargoStatusResp bean) {
                // The reply can arrive after the activity has stopped being active; in that case
                // nothing is started.
                if (!LifecycleUtils.isActive(CargoDetailHelperActivity.this)) {
                    finish();
                    return;
                }
                // An empty scheme or a standard-cargo scheme skips routing and reaches the plain
                // finish below.
                if (!TextUtils.isEmpty(bean.schemeStr) && !bean.schemeStr.startsWith(SCHEMA_CARGO_STANDARD)) {
                    Intent intent = createIntent(bean);
                    if (intent != null) {
                        // handlerIntent must run first, because passParamsIntoReactNative reads
                        // the refer page, floor and tab that handlerIntent writes onto the intent.
                        handlerIntent(intent, cargoId);
                        passParamsIntoReactNative(intent, bean.schemeStr);
                        // The target starts through the plugin controller, and finish then removes
                        // this screen so Back does not return to it.
                        ApiManager.getImpl(IPluginController.class).startActivity(CargoDetailHelperActivity.this, intent);
                        finish();
                        return;
                    }
                }
                finish();
            }

            @Override
            public void onShowDialog(DialogContract.DialogData dialogData) {
                // With no dialog data or no button list, no dialog can be built, so the screen
                // closes.
                if (dialogData == null || dialogData.getButtons() == null) {
                    finish();
                    return;
                }
                // Exactly one button selects the single-button dialog; any other count goes to the
                // two-button dialog, which reads the first two buttons.
                if (dialogData.getButtons().size() == 1) {
                    showSingleButtonDialog(dialogData);
                } else {
                    showChoiceDialog(dialogData);
                }
                // Records an impression only for the license dialog recognised by isLicenseDialog.
                if (isLicenseDialog(dialogData)) {
                    YmmLogger.commonLog()
                            .page("cargolist")
                            .elementId("six_license_check_popup_show")
                            .param("refer_page_name", getReferPage())
                            .view()
                            .enqueue();
                }
            }

            @Override
            public void onError(Call<CargoStatusResp> call, ErrorInfo errorInfo) {
                // The base callback's error handling runs first, and then the screen closes
                // because there is nothing to route to.
                super.onError(call, errorInfo);
                finish();
            }

            @Override
            public void onComplete(Call<CargoStatusResp> call) {
                super.onComplete(call);
                // Hides the loading indicator once the call completes.
                loadingDialog.dismiss();
            }
        });
    }

    private Intent createIntent(CargoStatusResp bean) {
        if (bean.disableParamsTransmission) {
            return Router.route(this, Uri.parse(bean.schemeStr));
        } else {
            // Stores the rewritten scheme back into the bean, so the later
            // passParamsIntoReactNative call sees the rewritten form.
            bean.schemeStr = replaceRouterIfNeed(bean.schemeStr);
            try {
                Parcelable parcelableExtra = getIntent().getParcelableExtra("KEY_ORIGIN_URL");
                // URL中带有调用方传入的query参数则进行追加
                if (parcelableExtra != null && parcelableExtra instanceof Uri) {
                    Uri originUri = (Uri) parcelableExtra;
                    String queryStr = "";
                    String encodedQuery = originUri.getEncodedQuery();
                    if (encodedQuery != null) {
                        // Puts a leading '&' on the query so it can be concatenated after existing
                        // parameters; a null query adds nothing.
                        queryStr = encodedQuery.startsWith("&") ? encodedQuery : "&" + encodedQuery;
                    }
                    Uri targetUri = null;
                    if (bean.schemeStr.contains("?")) {
                        targetUri = Uri.parse(bean.schemeStr + queryStr);
                    } else {
                        targetUri = Uri.parse(bean.schemeStr + "?noParams=true" + queryStr);
                    }
                    if (targetUri != null) {
                        return Router.route(this, targetUri);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or merging the origin URL falls back to routing the
                // unmodified scheme below.
                e.printStackTrace();
            }
            return Router.route(this, Uri.parse(bean.schemeStr));
        }
    }

    private String replaceRouterIfNeed(String oldScheme) {
        if (oldScheme.contains("rn.")) {
            boolean isOldDetail = !canShowRNDetail() && ClientUtil.isDriverClient();
            if (isOldDetail) {
                Uri uri = Uri.parse(oldScheme);
                String host = uri.getHost();
                String path = uri.getPath();
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
                    return oldScheme.replace(host, "cargo").replace(path, "/cargo-component");
                }
            }
        } else {
            // scheme没有包含RN信息，直接展示原生组件
            return oldScheme;
        }
        return oldScheme;
    }

    private boolean canShowRNDetail() {
        IRNService rnService = ApiManager.getImpl(IRNService.class);
        // Returns true when the service is unavailable or does not ask for a downgrade of
        // TARGET_MODULE.
        boolean canShow = !(rnService != null && rnService.needDownGrade(TARGET_MODULE));
        return canShow;
    }

    /**
     * Applies only to React Native schemes on intents that already have extras.
     * putExtraForRNDetail always runs for these. For launches that did not come from the router,
     * the scheme's query parameters and every extra are merged into one string map under "data".
     */
    private void passParamsIntoReactNative(Intent intent, String scheme) {
        if (intent == null || intent.getExtras() == null
                || TextUtils.isEmpty(scheme) || !scheme.contains("rn.")) {
            return; //rn 一定包含 rn.，若没有包含，就是原生
        }
        putExtraForRNDetail(intent);
        // Launches from the router keep their URL parameters as they are and get no "data" map.
        if (isFromRouter()) {
            return; //路由中的参数直接使用，无需加data
        }
        Bundle extras = intent.getExtras();
        Set<String> keySet = extras.keySet();
        if (keySet != null && keySet.size() != 0) {
            // Starts from the scheme's own query parameters. Extras are then written over them, so
            // an extra wins on a shared key: query "a=1" plus extra channel=3 gives {a=1,
            // channel=3}.
            HashMap<String, String> uriDataMap = getUriDataMap(Uri.parse(scheme));
            if (uriDataMap == null) {
                uriDataMap = new HashMap<>();
            }
            for (String key : keySet) {
                Object object = extras.get(key);
                // Nested Intent extras are skipped; a null value is stored as an empty string.
                if (object instanceof Intent) {
                    continue;
                }
                uriDataMap.put(key, object == null ? "" : object.toString());
            }
            extras.putSerializable("data", uriDataMap);
            // Writes the bundle back so the new "data" entry ends up on the intent that is
            // started.
            intent.putExtras(extras);
        }
    }

    //RN 详情需要丢参数
    private void putExtraForRNDetail(Intent intent) {
        // Copies the stored detail scene, if one is set, as "scene".
        String scene_type = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
        if (!StringUtil.isEmpty(scene_type)) {
            intent.putExtra("scene", scene_type);
        }
        if (getIntent().hasExtra("caseId")) {
            // The caller's "caseId" is forwarded under the lowercase key "caseid".
            intent.putExtra("caseid", getIntent().getStringExtra("caseId"));
        }
        // Reads the refer values that handlerIntent has just attached and repeats them under the
        // key names the React Native page uses.
        String page = ReferTool.getPage(intent);
        if (!TextUtils.isEmpty(page)) {
            intent.putExtra("source", page);
        }
        String floor = ReferTool.getFloor(intent);
        if (!TextUtils.isEmpty(floor)) {
            intent.putExtra("listenOrderFloorName", floor);
        }
        String tab = ReferTool.getTab(intent);
        if (!TextUtils.isEmpty(tab)) {
            intent.putExtra("refertab", tab);
        }
        int cargoVersion = 0;
        // extraInfo is parsed as JSON. When it has a string "cargoVersion", that value is
        // forwarded as an int extra. Malformed JSON, a non-string value or a non-numeric value is
        // silently ignored, and the extra is then not set.
        if (intent.hasExtra("extraInfo")) {
            String info = intent.getStringExtra("extraInfo");
            if (!TextUtils.isEmpty(info)) {
                try {
                    HashMap extraInfoMap = JsonUtils.fromJson(info, HashMap.class);
                    if (extraInfoMap.containsKey("cargoVersion")) {
                        cargoVersion = Integer.parseInt((String) extraInfoMap.get("cargoVersion"));
                        intent.putExtra("cargoVersion", cargoVersion);
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns null when the URI has no scheme, is not hierarchical (getQueryParameterNames then
     * throws UnsupportedOperationException), or has no query parameters. For a repeated key only
     * the first value is kept.
     */
    public static HashMap<String, String> getUriDataMap(Uri uri) {
        if (TextUtils.isEmpty(uri.getScheme())) {
            return null;
        }
        Set<String> queryParameterNames = null;
        try {
            queryParameterNames = uri.getQueryParameterNames();
        } catch (UnsupportedOperationException e) {
        }
        if (queryParameterNames == null || queryParameterNames.size() == 0) {
            return null;
        }

        // The initial capacity is sized for the default load factor so the map does not resize: 4
        // keys give (int)(5.33) + 1 = 6.
        HashMap<String, String> dataMap = new HashMap<>((int) (queryParameterNames.size() / 0.75) + 1);
        for (String key : queryParameterNames) {
            dataMap.put(key, uri.getQueryParameter(key));
        }
        return dataMap;
    }

    /**
     * A Uri under KEY_ORIGIN_URL marks a router launch; any exception while reading the extra
     * counts as not from the router.
     */
    private boolean isFromRouter() {
        try {
            return getIntent().getParcelableExtra("KEY_ORIGIN_URL") instanceof Uri;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first button becomes the negative action and the second the positive one; both go
     * through handlerDialogClick. Dismissal finishes the activity through onDismiss, and
     * cancelling also logs the close event.
     */
    private void showChoiceDialog(DialogContract.DialogData dialogData) {
        if (dialogData == null) {
            finish();
            return;
        }
        DialogInterface.OnClickListener cancleListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handlerDialogClick(dialogData, dialogData.getButtons().get(0));
            }
        };
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handlerDialogClick(dialogData, dialogData.getButtons().get(1));
            }
        };

        XWBaseDialog dialog = (XWBaseDialog) new BuyoutXWAlertDialog.Builder(this)
                .setTitle(RichTextUtil.rich(dialogData.getTitle()))
                .setMessage(RichTextUtil.rich(dialogData.getMessage()))
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setCancelable(dialogData.isCancelable())
                .setNegativeButton(RichTextUtil.rich(dialogData.getButtons().get(0).getText()), cancleListener)
                .setPositiveButton(RichTextUtil.rich(dialogData.getButtons().get(1).getText()), okListener)
                .setShowCloseBtn(dialogData.isShowClose())
                .show();
        dialog.setOnDismissListener(this);
        // Cancel fires only when the dialog is cancelable and is closed without pressing a button;
        // it records the close event for the license dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                addCancelLog(dialogData);
            }
        });
    }

    private void addCancelLog(DialogContract.DialogData dialogData) {
        if (isLicenseDialog(dialogData)) {
            YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("six_license_check_popup_close")
                    .param("refer_page_name", getReferPage())
                    .tap()
                    .enqueue();
        }
    }

    /**
     * The license dialog is recognised only by a fixed phrase inside its message text.
     */
    private boolean isLicenseDialog(DialogContract.DialogData dialogData) {
        return dialogData != null && !TextUtils.isEmpty(dialogData.getMessage()) && dialogData.getMessage().contains("请及时更新证件");
    }

    /**
     * A String action is started as a route and an Action object is executed and logged; other
     * action types do nothing. For the license dialog, a tap event is logged after the action.
     */
    private void handlerDialogClick(DialogContract.DialogData dialogData, DialogContract.ButtonData buttonData) {
        Object action = buttonData.getAction();
        if (buttonData.getAction() instanceof String) {
            IntentUtil.start((String) buttonData.getAction());
        } else if (action instanceof Action) {
            ActionHelper.executeAndLog(this, (Action) action, "showDialog", "showDialog");
        }
        if (isLicenseDialog(dialogData)) {
            YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("six_license_check_popup_update")
                    .param("refer_page_name", getReferPage())
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Same as showChoiceDialog but with one positive button. The dismiss listener is attached
     * after show, as in the two-button dialog.
     */
    private void showSingleButtonDialog(DialogContract.DialogData dialogData) {
        if (dialogData == null) {
            finish();
            return;
        }
        XWBaseDialog dialog = (XWBaseDialog) new BuyoutXWAlertDialog.Builder(this)
                .setTitle(RichTextUtil.rich(dialogData.getTitle()))
                .setMessage(RichTextUtil.rich(dialogData.getMessage()))
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setCancelable(dialogData.isCancelable())
                .setShowCloseBtn(dialogData.isShowClose())
                .setPositiveButton(RichTextUtil.rich(dialogData.getButtons().get(0).getText()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handlerDialogClick(dialogData, dialogData.getButtons().get(0));
                    }
                })
                .show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                addCancelLog(dialogData);
            }
        });
        dialog.setOnDismissListener(this);
    }

    /**
     * Copies the caller's referral, channel and tracking extras onto the target intent. Order
     * matters, because a later putExtra under the same key replaces an earlier one.
     */
    private void handlerIntent(Intent intent, long cargoId) {
        String page = getReferPage();
        String tab = getReferTab();
        String floor = getReferFloor();
        ReferTool.referPage(intent, page);
        ReferTool.referTab(intent, tab);
        ReferTool.referFloor(intent, floor);
        intent.putExtra("extra_refer", PageStore.referCargo(cargoId));

        // The caller's origin code is written both as detailFromWhere and as "entrance"; it
        // defaults to 0.
        intent.putExtra(KEY_DETAIL_IS_FROM_WHERE, getIntent().getIntExtra(KEY_DETAIL_IS_FROM_WHERE, 0));
        intent.putExtra(KEY_REFER_PAGE, page);
        intent.putExtra("entrance", getIntent().getIntExtra(KEY_DETAIL_IS_FROM_WHERE, 0));
        intent.putExtra(KEY_IS_FROM_DETAIL, getIntent().getBooleanExtra(KEY_IS_FROM_DETAIL, false));

        intent.putExtra("isFamiliar", getIntent().getIntExtra("isFamiliar", 0));
        intent.putExtra("extraInfo", getIntent().getStringExtra("extraInfo"));
        intent.putExtra("from", getIntent().getStringExtra("from"));
        intent.putExtra("traceFrom", getIntent().getStringExtra("traceFrom"));
        intent.putExtra("notificationType", getIntent().getStringExtra("notificationType"));
        intent.putExtra("recommend_source", getIntent().getStringExtra("recommend_source"));
        //来源没有的时候，使用当前的来源
        if (TextUtils.isEmpty(getIntent().getStringExtra("traceFrom"))) {
            intent.putExtra("traceFrom", page);
        }
        String jumpScheme = getIntent().getStringExtra("jumpScheme");
        intent.putExtra("jumpScheme", jumpScheme);
        int channelInt = getIntent().getIntExtra(KEY_CHANNEL, 0);
        intent.putExtra(KEY_CHANNEL, channelInt);
        // Channel and jumpScheme are also packed into a nested "extras" bundle, but only when
        // channel is positive or jumpScheme is non-empty.
        if (channelInt > 0 || !TextUtils.isEmpty(jumpScheme)) {
            Bundle extra = new Bundle();
            if (channelInt > 0) {
                extra.putInt(KEY_CHANNEL, channelInt);
            }
            if (!TextUtils.isEmpty(jumpScheme)) {
                extra.putString("jumpScheme", jumpScheme);
            }
            intent.putExtra("extras", extra);
        }
        String pRec = getPRec();
        if (!TextUtils.isEmpty(pRec)) {
            intent.putExtra(KEY_REFER_PREC, pRec);
        }
        // A raw pRec extra on the launching intent overrides the value from getPRec set just
        // above.
        String currentPrec = getIntent().getStringExtra(KEY_REFER_PREC);
        String ti = getIntent().getStringExtra(KEY_TI);
        if (!TextUtils.isEmpty(currentPrec)) {
            intent.putExtra(KEY_REFER_PREC, currentPrec);
        }
        // With no explicit ti, it is read from the pRec JSON: '{"ti":"abc"}' yields "abc". On
        // invalid JSON or a missing key, ti stays empty.
        if (TextUtils.isEmpty(ti) && !TextUtils.isEmpty(currentPrec)) {
            try {
                JSONObject object = new JSONObject(currentPrec);
                ti = object.getString(KEY_TI);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The trace header is updated even when ti stays null or empty.
        TraceInfoHeaderProvider.INSTANCE.updateTi(ti);

        intent.putExtra("isShowShare", getIntent().getBooleanExtra("isShowShare", false));

        String filterInfo = getIntent().getStringExtra(KEY_FILTER_INFO);
        if (!TextUtils.isEmpty(filterInfo)) {
            intent.putExtra(KEY_FILTER_INFO, filterInfo);
        }
    }

    /**
     * Entry point for callers. It fills the keys that onCreate and the getRefer helpers read. An
     * id that is not positive makes the activity close at once.
     */
    public static Intent buildIntent(Context context, long id, String pRec, int channel, String referPageName, String referTab, String referFloor) {
        Intent intent = new Intent(context, CargoDetailHelperActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_REFER_PAGE, referPageName);
        intent.putExtra(KEY_REFER_TAB, referTab);
        intent.putExtra(KEY_REFER_FLOOR, referFloor);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_REFER_PREC, pRec);
        return intent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the screen after any dialog is dismissed, as long as the activity is still
        // active.
        if (isActive()) {
            finish();
        }
    }

    /**
     * Request body; the cargoId field is sent as the JSON field of the same name.
     */
    private static class CargoStatusReq implements IGsonBean {
        public long cargoId;

        public CargoStatusReq(long cargoId) {
            this.cargoId = cargoId;
        }
    }

    /**
     * Response body. schemeStr is changed in place by createIntent, and disableParamsTransmission
     * selects the routing mode there.
     */
    private static class CargoStatusResp extends JsonResult {
        public int isMyCargo;
        public String schemeStr;
        public boolean disableParamsTransmission;
    }

    /**
     * Each of these getters prefers the value ReferTool stores on the intent and falls back to the
     * plain extra written by buildIntent.
     */
    private String getReferPage() {
        String page = ReferTool.getPage(getIntent());
        if (TextUtils.isEmpty(page)) {
            page = getIntent().getStringExtra(KEY_REFER_PAGE);
        }
        return page;
    }

    private String getReferFloor() {
        String floor = ReferTool.getFloor(getIntent());
        if (TextUtils.isEmpty(floor)) {
            floor = getIntent().getStringExtra(KEY_REFER_FLOOR);
        }
        return floor;
    }

    private String getReferTab() {
        String tab = ReferTool.getTab(getIntent());
        if (TextUtils.isEmpty(tab)) {
            tab = getIntent().getStringExtra(KEY_REFER_TAB);
        }
        return tab;
    }

    private String getPRec() {
        String prec = ReferTool.getPRec(getIntent());
        if (TextUtils.isEmpty(prec)) {
            prec = getIntent().getStringExtra(KEY_REFER_PREC);
        }
        return prec;
    }

    /**
     * Turns the raw reply into three outcomes: normal data (onBizSuccess), a server dialog
     * (onShowDialog) or an error (onError).
     */
    private abstract static class GetSchemeFromDetailCallBack<T> extends BaseCallback<T> {
        public static final String ACTION_ALLWAYS = "ALWAYS";
        public static final String ACTION_DIALOG = "showDialog";

        private Context context;

        public GetSchemeFromDetailCallBack(Context context) {
            super(new YmmErrorHandler(context));
            this.context = context;
        }

        @Override
        public final void onSuccess(Call<T> call, Response<T> response) {
            // If the reply is a success with a dynamic action that is not an ALWAYS dialog, the
            // action runs and onBizSuccess still follows. If the reply is a failure, a handled
            // dialog ends processing; otherwise onError is raised, after any action has run.
            IResponse iResponse = ResponseAdapter.INSTANCE.adapt(response.body());
            if (iResponse.isSuccess()) {
                if (iResponse.getExt() != null && iResponse.getExt().getDynamicAction() != null
                        && handlerAction(call, iResponse)) {
                    return;
                }
                onBizSuccess(response.body());
            } else {
                if (iResponse.getExt() != null && iResponse.getExt().getDynamicAction() != null) {
                    if (handlerAction(call, iResponse)) {
                        return;
                    }
                    onError(call, ErrorInfo.create(3));
                } else {
                    onError(call, ErrorInfo.create(response.getRawResponse(), 3));
                }
            }
        }

        /**
         * Returns true only for a ShowDialog action whose model is ALWAYS, and hands that dialog
         * to onShowDialog. Any other action, or an exception while checking, is executed via
         * ActionHelper and returns false, so the caller continues.
         */
        protected boolean handlerAction(Call<T> call, IResponse iResponse) {
            Action dynamicAction = iResponse.getExt().getDynamicAction();
            try {
                if (dynamicAction.getParams() instanceof ShowDialog.Param && ACTION_ALLWAYS.equals(dynamicAction.getModel())) {
                    onShowDialog(((ShowDialog.Param) dynamicAction.getParams()).getDialogData());
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActionHelper.executeAndLog(context, dynamicAction, getScene(call.request().getRequest(), dynamicAction));
            return false;
        }

        private String getScene(Request request, Action action) {
            // The scene label is the full request URL; the action argument does not affect it.
            return request.url().toString();
        }

        /**
         * Called only for successful replies that were not taken over by a dialog action.
         */
        public abstract void onBizSuccess(T data);

        /**
         * Receives the dialog data from an ALWAYS ShowDialog action; the data may be null.
         */
        public abstract void onShowDialog(DialogContract.DialogData dialogData);
    }
}
