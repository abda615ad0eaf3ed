/*
 * Wraps a truck length and type filter picker in a drop-down popup and keeps its own copy of the
 * filter values (truck lengths and types, lcl, cargo tags, loading time, cargo type, weight,
 * volume, property). When values are set from outside, they reach both the picker and an optional
 * shortcut picker. The constructor builds either the expanded or the plain picker and replays the
 * stored values into it. After that, each setter writes its field, forwards the value to the
 * picker and, unless told not to, notifies the shortcut picker, while each getter reads from the
 * picker when one exists. A pick is stored as the last result, handed to the caller's listener and
 * the shortcut picker, and closes the popup. The dismiss listener then restores the window's soft
 * input mode and resets the picker.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

//整合单点筛选器,车长车型单点筛选逻辑
public class TruckLengthAndTypePickerHelper {

    /**
     * Caller's listener. onShow fires after the popup is shown, onPick fires on each pick, and
     * onFinish fires on every dismissal.
     */
    private OnPickListener mOnPickListener;
    /**
     * Built lazily by initPopupWindow on the first showView and reused afterwards. It is null
     * until then, which is why isShowing and hideView check it.
     */
    private BasePopupWindow mPopupWindow;

    /**
     * Set true just before the dismissals caused by a pick or by hideView, and false after each
     * show. The dismiss listener therefore tracks a close event only for those two paths, not for
     * outside touches or the after-draw dismissal.
     */
    private boolean isManualDismiss;
    /**
     * Soft input mode of the Activity window, saved by showView before it forces ADJUST_PAN and
     * restored by the dismiss listener.
     */
    private int softInputMode;

    /**
     * Assigned by init, which every constructor reaches, to either the expanded or the plain
     * variant. Getters prefer its state over the fields below.
     */
    private TruckLengthAndTypePicker mTruckLengthAndTypePicker;

    /**
     * Optional. When set, each pick and every setter call with isNeedUpdateShortCut true is
     * mirrored to it.
     */
    private CargoShortcutPicker mShortcutPicker;

    private Context mContext;
    private String mSourcePage;
    private String pageName;
    /**
     * Selects the expanded picker in init, and enables the last-result restore in showView and the
     * lcl sync in triggerCallback.
     */
    private boolean mShowNewUI;

    //快捷项默认状态
    private List<TruckLengthOpt> truckLengths = new ArrayList<>();  //车长Key列表
    /**
     * Both lists are cleared and refilled in place by the setters. An empty list means nothing was
     * set, and the getters then fall back to a -1 key.
     */
    private List<Integer> truckTypes = new ArrayList<>();   //车型Key列表
    /**
     * Zero means not configured; init forwards only non-zero values, so the picker keeps its own
     * default.
     */
    private int mTruckLengthChoiceMode, mTruckTypeChoiceMode;
    /**
     * Zero means no limit was configured; init skips zero counts.
     */
    private int maxTruckLengthCount, maxTruckTypeCount;
    /**
     * Comma separated tag ids as text, the format that getCargoTagInfo splits and parses.
     */
    private String cargoTags = String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
    /**
     * When non-empty, getCargoTagInfo uses this list in place of the trade type API list.
     */
    private List<AttributeBean<Integer, String>> mCargoTagList = new ArrayList<>();
    private int mLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
    private String loadingTime = String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);

    //货类的选中
    private String cargoTypes = String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);//默认不限
    //搜索的货重
    private String cargoWeight = String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key); //默认不限
    //搜索货物体积
    private String cargoVolume = String.valueOf(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key);//默认不限
    /**
     * Stored so init can replay it. clearSelected does not reset this value.
     */
    private String cargoProperty = String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key);
    /**
     * Starts false and is always forwarded by init, unlike the choice modes, which are forwarded
     * only when non-zero.
     */
    private boolean truckLengthSupportRangeFilter;

    private boolean filterLcl;
    private boolean filterCargoTag;
    private boolean filterCargoProperty = false;
    /**
     * Only the truck length and truck type flags start true; the other flags start false until
     * their setters are called.
     */
    private boolean filterTruckLength = true;
    private boolean filterTruckType = true;
    private boolean filterLoadingTime;
    private boolean filterCargoType;
    private boolean filterCargoWeight;
    private boolean filterCargoVolume;

    /**
     * Set from the picker's pick callback, and also created or patched by convertLastPickType and
     * convertLastPickLcl. showView and triggerCallback read it back in the expanded UI.
     */
    private PickResult mLastPickResult;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this helper; showView
     * uses it to defer work until after the popup is shown.
     */
    private Handler mHandler = new Handler();

    //点链接picker变化回调
    public void setShortcutPicker(CargoShortcutPicker shortcutPicker) {
        this.mShortcutPicker = shortcutPicker;
        // Links the two both ways so the shortcut picker can call back into this helper.
        mShortcutPicker.setPicker(this);
    }

    /**
     * 根据货源类型id获取货源类型名称
     *
     * @param tagIds 货源类型id
     * @return 货源类型名称；无选择器时为空字符串
     */
    public String getCargoTagText(String tagIds) {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoTagText(tagIds);
        }
        return "";
    }

    //设置货源类型数据源
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> cargoTagList) {
        // Kept here as well so getCargoTagInfo can resolve ids from it whether or not the picker
        // has been asked.
        mCargoTagList = cargoTagList;
        if (this.mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoTagSourceData(cargoTagList);
        }
    }

    //获取全量的车型状态
    public List<Integer> getTruckType() {
        // Fallback order: picker state, then the stored keys, then a one-element list holding -1.
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getTruckType();
        } else if (CollectionUtil.isNotEmpty(truckTypes)) {
            return truckTypes;
        } else {
            // Collections.singletonList is immutable, so callers must not add to the returned list
            // in this case.
            return Collections.singletonList(-1);
        }
    }

    //设置车型状态
    public void setTruckType(int key) {
        // Wraps the single key in a list and notifies the shortcut picker as well.
        List<Integer> keys = new ArrayList<>();
        keys.add(key);
        setTruckType(keys);
    }

    public void setTruckType(int key, boolean isNeedUpdateShortCut) {
        List<Integer> keys = new ArrayList<>();
        keys.add(key);
        setTruckType(keys, isNeedUpdateShortCut);
    }

    //设置车型状态
    public void setTruckType(List<Integer> keys) {
        setTruckType(keys, true);
    }

    /**
     * Copies the keys into the stored list rather than keeping the caller's list. A null or empty
     * keys list leaves the stored list empty.
     */
    public void setTruckType(List<Integer> keys, boolean isNeedUpdateShortCut) {
        truckTypes.clear();
        if (CollectionUtil.isNotEmpty(keys)) {
            truckTypes.addAll(keys);
        }
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
            // Runs only when a picker exists. It records the types in the last result with empty
            // labels, so the next expanded showView restores them.
            convertLastPickType(keys);
        }
        //picker需要更改快捷项的状态
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            // The shortcut picker receives key and display text pairs built from the stored list;
            // for example, one stored key k gives one pair of k and its truck type text.
            List<Pair<Integer, String>> selectData = new ArrayList<>();
            for (int i = 0; i < truckTypes.size(); i++) {
                selectData.add(new Pair<>(truckTypes.get(i), TruckLengthAndTypeUtils.getTruckTypeText(truckTypes.get(i))));
            }
            mShortcutPicker.truckTypeChanged(selectData);
        }
    }

    /**
     * Same fallback order as getTruckType, but the last case returns a new mutable list holding
     * one length value of -1f.
     */
    public List<TruckLengthOpt> getTruckLength() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getTruckLength();
        } else if (CollectionUtil.isNotEmpty(truckLengths)) {
            return truckLengths;
        } else {
            List<TruckLengthOpt> truckLength = new ArrayList<>();
            truckLength.add(new TruckLengthOptValue(-1f));
            return truckLength;
        }
    }

    //设置车长状态
    public void setTruckLength(float key) {
        // Wraps a single length in a TruckLengthOptValue and notifies the shortcut picker as well.
        List<TruckLengthOpt> truckLengthOpts = new ArrayList<>();
        truckLengthOpts.add(new TruckLengthOptValue(key));
        setTruckLength(truckLengthOpts);
    }

    public void setTruckLength(float key, boolean isNeedUpdateShortCut) {
        List<TruckLengthOpt> truckLengthOpts = new ArrayList<>();
        truckLengthOpts.add(new TruckLengthOptValue(key));
        setTruckLength(truckLengthOpts, isNeedUpdateShortCut);
    }

    //设置车长状态
    public void setTruckLength(List<TruckLengthOpt> keys) {
        setTruckLength(keys, true);
    }

    /**
     * Same flow as setTruckType: copy into the stored list, push to the picker, patch the last
     * result, then optionally send formatted pairs to the shortcut picker.
     */
    public void setTruckLength(List<TruckLengthOpt> keys, boolean isNeedUpdateShortCut) {
        truckLengths.clear();
        if (CollectionUtil.isNotEmpty(keys)) {
            truckLengths.addAll(keys);
        }
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
            convertLastPick(keys);
        }
        //picker需要更改快捷项的状态
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            List<Pair<TruckLengthOpt, String>> selectData = new ArrayList<>();
            for (int i = 0; i < truckLengths.size(); i++) {
                selectData.add(new Pair<>(truckLengths.get(i), TruckLengthAndTypeUtils.formatTruckLength(truckLengths.get(i))));
            }
            mShortcutPicker.truckLengthChanged(selectData);
        }
    }

    /**
     * Unlike the type and lcl variants, this does nothing when no last result exists yet. It
     * copies truckLengths, which setTruckLength has just refilled from keys, with empty labels;
     * empty keys store an empty list.
     */
    private void convertLastPick(List<TruckLengthOpt> keys) {
        if (mLastPickResult == null) {
            return;
        }
        List<Pair<TruckLengthOpt, String>> pairList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(keys)) {
            for (TruckLengthOpt i : truckLengths) {
                pairList.add(new Pair<>(i, ""));
            }
        }
        mLastPickResult.setTruckLengths(pairList);
    }

    /**
     * Creates the last result if needed and stores the keys with empty labels. For example, [2, 5]
     * becomes [(2, ""), (5, "")], and null keys store an empty list.
     */
    private void convertLastPickType(List<Integer> keys) {
        if (mLastPickResult == null) {
            mLastPickResult = new PickResult();
        }
        List<Pair<Integer, String>> pairList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(keys)) {

            for (Integer i : keys) {
                pairList.add(new Pair<>(i, ""));
            }
        }
        mLastPickResult.setTruckTypes(pairList);
    }

    /**
     * Creates the last result if needed, so even a picker that was never used gets an lcl to
     * restore.
     */
    private void convertLastPickLcl(int lcl) {
        if (mLastPickResult == null) {
            mLastPickResult = new PickResult();
        }
        mLastPickResult.setLcl(lcl);
    }

    //车长单选多选模式
    public void setTruckLengthChoiceMode(int choiceMode) {
        // Stored so init can replay a non-zero mode; the picker receives it directly when present.
        mTruckLengthChoiceMode = choiceMode;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setTruckLengthChoiceMode(choiceMode);
        }
    }

    /**
     * Stored for init and forwarded when the picker exists.
     */
    public void setTruckLengthSupportRangeFilter(boolean truckLengthSupportRangeFilter) {
        this.truckLengthSupportRangeFilter = truckLengthSupportRangeFilter;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        }
    }

    public void setTruckTypeChoiceMode(int choiceMode) {
        mTruckTypeChoiceMode = choiceMode;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setTruckTypeChoiceMode(choiceMode);
        }
    }

    /**
     * Stored and forwarded; a zero count is not replayed by init.
     */
    public void setMaxTruckLengthCount(int count) {
        this.maxTruckLengthCount = count;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setMaxTruckLengthCount(count);
        }
    }

    public void setMaxTruckTypeCount(int count) {
        this.maxTruckTypeCount = count;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setMaxTruckTypeCount(count);
        }
    }

    public void setLcl(int lcl) {
        setLcl(lcl, true);
    }

    /**
     * The last result is patched only when a picker exists. That way the lcl restore in showView
     * and triggerCallback sees this value rather than the one from the last pick.
     */
    public void setLcl(int lcl, boolean isNeedUpdateShortCut) {
        mLcl = lcl;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setLcl(lcl);
            convertLastPickLcl(mLcl);
        }
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.lclChanged(lcl);
        }
    }

    /**
     * Reads the picker's lcl when there is one, so a selection made in the popup but not yet
     * picked is what is returned.
     */
    public int getLcl() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getLcl();
        }
        return mLcl;
    }

    public void setFilterLcl(boolean filterCold) {
        this.filterLcl = filterCold;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterLcl(filterCold);
        }
    }

    public void setCargoTags(String cargoTags) {
        setCargoTags(cargoTags, true);
    }

    public void setCargoProperty(String cargoProperty) {
        this.cargoProperty = cargoProperty;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoProperty(cargoProperty);
        }
    }

    /**
     * Stores the comma separated ids, forwards them, and optionally tells the shortcut picker.
     */
    public void setCargoTags(String cargoTag, boolean isNeedUpdateShortCut) {
        this.cargoTags = cargoTag;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoTags(cargoTag);
        }

        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.cargoTagChanged(cargoTag);
        }
    }

    /**
     * Prefers the picker's tags over the stored field, which picks do not update.
     */
    public String getCargoTags() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getCargoTags();
        }
        return this.cargoTags;
    }

    /**
     * Reads the picker only when it is the expanded variant. With the plain picker it returns the
     * stored field rather than the picker's state.
     */
    public String getExpandCargoTas() {
        if (mTruckLengthAndTypePicker instanceof ExpandTruckLengthAndTypePicker) {
            return ((ExpandTruckLengthAndTypePicker) mTruckLengthAndTypePicker).getCargoTags();
        }
        return this.cargoTags;
    }

    /**
     * Turns comma separated tag ids into (id, name) pairs. A null or empty string gives an empty
     * list.
     */
    public List<Pair<Integer, String>> getCargoTagInfo(String cargoTags) {
        List<Pair<Integer, String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(cargoTags)) {
            return list;
        }
        // The API list is fetched first and then replaced when a local tag list was supplied.
        List<AttributeBean<Integer, String>> attributeBeans = PluginCargoConfiguration.tradeTypeApi().attributeBeans();
        if (CollectionUtil.isNotEmpty(mCargoTagList)) {
            attributeBeans = mCargoTagList;
        }
        String[] tags = cargoTags.split(",");

        for (int i = 0; i < tags.length; i++) {
            String s = tags[i];
            // Non-numeric parts throw NumberFormatException and are skipped, ids missing from the
            // list add nothing, and a repeated id adds its pair again. For example, "2,x,7" with
            // beans for 2 and 7 gives [(2, name of 2), (7, name of 7)], in input order.
            try {
                int tagId = Integer.parseInt(s);
                for (int j = 0; j < attributeBeans.size(); j++) {
                    if (tagId == attributeBeans.get(j).key) {
                        list.add(new Pair<>(attributeBeans.get(j).key, attributeBeans.get(j).val));
                    }
                }
            } catch (Exception e) {
            }

        }

        return list;
    }

    //是否需要筛出该筛选项，不显示请设置false
    public void setFilterCargoTag(boolean filter) {
        // Each filter flag setter follows this pattern: store the flag for init and forward it
        // when the picker exists.
        this.filterCargoTag = filter;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterCargoTag(filter);
        }
    }

    public void setFilterCargoProperty(boolean filterProperty) {
        this.filterCargoProperty = filterProperty;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterCargoProperty(filterProperty);
        }
    }

    public void setFilterTruckLength(boolean filter) {
        this.filterTruckLength = filter;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterTruckLength(filter);
        }
    }

    //是否需要筛出该筛选项，不显示请设置false
    public void setFilterTruckType(boolean filter) {
        this.filterTruckType = filter;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterTruckType(filter);
        }
    }

    public void setFilterLoadingTime(boolean filterLoadingTime) {
        this.filterLoadingTime = filterLoadingTime;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterLoadingTime(filterLoadingTime);
        }
    }

    public void setFilterCargoType(boolean filterCargoType) {
        this.filterCargoType = filterCargoType;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterCargoType(filterCargoType);
        }
    }

    public void setFilterCargoWeight(boolean filterCargoWeight) {
        this.filterCargoWeight = filterCargoWeight;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterCargoWeight(filterCargoWeight);
        }
    }

    public void setFilterCargoVolume(boolean filterCargoVolume) {
        this.filterCargoVolume = filterCargoVolume;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setFilterCargoVolume(filterCargoVolume);
        }
    }

    public void setLoadingTime(String situation) {
        setLoadingTime(situation, true);
    }

    /**
     * Stores the loading time, forwards it, and optionally tells the shortcut picker; the
     * single-argument form always notifies it.
     */
    public void setLoadingTime(String situation, boolean isNeedUpdateShortCut) {
        loadingTime = situation;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setLoadingTime(situation);
        }
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.loadingTimeChanged(situation);
        }
    }

    public String getLoadingTime() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getLoadingTime();
        }
        return loadingTime;
    }


    public void setCargoWeight(String situation) {
        setCargoWeight(situation, true);
    }

    public void setCargoVolume(String situation) {
        setCargoVolume(situation, true);
    }

    /**
     * Same store, forward and notify pattern as the other value setters.
     */
    public void setCargoWeight(String situation, boolean isNeedUpdateShortCut) {
        cargoWeight = situation;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoWeight(situation);
        }
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.cargoWeightChanged(situation);
        }
    }

    public void setCargoVolume(String situation, boolean isNeedUpdateShortCut) {
        cargoVolume = situation;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoVolume(situation);
        }
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.cargoVolumeChanged(situation);
        }
    }

    public String getCargoWeight() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getCargoWeight();
        }
        return cargoWeight;
    }

    public String getCargoProperty() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getCargoProperty();
        }
        return cargoProperty;
    }

    public String getCargoVolume() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getCargoVolume();
        }
        return cargoVolume;
    }

    public void setCargoTypes(String cargoTypes) {
        setCargoTypes(cargoTypes, true);
    }

    /**
     * Same store, forward and notify pattern; showView may later override the picker's value with
     * the last result's cargo types in the expanded UI.
     */
    public void setCargoTypes(String cargoTypes, boolean isNeedUpdateShortCut) {
        this.cargoTypes = cargoTypes;
        if (mTruckLengthAndTypePicker != null) {
            this.mTruckLengthAndTypePicker.setCargoTypes(cargoTypes);
        }
        if (mShortcutPicker != null && isNeedUpdateShortCut) {
            mShortcutPicker.cargoTypeChanged(cargoTypes);
        }
    }

    public String getCargoTypes() {
        if (mTruckLengthAndTypePicker != null) {
            return this.mTruckLengthAndTypePicker.getCargoTypes();
        }
        return cargoTypes;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    /**
     * Plain UI with an empty source page.
     */
    public TruckLengthAndTypePickerHelper(Context context, String pageName) {
        this(context, pageName, false, "");
    }

    public TruckLengthAndTypePickerHelper(Context context, String pageName, String sourcePage) {
        this(context, pageName, false, sourcePage);
    }

    /**
     * All constructors end here. The context, page name, source page and UI flag must be assigned
     * before init runs, because init reads them to build and label the picker; every other field
     * still holds its initial value at that point.
     */
    public TruckLengthAndTypePickerHelper(Context context, String pageName, boolean showNewUI, String sourcePage) {
        this.mSourcePage = sourcePage;
        this.mContext = context;
        this.pageName = pageName;
        this.mShowNewUI = showNewUI;
        init();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setPageName(pageName);
        }
        if (mShortcutPicker != null) {
            mShortcutPicker.setPageName(pageName);
        }
    }

    /**
     * Calls the picker without a null check and relies on the picker built in the constructor.
     */
    public void setSourcePage(String sourcePage) {
        mSourcePage = sourcePage;
        mTruckLengthAndTypePicker.setSourcePage(mSourcePage);
    }


    /**
     * Builds the picker variant, labels it, gives it full-size layout params, replays the stored
     * settings and values, and installs the pick and clear callbacks.
     */
    private void init() {
        if (mShowNewUI) {
            mTruckLengthAndTypePicker = new ExpandTruckLengthAndTypePicker(mContext);
        } else {
            mTruckLengthAndTypePicker = new TruckLengthAndTypePicker(mContext);
        }
        mTruckLengthAndTypePicker.setSourcePage(mSourcePage);
        mTruckLengthAndTypePicker.setPageName(pageName);
        // The popup's own width and height limit the visible size.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mTruckLengthAndTypePicker.setLayoutParams(params);

        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);

        // Zero is treated as unset, so the picker keeps its own default mode.
        if (mTruckLengthChoiceMode != 0) {
            mTruckLengthAndTypePicker.setTruckLengthChoiceMode(mTruckLengthChoiceMode);
        }

        if (mTruckTypeChoiceMode != 0) {
            mTruckLengthAndTypePicker.setTruckTypeChoiceMode(mTruckTypeChoiceMode);
        }

        if (maxTruckLengthCount != 0) {
            mTruckLengthAndTypePicker.setMaxTruckLengthCount(maxTruckLengthCount);
        }

        if (maxTruckTypeCount != 0) {
            mTruckLengthAndTypePicker.setMaxTruckTypeCount(maxTruckTypeCount);
        }
        //全量数据
        mTruckLengthAndTypePicker.setCargoTagSourceData(mCargoTagList);
        // Replays the stored flags and selected values for tags, lcl, property, loading time,
        // cargo type, weight and volume.
        mTruckLengthAndTypePicker.setFilterCargoTag(filterCargoTag);
        mTruckLengthAndTypePicker.setCargoTags(cargoTags);
        mTruckLengthAndTypePicker.setFilterLcl(filterLcl);
        mTruckLengthAndTypePicker.setLcl(mLcl);
        mTruckLengthAndTypePicker.setFilterCargoProperty(filterCargoProperty);
        mTruckLengthAndTypePicker.setCargoProperty(cargoProperty);
        mTruckLengthAndTypePicker.setLoadingTime(loadingTime);
        mTruckLengthAndTypePicker.setCargoTypes(cargoTypes);
        mTruckLengthAndTypePicker.setCargoWeight(cargoWeight);
        mTruckLengthAndTypePicker.setCargoVolume(cargoVolume);

        mTruckLengthAndTypePicker.setFilterTruckLength(filterTruckLength);
        mTruckLengthAndTypePicker.setFilterTruckType(filterTruckType);
        mTruckLengthAndTypePicker.setFilterLoadingTime(filterLoadingTime);
        mTruckLengthAndTypePicker.setFilterCargoType(filterCargoType);
        mTruckLengthAndTypePicker.setFilterCargoWeight(filterCargoWeight);
        mTruckLengthAndTypePicker.setFilterCargoVolume(filterCargoVolume);

        //默认值
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            // Only non-empty lists are pushed; otherwise the picker keeps its own default
            // selection.
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }

        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }

        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // Stored first, so the listener, the shortcut picker and later restores all see
                // the same result.
                mLastPickResult = result;
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(result);
                }
                if (mShortcutPicker != null) {
                    mShortcutPicker.pickResultChanged(result);
                }
                if (mPopupWindow != null) {
                    // Marked as manual before dismissing, so the dismiss listener tracks a close
                    // event.
                    isManualDismiss = true;
                    mPopupWindow.dismiss();
                }

            }

        });

        // Reads clearListener at click time, so a listener set later with setOnClearListener still
        // takes effect.
        mTruckLengthAndTypePicker.setOnClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearListener != null) {
                    clearListener.onClick(v);
                }
            }
        });
    }

    /**
     * Null until setOnClearListener is called; a null value makes the picker's clear click do
     * nothing here.
     */
    View.OnClickListener clearListener;

    /**
     * True only for the exact page name "cargolist"; the comparison is case-sensitive and returns
     * false for null.
     */
    private boolean isCargoList(String pageName) {
        return "cargolist".equals(pageName);
    }

    /**
     * 清除筛选状态
     *
     * @param params
     */
    public void clearSelected(HashMap<String, String> params) {
        clearSelected(params, false);
    }

    /**
     * 清除筛选状态
     *
     * @param params
     * @param clearLcl 是否同步更新快捷项的状态
     */
    public void clearSelected(HashMap<String, String> params, boolean clearLcl) {
        // clearLcl is passed to every setter as isNeedUpdateShortCut. It therefore decides whether
        // the shortcut picker hears about each reset, not only the lcl reset.
        setCargoTags(String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key), clearLcl);
        // Lcl is kept only when params holds ignoreLcl equal to the text "true"; a null map resets
        // it.
        if (params == null || !"true".equals(params.get("ignoreLcl"))) {
            setLcl(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key, clearLcl);
        }
        setLoadingTime(String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key), clearLcl);
        // Uses the same -1f length that the getters return as their fallback. With a picker
        // present, each of these calls also rewrites the matching part of the last result.
        setTruckLength(-1f, clearLcl);
        setTruckType(TruckConfiguration.TRUCK_TYPE_NO_LIMIT.key, clearLcl);
        setCargoTypes(String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key), clearLcl);
        setCargoWeight(String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key), clearLcl);
        setCargoVolume(String.valueOf(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key), clearLcl);
    }

    //执行回调
    public void triggerCallback() {
        triggerCallback(true);
    }

    //执行回调
    public void triggerCallback(boolean fromShortCut) {
        // From a shortcut in the expanded UI, the picker's lcl is first aligned with the last
        // result, so returnResult reports the lcl the shortcut or list chose.
        if (fromShortCut && mShowNewUI && mLastPickResult != null) {
            if (mTruckLengthAndTypePicker != null && mTruckLengthAndTypePicker.getLcl() != mLastPickResult.getLcl()) {
                //mTruckLengthAndTypePicker.getLcl() != mLastPickResult.getLcl() 说明快捷项或者列表的选中项和界面上选中的不同
                mTruckLengthAndTypePicker.setLcl(mLastPickResult.getLcl());
            }
        }

        if (mTruckLengthAndTypePicker != null) {
            // Asks the picker to produce its result. Any result delivered through the pick
            // listener goes through the same callback chain as a user pick.
            mTruckLengthAndTypePicker.returnResult();
        }
    }

    public void triggerClear() {
        if (mTruckLengthAndTypePicker != null) {
            // Delegates to the picker's clearShort; no field here is changed.
            mTruckLengthAndTypePicker.clearShort();
        }
    }

    public void showView(View target) {
        // Nothing is shown when LifecycleUtils reports the context as inactive, which avoids
        // showing a popup over an inactive context.
        if (!LifecycleUtils.isActivate(mContext)) {
            return;
        }
        initPopupWindow(target);
        // Starts from the screen height. For an Activity on Lollipop or later, once the decor view
        // has a height above zero, this is replaced by the decor height minus the navigation bar
        // background height.
        int height = ScreenUtils.heightPixels(mContext);
        if (this.mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            //地址车型高度选页面保持输入法显示，会导致popupwindow的高度减少
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) this.mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int activityHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
                if (activityHeight > 0) {
                    View navigationBackgroundView = null;
                    // A failed lookup leaves the view null, so the full decor height is used.
                    try {
                        navigationBackgroundView = ((Activity) this.mContext).findViewById(android.R.id.navigationBarBackground);
                    } catch (Exception e) {

                    }
                    if (navigationBackgroundView != null) {
                        height = activityHeight - navigationBackgroundView.getHeight();
                    } else {
                        height = activityHeight;
                    }
                }
            }
        }

        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // Space below the anchor's bottom edge. For example, a decor height of 2000 with a 120
        // navigation bar gives 1880; an anchor top of 300 and an anchor height of 100 then leave
        // 1480.
        int adjustHeight = height - location[1] - target.getHeight();

        // Recomputed on each show, overriding the height set when the popup was first built.
        mPopupWindow.setHeight(adjustHeight);
        mPopupWindow.showAsDropDown(target);
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }

        // One-shot check after the picker first draws: the listener removes itself and then tests
        // whether the anchor is still on screen.
        mTruckLengthAndTypePicker.setOnAfterDrawListener(new ListenedDrawRelativeLayout.OnAfterDrawListener() {
            @Override
            public void onAfterDraw() {
                //列表滑动隐藏问题
                mTruckLengthAndTypePicker.setOnAfterDrawListener(null);

                Rect r = new Rect();
                // getLocalVisibleRect returns false when no part of the anchor is visible, for
                // example after the list scrolled it away, so the popup is closed.
                if (!target.getLocalVisibleRect(r)) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Cleared after showing, so any dismissal not marked by a pick or hideView is not tracked
        // as a close.
        isManualDismiss = false;

        // Posted so it runs after the current message, once the popup has been shown.
        mHandler.post(new Runnable() {
            public void run() {
                mTruckLengthAndTypePicker.scrollToTop();
                // Expanded UI only: the last pick is re-applied between setSelectPre and
                // setSelectStatus. Empty lists and empty strings in it are skipped, while lcl is
                // always applied.
                if (mTruckLengthAndTypePicker != null && mShowNewUI) {
                    mTruckLengthAndTypePicker.setSelectPre();
                    if (mLastPickResult != null) {
                        if (CollectionUtil.isNotEmpty(mLastPickResult.getTruckLengths())) {
                            List<TruckLengthOpt> truckLengthKeys = new ArrayList<>();
                            for (Pair<TruckLengthOpt, String> pair : mLastPickResult.getTruckLengths()) {
                                truckLengthKeys.add(pair.first);
                            }
                            mTruckLengthAndTypePicker.setTruckLength(truckLengthKeys);
                        }

                        if (!TextUtils.isEmpty(mLastPickResult.getCargoTypes())) {
                            mTruckLengthAndTypePicker.setCargoTypes(mLastPickResult.getCargoTypes());
                        }

                        if (CollectionUtil.isNotEmpty(mLastPickResult.getTruckTypes())) {
                            List<Integer> truckTypeKeys = new ArrayList<>();
                            for (Pair<Integer, String> pair : mLastPickResult.getTruckTypes()) {
                                truckTypeKeys.add(pair.first);
                            }
                            mTruckLengthAndTypePicker.setTruckType(truckTypeKeys);
                        }

                        if (!TextUtils.isEmpty(mLastPickResult.getCargoWeight())) {
                            if (mTruckLengthAndTypePicker != null) {
                                mTruckLengthAndTypePicker.setCargoWeight(mLastPickResult.getCargoWeight());
                            }
                        }

                        if (!TextUtils.isEmpty(mLastPickResult.getCargoVolume())) {
                            if (mTruckLengthAndTypePicker != null) {
                                mTruckLengthAndTypePicker.setCargoVolume(mLastPickResult.getCargoVolume());
                            }
                        }
                        mTruckLengthAndTypePicker.setLcl(mLastPickResult.getLcl());

                    }
                    mTruckLengthAndTypePicker.setSelectStatus();

                }
            }
        });

        // Tracks the opening on every successful show, unlike the close event, which is tracked
        // only for manual dismissals.
        CMModuleHelper.getTracker().tap(pageName, "picker_open").region("cargoScreeningConditions")
                .param("picker_name", "filter").track();
    }

    /**
     * False before the first show, because the popup does not exist yet.
     */
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void hideView() {
        // Marked as manual first, so the dismiss listener tracks the close.
        isManualDismiss = true;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows on the closed path after logging a page view through the dialog manager tracker.
     */
    public void toggle(View target) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            hideView();
        } else {
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200413);
            showView(target);
        }
    }

    private void initPopupWindow(View anchor) {
        // Built once; later calls keep the same content view, settings and dismiss listener.
        if (mPopupWindow == null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            mPopupWindow = new BasePopupWindow(mContext);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
            mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Initial height is the screen height less the anchor's bottom; showView overwrites it
            // before each show.
            mPopupWindow.setHeight(ScreenUtils.heightPixels(mContext) - location[1] - anchor.getHeight());
            mPopupWindow.setContentView(mTruckLengthAndTypePicker, "truckLengthAndTypePickerPopupWd");
            // Lets the popup's window take the soft keyboard alongside the picker's content.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            //解决输入法向上挤压不显示的解决
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mPopupWindow.setTouchable(true);
            // With a background drawable set, outside touch plus focus lets a touch outside the
            // popup or the back key close it.
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the mode saved in showView, and only while the Activity is still
                    // active.
                    if (mContext instanceof Activity && LifecycleUtils.isActivate(mContext) && ((Activity) mContext).getWindow() != null) {
                        ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
                    }
                    // Resets the picker on every dismissal, then tells the caller.
                    mTruckLengthAndTypePicker.reset();
                    if (mOnPickListener != null) {
                        mOnPickListener.onFinish();
                    }
                    if (isManualDismiss) {
                        CMModuleHelper.getTracker().tap(pageName, "picker_close")
                                .region("cargoScreeningConditions")
                                .param("picker_name", "filter").track();
                    }
                }
            });
        }
    }

    /**
     * Forwarded directly without being stored, so init does not replay it.
     */
    public void setCustomLoadingTimeData(List<FilterAttrBean<Integer>> attrBeans) {
        mTruckLengthAndTypePicker.setCustomLoadingTimeData(attrBeans);
    }

    public void setTruckTypeExcludeList(List<String> excludeList) {
        // Forwarded directly; the picker must exist, which the constructor ensures.
        mTruckLengthAndTypePicker.setTruckTypeExcludeList(excludeList);
    }

    public void setOnClearListener(View.OnClickListener listener) {
        // Kept in a field and read lazily by the clear callback installed in init.
        clearListener = listener;
    }

    /**
     * Callbacks for the popup's life cycle: onShow after showAsDropDown, onPick before the pick
     * dismisses the popup, and onFinish from the dismiss listener on every close.
     */
    public interface OnPickListener {

        void onShow();

        void onPick(PickResult result);

        void onFinish();
    }
}
