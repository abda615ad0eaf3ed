package com.solnorix.phantom.plugin.ymm.cargo;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.solnorix.phantom.plugin.ymm.cargo.help.VoiceHelper;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.SubscribePageDialogBiz;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves remote calls for voice input and for two dialogs. The voice calls share one VoiceHelper:
 * initVoice creates it, startVoice registers a listener and starts listening, and closeVoice
 * releases it. startVoice reports each outcome to a java.util.Observer as a JSONObject carrying
 * result, code and message keys. Both dialogs are shown only if a context or login check passes.
 */
@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/ShipperPublishCargoService", version = 1)
public class ShipperPublishCargoService {


    @RemoteMethod(name = "cargoCallRecordFragment")
    public Fragment cargoCallRecordFragment(Context context) {
        return new Fragment();
    }

    /**
     * Null until initVoice runs and set back to null by closeVoice. startVoice checks it to pick
     * between the error reply and real listening.
     */
    private VoiceHelper mVoiceHelper;

    @RemoteMethod(name = "initVoice")
    public void initVoice(Context context) {
         mVoiceHelper = new VoiceHelper(context);
         mVoiceHelper.init();
    }

    @RemoteMethod(name = "closeVoice")
    public void closeVoice() {
        if (mVoiceHelper != null) {
            mVoiceHelper.close();
            // Clearing the field makes a repeated closeVoice do nothing and sends later startVoice
            // calls down the not-initialized error path.
            mVoiceHelper = null;
        }
    }

    @RemoteMethod(name = "startVoice")
    public void startVoice(Context context, String scene, Observer observer) {

        // The listener below captures this one instance, so the error reply and every later
        // callback write into and send the same object.
        final JSONObject jsonObject = new JSONObject();

        if (mVoiceHelper == null) {
            try {
                jsonObject.put("result", "error");
                jsonObject.put("code", 0);
                jsonObject.put("message", "语音未初始化");
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Done in finally so the observer is notified even if a put throws JSONException,
                // in which case it may get only some of the keys. The Observable argument is
                // always null.
                observer.update(null, jsonObject);
            }
            return;
        }

        mVoiceHelper.setOnVoiceInputListener(new VoiceHelper.OnVoiceInputListener() {

            @Override
            public void onResult(String result) {
                try {
                    jsonObject.put("result", "success");
                    // Success sends code -1, while the error and cancel replies send code 0.
                    jsonObject.put("code", -1);
                    jsonObject.put("voiceMessage", result);
                    jsonObject.put("message", "语音输入处理成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    observer.update(null, jsonObject);
                }
            }

            @Override
            public void onCancel() {
                try {
                    jsonObject.put("result", "cancel");
                    jsonObject.put("code", 0);
                    jsonObject.put("message", "取消语音输入");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    observer.update(null, jsonObject);
                }
            }
        });

        // The listener is set before this check. If the context is not active, listening never
        // starts and this call sends no reply to the observer.
        if (LifecycleUtils.isActive(context)) {
            mVoiceHelper.startListener(VoiceHelper.Config.createVoiceConfig(scene, scene));
        }
    }

    @RemoteMethod(name = "showConsignorDealSuccessDialog")
    public void showConsignorDealSuccessDialog(Context context, long orderId, long userId, String name) {
        if (LifecycleUtils.isActive(context)) {
            // Skipped when the context is no longer active, so no dialog is shown for a finished
            // screen.
            ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(context, orderId, userId, name);
        }
    }

    @RemoteMethod(name = "showNoticeWhenEnter")
    public void showNoticeWhenEnter(Activity activity) {
        // Only users the AccountService reports as logged in see the notice.
        if (ApiManager.getImpl(AccountService.class).isLogin(activity)) {
            SubscribePageDialogBiz.INSTANCE.showNoticeWhenEnterR(activity);
        }
    }
}
