/*
 * Tracks the items of one cargo list page in three groups: not yet seen, seen but not clicked, and
 * clicked. It then asks an on-device model for scores to reorder the items not yet seen. The
 * adapter calls addData, exposureItem, clickItem, onScroll and refreshItem as the user works the
 * list, and these keep the three lists and the session counters in getFeature() up to date. Clicks
 * and scrolls enqueue work on taskQueue, whose listener starts at most one run at a time, guarded
 * by isLoading. A run flows doAction → runTask → getOutputInfo → model → listResort. listResort
 * puts the scored items back into the adapter in their new order. tarck reads the same lists to
 * build one tracking payload.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLFeatureManager;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLResortFeatureUtils;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLSearchFeatureInfo;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.searchresort.util.DeviceMLCargoResortUtils;
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.test.DeviceMLHandleDataManager;
import com.mb.cargomatch.common.deviceml.biz.resort.utils.DeviceMLTaskInfo;
import com.mb.cargomatch.common.deviceml.biz.resort.utils.DeviceMLTaskQueue;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.framework.MBModule;
import com.mb.lib.network.util.UiUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.mbdeviceml_service.ITask;
import com.lorvonix.mbdeviceml_service.MBDMLService;
import com.lorvonix.mbdeviceml_service.MBDMLServiceListener;
import com.lorvonix.xray.XRay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter handed to the constructor is the only list this helper edits. All list fields are
 * plain ArrayLists that the callbacks below share directly.
 */
public class DeviceMLHelper implements IDeviceMLBaseHelper {
    private static final String TAG = "MLHelper";
    /**
     * Each enqueued click or scroll task ends up here. The work is posted to the UI thread, so the
     * isLoading check and the start of doAction happen there, in the same order as the posts.
     */
    private DeviceMLTaskQueue taskQueue =
            new DeviceMLTaskQueue(new DeviceMLTaskQueue.TaskStatusListener() {
        @Override
        public void run(Context context) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Ymmlog.e(TAG, "taskQueue.run()");
                    // A task that arrives mid-run is dropped, not deferred. isLoading is cleared
                    // again by listResort, by every early exit in doAction and runTask, by the
                    // model error callback, and by cancelAction.
                    if (isLoading) { // 任务进行中，不触发新任务
                        return;
                    }
                    // startTime is set before doAction so that listResort can log the total time
                    // from dequeue to adapter update.
                    startTime = System.currentTimeMillis();
                    isLoading = true;
                    doAction(context);
                }
            });
        }
    });
    /**
     * An item moves only one way: from unexposureList (via addData) to exposureWithoutClickList
     * (via exposureItem) to clickList (via clickItem). The last two are trimmed to
     * cargoResortConfig.showCount entries, dropping the oldest first.
     */
    List<ListElement> clickList;
    List<ListElement> exposureWithoutClickList;
    List<ListElement> unexposureList;
    /**
     * True from the moment a run starts until it finishes or fails. It is what stops two model
     * runs from overlapping.
     */
    private boolean isLoading = false;
    /**
     * Set by reset. tarck reports the time elapsed since then as the page duration.
     */
    long lastRefreshTime = 0;
    /**
     * Stays 0 until the first model run is started. After that it holds the time of the latest run
     * and is reported as the trigger timestamp.
     */
    long doResortTime = 0;

    /**
     * These three lists are rebuilt by getOutputInfo on every run. Types 1 and 2 hold featured
     * items in the same order as their feature maps were sent to the model; type 3 holds
     * everything that keeps its place. listResort depends on that order to match each score to its
     * item.
     */
    List<ListElement> inputDataType1;
    List<ListElement> inputDataType2;
    List<ListElement> inputDataType3;
    /**
     * Session statistics filled in by getClientInfo. The same values are copied into every item's
     * feature map. Each stays 0.0 when there is no clicked or exposed sample to compute it from.
     */
    public double click_c_weight_min;
    public double click_c_weight_max;
    public double click_c_weight_mean;
    public double click_c_distance_min;
    public double click_c_distance_max;
    public double click_c_distance_mean;
    public double click_c_truck_length_median;
    public double click_c_truck_type_median;
    public double exp_c_weight_min;
    public double exp_c_weight_max;
    public double exp_c_weight_mean;
    public double exp_c_distance_min;
    public double exp_c_distance_max;
    public double exp_c_distance_mean;
    public double exp_c_truck_length_median;
    public double exp_c_truck_type_median;

    /**
     * The config is read once, in the constructor. isGray turns all tracking and task logic on or
     * off. showCount caps the exposed and clicked lists, unshowCount sets the minimum number of
     * featured items a model run needs, and maxCountInSession caps the embeddings stored in the
     * session feature.
     */
    DeviceMLCargoResortUtils.CargoResortConfig cargoResortConfig;

    String mPagename;
    CargoListAdapter mAdapter;

    /**
     * Registers this helper on the adapter so the adapter can send it callbacks. The adapter must
     * be non-null, since setMlHelper is called on it right away.
     */
    public DeviceMLHelper(CargoListAdapter adapter, String pagename) {
        this.clickList = new ArrayList<>();
        this.exposureWithoutClickList = new ArrayList<>();
        this.unexposureList = new ArrayList<>();
        this.inputDataType1 = new ArrayList<>();
        this.inputDataType2 = new ArrayList<>();
        this.inputDataType3 = new ArrayList<>();
        // 缓存配置
        cargoResortConfig = DeviceMLCargoResortUtils.getInstance().getConfig();
        mAdapter = adapter;
        mPagename = pagename;
        mAdapter.setMlHelper(this);
    }

    @Override
    public void refreshItem(DeviceMLRefreshDataEvent event) { // 处理刷新item上的数据
        // Runs only for events from this helper's own adapter that carry both the old and the new
        // element. Elements are matched by reference, and only the first match in each list is
        // swapped.
        if (mAdapter == event.adapter && event.newListElement != null && event.oldListElement != null) {
            for (ListElement listElement : unexposureList) {
                if (listElement == event.oldListElement){
                    // Carrying clientResortFeatureVO over keeps the new element in the resort
                    // inputs and in tracking. Without it, the new element would fall into type 3
                    // or be skipped.
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    // Inserting at the old index and then removing the old element keeps the
                    // position. For example, replacing b in [a,b,c] gives [a,b',b,c] and then
                    // [a,b',c]. Changing the list inside the for-each is only allowed because
                    // break leaves the loop straight after.
                    int index = unexposureList.indexOf(listElement);
                    unexposureList.add(index, event.newListElement);
                    unexposureList.remove(listElement);
                    break;
                }
            }
            for (ListElement listElement : exposureWithoutClickList) {
                if (listElement == event.oldListElement){
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    int index = exposureWithoutClickList.indexOf(listElement);
                    exposureWithoutClickList.add(index, event.newListElement);
                    exposureWithoutClickList.remove(listElement);
                    break;
                }
            }
            for (ListElement listElement : clickList) {
                if (listElement == event.oldListElement){
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    int index = clickList.indexOf(listElement);
                    clickList.add(index, event.newListElement);
                    clickList.remove(listElement);
                    break;
                }
            }
            // The model input lists are patched as well. A run already in flight can then place
            // the new element where the old one was when its scores arrive.
            for (ListElement listElement : inputDataType1) {
                if (listElement == event.oldListElement){
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    int index = inputDataType1.indexOf(listElement);
                    inputDataType1.add(index, event.newListElement);
                    inputDataType1.remove(listElement);
                    break;
                }
            }
            for (ListElement listElement : inputDataType2) {
                if (listElement == event.oldListElement){
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    int index = inputDataType2.indexOf(listElement);
                    inputDataType2.add(index, event.newListElement);
                    inputDataType2.remove(listElement);
                    break;
                }
            }
            for (ListElement listElement : inputDataType3) {
                if (listElement == event.oldListElement){
                    if (listElement instanceof SubscribeMessage && event.newListElement instanceof SubscribeMessage){
                        // 保存特征
                        ((SubscribeMessage)event.newListElement).clientResortFeatureVO = ((SubscribeMessage)listElement).clientResortFeatureVO;
                    }
                    int index = inputDataType3.indexOf(listElement);
                    inputDataType3.add(index, event.newListElement);
                    inputDataType3.remove(listElement);
                    break;
                }
            }
        }
    }

    @Override
    public void reset() {
        // Starts a new page session: the behaviour lists are emptied and the session counters are
        // zeroed. The inputDataType lists are left alone because getOutputInfo clears them at the
        // start of every run.
        lastRefreshTime = System.currentTimeMillis();
        clickList.clear();
        exposureWithoutClickList.clear();
        unexposureList.clear();

        getFeature().setClickNum(0);
        getFeature().setScrollNum(0);
        getFeature().setExposureCargoNum(0);
        getFeature().setRefreshTime(System.currentTimeMillis());
        getFeature().setFirstScreenDuration(0L);
    }

    @Override
    public void addData(List<ListElement> newData) {
        // Stops any running model task and clears isLoading before the new items are appended. The
        // next click or scroll then starts a fresh run whose input includes them.
        cancelAction();
        unexposureList.addAll(newData);
    }

    public DeviceMLSearchFeatureInfo getFeature(){
        // Looked up on every call, keyed by "cargo-resort" and the page name. The cast assumes the
        // manager stores a DeviceMLSearchFeatureInfo under that key.
        return (DeviceMLSearchFeatureInfo)DeviceMLFeatureManager.getInstance().getFeature("cargo-resort", mPagename);
    }

    @Override
    public void exposureItem(ListElement listElement) {
        if (cargoResortConfig != null && cargoResortConfig.isGray()){
            // Only an item still in the unexposed list is moved and counted, so a repeat exposure
            // of the same item changes nothing.
            if (unexposureList.remove(listElement)){
                if (!exposureWithoutClickList.contains(listElement) && !clickList.contains(listElement)){
                    exposureWithoutClickList.add(listElement);
                    getFeature().onExposure();
                }
            }
            // At most one element is trimmed per call, which keeps the list at showCount. For
            // example, with showCount 3, [a,b,c] plus d becomes [b,c,d].
            if (exposureWithoutClickList.size() > cargoResortConfig.showCount){
                ListElement temp = exposureWithoutClickList.get(0);
                exposureWithoutClickList.remove(temp);
            }
            // This cancel runs on every exposure callback while the config is in gray, even when
            // no item was moved.
            cancelAction(); // 曝光时停止计算任务
        }
    }

    @Override
    public void clickItem(Context context, ListElement listElement) {
        if (cargoResortConfig != null && cargoResortConfig.isGray()){
            // Only an item currently in the exposed-not-clicked list becomes a click. Clicking an
            // item that was never exposed does not add it to clickList.
            if (exposureWithoutClickList.remove(listElement)) {
                if (!clickList.contains(listElement)){
                    clickList.add(listElement);
                }
            }
            if (clickList.size() > cargoResortConfig.showCount){
                ListElement temp = clickList.get(0);
                clickList.remove(temp);
            }
            // With no click history there is nothing to base a reorder on, so no task is queued
            // and the click counter is not updated.
            if (clickList.size() <= 0){
                return;
            }
            // The clicked item's embedding is added to the session feature even when the item was
            // not moved into clickList by this call. The stored count is capped at
            // maxCountInSession.
            if (listElement instanceof SubscribeMessage){
                SubscribeMessage subscribeMessage = (SubscribeMessage)listElement;
                if (subscribeMessage.clientResortFeatureVO != null){
                    if (subscribeMessage.clientResortFeatureVO.featureEmbedding != null){
                        getFeature()
                                .addCargo(subscribeMessage.clientResortFeatureVO.featureEmbedding
                                        , cargoResortConfig.maxCountInSession);
                    }
                }
            }

            getFeature().onClick();
            // 发送一个点击消息
            DeviceMLTaskInfo event = new DeviceMLTaskInfo(context, 0);
            taskQueue.enqueueTask(event);
        }
    }

    @Override
    public void onScroll(Context context, String page) {
        if (cargoResortConfig != null && cargoResortConfig.isGray()){
            getFeature().onScroll();
            // 发送一个滚动消息
            DeviceMLTaskInfo event = new DeviceMLTaskInfo(context, 1);
            // The page name is stored on the task so that taskQueue.getPageName can later supply
            // it when listResort sends delayed tracking.
            event.setPageName(page);
            taskQueue.enqueueTask(event);
        }
    }

    /**
     * Builds one feature map per featured type-1 and type-2 unexposed item and returns them in
     * type-1-then-type-2 order. Every other element goes into inputDataType3. A null return
     * abandons the run, and runTask treats it the same as too few items.
     */
    private List getOutputInfo(){ // 整理重排的输入特征
        inputDataType1.clear();
        inputDataType2.clear();
        inputDataType3.clear();
        // The session statistics must be computed before the loop, because each map copies the
        // current field values.
        getClientInfo();

        List<Map> outputInfo = new ArrayList<>();
        List<Map> inputDataType1Map = new ArrayList<>();
        List<Map> inputDataType2Map = new ArrayList<>();

        for (int i=0; i<unexposureList.size(); i++){
            ListElement listElement = unexposureList.get(i);
            // handleData reads the item's render JSON and can throw. The catch keeps a failure in
            // debug logging from stopping the feature build.
            try {
                if (listElement instanceof SubscribeMessage){
                    Ymmlog.e(TAG, "未曝光货源数据 :" + listElement.getType() + " 货源id" + ((SubscribeMessage) listElement).cargoId + " " + handleData(listElement));
                } else {
                    Ymmlog.e(TAG, "未曝光非货源数据 :" + listElement.getType());
                }
            } catch (Exception e) {
                // 异常忽略
                Ymmlog.e(TAG, "getOutputInfo :error" + e.getMessage());
            }
            // 检查下当前列表是否有特征数据
            if (listElement instanceof SubscribeMessage){
                SubscribeMessage subscribeMessage = (SubscribeMessage)listElement;
                if (subscribeMessage.clientResortFeatureVO == null || subscribeMessage.clientResortFeatureVO.featureEmbedding == null){
                    inputDataType3.add(listElement); // 如果是对应转换的特征数据为空则不重排
                    continue;
                }
                // 特征预处理统一
                DeviceMLResortFeatureUtils.SearchResortFeature feature = new DeviceMLResortFeatureUtils().getSearchResortFeature(subscribeMessage.clientResortFeatureVO.featureEmbedding);
                // One unparsable embedding ends the whole build with null. By that point the
                // inputDataType lists may be only partly filled.
                if (feature == null){
                    return null;
                }
                Map<String, Object> featureMap = new HashMap<>();
                // Each map holds the server score, the parsed per-item features, and the sixteen
                // shared session statistics below. The map is also kept on the item so tarck can
                // report it.
                featureMap.put("model_score", subscribeMessage.clientResortFeatureVO.modelScore);
                featureMap.putAll(feature.getMap());

                featureMap.put("click_c_weight_min", click_c_weight_min);
                featureMap.put("click_c_weight_max", click_c_weight_max);
                featureMap.put("click_c_weight_mean", click_c_weight_mean);
                featureMap.put("click_c_distance_min", click_c_distance_min);
                featureMap.put("click_c_distance_max", click_c_distance_max);
                featureMap.put("click_c_distance_mean", click_c_distance_mean);
                featureMap.put("click_c_truck_length_median", click_c_truck_length_median);
                featureMap.put("click_c_truck_type_median", click_c_truck_type_median);
                featureMap.put("exp_c_weight_min", exp_c_weight_min);
                featureMap.put("exp_c_weight_max", exp_c_weight_max);
                featureMap.put("exp_c_weight_mean", exp_c_weight_mean);
                featureMap.put("exp_c_distance_min", exp_c_distance_min);
                featureMap.put("exp_c_distance_max", exp_c_distance_max);
                featureMap.put("exp_c_distance_mean", exp_c_distance_mean);
                featureMap.put("exp_c_truck_length_median", exp_c_truck_length_median);
                featureMap.put("exp_c_truck_type_median", exp_c_truck_type_median);
                ((SubscribeMessage) listElement).mResortFeatureMap = featureMap;
                // The business code decides which group an item is reordered within. Code 1 and
                // code 2 items are scored but never reordered against each other.
                switch (subscribeMessage.clientResortFeatureVO.cargoTypeBizCode){
                    case 1:
                        inputDataType1.add(listElement);
                        inputDataType1Map.add(featureMap);
                        break;
                    case 2:
                        inputDataType2.add(listElement);
                        inputDataType2Map.add(featureMap);
                        break;
                    default: // 其他类型不参与重排
                        inputDataType3.add(listElement);
                        break;
                }
            } else {
                inputDataType3.add(listElement);
            }
        }
        // The order matters: listResort gives the first inputDataType1.size() scores to type 1 and
        // the rest to type 2.
        outputInfo.addAll(inputDataType1Map);
        outputInfo.addAll(inputDataType2Map);
        return outputInfo;
    }

    /**
     * Zeroes all sixteen statistics, then computes min, max and mean of weight and distance, and
     * the median of truck length and truck type. It does this over clickList and then over
     * exposureWithoutClickList, counting only items with a parsable embedding. For example,
     * clicked weights 3, 5 and 10 give min 3, max 10 and mean 6.
     */
    private void getClientInfo(){ // 整理重排的输入特征的用户行为特征
        click_c_weight_min = 0.0;
        click_c_weight_max = 0.0;
        click_c_weight_mean = 0.0;
        click_c_distance_min = 0.0;
        click_c_distance_max = 0.0;
        click_c_distance_mean = 0.0;
        click_c_truck_length_median = 0.0;
        click_c_truck_type_median = 0.0;
        exp_c_weight_min = 0.0;
        exp_c_weight_max = 0.0;
        exp_c_weight_mean = 0.0;
        exp_c_distance_min = 0.0;
        exp_c_distance_max = 0.0;
        exp_c_distance_mean = 0.0;
        exp_c_truck_length_median = 0.0;
        exp_c_truck_type_median = 0.0;
        // 点击数据
        List<Float> click_c_truck_length_list = new ArrayList<>();
        List<Float> click_c_truck_type_list = new ArrayList<>();
        // The min values are seeded from the first sample, while the max values start at 0f and
        // only rise through Math.max.
        float click_weight_min = 0f;
        float click_weight_max = 0f;
        float click_weight_total = 0f;
        float click_distance_min = 0f;
        float click_distance_max = 0f;
        float click_distance_total = 0f;
        int click_cargo_num = 0;
        for (int i=0; i<clickList.size(); i++) {
            ListElement listElement = clickList.get(i);
            if (listElement instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage)listElement;
                if (subscribeMessage.clientResortFeatureVO == null || subscribeMessage.clientResortFeatureVO.featureEmbedding == null){
                    continue;
                }
                DeviceMLResortFeatureUtils.SearchResortFeature feature = new DeviceMLResortFeatureUtils().getSearchResortFeature(subscribeMessage.clientResortFeatureVO.featureEmbedding);
                // Returning here leaves the click statistics at 0 and also skips the whole
                // exposure pass.
                if (feature == null){
                    return;
                }
                click_cargo_num++;
                float weight = feature.getWeight();
                if (click_cargo_num == 1){
                    click_weight_min = weight;
                } else {
                    click_weight_min = Math.min(click_weight_min, weight);
                }
                click_weight_max = Math.max(click_weight_max, weight);
                click_weight_total = click_weight_total + weight;

                float distance = feature.getDistance();
                if (click_cargo_num == 1){
                    click_distance_min = distance;
                } else {
                    click_distance_min = Math.min(click_distance_min, distance);
                }
                click_distance_max = Math.max(click_distance_max, distance);
                click_distance_total = click_distance_total + distance;

                // The list is kept ascending by inserting each value before the first strictly
                // larger one, so equal values follow the existing ones. For example, inserting 3
                // into [2,5] gives [2,3,5].
                float truckLength = feature.getTruckLength();
                if (click_c_truck_length_list.size() != 0){
                    boolean isOk = false;
                    for (int j=0; j<click_c_truck_length_list.size(); j++) { // 从小到大
                        if (truckLength < click_c_truck_length_list.get(j)){
                            click_c_truck_length_list.add(j, truckLength);
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk){
                        click_c_truck_length_list.add(truckLength);
                    }
                } else {
                    click_c_truck_length_list.add(truckLength);
                }

                float truckType = feature.getTruckType();
                if (click_c_truck_type_list.size() != 0){
                    boolean isOk = false;
                    for (int j=0; j<click_c_truck_type_list.size(); j++) { // 从小到大
                        if (truckType < click_c_truck_type_list.get(j)){
                            click_c_truck_type_list.add(j, truckType);
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk){
                        click_c_truck_type_list.add(truckType);
                    }
                } else {
                    click_c_truck_type_list.add(truckType);
                }
            }
        }
        // 点击均值
        if (click_cargo_num > 0){
            click_c_weight_min = click_weight_min;
            click_c_weight_max = click_weight_max;
            click_c_weight_mean = click_weight_total / click_cargo_num;
            Ymmlog.e(TAG, "weight_total = " + click_weight_total + ": num = " + click_cargo_num + ": click_c_weight_mean = " + click_c_weight_mean);

            click_c_distance_min = click_distance_min;
            click_c_distance_max = click_distance_max;
            click_c_distance_mean = click_distance_total / click_cargo_num;
            Ymmlog.e(TAG, "distance_total = " + click_distance_total + ": num = " + click_cargo_num + ": click_c_distance_mean = " + click_c_distance_mean);
        }
        // 点击中位数
        if (click_c_truck_length_list.size() != 0 && click_c_truck_type_list.size() != 0){
        // For an odd size n, the middle index is (n-1)/2. For an even size, the two middle values
        // are averaged. For example, [4.2,6.8,9.6,13] gives (9.6+6.8)/2 = 8.2.
        if ((click_c_truck_length_list.size() % 2) == 1){
            click_c_truck_length_median = click_c_truck_length_list.get((click_c_truck_length_list.size() - 1)/2);
        } else {
            click_c_truck_length_median = (click_c_truck_length_list.get(click_c_truck_length_list.size()/2)+(click_c_truck_length_list.get((click_c_truck_length_list.size()/2)-1))) / 2.0f;
        }
        if ((click_c_truck_type_list.size() % 2) == 1){
            click_c_truck_type_median = click_c_truck_type_list.get((click_c_truck_type_list.size() - 1)/2);
        } else {
            click_c_truck_type_median = (click_c_truck_type_list.get(click_c_truck_type_list.size()/2)+(click_c_truck_type_list.get((click_c_truck_type_list.size()/2)-1))) / 2.0f;
        }
        }

        // 未点击数据
        List<Float> exp_c_truck_length_list = new ArrayList<>();
        List<Float> exp_c_truck_type_list = new ArrayList<>();
        float exp_weight_min = 0f;
        float exp_weight_max = 0f;
        float exp_weight_total = 0f;
        float exp_distance_min = 0f;
        float exp_distance_max = 0f;
        float exp_distance_total = 0f;
        int exp_cargo_num = 0;
        // This pass mirrors the click pass over exposed-but-not-clicked items and fills the exp_
        // fields.
        for (int i=0; i<exposureWithoutClickList.size(); i++) {
            ListElement listElement = exposureWithoutClickList.get(i);
            if (listElement instanceof SubscribeMessage) {
                SubscribeMessage subscribeMessage = (SubscribeMessage)listElement;
                if (subscribeMessage.clientResortFeatureVO == null || subscribeMessage.clientResortFeatureVO.featureEmbedding == null){
                    continue;
                }
                DeviceMLResortFeatureUtils.SearchResortFeature feature = new DeviceMLResortFeatureUtils().getSearchResortFeature(subscribeMessage.clientResortFeatureVO.featureEmbedding);
                if (feature == null){
                    return;
                }
                exp_cargo_num++;
                float weight = feature.getWeight();
                if (exp_cargo_num == 1){
                    exp_weight_min = weight;
                } else {
                    exp_weight_min = Math.min(exp_weight_min, weight);
                }
                exp_weight_max = Math.max(exp_weight_max, weight);
                exp_weight_total = exp_weight_total + weight;

                float distance = feature.getDistance();
                if (exp_cargo_num == 1){
                    exp_distance_min = distance;
                } else {
                    exp_distance_min = Math.min(exp_distance_min, distance);
                }
                exp_distance_max = Math.max(exp_distance_max, distance);
                exp_distance_total = exp_distance_total + distance;

                float truckLength = feature.getTruckLength();
                if (exp_c_truck_length_list.size() != 0){
                    boolean isOk = false;
                    for (int j=0; j<exp_c_truck_length_list.size(); j++) { // 从小到大
                        // The comparison is written the other way round, but it is the same strict
                        // test as the other insertions, so the order is still ascending.
                        if (exp_c_truck_length_list.get(j) > truckLength){
                            exp_c_truck_length_list.add(j, truckLength);
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk){
                        exp_c_truck_length_list.add(truckLength);
                    }
                } else {
                    exp_c_truck_length_list.add(truckLength);
                }

                float truckType = feature.getTruckType();
                if (exp_c_truck_type_list.size() != 0){
                    boolean isOk = false;
                    for (int j=0; j<exp_c_truck_type_list.size(); j++) { // 从小到大
                        if (truckType < exp_c_truck_type_list.get(j)){
                            exp_c_truck_type_list.add(j, truckType);
                            isOk = true;
                            break;
                        }
                    }
                    if (!isOk){
                        exp_c_truck_type_list.add(truckType);
                    }
                } else {
                    exp_c_truck_type_list.add(truckType);
                }
            }
        }
        // 未点击均值
        if (exp_cargo_num > 0){
            exp_c_weight_min = exp_weight_min;
            exp_c_weight_max = exp_weight_max;
            exp_c_weight_mean = exp_weight_total / exp_cargo_num;
            exp_c_distance_min = exp_distance_min;
            exp_c_distance_max = exp_distance_max;
            exp_c_distance_mean = exp_distance_total / exp_cargo_num;
        }

        // 未点击中位数
        if (exp_c_truck_length_list.size() == 0 || exp_c_truck_type_list.size() == 0){
            return;
        }
        if ((exp_c_truck_length_list.size() % 2) == 1){
            exp_c_truck_length_median = exp_c_truck_length_list.get((exp_c_truck_length_list.size() - 1)/2);
        } else {
            exp_c_truck_length_median = (exp_c_truck_length_list.get(exp_c_truck_length_list.size()/2)+(exp_c_truck_length_list.get((exp_c_truck_length_list.size()/2)-1))) / 2.0f;
        }
        if ((exp_c_truck_type_list.size() % 2) == 1){
            exp_c_truck_type_median = exp_c_truck_type_list.get((exp_c_truck_type_list.size() - 1)/2);
        } else {
            exp_c_truck_type_median = (exp_c_truck_type_list.get(exp_c_truck_type_list.size()/2)+(exp_c_truck_type_list.get((exp_c_truck_type_list.size()/2)-1))) / 2.0f;
        }
    }

    /**
     * Called from the model success callback with comma-separated scores in input order. It sorts
     * each group by descending score, interleaves type 2 into type 1, puts type-3 items back at
     * their old positions, records a debug snapshot and, if the switch allows, replaces the
     * adapter items.
     */
    private void listResort(String result){
        // 排序 从大到小 并整理列表
        String[] strings = result.split(",");
        List<Float> inputDataType1Scores = new ArrayList<>();
        List<Float> inputDataType2Scores = new ArrayList<>();
        for (String s : strings) {
            // The split is by count. For example, with two type-1 items, "0.9,0.2,0.7" gives type
            // 1 [0.9,0.2] and type 2 [0.7].
            if (inputDataType1Scores.size() < inputDataType1.size()) { // 前一波为type1的
                inputDataType1Scores.add(Float.parseFloat(s));
            } else {
                inputDataType2Scores.add(Float.parseFloat(s));
            }
        }

        // Type1
        List<ListElement> resortListType1 = new ArrayList<>();
        List<Float> resortType1 = new ArrayList<>();
        for (int i=0; i<inputDataType1.size(); i++){
            float type1Score = inputDataType1Scores.get(i);
            ListElement listElement = inputDataType1.get(i);
            if (listElement instanceof SubscribeMessage){
                ((SubscribeMessage)listElement).resortScore = type1Score;
            }
            // This is a descending insertion sort, and only a strictly higher score goes in front,
            // so ties keep model input order. For example, scores 0.2, 0.9 and 0.5 end up as
            // [0.9,0.5,0.2], with the items moved in step.
            if (resortListType1.size() != 0){
                boolean isOk = false;
                for (int j=0; j<resortListType1.size(); j++) { // 从大到小
                    if (type1Score > resortType1.get(j)){
                        resortListType1.add(j, listElement);
                        resortType1.add(j, type1Score);
                        isOk = true;
                        break;
                    }
                }
                if (!isOk){
                    resortListType1.add(listElement);
                    resortType1.add(type1Score);
                }
            } else {
                resortListType1.add(listElement);
                resortType1.add(type1Score);
            }
        }

        // Type2
        List<ListElement> resortListType2 = new ArrayList<>();
        List<Float> resortType2 = new ArrayList<>();
        for (int i=0; i<inputDataType2.size(); i++){
            float type2Score = inputDataType2Scores.get(i);
            ListElement listElement = inputDataType2.get(i);
            if (listElement instanceof SubscribeMessage){
                ((SubscribeMessage)listElement).resortScore = type2Score;
            }
            if (resortListType2.size() != 0){
                boolean isOk = false;
                for (int j=0; j<resortListType2.size(); j++) { // 从大到小
                    if (type2Score > resortType2.get(j)){
                        resortListType2.add(j, listElement);
                        resortType2.add(j, type2Score);
                        isOk = true;
                        break;
                    }
                }
                if (!isOk){
                    resortListType2.add(listElement);
                    resortType2.add(type2Score);
                }
            } else {
                resortListType2.add(listElement);
                resortType2.add(type2Score);
            }
        }

        List<ListElement> list = new ArrayList<>();
        list.addAll(resortListType1);
        for (int i=0; i<resortListType2.size(); i++){
            // Type-2 item i goes to position 3i+2 while type-1 items last, which places one after
            // every two. For example, [A,B,C,D] with [x,y] becomes [A,B,x,C,D] and then, since 5
            // is not less than the size, [A,B,x,C,D,y].
            int index = (i + 1) * 2 + i; // Type2 穿插在 Type1 之间
            if (index < list.size()){
                list.add(index, resortListType2.get(i));
            } else {
                list.add(resortListType2.get(i));
            }
        }

        // 把前两种之外的放回列表
        for (int i = 0; i<inputDataType3.size(); i++){
            int index = unexposureList.indexOf(inputDataType3.get(i));
            if (index != -1){
                if (index < list.size()){
                    list.add(index, inputDataType3.get(i));
                } else {
                    list.add(inputDataType3.get(i));
                }
            }
        }

        // The snapshot is recorded whether or not the reorder is applied, so results can be
        // compared even when the switch is off.
        DeviceMLHandleDataManager.MLHandleData handleData = new DeviceMLHandleDataManager.MLHandleData(System.currentTimeMillis());
        handleData.unexposureList = new ArrayList<>(unexposureList);
        handleData.inputDataType1 = new ArrayList<>(inputDataType1);
        handleData.inputDataType2 = new ArrayList<>(inputDataType2);
        handleData.inputDataType3 = new ArrayList<>(inputDataType3);
        handleData.resortListType1 = new ArrayList<>(resortListType1);
        handleData.resortType1 = new ArrayList<>(resortType1);
        handleData.resortListType2 = new ArrayList<>(resortListType2);
        handleData.resortType2 = new ArrayList<>(resortType2);
        handleData.resortList = new ArrayList<>(list);
        DeviceMLHandleDataManager.INSTANCE.addData(handleData);

        // When the switch is on, every reordered item is removed from the adapter and the whole
        // list is appended back. unexposureList then becomes the new list, so later exposures and
        // tracking see the new order.
        if (DeviceMLCargoResortUtils.getInstance().getResortStatus()){
            // 重排替换数据
            for (int i=0; i<list.size(); i++){
                try {
                    if (list.get(i) instanceof SubscribeMessage){
                        Ymmlog.e(TAG, "重排 货源数据 :" + list.get(i).getType() + " 货源id" + ((SubscribeMessage) list.get(i)).cargoId + " " + handleData(list.get(i)));
                    } else {
                        Ymmlog.e(TAG, "重排 非货源数据 :" + list.get(i).getType());
                    }
                } catch (Exception e) {
                    // 异常忽略
                    Ymmlog.e(TAG, "listResort :error" + e.getMessage());
                }
                mAdapter.remove(list.get(i));
            }
            mAdapter.appendData(list);
            unexposureList = list;

            Ymmlog.e(TAG, "重排单次总耗时 :" + (System.currentTimeMillis() - startTime));
        } else {
            Ymmlog.e(TAG, "重排开关关闭，只推理不重排！");
        }
        // isLoading is cleared only after the adapter has been updated, so the next task cannot
        // start while the list is still being swapped.
        isLoading = false;
        // Tracking that the queue held back is sent now, after the reorder, so rank_after_rerank
        // reflects the new order.
        if (taskQueue.isDelayedTask()){ // 需要补发埋点
            tarck(taskQueue.getPageName());
        }
    }

    /**
     * The plugin can be in three states. If its package is not on the device, the run stops. If it
     * is present but not loaded, it is loaded asynchronously and runTask runs from the callback.
     * If it is already loaded, runTask runs directly. Each stop clears isLoading so later tasks
     * are not blocked.
     */
    private void doAction(Context context){
        if (!XRay.getPluginProject()
                .hasAvailablePackage("com.solnorix.phantom.plugin.mbdeviceml")) {
            Ymmlog.e(TAG, "mbdeviceml 插件包还在下载中，请稍后。");
            isLoading = false;
            return;
        }
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.mbdeviceml")) {
            Ymmlog.e(TAG, "mbdeviceml 插件未加载");
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(
                    "com.solnorix.phantom.plugin.mbdeviceml",
                    new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String pluginName) {
                            runTask(context);
                        }

                        @Override
                        public void onLoadFail(String pluginName, String errorMsg) {
                            Ymmlog.e(TAG, "mbdeviceml 插件加载失败:" + pluginName + ":" + errorMsg);
                            isLoading = false;
                        }
                    });
        } else {
            runTask(context);
        }
    }

    /**
     * The model task is created once and reused for later runs. If initTask throws, task stays
     * null, the error is only logged, and the final else clears isLoading.
     */
    private void runTask(Context context){
        Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用");
        if (task == null){
            MBDMLService mbdmlService = ApiManager.getImpl(MBDMLService.class);
            if (mbdmlService == null){
                Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用失败");
                isLoading = false;
                return;
            }
            try {
                task = mbdmlService.initTask(context, "cargo-resort");
            } catch ( Exception e) {
                Ymmlog.e(TAG, "mbdmlService.initTask initTask失败"+e.getMessage());
            }
        }
        if (task != null){
            List list = getOutputInfo();
            // The threshold counts only featured type-1 and type-2 items, not every unexposed
            // element, and the comparison is strict. With unshowCount 5, six feature maps are
            // needed.
            if (list != null && list.size() > cargoResortConfig.unshowCount){ // 未曝光货源数量超过配置值才触发重排推理
                Ymmlog.e(TAG, "未曝光数据满足条件，开始触发重排推理！");
                doResortTime = System.currentTimeMillis();
                task.runTask(list, new MBDMLServiceListener() {
                    @Override
                    public void onSuccess(String result) {
                        Ymmlog.e(TAG, "MBDMLService onSuccess : " + result);
                        listResort(result);
                    }

                    @Override
                    public void onError(String error) {
                        Ymmlog.e(TAG, "MBDMLService onError : " + error);
                        isLoading = false;
                    }
                });
            } else {
                Ymmlog.e(TAG, "未曝光数据不满足条件，无法触发重排推理！");
                isLoading = false;
                // 添加一个状态管理表示不重排的情况
                DeviceMLHandleDataManager.MLHandleData handleData = new DeviceMLHandleDataManager.MLHandleData(System.currentTimeMillis());
                handleData.isRun = false;
                handleData.error = "未曝光数据不满足条件，无法触发重排推理！";
                DeviceMLHandleDataManager.INSTANCE.addData(handleData);
            }
        } else {
            isLoading = false;
        }
    }
    /**
     * startTime is boxed and stays null until the first task dequeue. task stays null until
     * initTask succeeds.
     */
    Long startTime;
    ITask task;
    /**
     * Cancels the running model task if one exists and reopens the isLoading gate. The task object
     * is kept for the next run.
     */
    private void cancelAction(){
        if (task != null) {
            task.cancelTask();
        }
        isLoading = false;
    }

    @Override
    public void tarck(String pageName) {
        // Builds one payload with the clicked, exposed and unexposed items. Any item without
        // clientResortFeatureVO is left out. Only unexposed items carry the resort score, recall
        // tag, current position, session click statistics and every entry of their stored feature
        // map. A JSONException drops the whole payload and is only logged.
        if (cargoResortConfig != null && cargoResortConfig.isGray()) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray clickArray = new JSONArray();
                for (int i = 0; i < clickList.size(); i++) {
                    ListElement listElement = clickList.get(i);
                    if (listElement instanceof SubscribeMessage) {
                        if (((SubscribeMessage) listElement).clientResortFeatureVO != null) {
                            JSONObject object = new JSONObject();
                            object.put("cargo_id", ((SubscribeMessage) listElement).cargoId);
                            object.put("c_feature_embedding", ((SubscribeMessage) listElement).clientResortFeatureVO.featureEmbedding);
                            object.put("score_before_rerank", ((SubscribeMessage) listElement).clientResortFeatureVO.modelScore);
                            object.put("rank", ((SubscribeMessage) listElement).clientResortFeatureVO.rank);
                            object.put("uc_detail_duration", ((SubscribeMessage) listElement).resortDuration);
                            object.put("global_uuid", getUUID((SubscribeMessage) listElement));
                            clickArray.put(object);
                        }
                    }
                }
                JSONArray exposeArray = new JSONArray();
                for (int i = 0; i < exposureWithoutClickList.size(); i++) {
                    ListElement listElement = exposureWithoutClickList.get(i);
                    if (listElement instanceof SubscribeMessage) {
                        if (((SubscribeMessage) listElement).clientResortFeatureVO != null) {
                            JSONObject object = new JSONObject();
                            object.put("cargo_id", ((SubscribeMessage) listElement).cargoId);
                            object.put("c_feature_embedding", ((SubscribeMessage) listElement).clientResortFeatureVO.featureEmbedding);
                            object.put("score_before_rerank", ((SubscribeMessage) listElement).clientResortFeatureVO.modelScore);
                            object.put("rank", ((SubscribeMessage) listElement).clientResortFeatureVO.rank);
                            object.put("global_uuid", getUUID((SubscribeMessage) listElement));
                            exposeArray.put(object);
                        }
                    }
                }
                // The session feature's getClientInfo is called before the getClick_ getters are
                // read inside the unexposed loop below.
                getFeature().getClientInfo();
                JSONArray unexposeArray = new JSONArray();
                for (int i = 0; i < unexposureList.size(); i++) {
                    ListElement listElement = unexposureList.get(i);
                    if (listElement instanceof SubscribeMessage) {
                        if (((SubscribeMessage) listElement).clientResortFeatureVO != null) {
                            JSONObject object = new JSONObject();
                            object.put("cargo_id", ((SubscribeMessage) listElement).cargoId);
                            object.put("c_feature_embedding", ((SubscribeMessage) listElement).clientResortFeatureVO.featureEmbedding);
                            object.put("score_before_rerank", ((SubscribeMessage) listElement).clientResortFeatureVO.modelScore);
                            object.put("rank", ((SubscribeMessage) listElement).clientResortFeatureVO.rank);
                            object.put("score", ((SubscribeMessage) listElement).resortScore);
                            object.put("global_uuid", getUUID((SubscribeMessage) listElement));
                            object.put("recall_tag", ((SubscribeMessage) listElement).clientResortFeatureVO.cargoTypeBizCode);
                            // This is the element's index in unexposureList, sent as a string.
                            // After a reorder has been applied, it is the new position.
                            object.put("rank_after_rerank", "" + i);
                            object.put("u_session_click_weight_min", getFeature().getClick_c_weight_min());
                            object.put("u_session_click_weight_mean", getFeature().getClick_c_weight_mean());
                            object.put("u_session_click_weight_max", getFeature().getClick_c_weight_max());
                            object.put("u_session_click_distance_min", getFeature().getClick_c_distance_min());
                            object.put("u_session_click_distance_mean", getFeature().getClick_c_distance_mean());
                            object.put("u_session_click_distance_max", getFeature().getClick_c_distance_max());
                            object.put("u_session_click_length_median", getFeature().getClick_c_truck_length_median());
                            object.put("u_session_click_type_median", getFeature().getClick_c_truck_type_median());
                            if (((SubscribeMessage)listElement).mResortFeatureMap != null){
                                for (String key : ((SubscribeMessage)listElement).mResortFeatureMap.keySet()) {
                                    object.put(key, ((SubscribeMessage) listElement).mResortFeatureMap.get(key));
                                }
                            }
                            unexposeArray.put(object);
                        }
                    }
                }
                // This is the time since reset last ran. The click, scroll and first-screen values
                // come from the same session feature.
                jsonObject.put("u_request_page_duration", System.currentTimeMillis() - lastRefreshTime);
                jsonObject.put("rerank_trigger_timestamp", doResortTime);
                jsonObject.put("u_first_screen_duration", getFeature().getFirstScreenDuration());
                jsonObject.put("u_request_page_click_cnt", getFeature().getClickNum());
                jsonObject.put("u_request_page_roll_cnt", getFeature().getScrollNum());
                jsonObject.put("u_request_page_roll_spd", getFeature().getScrollSpeed());
                // model_version_id is added only when the model info contains a modelName key.
                Map modelInfo = task.getModelInfo("cargo-resort");
                if (modelInfo != null && modelInfo.containsKey("modelName")) {
                    jsonObject.put("model_version_id", modelInfo.get("modelName").toString());
                }
                jsonObject.put("u_request_click_cargo_list", clickArray);
                jsonObject.put("u_request_expose_cargo_list", exposeArray);
                jsonObject.put("u_request_unexpose_cargo_list", unexposeArray);
                MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor("cargo-resort", pageName, MonitorEvent.INFO).param(jsonObject).track();
                Ymmlog.e(TAG, "数据回流埋点数据处:" + jsonObject.toString());
            } catch (JSONException e) {
                Ymmlog.e(TAG, "数据回流埋点数据处理异常:" + e.getMessage());
            }
        }
    }

    /**
     * Reads globalUuid from the item's trackInfo JSON string. The result is empty when trackInfo
     * is null, when the key is absent (optString gives ""), or when parsing fails.
     */
    private String getUUID(SubscribeMessage message){
        String uuid = "";
        if (message.trackInfo != null) {
            try {
                JSONObject trackInfoJson = new JSONObject(message.trackInfo);
                uuid = trackInfoJson.optString("globalUuid");
            } catch (Exception e) {
                Ymmlog.e(TAG, "数据回流埋点数据getUUID失败：" + e.getMessage());
            }
        }
        return uuid;
    }

    /**
     * Builds a one-line debug description for the logs. Cargo items show type, id, address line,
     * freight and special-icon texts from renderInfo, plus a marker when features exist. Other
     * elements show only their type. Each description ends with "<br>".
     */
    private String handleData(ListElement listElement){
        if (listElement == null){
            return " null";
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (listElement instanceof SubscribeMessage){
            String cargoId = "";
            SubscribeMessage subscribeMessage = (SubscribeMessage)listElement;
            cargoId = subscribeMessage.cargoId + "";
            // 解析
            String cityName = "";
            String price = "";
            String tag = "";
            // This assumes renderInfo is set and is a JSON object. Both logging callers wrap the
            // call in try/catch for when it is not.
            JsonObject jsonObject = subscribeMessage.renderInfo.getAsJsonObject();
            if (jsonObject != null) {
                JsonObject addressInofs = jsonObject.getAsJsonObject("addressInfo");
                if (addressInofs != null) {
                    JsonPrimitive showAddr = addressInofs.getAsJsonPrimitive("addressLine");
                    if (showAddr != null) {
                        cityName = showAddr.getAsString();
                    }
                }

                JsonObject freightModel = jsonObject.getAsJsonObject("freightModel");
                if (freightModel != null){
                    JsonPrimitive freight = freightModel.getAsJsonPrimitive("freight");
                    if (freight != null){
                        price = freight.getAsString();
                    }
                }

                JsonArray tags = jsonObject.getAsJsonArray("specialIcons");
                if (tags != null && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        JsonPrimitive text = tags.get(i).getAsJsonObject().getAsJsonPrimitive("text");
                        if (text != null) {
                            tag = tag + text.getAsString();
                        }
                    }
                }
            }
            String featureEmbedding = "";
            if (((SubscribeMessage) listElement).clientResortFeatureVO != null) {
                featureEmbedding = " 有特征数据";
            }
            // The replace calls strip fixed HTML font and bold tags from the rendered text, so the
            // log shows plain values.
            stringBuffer.append(" 类型：" + listElement.getType() + " " + cargoId + " " + cityName.replace("<font  style='font-size:18px;'>","").replace("</font>", "") + " " + price.replace("<font color=\'#FF7000\' style=\'font-size:22px;\'><b>", "")
                    .replace("</b></font><font color=\'#FF7000\' style=\'font-size:12px;\'><b>", "")
                    .replace("</b></font>", "") + " " + tag.replace("<font color='#FFFFFF' style='font-size:10px;'>", "") + " " + featureEmbedding + "<br>");
        } else {
            stringBuffer.append(" 类型：" + listElement.getType() + "<br>");
        }
        return stringBuffer.toString();
    }

}
