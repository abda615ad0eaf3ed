/*
 * Reports how long the user stays on a cargo detail page. setCargoId creates a handler that
 * fetches a list of second marks for scene 200. Each mark becomes a message delayed by that many
 * seconds. When a message fires, the mark is uploaded with page code 200001 and the cargo id.
 * onDestory drops pending messages and flags the handler, so a config reply arriving later
 * schedules nothing. Timing starts at setCargoId, not at onInit.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoDetailUploadStayTimeHelper extends CargoDetailBaseHelper {
    private static final int SCENE = 200;
    private static final int PAGE_CODE = 200001;
    /**
     * Null until setCargoId; in that case onDestory has nothing to cancel.
     */
    private Handler handler;

    @Override
    public void onInit(Context context) {
        super.onInit(context);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            // removeCallbacks cannot stop a config request still in flight; the flag makes its
            // callback return without scheduling.
            if (handler instanceof UpLoadDataHandler) {
                ((UpLoadDataHandler) handler).mDestroyed = true;
            }
        }
    }

    /**
     * 绑定货源id
     */
    public void setCargoId(String cargoId) {
        handler = new UpLoadDataHandler(cargoId);
    }

    static class UpLoadDataHandler extends Handler {
        private String mCargoId;
        /**
         * Marked volatile so the write from onDestory is seen by whichever thread runs the config
         * callback.
         */
        private volatile boolean mDestroyed;

        public UpLoadDataHandler(String cargoId) {
            // The no-argument Handler constructor binds to the calling thread's Looper, so
            // setCargoId must run on a thread that has one.
            super();
            mCargoId = cargoId;
            Map<String, Object> map = new HashMap<>();
            map.put("scene", SCENE);
            ServiceManager.getService(Service.class).getTimeConfig(map).enqueue(new YmmBizCallback<Res>() {
                @Override
                public void onBizSuccess(Res res) {
                    // Only a reply with code 1 schedules anything; any other code is ignored.
                    if (res != null && res.code == 1) {
                        if (res.data == null || mDestroyed) {
                            return;
                        }
                        for (int time : res.data) {
                            Message message = new Message();
                            // what carries the mark in seconds for handleMessage to report; data
                            // [5, 30] gives messages at 5 s and 30 s with what 5 and 30.
                            message.what = time;
                            // Zero or negative marks are sent at once and still reported with
                            // their own value.
                            if (time <= 0) {
                                sendMessage(message);
                            } else {
                                sendMessageDelayed(message, time * 1000);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, Object> map = new HashMap<>();
            map.put("pageCode", PAGE_CODE);
            map.put("seconds", msg.what);
            map.put("cargoId", mCargoId);
            ServiceManager.getService(Service.class).uploadData(map).enqueue(new YmmBizCallback<Res>() {
                @Override
                public void onBizSuccess(Res res) {
                }
            });
        }
    }

    /**
     * Shared by both calls; data is read only from the getTimeConfig reply.
     */
    static class Res extends BaseResponse implements IGsonBean {
        public int code;
        public int[] data;
    }

    interface Service {

        @POST("/ymm-activity-app/view/page/getTimeConfig")
        Call<Res> getTimeConfig(@Body Map<String, Object> datas);

        @POST("/ymm-activity-app/view/page/uploadData")
        Call<Res> uploadData(@Body Map<String, Object> datas);
    }
}
