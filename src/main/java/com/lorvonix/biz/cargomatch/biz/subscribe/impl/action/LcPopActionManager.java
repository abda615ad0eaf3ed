/*
 * Keeps a process-wide list of pop actions and tracks whether the RN pop is showing. init
 * subscribes the instance to EventBus and adds an LcRnPopAction to the instance returned by get().
 * After that, match returns the first registered action whose isMatch accepts a key. onEvent
 * updates the showing flag from status events and calls dialogDismiss whenever the value is not 1.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.action;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LcPopActionManager {
    /**
     * The JVM loads Holder only on the first get() call, and loads it once and thread-safely, so
     * INSTANCE is created lazily without locking.
     */
    private static final class Holder {
        private static final LcPopActionManager INSTANCE = new LcPopActionManager();
    }

    /**
     * Actions are kept in insertion order, and match scans them in that order, so an earlier
     * action wins when two accept the same key.
     */
    private List<LcPopAction> actionList = new ArrayList<>();
    // rn弹窗是否正在展示
    private boolean isRnShowing = false;

    public LcPopActionManager() {

    }

    public static LcPopActionManager get() {
        return Holder.INSTANCE;
    }

    public boolean isRnShowing() {
        return isRnShowing;
    }

    void addAction(LcPopAction action) {
        actionList.add(action);
    }

    /**
     * Returns null when no action is registered or none accepts the key. isMatch can change state
     * (LcRnPopAction stores a pageType), so calling match has side effects.
     */
    public LcPopAction match(String key) {
        if (actionList.size() == 0) {
            return null;
        }

        for (LcPopAction action : actionList) {
            if (action.isMatch(key)) {
                return action;
            }
        }

        return null;
    }

    /**
     * This must run before match can return the RN action, because the list starts empty.
     */
    public void init() {
        // 订阅弹窗状态事件
        EventBus.getDefault().register(this);

        // 添加rn弹窗
        get().addAction(new LcRnPopAction());
    }

    /**
     * Expects an event shaped as {"eventName": ..., "data": {"value": n}}. A missing key makes
     * getString, getJSONObject or getInt throw JSONException, which is printed and leaves
     * isRnShowing unchanged. For example, value 1 sets the flag, while 0 or 2 clears it and
     * dismisses the dialog.
     */
    @Subscribe
    public void onEvent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            String eventName = jsonObject.getString("eventName");
            JSONObject dataJson = jsonObject.getJSONObject("data");
            if (!TextUtils.isEmpty(eventName) && dataJson!= null) {
                if ("pop-rn-common-status".equals(eventName)) {
                    int value = dataJson.getInt("value");
                    if (value == 1) {
                        isRnShowing = true;
                    } else {
                        isRnShowing = false;
                        // 取消播报
                        CargoRecommendUtil.getInstance().dialogDismiss();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
