package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车长车型选择
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {
    private boolean isTruckLengthEditable;
    protected View mTruckLengthEtWrapper;
    protected GridView mLengthGridView;
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected GridView mTypeGridView;
    protected TextAdapter<Integer> mTypeAdapter;
    protected GridView mCargoTagGridView;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected GridView mLoadingTimeGridView;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    protected GridView mCargoTypeGridView;
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected GridView mCargoWeightGridView;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected EditText mCargoWeightLowEt;
    protected EditText mCargoWeightHighEt;
    protected GridView mCargoVolumeGridView;
    protected TextAdapter<String> mCargoVolumeAdapter;
    protected EditText mCargoVolumeLowEt;
    protected EditText mCargoVolumeHighEt;
    protected String originalCargoWeight;
    protected String originalCargoVolume;
    protected int originalLcl;
    protected String originalCargoProperty;

    /**
     * Joins the attrs of items whose original-selected flag is set, comma-separated, in grid
     * order. Returns null only when the adapter holds no data, and an empty string when it has
     * data but nothing is flagged.
     */
    public String getCargoTags() {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTagAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            return builder.toString();
        }
        return null;
    }

    public String getCargoTypes() {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTypeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    // A null attr adds no text here, unlike the other getters, which hand it
                    // straight to the builder.
                    builder.append(dataCopy.get(i).getAttr() == null ? "" : String.valueOf(dataCopy.get(i).getAttr()));
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Keeps the bean flag and the grid's checked state in step. Both are cleared first so that no
     * earlier choice survives.
     */
    public void setLoadingTime(List<Integer> value) {
        mLoadingTimeGridView.clearChoices();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                Integer tag = value.get(i);
                int idx = indexOfLoadingTime(tag);
                // Values with no matching grid item are skipped.
                if (idx != -1) {
                    selected = true;
                    mLoadingTimeAdapter.getItem(idx).setOriginalSelected(true);
                    mLoadingTimeGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        // With nothing matched, the no-limit item is checked. If it was matched together with
        // another item, it is unchecked, so only the real choices remain. If it is the only match,
        // it stays checked.
        int index = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (index != -1) {
            if (selected) {
                if (selections.size() > 1 && selections.contains(index)) {
                    mLoadingTimeAdapter.getItem(index).setOriginalSelected(false);
                    mLoadingTimeGridView.setItemChecked(index, false);
                }
            } else {
                mLoadingTimeAdapter.getItem(index).setOriginalSelected(true);
                mLoadingTimeGridView.setItemChecked(index, true);
            }
        }
    }

    /**
     * An empty or null string selects no-limit. Tokens that fail to parse as integers are dropped,
     * so "1,x,3" becomes [1, 3].
     */
    public void setLoadingTime(String cargoTags) {
        List<Integer> filterTagList = new ArrayList<>();
        if (TextUtils.isEmpty(cargoTags)) {
            setLoadingTime(filterTagList);
            return;
        }
        String[] tags = cargoTags.split(",");
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            try {
                filterTagList.add(Integer.parseInt(tag));
            } catch (Exception ignore) {
            }
        }
        setLoadingTime(filterTagList);
    }

    /**
     * The result follows the bean flags, not the grid's checked state, so both must be updated
     * together.
     */
    public String getLoadingTime() {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * The value is split on commas. An empty or null value clears the edit fields and selects
     * no-limit.
     */
    public void setCargoWeight(String weight) {
        List<String> filterWeightList = new ArrayList<>();
        if (TextUtils.isEmpty(weight)) {
            setCargoWeight(filterWeightList);
            return;
        }
        String[] weights = weight.split(",");
        setCargoWeight(Arrays.asList(weights));
    }

    public void setCargoWeight(List<String> value) {
        // The custom range fields are emptied before any match, so a grid choice never shows
        // alongside stale typed values.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");

        mCargoWeightGridView.clearChoices();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                String tag = value.get(i);
                int idx = indexOfCargoWeight(tag);
                if (idx != -1) {
                    selected = true;
                    mCargoWeightAdapter.getItem(idx).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        // Only a single unmatched value is read as a custom range. Several unmatched values fall
        // through to the no-limit handling below.
        if (!selected && CollectionUtil.isNotEmpty(value) && value.size() == 1) {
            // a single custom range such as "[low-high]" that matches no grid item
            try {
                // This is stored before parsing, so getCargoWeight returns it even if parsing then
                // fails and the edit fields stay empty.
                originalCargoWeight = value.get(0);
                // Drops the first and last characters, which are the brackets, and splits on "-".
                // For example, "[5-20]" gives ["5", "20"]. Input with no "-" throws and is
                // ignored.
                String[] list = originalCargoWeight.substring(1, originalCargoWeight.length() - 1).split("-");
                double low = Double.parseDouble(list[0]);
                double high = Double.parseDouble(list[1]);
                // A zero low bound is shown as an open lower end, so only the upper field is
                // filled.
                if (low == 0) {
                    mCargoWeightLowEt.setText("");
                    mCargoWeightHighEt.setText(list[1]);
                } else if (high == 1000) {
                    mCargoWeightLowEt.setText(list[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    // The original text is kept and the bounds are swapped if they are reversed.
                    // For example, "[20-5]" fills low with "5" and high with "20".
                    mCargoWeightLowEt.setText(String.valueOf(low < high ? list[0] : list[1]));
                    mCargoWeightHighEt.setText(String.valueOf(low < high ? list[1] : list[0]));
                }
            } catch (Exception ignore) {
            }
        } else {
            int index = getNoLimitItemIndex(mCargoWeightAdapter);
            if (index != -1) {
                if (selected) {
                    if (selections.size() > 1 && selections.contains(index)) {
                        mCargoWeightAdapter.getItem(index).setOriginalSelected(false);
                        mCargoWeightGridView.setItemChecked(index, false);
                    }
                } else {
                    mCargoWeightAdapter.getItem(index).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(index, true);
                }
            }
        }
        mCargoWeightAdapter.notifyDataSetChanged();
    }

    /**
     * Falls back to the stored custom range when no grid item is flagged or the adapter is empty.
     */
    public String getCargoWeight() {
        List<FilterAttrBean<String>> dataCopy = mCargoWeightAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                return builder.toString();
            }
        }
        return originalCargoWeight;
    }

    /**
     * This mirrors setCargoWeight. An empty or null value clears the fields and selects no-limit.
     */
    public void setCargoVolume(String volume) {
        List<String> filterWeightList = new ArrayList<>();
        if (TextUtils.isEmpty(volume)) {
            setCargoVolume(filterWeightList);
            return;
        }
        String[] tags = volume.split(",");
        setCargoVolume(Arrays.asList(tags));
    }

    public void setCargoVolume(List<String> value) {
        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");

        mCargoVolumeGridView.clearChoices();
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                String tag = value.get(i);
                int idx = indexOfCargoVolume(tag);
                if (idx != -1) {
                    selected = true;
                    mCargoVolumeAdapter.getItem(idx).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        if (!selected && CollectionUtil.isNotEmpty(value) && value.size() == 1) {
            // a single custom range such as "[low-high]" that matches no grid item
            try {
                // This is stored before parsing, so getCargoVolume still returns it if parsing
                // fails.
                originalCargoVolume = value.get(0);
                // "[2-8]" gives ["2", "8"], with the same 0 and 1000 open-end rules as weight.
                String[] list = originalCargoVolume.substring(1, originalCargoVolume.length() - 1).split("-");
                double low = Double.parseDouble(list[0]);
                double high = Double.parseDouble(list[1]);
                if (low == 0) {
                    mCargoVolumeLowEt.setText("");
                    mCargoVolumeHighEt.setText(list[1]);
                } else if (high == 1000) {
                    mCargoVolumeLowEt.setText(list[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(low < high ? list[0] : list[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(low < high ? list[1] : list[0]));
                }
            } catch (Exception ignore) {
            }
        } else {
            int index = getNoLimitItemIndex(mCargoVolumeAdapter);
            if (index != -1) {
                if (selected) {
                    if (selections.size() > 1 && selections.contains(index)) {
                        mCargoVolumeAdapter.getItem(index).setOriginalSelected(false);
                        mCargoVolumeGridView.setItemChecked(index, false);
                    }
                } else {
                    mCargoVolumeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(index, true);
                }
            }
        }
        mCargoVolumeAdapter.notifyDataSetChanged();
    }

    /**
     * Falls back to the stored custom volume range when no grid item is flagged.
     */
    public String getCargoVolume() {
        List<FilterAttrBean<String>> dataCopy = mCargoVolumeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                return builder.toString();
            }
        }
        return originalCargoVolume;
    }

    /**
     * Inflates into this view with attachToRoot true. Subclasses may override it, and init calls
     * it before initView.
     */
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_truck_length_and_type_picker, this,
                true);
    }

    /**
     * The order matters: views must be inflated before initView, and the adapters must exist
     * before the no-limit defaults below are applied.
     */
    private void init() {
        setLayout();
        initView();
        initEvent();
        // The editable flag is read only here, so changing it after init has no effect on
        // visibility.
        if (isTruckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(View.VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(View.GONE);
        }

        // Each grid starts with its no-limit item flagged and checked, if it has one. A grid
        // without one starts with nothing selected.
        int index = getNoLimitItemIndex(mLengthAdapter);
        if (index != -1) {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mTypeAdapter);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoTagAdapter);
        if (index != -1) {
            mCargoTagAdapter.getItem(index).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (index != -1) {
            mLoadingTimeAdapter.getItem(index).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoTypeAdapter);
        if (index != -1) {
            mCargoTypeAdapter.getItem(index).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoWeightAdapter);
        if (index != -1) {
            mCargoWeightAdapter.getItem(index).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (index != -1) {
            mCargoVolumeAdapter.getItem(index).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(index, true);
        }

        // Truck use style and cargo property start at their no-limit keys.
        originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
    }
}
