/*
 * Reorders the home list's not-yet-shown cargo with an on-device model, based on what the user has
 * seen and clicked. Items passed to addData wait in unexposureList. exposureItem moves them to
 * exposureWithoutClickList, and clickItem moves them on to clickList; both lists are capped by the
 * A/B config's showCount. A click starts a guarded pipeline: load the model plugin, obtain the
 * model task, summarise clicked and skipped cargo into aggregate features, merge those into each
 * waiting cargo's own features and run inference. The returned scores reorder the waiting cargo in
 * the adapter when the resort switch is on, and tarck later reports the lists, features and scores
 * as a monitor event. The isLoading flag allows only one round at a time, and cancelAction aborts
 * a running round when new data arrives or an exposure is handled.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLFeatureManager;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeDataManager;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeFeatureInfo;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLResortFeatureUtils;
import com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.util.DeviceMLResortABTest;
import com.mb.cargomatch.common.deviceml.biz.resort.event.DeviceMLRefreshDataEvent;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.deviceml.biz.resort.test.DeviceMLHandleDataManager;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.framework.MBModule;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.util.AdjustTime;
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
 * One instance serves one adapter and one page name. It owns the three tracking lists and the most
 * recently computed aggregate features, and both inference and reporting read these.
 */
public class DeviceMLHomeHelper implements IDeviceMLBaseHelper {

    private static final String TAG = "MLHomeHelper";

    /**
     * The d_click_* fields are rewritten by getClientInfo in every round and are read only by
     * tarck. They are not put into the model's input maps.
     */
    public double d_click_start_lon_avg = 0;// 一次点击中起点经度均值
    public double d_click_start_lat_avg = 0;//一次点击中起点纬度均值
    public double d_click_end_lon_avg = 0;//一次点击中终点经度均值
    public double d_click_end_lat_avg = 0;//一次点击中终点纬度均值

    public double d_click_mean_pre_freight_avg = 0;//点击过的货源中价格均值

    public double d_click_mean_pre_freight_min = 0;//点击过的货源中价格最小值
    public double d_click_mean_pre_freight_max = 0;//点击过的货源中价格最大值


    /**
     * Set in clickItem when a round starts and read in listResort to log how long the whole round
     * took.
     */
    Long startTime;

    /**
     * Clicked-cargo aggregates from getClientInfo. Each is reset to 0 at the start of every
     * computation and then copied into every inference map and report entry, so they describe the
     * click history at the moment inference ran.
     */
    public double click_c_weight_min;//一次重排中点击货源重量最小值
    public double click_c_weight_max;//一次重排中点击货源重量最大值
    public double click_c_weight_mean;//一次重排中点击货源重量均值
    public double click_c_distance_min;//一次重排中点击货源干线里程最小值
    public double click_c_distance_max;//一次重排中点击货源干线里程最大值
    public double click_c_distance_mean;//一次重排中点击货源干线里程均值
    public double click_c_truck_length_median;//一次重排中点击货源车挂要求中位数
    public double click_c_truck_type_median;//一次重排中点击货源车型要求中位数

    /**
     * The same aggregates over cargo that were shown but not clicked. They stay 0 when
     * getClientInfo returns before reaching them.
     */
    public double exp_c_weight_min;//一次重排中未点击货源重量最小值
    public double exp_c_weight_max;//一次重排中未点击货源重量最大值
    public double exp_c_weight_mean;//一次重排中未点击货源重量均值
    public double exp_c_distance_min;//一次重排中未点击货源干线里程最小值
    public double exp_c_distance_max;//一次重排中未点击货源干线里程最大值
    public double exp_c_distance_mean;//一次重排中未点击货源干线里程均值
    public double exp_c_truck_length_median;//一次重排中未点击货源车挂要求中位数
    public double exp_c_truck_type_median;//一次重排中未点击货源车型要求中位数

    /**
     * Clicked cargo, oldest first. An item can enter only from exposureWithoutClickList, and the
     * oldest entry is dropped once the size exceeds showCount.
     */
    List<ListElement> clickList = new ArrayList<>();
    /**
     * Cargo shown but not clicked, oldest first. Items arrive only from unexposureList and leave
     * when clicked or when the showCount cap pushes out the oldest.
     */
    List<ListElement> exposureWithoutClickList = new ArrayList<>();

    /**
     * Also gives listResort the original positions used to reinsert unscored items, and is
     * replaced wholesale by the resorted list.
     */
    List<ListElement> unexposureList = new ArrayList<>();//未曝光的资源
    /**
     * Guard for one round at a time. It is set in clickItem and released on every exit path of
     * doAction and runTask, in the inference error callback, at the end of listResort and by
     * cancelAction.
     */
    private boolean isLoading = false;

    /**
     * Compared by identity in refreshItem to ignore events meant for other lists, and rewritten in
     * place by listResort.
     */
    CargoListAdapter mAdapter;
    /**
     * Model task created lazily by runTask and reused afterwards. It stays null until initTask
     * succeeds.
     */
    ITask task;

    /**
     * Second key, after the task name, for the shared feature lookup in getFeature.
     */
    String mPagename;

    public DeviceMLHomeHelper(CargoListAdapter adapter, String pagename) {
        this.mAdapter = adapter;
        this.mPagename = pagename;
    }

    /**
     * Fetched anew on every call from the feature manager, keyed by the fixed task name and this
     * page name. The cast assumes the manager holds a DeviceMLHomeFeatureInfo under that key.
     */
    public DeviceMLHomeFeatureInfo getFeature() {
        return (DeviceMLHomeFeatureInfo) DeviceMLFeatureManager.getInstance().getFeature("cargo-resort-home", mPagename);
    }

    /**
     * Swaps a replaced list item for its new version in all five lists, so later inference and
     * reports work with the element the adapter now holds. Each list is searched by identity. When
     * both versions are cargo messages, the old feature payload is carried over so the new item
     * can still be scored.
     */
    @Override
    public void refreshItem(DeviceMLRefreshDataEvent deviceMLRefreshDataEvent) {
        // Events raised for other adapters are ignored.
        if (mAdapter == deviceMLRefreshDataEvent.adapter) {
            if (deviceMLRefreshDataEvent.newListElement == null
                    || deviceMLRefreshDataEvent.oldListElement == null) {
                return;
            }

            ListElement tempOld;
            ListElement tempNew;
            for (ListElement listElement : unexposureList) {
                if (listElement == deviceMLRefreshDataEvent.oldListElement) {
                    tempOld = listElement;
                    tempNew = deviceMLRefreshDataEvent.newListElement;

                    if (tempOld instanceof SubscribeMessage && tempNew instanceof SubscribeMessage) {//老新数据都是货源数据，替换featureinfo信息
                        ((SubscribeMessage) tempNew).clientResortFeatureVO = ((SubscribeMessage) tempOld).clientResortFeatureVO;
                    }
                    // Inserting the new element at the old one's index and then removing the old
                    // one keeps the position: [a, old, c] becomes [a, new, old, c], then [a, new,
                    // c].
                    int index = unexposureList.indexOf(tempOld);
                    unexposureList.add(index, deviceMLRefreshDataEvent.newListElement);
                    unexposureList.remove(tempOld);
                    // Leaving the loop right after changing the list is required. Letting the
                    // for-each continue over a list it has just modified would throw
                    // ConcurrentModificationException.
                    break;
                }
            }

            for (ListElement listElement : exposureWithoutClickList) {
                if (listElement == deviceMLRefreshDataEvent.oldListElement) {
                    tempOld = listElement;
                    tempNew = deviceMLRefreshDataEvent.newListElement;

                    if (tempOld instanceof SubscribeMessage && tempNew instanceof SubscribeMessage) {//老新数据都是货源数据，替换featureinfo信息
                        ((SubscribeMessage) tempNew).clientResortFeatureVO = ((SubscribeMessage) tempOld).clientResortFeatureVO;
                    }
                    int index = exposureWithoutClickList.indexOf(tempOld);
                    exposureWithoutClickList.add(index, deviceMLRefreshDataEvent.newListElement);
                    exposureWithoutClickList.remove(listElement);
                    break;
                }
            }

            for (ListElement listElement : clickList) {
                if (listElement == deviceMLRefreshDataEvent.oldListElement) {
                    tempOld = listElement;
                    tempNew = deviceMLRefreshDataEvent.newListElement;

                    if (tempOld instanceof SubscribeMessage && tempNew instanceof SubscribeMessage) {//老新数据都是货源数据，替换featureinfo信息
                        ((SubscribeMessage) tempNew).clientResortFeatureVO = ((SubscribeMessage) tempOld).clientResortFeatureVO;
                    }
                    int index = clickList.indexOf(tempOld);
                    clickList.add(index, deviceMLRefreshDataEvent.newListElement);
                    clickList.remove(listElement);
                    break;
                }

            }
            // The input lists from the last round are patched too. listResort looks up each
            // inputDataType3 entry with unexposureList.indexOf, so an item refreshed while
            // inference runs would otherwise get -1 and be dropped from the resorted list.
            for (ListElement listElement : inputDataType1) {
                if (listElement == deviceMLRefreshDataEvent.oldListElement) {
                    tempOld = listElement;
                    tempNew = deviceMLRefreshDataEvent.newListElement;

                    if (tempOld instanceof SubscribeMessage && tempNew instanceof SubscribeMessage) {//老新数据都是货源数据，替换featureinfo信息
                        ((SubscribeMessage) tempNew).clientResortFeatureVO = ((SubscribeMessage) tempOld).clientResortFeatureVO;
                    }
                    int index = inputDataType1.indexOf(tempOld);
                    inputDataType1.add(index, deviceMLRefreshDataEvent.newListElement);
                    inputDataType1.remove(listElement);
                    break;
                }

            }

            for (ListElement listElement : inputDataType3) {
                if (listElement == deviceMLRefreshDataEvent.oldListElement) {
                    tempOld = listElement;
                    tempNew = deviceMLRefreshDataEvent.newListElement;

                    if (tempOld instanceof SubscribeMessage && tempNew instanceof SubscribeMessage) {//老新数据都是货源数据，替换featureinfo信息
                        ((SubscribeMessage) tempNew).clientResortFeatureVO = ((SubscribeMessage) tempOld).clientResortFeatureVO;
                    }
                    int index = inputDataType3.indexOf(tempOld);
                    inputDataType3.add(index, deviceMLRefreshDataEvent.newListElement);
                    inputDataType3.remove(listElement);
                    break;
                }

            }
        }
    }


    /**
     * Starts a new session after a list refresh: it clears the tracking lists and records the
     * refresh time, which tarck subtracts from doResortTime as u_request_page_duration. The
     * inference input lists are left alone; the next getOutputInfo clears them.
     */
    @Override
    public void reset() {
        clickList.clear();
        exposureWithoutClickList.clear();
        unexposureList.clear();
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * New items join the end of the waiting list. Any running inference is cancelled first,
     * because its scores would cover only the older waiting items.
     */
    @Override
    public void addData(List<ListElement> data) {
        this.cancelAction();

        unexposureList.addAll(data);
    }

    /**
     * Records that an item was shown. It acts only when the A/B config exists and isGray() is
     * true.
     */
    @Override
    public void exposureItem(ListElement cargo) {
        if (tjResortConfig == null || !tjResortConfig.isGray()) {
            return;
        }
        // remove returns false when the item was not waiting (already shown, or never passed to
        // addData), so a repeated exposure is neither counted nor moved.
        boolean remove = unexposureList.remove(cargo);//移除未曝光
        if (remove) {
            getFeature().onExposure();
        }
        //未曝光移除，点击那里没有，新增至曝光队列，超出showCount条删除第一条
        if (remove && !exposureWithoutClickList.contains(cargo) && !clickList.contains(cargo)) {
            exposureWithoutClickList.add(cargo);
        }
        // Only one entry is trimmed per call. With showCount 5, a sixth exposure drops the oldest,
        // so the list holds the five most recent.
        if (exposureWithoutClickList.size() > tjResortConfig.showCount) {
            exposureWithoutClickList.remove(0);
        }
        // Any running inference is dropped, because the waiting list it was scoring has just
        // changed.
        this.cancelAction();
    }

    /**
     * Moves a clicked item from shown-but-unclicked to clicked, then starts an inference round
     * whenever any clicks are recorded. An item clicked without a recorded exposure is not moved,
     * but a round still starts if earlier clicks exist.
     */
    @Override
    public void clickItem(Context context, ListElement cargo) {

        if (tjResortConfig == null || !tjResortConfig.isGray()) {
            return;
        }

        // Only items currently in exposureWithoutClickList are counted as clicks, so clicking the
        // same item twice counts once.
        boolean remove = exposureWithoutClickList.remove(cargo);
        if (remove) { //点击了，从曝光没点击里面移除
            getFeature().onClick();
        }
        if (remove && !clickList.contains(cargo)) {//点击的加入到点击队列里
            clickList.add(cargo);
        }

        // Keeps at most showCount clicks by dropping the oldest one.
        if (clickList.size() > tjResortConfig.showCount) {
            clickList.remove(0);
        }
        if (clickList.size() > 0) {
            if (isLoading) {//正在加载，不重复触发
                return;
            }
            // isLoading is set before doAction, so a second click during plugin loading or
            // inference returns early instead of starting a parallel round.
            startTime = System.currentTimeMillis();
            isLoading = true;
            doAction(context);
        }
    }


    /**
     * Cargo sent to the model, in the same order as the feature maps passed to task.runTask, so
     * score i from the model belongs to inputDataType1.get(i).
     */
    List<ListElement> inputDataType1 = new ArrayList<>();//重排使用数据
    /**
     * Items kept out of inference: non-cargo entries and cargo without a feature embedding.
     * listResort puts them back at their original waiting positions.
     */
    List<ListElement> inputDataType3 = new ArrayList<>();//未下发给重排的数据

    /**
     * Builds the model input: one feature map per waiting cargo with an embedding, combining its
     * own parsed features with the current click and exposure aggregates. Returns null if any
     * embedding fails to parse, and runTask treats that the same as having too few inputs.
     */
    private List getOutputInfo() {
        inputDataType1.clear();
        inputDataType3.clear();

        // If the aggregate computation fails, the error is logged and input building continues
        // with whatever values the aggregate fields hold at that point.
        try {
            this.getClientInfo();
        } catch (Exception e) {
            Ymmlog.e(TAG, "首页推荐重排特征数据处理异常:" + e.getMessage());
        }

        List result = new ArrayList();//模型调用结果数据
        List<Map<String, Object>> temp = new ArrayList<>();//构造推理输入参数

        for (int i = 0; i < unexposureList.size(); i++) {
            ListElement element = unexposureList.get(i);

            // Debug logging only. Its errors are caught so they cannot interrupt input building.
            try {
                if (element instanceof SubscribeMessage) {
                    Ymmlog.e(TAG, "未曝光货源数据 :" + element.getType() + " 货源id" + ((SubscribeMessage) element).cargoId + " " + handleData(element));
                } else {
                    Ymmlog.e(TAG, "未曝光非货源数据 :" + element.getType());
                }
            } catch (Exception ex) {
                Ymmlog.e(TAG, "getOutputInfo :error" + ex.getMessage());
            }
            /**
             * 推理数据组装
             */
            if (!(element instanceof SubscribeMessage)) {
                inputDataType3.add(element);
                continue;
            }
            SubscribeMessage subscribeMessage = (SubscribeMessage) element;
            if (subscribeMessage.clientResortFeatureVO == null || subscribeMessage.clientResortFeatureVO.featureEmbedding == null) {
                inputDataType3.add(element);
                continue;
            }
            //特征数据解析处理
            DeviceMLResortFeatureUtils tjResortFeatureUtils = new DeviceMLResortFeatureUtils();
            DeviceMLResortFeatureUtils.HomeResortFeature homeResortFeature = tjResortFeatureUtils.getHomeResortFeature(subscribeMessage.clientResortFeatureVO.featureEmbedding);
            // One unparseable embedding abandons the whole round. The input lists stay partly
            // filled until the next call clears them.
            if (homeResortFeature == null) {
                return null;
            }
            Map<String, Object> map = homeResortFeature.getMap();

            //添加点击货源与曝光未点击货源的特征至map
            map.put("click_c_weight_min", click_c_weight_min);
            map.put("click_c_weight_max", click_c_weight_max);
            map.put("click_c_weight_mean", click_c_weight_mean);
            map.put("click_c_distance_min", click_c_distance_min);
            map.put("click_c_distance_max", click_c_distance_max);
            map.put("click_c_distance_mean", click_c_distance_mean);
            map.put("click_c_truck_length_median", click_c_truck_length_median);
            map.put("click_c_truck_type_median", click_c_truck_type_median);

            map.put("exp_c_weight_min", exp_c_weight_min);
            map.put("exp_c_weight_max", exp_c_weight_max);
            map.put("exp_c_weight_mean", exp_c_weight_mean);
            map.put("exp_c_distance_min", exp_c_distance_min);
            map.put("exp_c_distance_max", exp_c_distance_max);
            map.put("exp_c_distance_mean", exp_c_distance_mean);
            map.put("exp_c_truck_length_median", exp_c_truck_length_median);
            map.put("exp_c_truck_type_median", exp_c_truck_type_median);

            // Kept on the message so tarck can report the exact features that were scored.
            subscribeMessage.mResortFeatureMap = map;

            // Both lists grow together, which keeps the index pairing between inputs and scores
            // intact.
            inputDataType1.add(element);
            temp.add(map);

        }

        //重排输入参数：待曝光货源（未曝光）
        result.addAll(temp);
        return result;
    }


    //点击货源与曝光未点击货源的特征数据处理
    private void getClientInfo() {
        click_c_weight_min = 0;
        click_c_weight_max = 0;
        click_c_weight_mean = 0;
        click_c_distance_min = 0;
        click_c_distance_max = 0;
        click_c_distance_mean = 0;
        click_c_truck_length_median = 0;
        click_c_truck_type_median = 0;
        exp_c_weight_min = 0;
        exp_c_weight_max = 0;
        exp_c_weight_mean = 0;
        exp_c_distance_min = 0;
        exp_c_distance_max = 0;
        exp_c_distance_mean = 0;
        exp_c_truck_length_median = 0;
        exp_c_truck_type_median = 0;

        d_click_start_lon_avg = 0;// 一次点击中起点经度均值
        d_click_start_lat_avg = 0;//一次点击中起点纬度均值
        d_click_end_lon_avg = 0;//一次点击中终点经度均值
        d_click_end_lat_avg = 0;//一次点击中终点纬度均值

        d_click_mean_pre_freight_avg = 0;//点击过的货源中价格均值

        d_click_mean_pre_freight_min = 0;//点击过的货源中价格最小值
        d_click_mean_pre_freight_max = 0;//点击过的货源中价格最大值


        // Each list is kept sorted ascending as values are inserted, so the median can be read
        // from the middle without a separate sort.
        List<Float> temp_click_c_truck_length = new ArrayList<>();//中位数计算
        List<Float> temp_click_c_truck_type = new ArrayList<>();//中位数计算

        List<Float> temp_exp_c_truck_length = new ArrayList<>();//中位数计算
        List<Float> temp_exp_c_truck_type = new ArrayList<>();//中位数计算

        // Counts of usable cargo. They serve as the divisor for the means and also detect the
        // first sample, which seeds each minimum.
        int click_c_size = 0;
        int exp_c_size = 0;

        float weight_min = 0;
        float weight_max = 0;
        float weight_sum = 0;
        float distance_min = 0;
        float distance_max = 0;
        float distance_sum = 0;

        float d_click_start_lon_sum = 0;// 一次点击中起点经度总和
        float d_click_start_lat_sum = 0;//一次点击中起点纬度总和
        float d_click_end_lon_sum = 0;//一次点击中终点经度总和
        float d_click_end_lat_sum = 0;//一次点击中终点纬度总和

        float d_click_mean_pre_freight_min = 0;//点击过的货源中价格最小值
        float d_click_mean_pre_freight_max = 0;//点击过的货源中价格最大值
        float d_click_mean_pre_freight_sum = 0;

        /**
         * 重排特征
         * 点击货源的重量最小值、最大值、平均值；车型、车挂中位数；起终点经纬度均值；价格最小值、最大值、平均值
         */
        for (int i = 0; i < clickList.size(); i++) {
            ListElement element = clickList.get(i);

            if (element instanceof SubscribeMessage) {
                SubscribeMessage message = (SubscribeMessage) element;
                if (message.clientResortFeatureVO != null && message.clientResortFeatureVO.featureEmbedding != null) {
                    DeviceMLResortFeatureUtils tjResortFeatureUtils = new DeviceMLResortFeatureUtils();
                    DeviceMLResortFeatureUtils.HomeResortFeature home = tjResortFeatureUtils.getHomeResortFeature(message.clientResortFeatureVO.featureEmbedding);
                    // A parse failure stops the whole computation. Fields not yet assigned keep
                    // the 0 set above.
                    if (home == null) {
                        return;
                    }

                    click_c_size++;//有效货源数据个数

                    //一次点击中重量最小、最大值、和总值、均值；
                    float weight = home.getWeight();
                    // The minimum is seeded from the first usable cargo, while the maximum starts
                    // from 0.
                    if (click_c_size == 1) {
                        weight_min = weight;
                    } else {
                        weight_min = Math.min(weight_min, weight);
                    }
                    weight_max = Math.max(weight_max, weight);
                    weight_sum += weight;

                    //一次点击中干线里程 数最小、最大值、和总值、均值；
                    float d_distance = home.getDistance();//干线里程数
                    if (click_c_size == 1) {
                        distance_min = d_distance;
                    } else {
                        distance_min = Math.min(distance_min, d_distance);
                    }
                    distance_max = Math.max(distance_max, d_distance);
                    distance_sum += d_distance;

                    float d_truckLength = home.getTruckLength();
                    //车挂要求：  list里面位置中位数，使用 插入排序
                    if (temp_click_c_truck_length.size() == 0) {
                        temp_click_c_truck_length.add(d_truckLength);//第一个元素加入
                    } else {
                        boolean isAdd = false;
                        for (int j = 0; j < temp_click_c_truck_length.size(); j++) {
                            if (d_truckLength < temp_click_c_truck_length.get(j)) {
                                temp_click_c_truck_length.add(j, d_truckLength);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp_click_c_truck_length.add(d_truckLength);//从小到大的位置排列
                        }
                    }

                    float d_truckType = home.getTruckType();
                    //车型要求：list里面位置中位数，使用 插入排序
                    if (temp_click_c_truck_type.size() == 0) {
                        temp_click_c_truck_type.add(d_truckType);//第一个元素加入
                    } else {
                        boolean isAdd = false;
                        for (int j = 0; j < temp_click_c_truck_type.size(); j++) {
                            if (d_truckType < temp_click_c_truck_type.get(j)) {
                                temp_click_c_truck_type.add(j, d_truckType);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp_click_c_truck_type.add(d_truckType);//从小到大的位置排列
                        }

                    }

                    //一次点击中起点经度
                    d_click_start_lon_sum += home.getStartAddrLon();
                    //一次点击中起点纬度
                    d_click_start_lat_sum += home.getStartAddrLat();
                    //一次点击中终点经度
                    d_click_end_lon_sum += home.getEndAddrLon();
                    //一次点击中终点纬度
                    d_click_end_lat_sum += home.getEndAddrLat();
                    //点击过的货源中价格最小、最大、总和、均值
                    float d_click_mean_pre_freight = home.getMeanPreFreight();
                    if (click_c_size == 1) {
                        d_click_mean_pre_freight_min = d_click_mean_pre_freight;
                    } else {
                        d_click_mean_pre_freight_min = Math.min(d_click_mean_pre_freight_min, d_click_mean_pre_freight);
                    }
                    d_click_mean_pre_freight_max = Math.max(d_click_mean_pre_freight_max, d_click_mean_pre_freight);
                    d_click_mean_pre_freight_sum += d_click_mean_pre_freight;
                }
            }
        }
        // Without any usable click, the click aggregates stay at 0 and the means never divide by a
        // zero count.
        if (click_c_size > 0) {//有效点击数据
            click_c_weight_min = weight_min;
            click_c_weight_max = weight_max;
            click_c_weight_mean = weight_sum / click_c_size;

            click_c_distance_min = distance_min;
            click_c_distance_max = distance_max;
            click_c_distance_mean = distance_sum / click_c_size;

            d_click_start_lon_avg = d_click_start_lon_sum / click_c_size;
            d_click_start_lat_avg = d_click_start_lat_sum / click_c_size;
            d_click_end_lon_avg = d_click_end_lon_sum / click_c_size;
            d_click_end_lat_avg = d_click_end_lat_sum / click_c_size;

            this.d_click_mean_pre_freight_min = d_click_mean_pre_freight_min;
            this.d_click_mean_pre_freight_max = d_click_mean_pre_freight_max;
            d_click_mean_pre_freight_avg = d_click_mean_pre_freight_sum / click_c_size;

        }
        // Returns when no clicked cargo produced features. In that case neither the exposure
        // aggregates nor the shared feature stores below are updated in this round.
        if (temp_click_c_truck_length.size() == 0 || temp_click_c_truck_type.size() == 0) {
            return;
        }
        //车挂要求  中位数
        if (temp_click_c_truck_length.size() % 2 == 1) {
            click_c_truck_length_median = temp_click_c_truck_length.get((temp_click_c_truck_length.size() - 1) / 2);
        } else {
            click_c_truck_length_median = (temp_click_c_truck_length.get(temp_click_c_truck_length.size() / 2)
                    + temp_click_c_truck_length.get(temp_click_c_truck_length.size() / 2 - 1)) / 2;
        }

        //车型要求  中位数
        if (temp_click_c_truck_type.size() % 2 == 1) {
            click_c_truck_type_median = temp_click_c_truck_type.get((temp_click_c_truck_type.size() - 1) / 2);
        } else {
            click_c_truck_type_median = (temp_click_c_truck_type.get(temp_click_c_truck_type.size() / 2)
                    + temp_click_c_truck_type.get(temp_click_c_truck_type.size() / 2 - 1)) / 2;
        }


        float exp_weight_min = 0;
        float exp_weight_max = 0;
        float exp_weight_sum = 0;
        float exp_distance_min = 0;
        float exp_distance_max = 0;
        float exp_distance_sum = 0;
        /**
         * 重排特征
         * 曝光未点击货源的重量、干线里程最小值、最大值、平均值；车型、车挂中位数
         */
        for (int i = 0; i < exposureWithoutClickList.size(); i++) {
            ListElement element = exposureWithoutClickList.get(i);
            if (element instanceof SubscribeMessage) {
                SubscribeMessage message = (SubscribeMessage) element;
                if (message.clientResortFeatureVO != null && message.clientResortFeatureVO.featureEmbedding != null) {
                    DeviceMLResortFeatureUtils tjResortFeatureUtils = new DeviceMLResortFeatureUtils();
                    DeviceMLResortFeatureUtils.HomeResortFeature home = tjResortFeatureUtils.getHomeResortFeature(message.clientResortFeatureVO.featureEmbedding);
                    if (home == null) {
                        return;
                    }
                    exp_c_size++;//有效货源数据个数

                    //重量最小、最大值、和总值、均值；
                    float weight = home.getWeight();
                    // As with clicks, the minimum is seeded from the first usable exposed cargo
                    // and the maximum grows from 0.
                    if (exp_c_size == 1) {
                        exp_weight_min = weight;
                    } else {
                        exp_weight_min = Math.min(exp_weight_min, weight);
                    }
                    exp_weight_max = Math.max(exp_weight_max, weight);
                    exp_weight_sum += weight;

                    //干线里程 数最小、最大值、和总值、均值；
                    float d_distance = home.getDistance();//干线里程数
                    if (exp_c_size == 1) {
                        exp_distance_min = d_distance;
                    } else {
                        exp_distance_min = Math.min(exp_distance_min, d_distance);
                    }
                    exp_distance_max = Math.max(exp_distance_max, d_distance);
                    exp_distance_sum += d_distance;

                    float d_truckLength = home.getTruckLength();
                    //车挂要求：  list里面位置中位数，使用 插入排序
                    if (temp_exp_c_truck_length.size() == 0) {
                        temp_exp_c_truck_length.add(d_truckLength);//第一个元素加入
                    } else {
                        boolean isAdd = false;
                        for (int j = 0; j < temp_exp_c_truck_length.size(); j++) {
                            if (d_truckLength < temp_exp_c_truck_length.get(j)) {
                                temp_exp_c_truck_length.add(j, d_truckLength);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp_exp_c_truck_length.add(d_truckLength);//从小到大的位置排列
                        }
                    }

                    float d_truckType = home.getTruckType();
                    //车型要求：list里面位置中位数，使用 插入排序
                    if (temp_exp_c_truck_type.size() == 0) {
                        temp_exp_c_truck_type.add(d_truckType);//第一个元素加入
                    } else {
                        boolean isAdd = false;
                        for (int j = 0; j < temp_exp_c_truck_type.size(); j++) {
                            if (d_truckType < temp_exp_c_truck_type.get(j)) {
                                temp_exp_c_truck_type.add(j, d_truckType);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp_exp_c_truck_type.add(d_truckType);//从小到大的位置排列
                        }
                    }
                }
            }
        }

        // With no usable exposed cargo, the exposure aggregates stay at 0.
        if (exp_c_size > 0) {//有效曝光数据
            exp_c_weight_min = exp_weight_min;
            exp_c_weight_max = exp_weight_max;
            exp_c_weight_mean = exp_weight_sum / exp_c_size;

            exp_c_distance_min = exp_distance_min;
            exp_c_distance_max = exp_distance_max;
            exp_c_distance_mean = exp_distance_sum / exp_c_size;

        }

        // Returns without publishing when no shown-but-unclicked cargo produced features.
        if (temp_exp_c_truck_length.size() == 0 || temp_exp_c_truck_type.size() == 0) {
            return;
        }
        //车挂要求  中位数
        if (temp_exp_c_truck_length.size() % 2 == 1) {
            exp_c_truck_length_median = temp_exp_c_truck_length.get((temp_exp_c_truck_length.size() - 1) / 2);
        } else {
            exp_c_truck_length_median = (temp_exp_c_truck_length.get(temp_exp_c_truck_length.size() / 2)
                    + temp_exp_c_truck_length.get(temp_exp_c_truck_length.size() / 2 - 1)) / 2;
        }

        //车型要求  中位数
        if (temp_exp_c_truck_type.size() % 2 == 1) {
            exp_c_truck_type_median = temp_exp_c_truck_type.get((temp_exp_c_truck_type.size() - 1) / 2);

        } else {
            exp_c_truck_type_median = (temp_exp_c_truck_type.get(temp_exp_c_truck_type.size() / 2)
                    + temp_exp_c_truck_type.get(temp_exp_c_truck_type.size() / 2 - 1)) / 2;
        }
        // Snapshot of the sixteen click and exposure aggregates plus an adjusted timestamp,
        // published to the shared data manager and to this page's feature record. It is reached
        // only when both groups had usable cargo.
        Map<String, Object> st = new HashMap<>();

        st.put("click_c_weight_min", click_c_weight_min);
        st.put("click_c_weight_max", click_c_weight_max);
        st.put("click_c_weight_mean", click_c_weight_mean);
        st.put("click_c_distance_min", click_c_distance_min);
        st.put("click_c_distance_max", click_c_distance_max);
        st.put("click_c_distance_mean", click_c_distance_mean);
        st.put("click_c_truck_length_median", click_c_truck_length_median);
        st.put("click_c_truck_type_median", click_c_truck_type_median);

        st.put("exp_c_weight_min", exp_c_weight_min);
        st.put("exp_c_weight_max", exp_c_weight_max);
        st.put("exp_c_weight_mean", exp_c_weight_mean);
        st.put("exp_c_distance_min", exp_c_distance_min);
        st.put("exp_c_distance_max", exp_c_distance_max);
        st.put("exp_c_distance_mean", exp_c_distance_mean);

        st.put("exp_c_truck_length_median", exp_c_truck_length_median);
        st.put("exp_c_truck_type_median", exp_c_truck_type_median);

        st.put("Timestamp", AdjustTime.get());
        DeviceMLHomeDataManager.getInstance().setHomeResortFeature(st);
        getFeature().setHomeResortFeature(st);

    }

    /**
     * 重排
     *
     * @param resortResult 模型输出的分数，逗号分隔
     */
    private void listResort(String resortResult) {
        // Expects exactly one parsable score per entry of inputDataType1, in input order. Scores
        // beyond that count are ignored.
        String[] split = resortResult.split(",");
        List<Float> resortType = new ArrayList<>();
        for (String value : split) {
            resortType.add(Float.parseFloat(value));
        }

        List<ListElement> resortListType1 = new ArrayList<>();
        List<Float> resortType1 = new ArrayList<>();

        // Builds resortListType1 in descending score order, with a parallel score list. Each item
        // is inserted before the first strictly lower score, so ties keep input order. For
        // example, inputs A, B and C with scores 0.3, 0.9 and 0.5 become B, C, A.
        for (int i = 0; i < inputDataType1.size(); i++) {
            float score = resortType.get(i);

            ListElement element = inputDataType1.get(i);
            if (element instanceof SubscribeMessage) {
                ((SubscribeMessage) element).resortScore = score;//给每个资源数据加上分数属性，用于回流数据处理
            }
            //列表初始化，直接加
            if (resortListType1.size() == 0) {
                resortListType1.add(element);
                resortType1.add(score);//保持有序排列
            } else {
                //实现倒序排列
                boolean isAdd = false;
                for (int j = 0; j < resortListType1.size(); j++) {
                    if (score > resortType1.get(j)) {
                        resortListType1.add(j, element);//列表对应位置加入列表值，保证两个list对应
                        resortType1.add(j, score);
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd) {//未加入
                    resortListType1.add(element);//保持有序排列
                    resortType1.add(score);
                }
            }
        }
        /**
         * 处理未参与重排的数据
         * 按其在未曝光列表中的原位置插回，位置超出当前列表长度的追加到末尾
         */
        List<ListElement> resortList = new ArrayList<>();
        resortList.addAll(resortListType1);
        // Unscored items go back at their index in the waiting list as it was before resorting.
        // Continuing the example, X at waiting index 1 gives B, X, C, A. An index past the end
        // appends the item, and an item no longer waiting (index -1) is left out.
        for (int i = 0; i < inputDataType3.size(); i++) {
            int index = unexposureList.indexOf(inputDataType3.get(i));  //未曝光中的位置
            if (index != -1) {
                if (index < resortList.size()) {
                    resortList.add(index, inputDataType3.get(i));
                } else {
                    resortList.add(inputDataType3.get(i));
                }
            }
        }


        // Copies of every stage are recorded for inspection whether or not the list is actually
        // reordered.
        DeviceMLHandleDataManager.MLHandleData handleData = new DeviceMLHandleDataManager.MLHandleData(System.currentTimeMillis());
        handleData.unexposureList = new ArrayList<>(unexposureList);
        handleData.inputDataType1 = new ArrayList<>(inputDataType1);
        handleData.inputDataType3 = new ArrayList<>(inputDataType3);
        handleData.resortListType1 = new ArrayList<>(resortListType1);
        handleData.resortType1 = new ArrayList<>(resortType1);
        handleData.resortList = new ArrayList<>(resortList);
        DeviceMLHandleDataManager.INSTANCE.addData(handleData);
        // With the resort switch off, the model still runs and its scores stay on the cargo, but
        // the adapter and the waiting list keep their order.
        if (DeviceMLResortABTest.getInstance().getResortStatus()) {
            for (int i = 0; i < resortList.size(); i++) {
                try {
                    if (resortList.get(i) instanceof SubscribeMessage) {
                        Ymmlog.e(TAG, "重排 货源数据 :" + resortList.get(i).getType() + " 货源id" + ((SubscribeMessage) resortList.get(i)).cargoId + " " + handleData(resortList.get(i)));
                    } else {
                        Ymmlog.e(TAG, "重排 非货源数据 :" + resortList.get(i).getType());
                    }
                } catch (Exception ex) {
                    Ymmlog.e(TAG, "listResort :error" + ex.getMessage());
                }
                //重置列表
                mAdapter.remove(resortList.get(i));
            }
            // Each resorted item was removed from the adapter in the loop above and is now
            // appended again in the new order. This moves the waiting items to the end of the
            // adapter.
            mAdapter.appendData(resortList);
            // The resorted list becomes the waiting list, so later exposures, the
            // rank_after_rerank field in tarck and the next round all use the new order.
            unexposureList = resortList;//替换未曝光列表
            Ymmlog.e(TAG, "重排单次总耗时 :" + (System.currentTimeMillis() - startTime));
        } else {
            Ymmlog.e(TAG, "重排开关关闭，只推理不重排！");
        }

        // The guard is released only after parsing and reordering complete, so the next click can
        // start a new round.
        isLoading = false;
    }

    /**
     * Checks that the model plugin is available before running. If the package has not been
     * downloaded yet, the round is dropped. If it is downloaded but not loaded, loading starts
     * asynchronously and the task runs from the load callback.
     */
    private void doAction(Context context) {
        if (!XRay.getPluginProject().hasAvailablePackage("com.solnorix.phantom.plugin.mbdeviceml")) {
            Ymmlog.e(TAG, "mbdeviceml 插件包还在下载中，请稍后。");
            // Releasing the guard here lets a later click try again once the download has
            // finished.
            isLoading = false;
            return;
        }
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.mbdeviceml")) {
            //插件未加载
            Ymmlog.e(TAG, "mbdeviceml 插件未加载");
            // The listener keeps the context until loading finishes. A load failure only logs and
            // releases the guard, so the next click retries loading.
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.mbdeviceml", new IPluginController.OnPluginLoadListener() {

                @Override
                public void onLoadFinish(String variationKey) {
                    runTask(context);
                }

                @Override
                public void onLoadFail(String variationKey, String errorMsg) {
                    Ymmlog.e(TAG, "mbdeviceml 插件加载失败:" + variationKey + ":" + errorMsg);
                    isLoading = false;
                }
            });
        } else {
            runTask(context);
        }


    }

    /**
     * Obtains the model task once and reuses it, builds the inputs and runs inference when enough
     * cargo is waiting. Every path that does not hand off to the inference callbacks releases
     * isLoading.
     */
    private void runTask(Context context) {
        Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用");
        if (task == null) {
            MBDMLService mbdmlService = ApiManager.getImpl(MBDMLService.class);

            if (mbdmlService == null) {
                Ymmlog.e(TAG, "mbdeviceml MBDMLService服务调用失败");
                isLoading = false;
                return;
            }

            try {
                // If initTask throws, task stays null, the check below ends the round, and the
                // next round tries again.
                task = mbdmlService.initTask(context, "cargo-resort-home");
            } catch (Exception e) {
                Ymmlog.e(TAG, "mbdmlService.initTask initTask失败" + e.getMessage());
            }
        }
        if (task == null) {
            isLoading = false;
            return;
        }
        List resultData = getOutputInfo();
        // Inference needs more feature maps than unshowCount; with unshowCount 3, four scorable
        // waiting cargo are the minimum. A null result from a parse failure also falls into the
        // else branch.
        if (resultData != null && resultData.size() > tjResortConfig.unshowCount){
            Ymmlog.e(TAG, "未曝光数据满足条件，开始触发重排推理！");
            // Reported by tarck as rerank_trigger_timestamp and used there to compute the time
            // since the last refresh.
            doResortTime = System.currentTimeMillis();//重排推理开始点
            // On success the score string goes straight to listResort, which also releases the
            // guard. On error only the guard is released and the order stays unchanged.
            task.runTask(resultData, new MBDMLServiceListener() {
                @Override
                public void onSuccess(String str) {
                    Ymmlog.e(TAG, "MBDMLService onSuccess : " + str);

                    listResort(str);

                }

                @Override
                public void onError(String errorMessage) {
                    Ymmlog.e(TAG, "MBDMLService onError : " + errorMessage);
                    isLoading = false;
                }
            });
        } else {
            Ymmlog.e(TAG, "未曝光数据不满足条件，无法触发重排推理！");
            isLoading = false;
            //未触发重排也记录数据,记录失败原因
            DeviceMLHandleDataManager.MLHandleData handleData = new DeviceMLHandleDataManager.MLHandleData(System.currentTimeMillis());
            handleData.isRun = false;
            handleData.error = "未曝光数据不满足条件，无法触发重排推理！";
            DeviceMLHandleDataManager.INSTANCE.addData(handleData);
        }
    }

    /**
     * Cancels any running model job and releases the guard, so the next click can start a fresh
     * round. Before a task exists, only the guard is released.
     */
    private void cancelAction() {
        if (task != null) {
            task.cancelTask();
        }
        isLoading = false;
    }

    /**
     * Read once when the helper is constructed, so later config changes are not seen by this
     * instance. A null config turns off exposure tracking, click tracking and reporting.
     */
    DeviceMLResortABTest.TJResortConfig tjResortConfig = DeviceMLResortABTest.getInstance().getConfig();
    long lastRefreshTime = 0;//上次刷新时间
    long doResortTime = 0;//触发上报时间（推理开始时间）

    /**
     * Reports the current session as one monitor event for the given scene. It covers clicked,
     * shown-but-unclicked and waiting cargo with their embeddings; the waiting cargo's scores,
     * positions and model inputs; exposure and click counts over time windows; the model name; and
     * the click aggregates. It is skipped when the config is missing or not gray, or when
     * isDataReflow() returns true.
     */
    @Override
    public void tarck(String scene) {
        //AB实验配置
        if (tjResortConfig == null || !tjResortConfig.isGray() || DeviceMLResortABTest.getInstance().isDataReflow()) {
            return;
        }
        try {
            JSONObject sdkJsonObject = new JSONObject();
            JSONArray click_c_cargo_list = new JSONArray();

            /**
             * 点击货源的特征数据
             */
            for (int i = 0; i < clickList.size(); i++) {
                ListElement element = clickList.get(i);
                // Only cargo messages with a feature payload are reported; other entries are left
                // out of all three arrays.
                if (element instanceof SubscribeMessage && ((SubscribeMessage) element).clientResortFeatureVO != null) {
                    JSONObject listElem = new JSONObject();
                    listElem.put("cargo_id", ((SubscribeMessage) element).cargoId);
                    listElem.put("global_uuid", getUUID(((SubscribeMessage) element)));
                    listElem.put("c_feature_embedding", ((SubscribeMessage) element).clientResortFeatureVO.featureEmbedding);
                    // Only clicked cargo carry resortDuration in the report.
                    listElem.put("uc_detail_duration", ((SubscribeMessage) element).resortDuration);
                    click_c_cargo_list.put(listElem);
                }
            }
            //未点击的 货源特征数据
            JSONArray exposure_unclick_c_cargo_list = new JSONArray();
            for (int i = 0; i < exposureWithoutClickList.size(); i++) {
                ListElement element = exposureWithoutClickList.get(i);
                if (element instanceof SubscribeMessage && ((SubscribeMessage) element).clientResortFeatureVO != null) {
                    JSONObject listElem = new JSONObject();
                    listElem.put("cargo_id", ((SubscribeMessage) element).cargoId);
                    listElem.put("global_uuid", getUUID(((SubscribeMessage) element)));
                    listElem.put("c_feature_embedding", ((SubscribeMessage) element).clientResortFeatureVO.featureEmbedding);
                    exposure_unclick_c_cargo_list.put(listElem);
                }
            }
            //待曝光的 货源特征数据
            JSONArray rerank_cargo_list = new JSONArray();
            // Position i is the index in unexposureList, which reflects the model's order only
            // after a round in which the resort switch was on.
            for (int i = 0; i < unexposureList.size(); i++) {
                ListElement element = unexposureList.get(i);
                if (element instanceof SubscribeMessage && ((SubscribeMessage) element).clientResortFeatureVO != null) {
                    JSONObject listElem = new JSONObject();
                    listElem.put("cargo_id", ((SubscribeMessage) element).cargoId);
                    listElem.put("global_uuid", getUUID(((SubscribeMessage) element)));
                    listElem.put("c_feature_embedding", ((SubscribeMessage) element).clientResortFeatureVO.featureEmbedding);
                    //重排后，模型计算的对应特征数据
                    listElem.put("score", ((SubscribeMessage) element).resortScore);
                    listElem.put("rank_after_rerank", "" + i);//重排之后的位置
                    // The stored map already holds the aggregate keys from the time of inference.
                    // The puts below overwrite them with the latest aggregate values.
                    if (((SubscribeMessage) element).mResortFeatureMap != null) {
                        for (String key : ((SubscribeMessage) element).mResortFeatureMap.keySet()) {
                            listElem.put(key, ((SubscribeMessage) element).mResortFeatureMap.get(key));
                        }
                    }

                    //添加点击货源与曝光未点击货源的特征
                    listElem.put("click_c_weight_min", click_c_weight_min);
                    listElem.put("click_c_weight_max", click_c_weight_max);
                    listElem.put("click_c_weight_mean", click_c_weight_mean);
                    listElem.put("click_c_distance_min", click_c_distance_min);
                    listElem.put("click_c_distance_max", click_c_distance_max);
                    listElem.put("click_c_distance_mean", click_c_distance_mean);
                    listElem.put("click_c_truck_length_median", click_c_truck_length_median);
                    listElem.put("click_c_truck_type_median", click_c_truck_type_median);

                    listElem.put("exp_c_weight_min", exp_c_weight_min);
                    listElem.put("exp_c_weight_max", exp_c_weight_max);
                    listElem.put("exp_c_weight_mean", exp_c_weight_mean);
                    listElem.put("exp_c_distance_min", exp_c_distance_min);
                    listElem.put("exp_c_distance_max", exp_c_distance_max);
                    listElem.put("exp_c_distance_mean", exp_c_distance_mean);
                    listElem.put("exp_c_truck_length_median", exp_c_truck_length_median);
                    listElem.put("exp_c_truck_type_median", exp_c_truck_type_median);
                    rerank_cargo_list.put(listElem);
                }
            }

            sdkJsonObject.put("driver_id", CMAccountHelper.INSTANCE.getUserId());
            // Both times come from this helper: lastRefreshTime from reset and doResortTime from
            // the most recent triggered round.
            sdkJsonObject.put("u_request_page_duration", doResortTime - lastRefreshTime);//上次刷新到触发重排的时长
            sdkJsonObject.put("rerank_trigger_timestamp", doResortTime);//重排推理触发时间
            // The model name is added only when a task exists and returns a map containing
            // modelName.
            Map modelInfo = task != null ? task.getModelInfo("cargo-resort-home") : null;
            if (modelInfo != null && modelInfo.containsKey("modelName")) {
                sdkJsonObject.put("model_version_id", modelInfo.get("modelName").toString());//上传使用的ai模型版本号
            }
            sdkJsonObject.put("u_request_click_cargo_list", click_c_cargo_list);
            sdkJsonObject.put("u_request_expose_cargo_list", exposure_unclick_c_cargo_list);
            sdkJsonObject.put("u_request_unexpose_cargo_list", rerank_cargo_list);

            // The window counts come from the page's feature record, which exposureItem and
            // clickItem feed through onExposure and onClick.
            sdkJsonObject.put("d_show_cargo_num_5min", getFeature().getExposureNumIn5min());
            sdkJsonObject.put("d_click_cargo_num_5min", getFeature().getClickNumIn5min());
            sdkJsonObject.put("d_show_cargo_num_10min", getFeature().getExposureNumIn10min());
            sdkJsonObject.put("d_click_cargo_num_10min", getFeature().getClickNumIn10min());
            sdkJsonObject.put("d_show_cargo_num_30min", getFeature().getExposureNumIn30min());
            sdkJsonObject.put("d_click_cargo_num_30min", getFeature().getClickNumIn30min());

            sdkJsonObject.put("d_click_start_lon_avg", d_click_start_lon_avg);
            sdkJsonObject.put("d_click_start_lat_avg", d_click_start_lat_avg);
            sdkJsonObject.put("d_click_end_lon_avg", d_click_end_lon_avg);
            sdkJsonObject.put("d_click_end_lat_avg", d_click_end_lat_avg);
            sdkJsonObject.put("d_click_mean_pre_freight_avg", d_click_mean_pre_freight_avg);
            sdkJsonObject.put("d_click_mean_pre_freight_min", d_click_mean_pre_freight_min);
            sdkJsonObject.put("d_click_mean_pre_freight_max", d_click_mean_pre_freight_max);
            //打点上报
            ((MonitorTracker) MBModule.of(CMModuleHelper.getModuleName())
                    .tracker()
                    .monitor("cargo-resort-home", scene, MonitorEvent.INFO)
                    .param(sdkJsonObject))
                    .track();
            Ymmlog.e(TAG, "数据回流埋点数据处:" + sdkJsonObject.toString());
        } catch (JSONException e) {
            // A JSON error drops the whole report for this call.
            Ymmlog.e(TAG, "数据回流埋点数据处理异常:" + e.getMessage());
        }
    }


    /**
     * Reads globalUuid from the message's trackInfo JSON. It returns an empty string when
     * trackInfo is null or not valid JSON, and also when the key is missing, because optString
     * returns an empty string then.
     */
    private String getUUID(SubscribeMessage message) {
        if (message.trackInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(message.trackInfo);
                return jsonObject.optString("globalUuid");
            } catch (Exception ex) {
                Ymmlog.e(TAG, "数据回流埋点数据处getUUID失败：" + ex.getMessage());
                return "";
            }
        }
        return "";
    }


    /**
     * Builds a short debug description for logs: type, cargo id, address line and freight taken
     * from the render JSON, plus the score when feature data exists. Markup tags are stripped from
     * the text values and each description ends with <br>.
     */
    private String handleData(ListElement listElement) {
        if (listElement == null) {
            return " null";
        }
        StringBuffer stringBuffer = new StringBuffer();

        if (listElement instanceof SubscribeMessage) {
            SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
            String cargoId = subscribeMessage.cargoId + "";

            String tripDistance = "";
            String freight = "";
            String truckSpec = "";

            JsonObject extInfo = null;

            // renderInfo takes precedence. The default style of renderStyle is used only when
            // renderInfo is null.
            if (subscribeMessage.renderInfo != null) {
                extInfo = subscribeMessage.renderInfo.getAsJsonObject();
            } else if (subscribeMessage.renderStyle != null) {
                if (subscribeMessage.renderStyle.getDefaultStyle() != null) {
                    extInfo = subscribeMessage.renderStyle.getDefaultStyle().getAsJsonObject();
                }
            }

            if (extInfo != null) {
                // addressInfo may be an object carrying addressLine or a plain string, and both
                // forms are read.
                if (extInfo.has("addressInfo")) {
                    if (extInfo.get("addressInfo").isJsonObject()) {
                        JsonObject addressInfo = extInfo.getAsJsonObject("addressInfo");
                        if (addressInfo != null) {
                            JsonPrimitive addressLine = addressInfo.getAsJsonPrimitive("addressLine");
                            if (addressLine != null) {
                                tripDistance = addressLine.getAsString();
                            }
                        }
                    } else if (extInfo.get("addressInfo").isJsonPrimitive()) {
                        JsonPrimitive addressInfo = extInfo.getAsJsonPrimitive("addressInfo");
                        if (addressInfo != null) {
                            tripDistance = addressInfo.getAsString();
                        }
                    }
                }
                // freightModel takes priority over freightInfo when both keys exist, even if
                // freightModel is not an object and so yields no freight.
                if (extInfo.has("freightModel")) {
                    if (extInfo.get("freightModel").isJsonObject()) {
                        JsonObject freightInfoObj = extInfo.getAsJsonObject("freightModel");
                        if (freightInfoObj != null) {
                            JsonPrimitive freightInfoSpec = freightInfoObj.getAsJsonPrimitive("freight");
                            if (freightInfoSpec != null) {
                                freight = freightInfoSpec.getAsString();
                            }
                        }
                    }
                } else if (extInfo.has("freightInfo")) {
                    if (extInfo.get("freightInfo").isJsonObject()) {
                        JsonObject freightInfoObj = extInfo.getAsJsonObject("freightInfo");
                        if (freightInfoObj != null) {
                            JsonPrimitive freightInfoSpec = freightInfoObj.getAsJsonPrimitive("freight");
                            if (freightInfoSpec != null) {
                                freight = freightInfoSpec.getAsString();
                            }
                        }
                    }
                }

            }

            String tag = "";
            if (subscribeMessage.clientResortFeatureVO != null) {
                tag = " 有特征数据：" + subscribeMessage.resortScore;
            }

            // The non-greedy pattern removes each <...> tag on its own, so "<b>12</b> km" becomes
            // "12 km" instead of losing the text between the tags.
            stringBuffer.append(" 类型：" + subscribeMessage.getType() + " " + cargoId + " " + tripDistance.replaceAll("\\<.*?\\>", "") + " " + freight.replaceAll("\\<.*?\\>", "") + " " + truckSpec.replaceAll("\\<.*?\\>", "") + " " + tag + "<br>");

        } else {
            stringBuffer.append(" 类型：" + listElement.getType() + "<br>");
        }


        return stringBuffer.toString();
    }


    /**
     * Scrolling has no effect here; only exposure and click callbacks drive the ranking.
     */
    @Override
    public void onScroll(Context context, String scene) {

    }
}
