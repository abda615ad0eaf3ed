/*
 * Listens for two long-connection push op types and routes them. A call-record body is decoded to
 * its msg text and shown as a tab pop on the main thread. A connect-status body is decoded into
 * CallLogConnectResponse and handed, as a map, to each registered non-null CallLogPushCallback.
 * One process-wide instance comes from getInstance, and nothing arrives until register has run on
 * it. Callbacks may be added or removed at any time, even during a dispatch.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;

public class CallLogPushRegister {

    private static final String TAG = "CallLogPushRegister";

    private static final String LC_OP_TYPE_CALL_RECORD = "callrecord-news-type";
    private static final String LC_OP_TYPE_CONNECT_STATUS = "callrecord-connect-status";

    private static final String SERVICE_CARGO_CHAT = "com.solnorix.phantom.plugin.ymm.im/CargoChatService";
    private static final String METHOD_CARGO_CHAT = "cargoChatFragment";

    /**
     * Static and bound to the main looper, so the instance's showCallLogPop and the static
     * hideCallLogPop both post to the main thread, and their Runnables run in posting order.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write list: dispatchMessage iterates a snapshot. A callback added or removed during
     * a dispatch takes effect from the next message, and the loop never throws
     * ConcurrentModificationException.
     */
    private List<CallLogPushCallback> consumer = new CopyOnWriteArrayList<>();

    /**
     * Attaches both consumers under their op types. Without an LCPushService implementation it
     * only logs and returns, and no call-log push is ever received.
     */
    public void register() {
        AppMethodBeat.i(200257);
        final LCPushService pushService = ApiManager.getImpl(LCPushService.class);
        if (pushService == null) {
            Ymmlog.i(TAG, "listenLCPush() >>>>>> pushService is null, opType = ");
            AppMethodBeat.o(200257);
            return;
        }

        pushService.addPushConsumer(LC_OP_TYPE_CALL_RECORD, callLogNewsTypeConsumer);

        pushService.addPushConsumer(LC_OP_TYPE_CONNECT_STATUS, callLogConnectStatusConsumer);
        AppMethodBeat.o(200257);
    }

    private LCPushConsumer callLogNewsTypeConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String opType, String json) {
            AppMethodBeat.i(200250);
            Ymmlog.i(TAG, "callLogNewsTypeConsumer get message " + opType + "/" + json);
            // Drops the message unless opType matches this consumer's own type exactly and the
            // body is non-empty. For example, callrecord-connect-status arriving here returns
            // without parsing.
            if (TextUtils.isEmpty(opType) || !LC_OP_TYPE_CALL_RECORD.equals(opType) || TextUtils.isEmpty(json)) {
                AppMethodBeat.o(200250);
                return;
            }
            CallRecordMsg callLogConnectResponse = new Gson().fromJson(json, CallRecordMsg.class);
            // A body lacking the msg key leaves msg null, and no pop is shown.
            if (callLogConnectResponse == null || callLogConnectResponse.msg == null) {
                AppMethodBeat.o(200250);
                return;
            }
            showCallLogPop(callLogConnectResponse.msg);
            AppMethodBeat.o(200250);
        }
    };

    private LCPushConsumer callLogConnectStatusConsumer = new LCPushConsumer() {
        @Override
        public void onPushData(String opType, String json) {
            AppMethodBeat.i(200251);
            Ymmlog.i(TAG, "callLogConnectStatusConsumer get message " + opType + "/" + json);
            if (TextUtils.isEmpty(opType) || !LC_OP_TYPE_CONNECT_STATUS.equals(opType) || TextUtils.isEmpty(json)) {
                AppMethodBeat.o(200251);
                return;
            }
            CallLogConnectResponse response = new Gson().fromJson(json, CallLogConnectResponse.class);
            // eventType keeps its -1 default when the JSON omits it, so such a payload, like any
            // with a negative eventType, reaches no callback. eventType 0 passes.
            if (response == null || response.eventType < 0) {
                AppMethodBeat.o(200251);
                return;
            }
            // toParams runs once per message, so every callback in this dispatch receives the same
            // map instance, and a change one callback makes is seen by those after it.
            dispatchMessage("im.onReceiveMessage", response.toParams());
            AppMethodBeat.o(200251);
        }
    };

    /**
     * Resolves MaintabService on the calling thread but shows the pop on the main thread. If no
     * service is found, nothing is posted.
     */
    private void showCallLogPop(final String msg) {
        AppMethodBeat.i(200258);
        final MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        if (maintabService == null) {
            AppMethodBeat.o(200258);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(200252);
                maintabService.showTabPop(SERVICE_CARGO_CHAT, METHOD_CARGO_CHAT, msg);
                AppMethodBeat.o(200252);
            }
        });
        AppMethodBeat.o(200258);
    }

    /**
     * Runs synchronously on the thread that delivered the push, calling each non-null callback in
     * list order with the same code and data.
     */
    private void dispatchMessage(String code, Map data) {
        AppMethodBeat.i(200259);
        for (CallLogPushCallback c : consumer) {
            if (c == null) {
                continue;
            }
            c.onCallBack(code, data);
        }
        AppMethodBeat.o(200259);
    }

    /**
     * Static, so callers need no instance. Through the shared handler, it hides after any show
     * that was already posted.
     */
    public static void hideCallLogPop() {
        AppMethodBeat.i(200260);
        final MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        if (maintabService == null) {
            AppMethodBeat.o(200260);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(200253);
                maintabService.hideTabPop();
                AppMethodBeat.o(200253);
            }
        });
        AppMethodBeat.o(200260);
    }

    /**
     * Gson target for call-record bodies; only the msg key is read. For example, {"msg":"hi"}
     * yields msg "hi".
     */
    private static class CallRecordMsg {

        @SerializedName("msg")
        private String msg;
    }

    public void registerConsumer(CallLogPushCallback consumer) {
        AppMethodBeat.i(200261);
        // Rejects null and any callback already present by equals, so each callback is notified at
        // most once per message.
        if (consumer == null || this.consumer.contains(consumer)) {
            AppMethodBeat.o(200261);
            return;
        }
        this.consumer.add(consumer);
        AppMethodBeat.o(200261);
    }

    public void unRegisterConsumer(CallLogPushCallback consumer) {
        AppMethodBeat.i(200262);
        // Removing a null or absent callback is a no-op.
        if (consumer == null || !this.consumer.contains(consumer)) {
            AppMethodBeat.o(200262);
            return;
        }
        this.consumer.remove(consumer);
        AppMethodBeat.o(200262);
    }

    /**
     * The JVM runs this static initializer once, on first access through getInstance, so the
     * single instance is created lazily.
     */
    private static class CallLogPushRegisterHolder {
        private static final CallLogPushRegister instance;

        static {
            AppMethodBeat.i(200254);
            instance = new CallLogPushRegister();
            AppMethodBeat.o(200254);
        }
    }

    public static CallLogPushRegister getInstance() {
        AppMethodBeat.i(200256);
        CallLogPushRegister instance = CallLogPushRegisterHolder.instance;
        AppMethodBeat.o(200256);
        return instance;
    }
}
