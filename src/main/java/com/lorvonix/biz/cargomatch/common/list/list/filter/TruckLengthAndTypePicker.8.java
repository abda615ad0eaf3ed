package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 车长车型选择器
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    protected EditText mCargoVolumeHighEt;
    protected EditText mCargoVolumeLowEt;
    protected EditText mTruckLengthEt;
    protected EditText mCargoWeightHighEt;
    protected EditText mCargoWeightLowEt;

    protected GridView mLengthGridView;
    protected GridView mTypeGridView;
    protected GridView mCargoTagGridView;
    protected GridView mLoadingTimeGridView;
    protected GridView mCargoTypeGridView;

    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected TextAdapter<Integer> mTypeAdapter;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;

    protected GridView mCargoWeightGridView;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected GridView mCargoVolumeGridView;
    protected TextAdapter<String> mCargoVolumeAdapter;

    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;
    private String mSourcePage;
    private CapacityAssistantView mCapacityAssistantView;

    /**
     * Raw strings that reset parses back into the low and high text fields.
     */
    protected String originalCargoVolume;
    protected String originalCargoWeight;

    /**
     * Puts every grid back to its items' isOriginalSelected flags and clears the typed truck
     * length. Weight and volume may also be refilled into their text fields from the original
     * strings.
     */
    public void reset() {
        mTruckLengthEt.setText("");

        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthGridView.setItemChecked(i, mLengthAdapter.getItem(i).isOriginalSelected());
        }
        // getView reads the checked state from the GridView, so the adapter must be notified after
        // setItemChecked or the chips keep their old colours.
        mLengthAdapter.notifyDataSetChanged();

        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeGridView.setItemChecked(i, mTypeAdapter.getItem(i).isOriginalSelected());
        }
        mTypeAdapter.notifyDataSetChanged();

        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagGridView.setItemChecked(i, mCargoTagAdapter.getItem(i).isOriginalSelected());
        }
        mCargoTagAdapter.notifyDataSetChanged();


        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeGridView.setItemChecked(i, mLoadingTimeAdapter.getItem(i).isOriginalSelected());
        }
        mLoadingTimeAdapter.notifyDataSetChanged();

        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeGridView.setItemChecked(i, mCargoTypeAdapter.getItem(i).isOriginalSelected());
        }
        mCargoTypeAdapter.notifyDataSetChanged();

        // The weight grid must be restored before its checked count is read below. Otherwise the
        // text fields would be filled even when a chip matches.
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightGridView.setItemChecked(i, mCargoWeightAdapter.getItem(i).isOriginalSelected());
        }
        mCargoWeightAdapter.notifyDataSetChanged();

        // Fills the weight text fields from originalCargoWeight only when no weight chip was
        // restored, the value is non-empty and it holds a single range (no comma). The first and
        // last characters are dropped and the rest is split on "-". For example, "[0-20]" gives
        // high "20" and low empty, "[10-1000]" gives low "10" and high empty, and "[30-10]" gives
        // low "10" and high "30".
        if (mCargoWeightGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoWeight) && !originalCargoWeight.contains(",")) {
            try {
                String[] split = originalCargoWeight.substring(1, originalCargoWeight.length() - 1).split("-");
                double start = Double.parseDouble(split[0]);
                double end = Double.parseDouble(split[1]);
                if (start == 0) {
                    mCargoWeightHighEt.setText(split[1]);
                    mCargoWeightLowEt.setText("");
                } else if (end == 1000) {
                    mCargoWeightLowEt.setText(split[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    mCargoWeightLowEt.setText(String.valueOf(start < end ? split[0] : split[1]));
                    mCargoWeightHighEt.setText(String.valueOf(start < end ? split[1] : split[0]));
                }
            } catch (Exception e) {
            }
        }


        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeGridView.setItemChecked(i, mCargoVolumeAdapter.getItem(i).isOriginalSelected());
        }
        mCargoVolumeAdapter.notifyDataSetChanged();

        // Same parsing as for weight, applied to originalCargoVolume and the volume fields. With
        // no comma and no checked volume chip, "[0-8]" sets only the high field to "8".
        if (mCargoVolumeGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoVolume) && !originalCargoVolume.contains(",")) {
            try {
                String[] split = originalCargoVolume.substring(1, originalCargoVolume.length() - 1).split("-");
                double start = Double.parseDouble(split[0]);
                double end = Double.parseDouble(split[1]);
                if (start == 0) {
                    mCargoVolumeHighEt.setText(split[1]);
                    mCargoVolumeLowEt.setText("");
                } else if (end == 1000) {
                    mCargoVolumeLowEt.setText(split[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(start < end ? split[0] : split[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(start < end ? split[1] : split[0]));
                }
            } catch (Exception e) {
            }
        }

        // If originalLcl has no matching attribute, the use-style selection is left unchanged.
        AttributeBean attr = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(originalLcl);
        if (attr != null) {
            mUseStyleSelectAdapter.select(attr);
        }

    }

    protected List<String> truckTypeExcludeList;


    /**
     * Hook for subclasses to append a weight value. The base version adds nothing.
     */
    protected void getTempCargoWeight(StringBuilder sb) {
    }

    protected void getTempCargoVolume(StringBuilder sb) {
    }


    /**
     * Returns the first position whose attribute equals tag, or -1 when the list is empty or
     * nothing matches. The other indexOf methods follow the same rule.
     */
    private int indexOfCargoTag(int tag) {
        List<FilterAttrBean<Integer>> datas = mCargoTagAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (tag == datas.get(i).getAttr()) {
                return i;
            }
        }
        return -1;
    }

    protected int indexOfCargoType(int type) {
        List<FilterAttrBean<Integer>> datas = mCargoTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Compares by string form, so the match depends on the attribute's text rather than on
            // reference or boxed equality.
            if (String.valueOf(type).equals(String.valueOf(datas.get(i).getAttr()))) {
                return i;
            }
        }
        return -1;
    }

    protected int indexOfTruckLength(TruckLengthOpt length) {
        List<FilterAttrBean<TruckLengthOpt>> datas = mLengthAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(datas.get(i).getAttr(), length)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches the list from getTruckLengthData(true) instead of the adapter's current items, so
     * the index may differ from the grid position.
     */
    private int indexOfRealTruckLength(TruckLengthOpt length) {
        List<FilterAttrBean<TruckLengthOpt>> datas = getTruckLengthData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(datas.get(i).getAttr(), length)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses getTruckTypeData(true), not the adapter contents, so the index refers to that list.
     */
    protected int indexOfRealTruckType(int type) {
        List<FilterAttrBean<Integer>> datas = getTruckTypeData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr() == type) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfTruckType(int type) {
        List<FilterAttrBean<Integer>> datas = mTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr() == type) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfLoadingTime(int time) {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr() == time) {
                return i;
            }
        }
        return -1;
    }


    private int indexOfCargoWeight(String weight) {
        List<FilterAttrBean<String>> datas = mCargoWeightAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(weight)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfCargoVolume(String volume) {
        List<FilterAttrBean<String>> datas = mCargoVolumeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(volume)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses getCargoWeightData(true), not the adapter contents, so the index refers to that list.
     */
    private int indexOfRealCargoWeight(String weight) {
        List<FilterAttrBean<String>> datas = getCargoWeightData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(weight)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Key used in reset to look up and restore the use-style selection.
     */
    protected int originalLcl;


    /**
     * The assistant view is shown, initialised and logged as viewed only when the source page
     * passes the gray check. The static source page is set in either case.
     */
    public void setSourcePage(String sourcePage) {
        mSourcePage = sourcePage;
        boolean show = NewConfigUtil.isCapacityAssistantGray(sourcePage);
        mCapacityAssistantView.setVisibility(show ? VISIBLE : GONE);

        if (show) {
            mCapacityAssistantView.initData();
            YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("transport_assistant_view")
                    .param("current_page", sourcePage)
                    .view()
                    .enqueue();
        }
        CapacityAssistantView.setSourcePage(sourcePage);
    }

    public void setTruckTypeExcludeList(List<String> truckTypeExcludeList) {
        // Null or empty input becomes a new empty list, so readers need no null check. A non-empty
        // list is kept by reference, not copied.
        this.truckTypeExcludeList = CollectionUtil.isEmpty(truckTypeExcludeList) ? new ArrayList<>() :
                truckTypeExcludeList;
    }

    /**
     * The notify and item hooks below are no-ops here and exist to be overridden.
     */
    protected void itemTap(int position, String string) {
    }

    protected void notifyWeightEditChange(boolean hasValue) {
    }

    protected void notifyVolumeEditChange(boolean hasValue) {
    }

    protected void notifyTruckLengthEditChange(boolean hasValue) {
    }

    protected void notifyOftenChange(String s, boolean select) {
    }

    protected void notifyCargoTypeChange() {
    }

    protected void notifyLclChange() {
    }

    protected void notifyCargoVolumeChange() {
    }

    protected void notifyCargoWeightChange() {
    }

    protected void notifyLoadingTimeChange() {
    }

    protected void notifyLengthChange(FilterAttrBean<TruckLengthOpt> truckLength, boolean checked, boolean fromUser) {
    }

    protected void notifyTypeChange(FilterAttrBean<Integer> truckType, boolean fromUser) {
    }

    /**
     * The base picker always reports itself as not expanded.
     */
    protected boolean isExpand() {
        return false;
    }

    protected void clearShort() {
    }

    public void notifyClear() {
    }

    public void setSelectStatus() {

    }

    public void setSelectPre() {

    }

    private static class ViewHolder {
        private TextView tv;
    }

    /**
     * Each item's chip style is taken from the GridView's checked state when the view is bound.
     */
    public static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {

        public static final int TYPE_TRUCK_TYPE = 1;
        public static final int TYPE_TRUCK_LENGTH = 2;

        public static final int TYPE_CARGO_TAG = 3;
        public static final int TYPE_LOADING_TIME = 4;
        public static final int TYPE_CARGO_TYPE = 5;
        public static final int TYPE_CARGO_WEIGHT = 6;
        public static final int TYPE_CARGO_VOLUME = 7;

        private LayoutInflater mInflater;
        private boolean isExpand;

        private ColorStateList mTextColorStateList;

        public TextAdapter(Context context, int type, boolean isExpand) {
            mInflater = LayoutInflater.from(context);
            this.isExpand = false;

            // The text colour selector depends on which host app is running, and the background in
            // getView follows the same choice.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color
                        .selector_new_place_text_color);
            } else {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color
                        .selector_new_place_text_color_hcb);
            }


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;

            // Recycled views reuse the holder stored in their tag. Only new views are inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                if (ScaleDisplayUtils.isScaled()) {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_big_font_text_view :
                            R.layout.item_new_picker_big_font_text_view, null);

                    // The inflated layout root is itself the TextView, so it is cast directly.
                    holder.tv = (TextView) view;
                } else {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_text_view : R.layout
                            .item_new_picker_text_view, null);
                    holder.tv = (TextView) view;
                }

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(getItem(position).getDisplayText());
            holder.tv.setTextColor(mTextColorStateList);

            StateListDrawable bg;
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                bg = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(),
                        isExpand ? R.drawable.selector_place_view_new_expand_bg : R.drawable
                                .selector_place_view_new_bg);
            } else {
                bg = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(),
                        isExpand ? R.drawable.selector_place_view_new_expand_bg_hcb : R.drawable
                                .selector_place_view_new_bg_hcb);

            }

            // This adapter only works inside a GridView, because selection comes from the grid's
            // checked items rather than from the data.
            GridView grid = ((GridView) parent);

            // The background is fixed to the drawable for the current state rather than the whole
            // state list. A later check change therefore only shows after the view is rebound.
            if (grid.isItemChecked(position)) {
                // A colour of 0 is used if the colour list has no entry for the state.
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr
                        .state_selected}, 0));
                bg.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            } else {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr
                        .state_empty}, 0));
                bg.setState(new int[]{android.R.attr.state_empty});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            }

            return view;
        }

    }

    public interface OnItemTypeClickListener {
        void onItemClick(boolean isSelected, int type);
    }

    /**
     * Source-only marker annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {
    }


    public interface OnPickListener {
        void onPick(PickResult pickResult);
    }


}
