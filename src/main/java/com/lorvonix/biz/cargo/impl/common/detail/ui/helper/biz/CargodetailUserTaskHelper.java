/*
 * Tracks the user's progress on server-configured growth tasks (open detail, call, share) and
 * reports each finished task to the server. The task list comes from the user-center config as a
 * JSON string, parsed into UserTaskBean objects and reloaded while still null. findTask returns
 * only unfinished beans, and compleTask marks a bean finished in memory once the server confirms.
 * The open-detail task also keeps, in MMKV, a per-user set of detail keys already opened, and
 * completes once that set reaches the task's taskFinishCount.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.UserTaskBean;
import com.lorvonix.biz.verify.UcConfigService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargodetailUserTaskHelper {
    private static final String TAG = "CargodetailUserTaskHelp";
    /**
     * Config key passed to UcConfigService; its value is used only when it is a String holding a
     * JSON array of UserTaskBean.
     */
    private static final String KEY_CONFIG_TYPE = "userTaskList";

    //1. 打开详情页（货主，司机）
    public static final int KEY_TASK_OPEN_DETAIL = 10001;
    //2. 拨打电话
    public static final int KEY_TASK_CALL = 10004;
    //3. 分享货源（司机分享货源，货主分享车源）
    public static final int KEY_TASK_SHARE = 10005;

    /**
     * Prefix of the MMKV key; the user id is appended, so each user keeps a separate set of opened
     * detail keys.
     */
    public static final String KEY_CARGO_DETAIL_OPEN_TIMES = "UserTaskCargoDetailOpenTimes";//详情浏览次数

    private static CargodetailUserTaskHelper instance;

    /**
     * Stays null until the config parses; getUserTaskBeanList retries the load while it is null.
     */
    public List<UserTaskBean> userTaskBeanList;
    /**
     * In-memory copy of the persisted set, loaded lazily by getOpenDetailCargoSize and written
     * back whole by saveOpenDetailRecord.
     */
    public Set<String> openCargoList;

    /**
     * findTask picks only TASK_UNFINISH beans, and compleTask sets TASK_FINISH after a confirmed
     * success, so a bean is not reported again while this list is kept.
     */
    public final static int TASK_UNFINISH = 0;
    public final static int TASK_FINISH = 1;


    /**
     * The request body carries only taskCode and userId, as built in compleTask.
     */
    interface Service {
        @POST("/uc-growth-app/user/level/addGrowthSocre")
        Call<JsonResult<JsonObject>> addGrowthScoreForUser(@Body Map<String, Object> params);
    }

    /**
     * Double-checked locking creates the instance once, and the constructor loads the task list at
     * that point.
     */
    public static CargodetailUserTaskHelper getInstance() {
        if (instance == null) {
            synchronized (CargodetailUserTaskHelper.class) {
                if (instance == null) {
                    instance = new CargodetailUserTaskHelper();
                }
            }
        }
        return instance;
    }

    public CargodetailUserTaskHelper() {
        initUserTask();
    }

    /**
     * A non-String config value, null included, leaves the list unchanged; a parse failure is
     * logged with the raw value and also leaves it unchanged.
     */
    public void initUserTask() {
        Object o = ApiManager.getImpl(UcConfigService.class).getUserCenterConfig(KEY_CONFIG_TYPE);
        if (o instanceof String) {
            try {
                userTaskBeanList = new Gson().fromJson((String) o, new TypeToken<List<UserTaskBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.d(TAG, "解析出错" + o);
            }
        }
    }

    public List<UserTaskBean> getUserTaskBeanList() {
        if (userTaskBeanList == null) {
            initUserTask();
        }
        return userTaskBeanList;
    }


    /**
     * 每一个Case对应一个处理方法，如分享详情，拨打电话
     */
    public void checkTask(int taskCode) {
        // Only the call and share codes are handled here; the open-detail task needs a key and
        // goes through checkOpenDetailTask, and any other code does nothing.
        switch (taskCode) {
            case KEY_TASK_CALL:
                checkCallTask();
                break;
            case KEY_TASK_SHARE:
                checkShareDetailTask();
                break;
        }
    }

    private void checkCallTask() {
        final UserTaskBean userTaskBean = findTask(KEY_TASK_CALL);
        if (userTaskBean == null)
            return;

        compleTask(userTaskBean.taskCode, userTaskBean);
    }

    private void checkShareDetailTask() {
        final UserTaskBean userTaskBean = findTask(KEY_TASK_SHARE);
        if (userTaskBean == null)
            return;

        compleTask(userTaskBean.taskCode, userTaskBean);

    }

    /**
     * 检查打开详情页任务
     *
     * @param key 详情的货源/车源编号
     */
    public void checkOpenDetailTask(String key) {
        final UserTaskBean userTaskBean = findTask(KEY_TASK_OPEN_DETAIL);
        if (userTaskBean == null)
            return;
        // userTaskDetail supplies the threshold taskFinishCount, so without it the open cannot be
        // counted.
        if (userTaskBean.userTaskDetail == null)
            return;

        // Saving before counting makes the current key count; with taskFinishCount 3, opening A,
        // B, A gives size 2, and opening C then gives 3 and completes.
        saveOpenDetailRecord(key);

        int taskFinishCount = userTaskBean.userTaskDetail.taskFinishCount;
        int openTimes = getOpenDetailCargoSize();
        if (openTimes >= taskFinishCount) {
            compleTask(userTaskBean.taskCode, userTaskBean);
        }
    }

    private void saveOpenDetailRecord(String key) {
        // Loads the stored set first so the new key is merged into it rather than replacing the
        // stored keys.
        if (openCargoList == null)
            getOpenDetailCargoSize();

        if (openCargoList == null) {
            openCargoList = new HashSet<>();
        }
        // A set ignores duplicate keys, so reopening the same detail does not raise the count.
        openCargoList.add(key);
        MMKV.defaultMMKV().putStringSet(KEY_CARGO_DETAIL_OPEN_TIMES + ApiManager.getImpl(AccountService.class).getUserId(), openCargoList);
    }

    private int getOpenDetailCargoSize() {
        int openTimes;
        if (openCargoList == null) {
            // A null result from MMKV leaves the field null, which counts as zero opens.
            openCargoList = MMKV.defaultMMKV().decodeStringSet(KEY_CARGO_DETAIL_OPEN_TIMES + ApiManager.getImpl(AccountService.class).getUserId());
        }
        openTimes = openCargoList == null ? 0 : openCargoList.size();
        return openTimes;
    }

    /**
     * Returns the first non-null bean with the given code that is still unfinished, or null when
     * none matches or the list never loaded.
     */
    private UserTaskBean findTask(int taskCode) {
        if (getUserTaskBeanList() != null) {
            for (UserTaskBean userTaskBean : userTaskBeanList) {
                if (userTaskBean != null) {
                    if (userTaskBean.taskCode == taskCode && userTaskBean.status == TASK_UNFINISH) {
                        return userTaskBean;
                    }
                }
            }
        }
        return null;
    }

    public static void compleTask(int taskCode, UserTaskBean userTaskBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskCode", taskCode);
        params.put("userId", ApiManager.getImpl(AccountService.class).getUserId());
        ServiceManager.getService(Service.class).addGrowthScoreForUser(params).enqueue(new YmmBizCallback<JsonResult<JsonObject>>() {
            @Override
            public void onBizSuccess(JsonResult<JsonObject> response) {
                // The task is marked finished only when the response succeeds and its data holds a
                // true "success" field; otherwise the bean stays unfinished and can be reported
                // again.
                if (response != null && response.isSuccess()) {
                    JsonObject data = response.getData();
                    if (data != null && data.has("success") && data.get("success").getAsBoolean()) {
                        userTaskBean.status = TASK_FINISH;
                        if (userTaskBean.userTaskDetail != null) {
                            ToastUtil.showToast(ApiManager.getImpl(IPluginController.class).getHostContext(PluginCargoContextUtil.get()), userTaskBean.userTaskDetail.taskFinishTip + "");
                        }
                    }

                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                // Failures are only logged; the bean's status is left unchanged.
                Ymmlog.e(TAG, error.getMessage());
            }
        });
    }

}
