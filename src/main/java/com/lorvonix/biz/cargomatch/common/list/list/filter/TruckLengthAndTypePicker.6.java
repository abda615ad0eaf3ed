package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.common.selector.selector.SelectableData;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Filter panel that collects truck length, truck type, cargo tag, loading time, cargo type, weight
 * and volume choices. After validation it passes them to OnPickListener as a PickResult.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    private TextView mCargoTagTitleTv;
    private View cargoPropertyLabel;
    private boolean cancelCheck;//为true时跳过参数校验
    private boolean isTruckLengthRequired; //true:用有求车长接口；false:用默认车长接口

    protected OnPickListener mOnPickListener;

    View.OnClickListener clearListener;

    protected boolean filterTruckLength;
    protected boolean filterTruckType;

    protected boolean filterCargoTag;
    protected boolean filterLoadingTime;
    protected boolean filterCargoType;
    protected boolean filterCargoWeight;
    protected boolean filterCargoVolume;

    protected GridView mLengthGridView;
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected TextAdapter<Integer> mTypeAdapter;
    protected GridView mTypeGridView;
    protected GridView mCargoTagGridView;
    protected GridView mLoadingTimeGridView;
    protected GridView mCargoTypeGridView;
    protected GridView mCargoWeightGridView;
    protected GridView mCargoVolumeGridView;
    protected NewSelectAdapter<String> mCargoPropertyAdapter;

    /**
     * These maximums are enforced only when the matching grid is in multiple-choice mode.
     */
    protected int maxTruckTypeCount;
    protected int maxTruckLengthCount;

    /**
     * These values keep the last picked choices between calls to returnResult.
     */
    protected int originalLcl;
    protected String originalCargoProperty;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected TextAdapter<String> mCargoVolumeAdapter;
    protected EditText mCargoWeightLowEt;
    protected EditText mCargoWeightHighEt;
    protected EditText mCargoVolumeLowEt;
    protected EditText mCargoVolumeHighEt;
    protected String originalCargoWeight;
    protected String originalCargoVolume;

    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;

    protected AttributeApi<String, String> mTruckLengthApi;
    private AttributeApi<String, String> mTruckLengthRetractApi;
    private AttributeApi<String, String> mRequiredTruckLengthApi;//有求车长

    /**
     * The title's first 4 characters get bold dark text and the rest gets grey hint text. The
     * offset 4 is fixed to the length of the leading label, so it must change if the label text
     * changes.
     */
    private SpannableString getTruckTypeTitle() {
        SpannableString str = new SpannableString("货物类型（可多选）");
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_999999)), 4, str.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * The cargo property label is shown only while at least one property is selected.
     */
    protected void notifyCargoPropertyChange() {
        boolean hasCargoProperty = CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected());
        cargoPropertyLabel.setVisibility(hasCargoProperty ? View.VISIBLE : View.GONE);
    }

    /**
     * The multi-select hint is added only when there are more than two tags.
     */
    protected void setCargoTagTitle() {
        if (mCargoTagAdapter.getCount() > 2) {
            mCargoTagTitleTv.setText(getContext().getResources().getString(R.string.filter_cargo_tag) + "（可多选）");
        } else {
            mCargoTagTitleTv.setText(getContext().getString(R.string.filter_cargo_tag));
        }
    }


    public void setOnClearListener(View.OnClickListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Validation runs before anything is read, because checkParams may swap the low and high range
     * fields; the reads further down then see the corrected order. If validation fails, a toast is
     * shown and no result is built. With no listener, checkParams still runs but nothing is
     * returned or stored.
     */
    public void returnResult() {
        if (!checkParams()) {
            return;
        }
        if (mOnPickListener != null) {
            PickResult result = new PickResult();
            if (filterTruckLength) {
                for (int i = 0; i < mLengthAdapter.getCount(); i++) {
                    // Each item's selected flag is set from the grid's checked state so the chosen
                    // items can be read after the panel closes.
                    mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
                }
                List<Pair<TruckLengthOpt, String>> truckLengths = new ArrayList<>();
                // Selected lengths are reported in sorted order (intervals first, then ascending
                // values), not in grid order.
                List<FilterAttrBean<TruckLengthOpt>> sortList = getSortList();
                for (int i = 0; i < sortList.size(); i++) {
                    FilterAttrBean<TruckLengthOpt> bean = sortList.get(i);
                    if (bean.isOriginalSelected()) {
                        truckLengths.add(new Pair<>(bean.getAttr(), bean.getDisplayText()));
                    }
                }
                result.setTruckLengths(truckLengths);
            }
            if (filterTruckType) {
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
                }
                List<Pair<Integer, String>> truckTypes = new ArrayList<>();
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mTypeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        truckTypes.add(new Pair<>(bean.getAttr(), bean.getDisplayText()));
                    }
                }
                result.setTruckTypes(truckTypes);
            }
            // The lcl value changes only when a use style is selected. Otherwise the previous
            // originalLcl is sent again.
            if (mUseStyleSelectAdapter != null && CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
                SelectableData<AttributeBean<Integer, String>> styleSelected = mUseStyleSelectAdapter.getSelected()
                                                                                                     .get(0);
                originalLcl = styleSelected.getAttributeBean().key;
            }
            // With no cargo property selected, the no-limit key is sent instead of an empty value.
            if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
                SelectableData<AttributeBean<String, String>> propertySelected = mCargoPropertyAdapter.getSelected()
                                                                                                      .get(0);
                originalCargoProperty = propertySelected.getAttributeBean().key;
            } else {
                originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
            }
            if (filterCargoTag) {
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagGridView.isItemChecked(i));
                }

                // Selected tag values are joined with commas, with no leading comma. For example,
                // tags 1 and 3 give "1,3". Nothing selected gives "".
                StringBuilder cargoTagValues = new StringBuilder();
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mCargoTagAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoTagValues)) {
                            cargoTagValues.append(",");
                        }
                        cargoTagValues.append(bean.getAttr());
                    }
                }
                result.setCargoTags(cargoTagValues.toString());
            }
            if (filterLoadingTime) {
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    mLoadingTimeAdapter.getItem(i).setOriginalSelected(mLoadingTimeGridView.isItemChecked(i));
                }

                StringBuilder loadingTimes = new StringBuilder();
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mLoadingTimeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(loadingTimes)) {
                            loadingTimes.append(",");
                        }
                        loadingTimes.append(bean.getAttr());
                    }
                }
                result.setLoadingTime(loadingTimes.toString());
            }
            if (filterCargoType) {
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    mCargoTypeAdapter.getItem(i).setOriginalSelected(mCargoTypeGridView.isItemChecked(i));
                }

                StringBuilder cargoTypes = new StringBuilder();
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mCargoTypeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoTypes)) {
                            cargoTypes.append(",");
                        }
                        // A null attribute adds an empty entry, so the list can contain empty
                        // slots between commas.
                        cargoTypes.append(bean.getAttr() == null ? "" : String.valueOf(bean.getAttr()));
                    }
                }
                result.setCargoTypes(cargoTypes.toString());
            }
            if (filterCargoWeight) {
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    mCargoWeightAdapter.getItem(i).setOriginalSelected(mCargoWeightGridView.isItemChecked(i));
                }

                StringBuilder cargoWeights = new StringBuilder();
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    FilterAttrBean<String> bean = mCargoWeightAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoWeights)) {
                            cargoWeights.append(",");
                        }
                        cargoWeights.append(bean.getAttr() == null ? "" : bean.getAttr());
                    }
                }
                // A preset weight chosen in the grid takes priority. The typed low and high fields
                // are used only when no preset is selected.
                if (!TextUtils.isEmpty(cargoWeights.toString())) {
                    result.setCargoWeight(cargoWeights.toString());
                } else {
                    String lowWeight = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightLowEt.getText().toString());
                    String highWeight = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightHighEt.getText().toString());
                    if (!TextUtils.isEmpty(lowWeight) && !TextUtils.isEmpty(highWeight)) {
                        // Example: low "5" and high "20" give "[5-20]". Low "5" alone gives
                        // "[5-1000]" and high "20" alone gives "[0-20]". The 1000 ceiling matches
                        // the limit in checkParams, which rejects any value of 1000 or more.
                        originalCargoWeight = "[" + lowWeight + "-" + highWeight + "]";
                    } else if (!TextUtils.isEmpty(lowWeight)) {
                        originalCargoWeight = "[" + lowWeight + "-1000]";
                    } else if (!TextUtils.isEmpty(highWeight)) {
                        originalCargoWeight = "[0-" + highWeight + "]";
                    } else {
                        // Empty low and high fields send an empty string and also clear the stored
                        // weight range.
                        originalCargoWeight = "";
                    }
                    result.setCargoWeight(originalCargoWeight);
                }
            }

            if (filterCargoVolume) {
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    mCargoVolumeAdapter.getItem(i).setOriginalSelected(mCargoVolumeGridView.isItemChecked(i));
                }

                StringBuilder cargoVolumes = new StringBuilder();
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    FilterAttrBean<String> bean = mCargoVolumeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoVolumes)) {
                            cargoVolumes.append(",");
                        }
                        cargoVolumes.append(bean.getAttr() == null ? "" : bean.getAttr());
                    }
                }
                if (!TextUtils.isEmpty(cargoVolumes.toString())) {
                    result.setCargoVolume(cargoVolumes.toString());
                } else {
                    String lowVolume = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeLowEt.getText().toString());
                    String highVolume = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeHighEt.getText().toString());
                    if (!TextUtils.isEmpty(lowVolume) && !TextUtils.isEmpty(highVolume)) {
                        // Built the same way as the weight range. For example, low "2" alone gives
                        // "[2-1000]".
                        originalCargoVolume = "[" + lowVolume + "-" + highVolume + "]";
                    } else if (!TextUtils.isEmpty(lowVolume)) {
                        originalCargoVolume = "[" + lowVolume + "-1000]";
                    } else if (!TextUtils.isEmpty(highVolume)) {
                        originalCargoVolume = "[0-" + highVolume + "]";
                    } else {
                        originalCargoVolume = "";
                    }
                    result.setCargoVolume(originalCargoVolume);
                }
            }

            result.setLcl(originalLcl);
            result.setCargoProperty(originalCargoProperty);
            mOnPickListener.onPick(result);
        }
    }

    /**
     * Value items are compared as floats, so 4.2 comes before 13. Collections.sort is stable, so
     * items that compare equal keep their adapter order. The adapter's list is not reordered here;
     * only the returned copy is sorted.
     */
    protected List<FilterAttrBean<TruckLengthOpt>> getSortList() {
        List<FilterAttrBean<TruckLengthOpt>> dataCopy = mLengthAdapter.getDataCopy();
        // intervals first, then single values in ascending order
        Collections.sort(dataCopy, new Comparator<FilterAttrBean<TruckLengthOpt>>() {
            @Override
            public int compare(FilterAttrBean<TruckLengthOpt> o1,
                               FilterAttrBean<TruckLengthOpt> o2) {
                if (o1.getAttr() instanceof TruckLengthOptInterval && o2.getAttr() instanceof TruckLengthOptValue) {
                    return -1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptInterval) {
                    return 1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptValue) {
                    return Float.compare(((TruckLengthOptValue) o1.getAttr()).getValue(),
                        ((TruckLengthOptValue) o2.getAttr()).getValue());
                } else {
                    return 0;
                }
            }
        });
        return dataCopy;
    }

    /**
     * When cancelCheck is set, every rule is skipped, including the swap of reversed ranges.
     */
    protected boolean checkParams() {
        if (cancelCheck) {
            return true;
        }
        // At least one truck length and one truck type must be checked.
        if (mLengthGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_empty_alert));
            return false;
        }

        // The count limit applies only in multiple-choice mode, where more than
        // maxTruckLengthCount items can be checked.
        if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE
            && mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert,
                maxTruckLengthCount));
            return false;
        }

        if (mTypeGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_empty_alert));
            return false;
        }

        if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE
            && mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
            UiTools.showToast(getContext(),
                getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
            return false;
        }

        String lowValue1 = mCargoWeightLowEt.getText().toString();
        String highValue1 = mCargoWeightHighEt.getText().toString();
        if (!TextUtils.isEmpty(lowValue1) || !TextUtils.isEmpty(highValue1)) {
            double low1 = Numbers.parseDoubleSafely(lowValue1);
            double high1 = Numbers.parseDoubleSafely(highValue1);
            // Any value of 1000 or more is rejected. For example, 999.9 passes and 1000 does not.
            if (low1 >= 1000 || high1 >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_weight_alert));
                return false;
            }
            // The fields are swapped only when both are filled. For example, low "20" and high "5"
            // become low "5" and high "20". The original strings are written back unchanged,
            // without being reformatted.
            if (!TextUtils.isEmpty(lowValue1) && !TextUtils.isEmpty(highValue1)) {
                if (low1 > high1) {
                    mCargoWeightLowEt.setText(highValue1);
                    mCargoWeightHighEt.setText(lowValue1);
                }
            }
        }

        String lowValue2 = mCargoVolumeLowEt.getText().toString();
        String highValue2 = mCargoVolumeHighEt.getText().toString();
        if (!TextUtils.isEmpty(lowValue2) || !TextUtils.isEmpty(highValue2)) {
            double low2 = Numbers.parseDoubleSafely(lowValue2);
            double high2 = Numbers.parseDoubleSafely(highValue2);
            if (low2 >= 1000 || high2 >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_volume_alert));
                return false;
            }
            if (!TextUtils.isEmpty(lowValue2) && !TextUtils.isEmpty(highValue2)) {
                if (low2 > high2) {
                    mCargoVolumeLowEt.setText(highValue2);
                    mCargoVolumeHighEt.setText(lowValue2);
                }
            }
        }
        return true;
    }

    /**
     * An item of type 2 is the no-limit choice. This returns the first such index, or -1 when the
     * adapter has none.
     */
    protected int getNoLimitItemIndex(TextAdapter<?> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When getAll is true, the full list comes from the required-length source if
     * isTruckLengthRequired, otherwise from the default source. When it is false, the shorter
     * retract list is used. A null or empty source gives an empty list.
     */
    protected List<FilterAttrBean<TruckLengthOpt>> getTruckLengthData(boolean getAll) {
        List<AttributeBean<String, String>> truckLengths;
        if (getAll) {
            if (isTruckLengthRequired) {
                truckLengths = mRequiredTruckLengthApi.attributeBeans();
            } else {
                truckLengths = mTruckLengthApi.attributeBeans();
            }
        } else {
            truckLengths = mTruckLengthRetractApi.attributeBeans();
        }
        List<FilterAttrBean<TruckLengthOpt>> list = new ArrayList<FilterAttrBean<TruckLengthOpt>>();
        if (CollectionUtil.isEmpty(truckLengths)) {
            return list;
        }
        for (int i = 0; i < truckLengths.size(); i++) {
            FilterAttrBean<TruckLengthOpt> bean = new FilterAttrBean<>();
            AttributeBean<String, String> truckLength = truckLengths.get(i);
            // The key is stored as a float so lengths can be sorted by value, and the display text
            // is kept as given.
            bean.setAttr(new TruckLengthOptValue(Numbers.parseFloatSafely(truckLength.key)));
            bean.setDisplayText(truckLength.val);
            // key "-1" marks the no-limit item
            if ("-1".equals(truckLength.key)) {
                bean.setType(2);
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * This always counts the full list chosen by isTruckLengthRequired and ignores the retract
     * list, so it can differ from the size returned by getTruckLengthData(false).
     */
    protected int getRealTruckLengthCount() {
        List<AttributeBean<String, String>> truckLengths;
        if (isTruckLengthRequired) {
            truckLengths = mRequiredTruckLengthApi.attributeBeans();
        } else {
            truckLengths = mTruckLengthApi.attributeBeans();
        }
        return truckLengths.size();
    }

    protected int getRealCargoWeightCount() {
        List<AttributeBean<String, String>> cargoWeights = PluginCargoConfiguration.cargoWeightApi().attributeBeans();
        return cargoWeights.size();
    }

    protected int getRealCargoVolumeCount() {
        List<AttributeBean<String, String>> cargoVolumes = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();
        return cargoVolumes.size();
    }

}
