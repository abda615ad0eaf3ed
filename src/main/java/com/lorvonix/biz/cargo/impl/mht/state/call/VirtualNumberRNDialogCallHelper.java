/*
 * Lets a React Native page drive virtual-number calling. startVirtualNumberDialog keeps the call
 * response, request and listener in static fields and opens the RN page from the response's
 * schema. The IVirtualNumberService callbacks that the page makes later read those same statics to
 * build a VirtualNumberCallHelper for a virtual, real or bound call. Because the state is static,
 * each startVirtualNumberDialog replaces what the previous one stored, and the callbacks rely on
 * it having run first. onVirtualCallSchema stands apart: it fetches a call link for a cargo and
 * callee, then opens the dialer or the returned route.
 */
package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.mht.IVirtualNumberService;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.util.VirtualNumberDialogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Intent;
import android.net.Uri;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResVirtualCallSchema;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

/**
 * 虚拟号RN弹窗拨打相关服务
 */
public class VirtualNumberRNDialogCallHelper implements IVirtualNumberService {

    private static final String TAG = "VirtualNumberRNDialogCa";

    /**
     * Shared by every instance and every static method. These are written by
     * startVirtualNumberDialog, and callAndCreateVirtualContact may swap in new caller phones on
     * the stored response.
     */
    private static CallContactResponse mCallContactResponse;
    private static CallContactRequestCommon mRequest;
    private static PrivateCallListener mCallListener;

    public static void startVirtualNumberDialog(Context context, CallContactResponse callContactResponse, CallContactRequestCommon request, PrivateCallListener callListener) {
        AppMethodBeat.i(229628);
        // The statics are replaced before the lifecycle and schema checks, so a call with an
        // inactive context or an empty schema still overwrites the earlier state.
        mCallContactResponse = callContactResponse;
        mRequest = request;
        mCallListener = callListener;
        Ymmlog.i(TAG,"startVirtualNumberDialog");
        if (LifecycleUtils.isActivate(context)){
            if (TextUtils.isEmpty(callContactResponse.getRnCallNumberSchema())){
                Ymmlog.i(TAG,"getRnCallNumberSchema==null");
                AppMethodBeat.o(229628);
                return;
            }
                // XRouter resolves the schema into an Intent that starts the RN page. The fields
                // above are already set at this point, which matters because that page calls back
                // into this class.
                context.startActivity(XRouter.resolve(context, callContactResponse.getRnCallNumberSchema()).route());
            //处理schemaActivity的退出问题
            closeSchemaActivity(context);


        }
        AppMethodBeat.o(229628);
    }

    /**
     * Finishes the launching Activity only when VirtualNumberAuthContext.isFromSchema is set and
     * the context is an Activity; otherwise it does nothing.
     */
    private static void closeSchemaActivity(Context context){
        AppMethodBeat.i(229629);
        if (VirtualNumberAuthContext.isFromSchema && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
        AppMethodBeat.o(229629);
    }
    public static void startCall(Context context,String calledPhone){
        AppMethodBeat.i(229630);
        // Both stored objects are required, and without them the request is only logged. Each call
        // builds a fresh helper from the stored state with setCloseContext(true).
        if (mCallContactResponse != null && mRequest!=null){
            VirtualNumberCallHelper callHelper = new VirtualNumberCallHelper(context,mCallContactResponse,mRequest,mCallListener);
            callHelper.setCloseContext(true);
            callHelper.startCall(calledPhone);
        }else {
            Ymmlog.i(TAG,"mCallContactResponse==null||mRequest==null");
        }
        AppMethodBeat.o(229630);
    }
    public static void startRealCall(Context context,String realPhone){
        AppMethodBeat.i(229631);
        if (mCallContactResponse != null && mRequest!=null) {
            VirtualNumberCallHelper callHelper = new VirtualNumberCallHelper(context, mCallContactResponse, mRequest, mCallListener);
            callHelper.setCloseContext(true);
            callHelper.startRealCall(realPhone);
        }else {
            Ymmlog.i(TAG,"startRealCall，mCallContactResponse==null||mRequest==null");
        }
        AppMethodBeat.o(229631);
    }

    /**
     * rn 唤起拨打电话以及创建虚拟通讯录
     * @param context
     * @param jsonObject
     */
    @Override
    public void callAndCreateVirtualContact(Context context, JSONObject jsonObject) {
        AppMethodBeat.i(229632);
        if (context == null){
            Ymmlog.e(TAG,"callAndCreateVirtualContact,context==null");
        }else {
            Ymmlog.i(TAG,"callAndCreateVirtualContact,context不为null");
        }
        if (jsonObject == null){
            Ymmlog.e(TAG,"callAndCreateVirtualContact,jsonObject==null");
        }else {
            Ymmlog.i(TAG,"callAndCreateVirtualContact,jsonObject==="+jsonObject.toString());
        }

        String calledPhone = jsonObject.optString("calledPhone");
        // In the guide scene no call is placed. The number and the stored request go to
        // VirtualNumberDialogUtil.sendEvent, and the RN Activity is finished.
        if (VirtualNumberDialogUtil.isGuideScene(mRequest)){
            VirtualNumberDialogUtil.sendEvent(calledPhone,mRequest);
            if (context instanceof Activity){
                ((Activity) context).finish();
            }
            AppMethodBeat.o(229632);
            return;
        }
        try {
            // isRealPhone defaults to false when absent. When it is true, the real-number path
            // runs and the callerNums list below is never read.
            Boolean realPhone = jsonObject.optBoolean("isRealPhone",false);
            if (realPhone){
                startRealCall(context,calledPhone);
                AppMethodBeat.o(229632);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(TAG,"callAndCreateVirtualContact,callerNums==error");
        }
        List<String> callerNums = null;
        try {
            // callerNums is parsed through Gson into a List<String>. A parse failure is logged and
            // leaves the list null, so the call still goes ahead with the caller phones already
            // stored.
            JSONArray jsonArray = jsonObject.optJSONArray("callerNums");
            if (jsonArray != null){
                callerNums = new Gson().fromJson(jsonArray.toString(),new TypeToken<List<String>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(TAG,"callAndCreateVirtualContact,callerNums==error");
        }

        // The stored callerPhones are replaced only when the new list is non-empty and the
        // response already holds a non-null callerPhones list. For example, a two-entry list
        // replaces it, while an empty list keeps the old one.
        if (callerNums != null && callerNums.size() >0){
            if (mCallContactResponse!=null && mCallContactResponse.callPopWindow!=null && mCallContactResponse.callPopWindow.callerPhones!=null){
                mCallContactResponse.callPopWindow.callerPhones = callerNums;
            }
        }

        startCall(context,calledPhone);
        AppMethodBeat.o(229632);
    }

    /**
     * rn 唤起绑定后的虚拟号拨打
     * @param context
     * @param jsonObject
     */
    @Override
    public void performCallVirtualNumber(Context context, JSONObject jsonObject) {
        AppMethodBeat.i(229633);

        // androidCallDirectly and androidCallmode default to false and 0 when absent. Both are
        // passed unchanged to startCallAfterBind together with the virtual number.
        boolean isDialog = jsonObject.optBoolean("androidCallDirectly");

        int androidCallmode = jsonObject.optInt("androidCallmode");

        String virtualNum = jsonObject.optString("virtualNum");

        VirtualNumberCallHelper callHelper = new VirtualNumberCallHelper(context,mCallContactResponse,mRequest,mCallListener);
        callHelper.setCloseContext(true);
        callHelper.startCallAfterBind(virtualNum,isDialog,androidCallmode);
        AppMethodBeat.o(229633);
    }

    /**
     * 通话记录拨打虚拟号：按货源和被叫方取呼叫链接；返回了普通号码时打开拨号盘
     */
    @Override
    public void onVirtualCallSchema(final Context context, long cargoId, String calledUserId, final String traceFrom) {
        // The request is asynchronous, so the callback checks the context again, because the
        // screen may have gone by the time the reply arrives.
        CargoOkApi.getVirtualCallSchema(cargoId, calledUserId).enqueue(context, new YmmSilentCallback<ResVirtualCallSchema>() {
            @Override
            public void onBizSuccess(ResVirtualCallSchema resData) {
                if (!LifecycleUtils.isActive(context)) {
                    return;
                }
                // A non-empty phoneNumber takes priority and opens the system dialer in a new
                // task, prefilled with that number. Otherwise a non-empty virtualCallSchema is
                // routed with &traceFrom= and the value appended, then started through the plugin
                // controller. If both are empty, nothing happens.
                if (!TextUtils.isEmpty(resData.phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resData.phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(resData.virtualCallSchema)) {
                    Intent intent = Router.route(context, Uri.parse(resData.virtualCallSchema + "&traceFrom=" + traceFrom));
                    ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
                }
            }
        });
    }
}
