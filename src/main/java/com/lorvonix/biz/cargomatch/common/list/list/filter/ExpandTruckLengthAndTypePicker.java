/*
 * Runs a filter panel with collapsible sections for truck length, truck type, loading time, cargo
 * weight, cargo volume, cargo type, LCL use style and cargo property, plus a row of shortcut
 * chips. Grid checks are stored by position and are lost when a section swaps between its short
 * and full lists. So selected lengths and types are kept in mSelectTruckLength and
 * mSelectTruckType, matched by display text, and are re-applied after each reload. A chip change
 * goes through notifyLengthChange, which tries length, then type, then loading time, then weight
 * and volume. returnResult runs checkParams and then hands a PickResult to the pick listener.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.ui.filter.adapter.TextAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.common.selector.selector.SelectableData;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.widget.ExpandTruckLengthView;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Extends TruckLengthAndTypePicker and uses the grids, adapters, edit fields and filter flags it
 * inherits. It adds expand arrows, per-section selected labels and the chip row, and overrides the
 * parent's hooks to keep them in step.
 */
public class ExpandTruckLengthAndTypePicker extends TruckLengthAndTypePicker {
    /**
     * One arrow view per section. Each click handler below toggles its section and passes the new
     * open state to setStatus.
     */
    private ExpandTruckLengthView mExpandCargoTypeView;
    private ExpandTruckLengthView mExpandTruckLengthView;
    private ExpandTruckLengthView mExpandTruckTypeView;
    private ExpandTruckLengthView mExpandCargoWeightView;
    private ExpandTruckLengthView mExpandCargoVolumeView;
    private ExpandTruckLengthView mExpandLclUseView;
    private ExpandTruckLengthView mExpandCargoPropertyView;
    /**
     * Shown only while the length grid is in multiple-choice mode; setTruckLengthChoiceMode
     * switches it.
     */
    private TextView mExpandTruckLengthMoreTv;
    private TextView mExpandTruckTypeMoreTv;
    /**
     * Per-section "has selection" labels. Each is shown or hidden from its own section's state,
     * and setLableClear hides all of them at once.
     */
    private TextView mSelectLabelTv;
    private TextView mTruckLengthLabelTv;
    private TextView mTruckTypeLabelTv;
    private TextView mCargoWeightLabelTv;
    private TextView mCargoVolumeLabelTv;
    private TextView mLoadingTimeLableTv;
    private TextView mCargoTypeLabelTv;
    private TextView mLclLabelTv;
    private TextView mCargoPropertyLabelTv;
    /**
     * Its checked state is the cargo tag value: returnResult and getCargoTags map checked to "1"
     * and unchecked to "-1" while filterCargoTag is set.
     */
    private CheckBox mCargoTypeCb;
    /**
     * Chip grid whose checks mirror the other sections by display text. initListener puts it in
     * multiple-choice mode.
     */
    private ExpandGridView mOftenSelectGrid;
    /**
     * Container of the chip row. setLayout hides it by configuration, and initData hides it when
     * no chips remain after exclusions.
     */
    private LinearLayout mOftenSelectLL;
    /**
     * Range edit rows for weight and volume. They are made visible only in the expand branches of
     * the weight and volume arrows.
     */
    private LinearLayout mCargoWeightLL;
    private LinearLayout mCargoVolumeLL;
    /**
     * Replaced by a new adapter on each initData call, including the call from
     * setTruckTypeExcludeList.
     */
    private TextAdapter<String> mOftenSelectAdatper;
    private FilterAttrBean<TruckLengthOpt> mSelectLength;
    /**
     * Selected truck lengths, kept apart from the grid because grid checks are positional and do
     * not survive a switch between short and full lists. Entries are matched by display text, and
     * returnResult and getTruckLength read from here rather than from the grid.
     */
    private List<FilterAttrBean<TruckLengthOpt>> mSelectTruckLength;
    /**
     * Selected truck types, kept the same way and matched by display text. returnResult and
     * getTruckType read from here.
     */
    private List<FilterAttrBean<Integer>> mSelectTruckType;
    private List<FilterAttrBean<Integer>> mSelectOften;
    private List<FilterAttrBean<Integer>> mUnSelectOften;

    public ExpandTruckLengthAndTypePicker(Context context) {
        super(context);
    }

    public ExpandTruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTruckLengthAndTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The views must be bound before initListener attaches listeners and before initData fills the
     * chip grid. initData may hide the chip row again when the filtered chip list is empty.
     */
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.expand_view_truck_length_and_type_picker, this, true);
        this.mExpandCargoTypeView = (ExpandTruckLengthView) this.findViewById(R.id.ll_cargo_type_arrow);
        this.mExpandTruckLengthView = (ExpandTruckLengthView) this.findViewById(R.id.ll_truck_length_arrow);
        this.mExpandTruckTypeView = (ExpandTruckLengthView) this.findViewById(R.id.ll_truck_type_arrow);
        this.mExpandCargoWeightView = (ExpandTruckLengthView) this.findViewById(R.id.ll_cargo_weight_arrow);
        this.mExpandCargoVolumeView = (ExpandTruckLengthView) this.findViewById(R.id.ll_cargo_volume_arrow);
        this.mExpandLclUseView = (ExpandTruckLengthView) this.findViewById(R.id.ll_lcl_use_arrow);
        this.mExpandCargoPropertyView = (ExpandTruckLengthView) this.findViewById(R.id.cargo_property_use_arrow);
        this.mSelectLabelTv = (TextView) this.findViewById(R.id.tv_often_select_label);
        this.mTruckLengthLabelTv = (TextView) this.findViewById(R.id.tv_truck_length_label);
        this.mTruckTypeLabelTv = (TextView) this.findViewById(R.id.tv_truck_type_label);
        this.mCargoWeightLabelTv = (TextView) this.findViewById(R.id.tv_cargo_weight_label);
        this.mCargoVolumeLabelTv = (TextView) this.findViewById(R.id.tv_cargo_volume_label);
        this.mOftenSelectGrid = (ExpandGridView) this.findViewById(R.id.grid_often_select_choice);
        this.mLoadingTimeLableTv = (TextView) this.findViewById(R.id.tv_loading_time_label);
        this.mCargoTypeLabelTv = (TextView) this.findViewById(R.id.tv_cargo_type_label);
        this.mLclLabelTv = (TextView) this.findViewById(R.id.tv_lcl_label);
        this.mCargoPropertyLabelTv = (TextView) this.findViewById(R.id.cargo_property_label);
        this.mExpandTruckLengthMoreTv = (TextView) this.findViewById(R.id.truck_length_title_tv_more);
        this.mExpandTruckTypeMoreTv = (TextView) this.findViewById(R.id.truck_type_title_tv_more);
        this.mCargoWeightLL = (LinearLayout) this.findViewById(R.id.ll_cargo_weight_et);
        this.mCargoVolumeLL = (LinearLayout) this.findViewById(R.id.ll_cargo_volume_et);
        this.mCargoTypeCb = (CheckBox) this.findViewById(R.id.cb_cargo_type);
        this.mOftenSelectLL = (LinearLayout) this.findViewById(R.id.ll_often_select);
        // Configuration can hide the chip row before any chip data is loaded.
        this.mOftenSelectLL.setVisibility(NewConfigUtil.isNeedHide() ? GONE : VISIBLE);
        this.initListener();
        this.initData();
    }

    private void initListener() {
        // 2 is ListView.CHOICE_MODE_MULTIPLE, so chips toggle independently. The click handler in
        // initEvent layers extra rules per chip type on top of this.
        this.mOftenSelectGrid.setChoiceMode(2);
        this.mExpandCargoTypeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // isFold is 1 while the grid is hidden, which means this tap opens it. The same
                // value sets the arrow and is logged as is_fold.
                int isFold = ExpandTruckLengthAndTypePicker.this.mCargoTypeGridView.getVisibility() == View.GONE ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandCargoTypeView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("goods_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    ExpandTruckLengthAndTypePicker.this.mCargoTypeGridView.setVisibility(View.VISIBLE);
                } else {
                    ExpandTruckLengthAndTypePicker.this.mCargoTypeGridView.setVisibility(View.GONE);
                }

            }
        });
        this.mExpandTruckLengthView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The length section counts as collapsed when the adapter holds fewer items than
                // the real count, so 1 here means the tap expands it. For example, 20 real lengths
                // shown as 8 gives 20 > 8 and expands.
                int isFold = ExpandTruckLengthAndTypePicker.this.getRealTruckLengthCount() > ExpandTruckLengthAndTypePicker.this.mLengthAdapter.getCount() ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandTruckLengthView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("conductor_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    // Grid checks are positional, so they are folded into mSelectTruckLength
                    // before loadData replaces the items. addEditLength then re-adds selected
                    // lengths missing from the loaded list, and recoverLength re-checks every
                    // position from the selection list.
                    ExpandTruckLengthAndTypePicker.this.filterSelectTruckLength();
                    ExpandTruckLengthAndTypePicker.this.mLengthAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getTruckLengthData(true));
                    ExpandTruckLengthAndTypePicker.this.addEditLength();
                    ExpandTruckLengthAndTypePicker.this.recoverLength();
                    ExpandTruckLengthAndTypePicker.this.mTruckLengthEtWrapper.setVisibility(View.VISIBLE);
                } else {
                    // Collapsing first reads the grid checks against the full-list positions and
                    // appends new ones. It then loads the short list and re-checks it from
                    // mSelectTruckLength. The custom length editor stays hidden while collapsed.
                    ExpandTruckLengthAndTypePicker.this.getTruckLengthSelect();
                    ExpandTruckLengthAndTypePicker.this.mLengthAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getTruckLengthData(false));
                    ExpandTruckLengthAndTypePicker.this.recoverLength();
                    ExpandTruckLengthAndTypePicker.this.mTruckLengthEtWrapper.setVisibility(View.GONE);
                }

                // Pushes every chip's current checked state back through the selection chain, so a
                // section sharing a display text with a chip ends up matching that chip.
                ExpandTruckLengthAndTypePicker.this.checkOftenSelect();
                ExpandTruckLengthAndTypePicker.this.mLengthAdapter.notifyDataSetChanged();
            }
        });
        this.mExpandTruckTypeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same collapsed test as for lengths, applied to the type adapter.
                int isFold = ExpandTruckLengthAndTypePicker.this.getRealTruckTypeCount() > ExpandTruckLengthAndTypePicker.this.mTypeAdapter.getCount() ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandTruckTypeView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("model_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    // Same order as for lengths: fold the positional checks into mSelectTruckType,
                    // load the full list, then re-check positions from the list.
                    ExpandTruckLengthAndTypePicker.this.filterSelectTruckType();
                    ExpandTruckLengthAndTypePicker.this.mTypeAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getTruckTypeData(true));
                    ExpandTruckLengthAndTypePicker.this.recoverTruckType();
                } else {
                    // getTruckTypeSelect reads the grid as currently loaded, which here is the
                    // full list, before the short list replaces it.
                    ExpandTruckLengthAndTypePicker.this.getTruckTypeSelect();
                    ExpandTruckLengthAndTypePicker.this.mTypeAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getTruckTypeData(false));
                    ExpandTruckLengthAndTypePicker.this.recoverTruckType();
                }

                ExpandTruckLengthAndTypePicker.this.checkOftenSelect();
            }
        });
        this.mExpandCargoWeightView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Weight compares the real count minus one. With 9 real options, a short list of 5
                // gives 8 > 5 and expands, while a list of 8 gives 8 > 8, which is false, and
                // collapses.
                int isFold = ExpandTruckLengthAndTypePicker.this.getRealCargoWeightCount() - 1 > ExpandTruckLengthAndTypePicker.this.mCargoWeightAdapter.getCount() ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandCargoWeightView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("weight_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    // recoverCargoWeight rewrites checks only from position 4 on, using
                    // mCargoWeightTemp.
                    ExpandTruckLengthAndTypePicker.this.mCargoWeightAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getCargoWeightData(true));
                    ExpandTruckLengthAndTypePicker.this.recoverCargoWeight();
                    ExpandTruckLengthAndTypePicker.this.mCargoWeightLL.setVisibility(View.VISIBLE);
                } else {
                    // saveCargoWeightTemp runs while the full list and its checks are still
                    // loaded, before the short list replaces them.
                    ExpandTruckLengthAndTypePicker.this.saveCargoWeightTemp();
                    ExpandTruckLengthAndTypePicker.this.mCargoWeightAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getCargoWeightData(false));
                    ExpandTruckLengthAndTypePicker.this.mCargoWeightLL.setVisibility(View.GONE);
                }

                ExpandTruckLengthAndTypePicker.this.checkOftenSelect();
            }
        });
        this.mExpandCargoVolumeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same test as for weight, using the real volume count minus one.
                int isFold = ExpandTruckLengthAndTypePicker.this.getRealCargoVolumeCount() - 1 > ExpandTruckLengthAndTypePicker.this.mCargoVolumeAdapter.getCount() ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandCargoVolumeView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("Volume_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    // As for weight, only positions from 4 on are re-checked, from
                    // mCargoVolumeTemp.
                    ExpandTruckLengthAndTypePicker.this.mCargoVolumeAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getCargoVolumeData(true));
                    ExpandTruckLengthAndTypePicker.this.recoverCargoVolume();
                    ExpandTruckLengthAndTypePicker.this.mCargoVolumeLL.setVisibility(View.VISIBLE);
                } else {
                    // saveCargoVolumeTemp runs before the short volume list is loaded.
                    ExpandTruckLengthAndTypePicker.this.saveCargoVolumeTemp();
                    ExpandTruckLengthAndTypePicker.this.mCargoVolumeAdapter.loadData(ExpandTruckLengthAndTypePicker.this.getCargoVolumeData(false));
                    ExpandTruckLengthAndTypePicker.this.mCargoVolumeLL.setVisibility(View.GONE);
                }

                ExpandTruckLengthAndTypePicker.this.checkOftenSelect();
            }
        });
        this.mExpandLclUseView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Only visibility is toggled for this section; no data is reloaded.
                int isFold = ExpandTruckLengthAndTypePicker.this.lclGrid.getVisibility() == View.GONE ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandLclUseView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("transport_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    ExpandTruckLengthAndTypePicker.this.lclGrid.setVisibility(View.VISIBLE);
                } else {
                    ExpandTruckLengthAndTypePicker.this.lclGrid.setVisibility(View.GONE);
                }

            }
        });
        this.mExpandCargoPropertyView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same visibility-only toggle for the cargo property grid, with no data reload.
                int isFold = ExpandTruckLengthAndTypePicker.this.mCargoPropertyGrid.getVisibility() == View.GONE ? 1 : 0;
                ExpandTruckLengthAndTypePicker.this.mExpandCargoPropertyView.setStatus(isFold != 0);
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("transport_selection")
                        .param("is_fold", isFold).tap().enqueue();
                if (isFold != 0) {
                    ExpandTruckLengthAndTypePicker.this.mCargoPropertyGrid.setVisibility(View.VISIBLE);
                } else {
                    ExpandTruckLengthAndTypePicker.this.mCargoPropertyGrid.setVisibility(View.GONE);
                }

            }
        });
        this.mCargoTypeCb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so is_open logs the
                // state after this tap.
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("source_type")
                        .param("is_open", ExpandTruckLengthAndTypePicker.this.mCargoTypeCb.isChecked() ? 1 : 0).tap().enqueue();
                ExpandTruckLengthAndTypePicker.this.mCargoTypeCb.setChecked(ExpandTruckLengthAndTypePicker.this.mCargoTypeCb.isChecked());
            }
        });
    }

    /**
     * Appends every length checked in the grid, matching positions against the full length list,
     * and skips any already selected by display text; nothing is removed. The result matches the
     * grid only while the grid shows the full list, as in the collapse branch of the length arrow.
     */
    private void getTruckLengthSelect() {
        if (this.mSelectTruckLength == null) {
            this.mSelectTruckLength = new ArrayList();
        }

        List<FilterAttrBean<TruckLengthOpt>> list = this.getTruckLengthData(true);
        for(int i = 0; i < list.size(); ++i) {
            if (this.mLengthGridView.isItemChecked(i) && this.hasSelectLength((FilterAttrBean)list.get(i)) == -1) {
                this.mSelectTruckLength.add(list.get(i));
            }
        }

    }

    /**
     * Maps each given option to the full-list bean whose attr equals it and appends the match;
     * options with no match are skipped. setTruckLength clears the list before this runs through
     * setOftenTruckLengthData.
     */
    private void getTruckLengthSelectFromData(List<TruckLengthOpt> data) {
        if (this.mSelectTruckLength == null) {
            this.mSelectTruckLength = new ArrayList();
        }
        for(TruckLengthOpt opt : data) {
            FilterAttrBean<TruckLengthOpt> index = this.hasSelectTruckLengthIndex(opt);
            if (index != null) {
                this.mSelectTruckLength.add(index);
            }
        }

    }

    /**
     * Returns the first full-list bean whose attr equals key, or null. It compares with the option
     * type's equals rather than by display text.
     */
    private FilterAttrBean<TruckLengthOpt> hasSelectTruckLengthIndex(TruckLengthOpt key) {
        List<FilterAttrBean<TruckLengthOpt>> list = this.getTruckLengthData(true);
        for(int i = 0; i < list.size(); ++i) {
            if(list.get(i).getAttr().equals(key)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Adds each selected length whose display text is not in the current grid as an editing length
     * marked selected. This brings selections absent from the loaded list back into the grid.
     */
    private void addEditLength() {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            for(int i = 0; i < this.mSelectTruckLength.size(); ++i) {
                if (this.mSelectTruckLength.get(i) != null && this.hasLengthAlready(((FilterAttrBean)this.mSelectTruckLength.get(i)).getDisplayText()) == -1) {
                    this.addEditingLength(false, (TruckLengthOptValue)((FilterAttrBean)this.mSelectTruckLength.get(i)).getAttr(), true);
                }
            }
        }

    }
    /**
     * With isSingle true the selection list is emptied first, so the added length is the only one
     * left selected here. Changing the grid itself is left to the parent method.
     */
    protected void addEditingLength(boolean isSingle, TruckLengthOptValue value, boolean selected) {
        if (isSingle && CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mSelectTruckLength.clear();
        }

        super.addEditingLength(value, selected);
    }

    /**
     * Reads the type grid as currently loaded, not the full list. It appends checked types that
     * are not yet selected by display text and removes nothing.
     */
    private void getTruckTypeSelect() {
        if (this.mSelectTruckType == null) {
            this.mSelectTruckType = new ArrayList();
        }

        for(int i = 0; i < this.mTypeGridView.getCount(); ++i) {
            if (this.mTypeGridView.isItemChecked(i) && this.hasSelectTruckType((FilterAttrBean)this.mTypeAdapter.getItem(i)) == -1) {
                this.mSelectTruckType.add((FilterAttrBean)this.mTypeAdapter.getItem(i));
            }
        }

    }

    /**
     * Maps type ids to full-list beans by attr equality and appends the matches. setTruckType
     * clears the list first.
     */
    private void getTruckTypeSelectFromData(List<Integer> data) {
        if (this.mSelectTruckType == null) {
            this.mSelectTruckType = new ArrayList();
        }
        for(Integer i : data) {
            FilterAttrBean<Integer> index = this.hasSelectTruckTypeIndex(i);
            if (index != null) {
                this.mSelectTruckType.add(index);
            }
        }

    }

    /**
     * Rebuilds mCargoWeightTemp from scratch on each call. For example, with 7 full-list options
     * and data naming the attrs of the options at index 2 and 5, only index 5 is kept, because
     * index 2 is below 4.
     */
    private void getCargoWeightSelect(List<String> data) {
        if (this.mCargoWeightTemp == null) {
            this.mCargoWeightTemp = new ArrayList();
        } else {
            this.mCargoWeightTemp.clear();
        }

        // Only options past the first four are kept as temporary selections
        List<FilterAttrBean<String>> list = this.getCargoWeightData(true);
        if (list.size() > 4) {
            for(int i = 4; i < list.size(); ++i) {
                if (this.hasSelectCargoWeightTemp(data, (String) ((FilterAttrBean)list.get(i)).getAttr()) != -1) {
                    this.mCargoWeightTemp.add(list.get(i));
                }
            }
        }

    }

    /**
     * Rebuilds mCargoVolumeTemp the same way, from index 4 of the full volume list onwards.
     */
    private void getCargoVolumeSelect(List<String> data) {
        if (this.mCargoVolumeTemp == null) {
            this.mCargoVolumeTemp = new ArrayList();
        } else {
            this.mCargoVolumeTemp.clear();
        }

        // Only options past the first four are kept as temporary selections
        List<FilterAttrBean<String>> list = this.getCargoVolumeData(true);
        if (list.size() > 4) {
            for(int i = 4; i < list.size(); ++i) {
                if (this.hasSelectCargoVolumeTemp(data, (String) ((FilterAttrBean)list.get(i)).getAttr()) != -1) {
                    this.mCargoVolumeTemp.add(list.get(i));
                }
            }
        }

    }

    /**
     * Syncs mSelectTruckLength with the grid as loaded. Checked items not yet in the list are
     * added and unchecked items in it are removed, both by display text; selections not shown in
     * the grid are left alone. A null or empty list is replaced by just the checked items.
     */
    private void filterSelectTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> hasSelectLength = new ArrayList();
        List<FilterAttrBean<TruckLengthOpt>> noSelelctLength = new ArrayList();

        int i;
        for(i = 0; i < this.mLengthAdapter.getCount(); ++i) {
            if (this.mLengthGridView.isItemChecked(i)) {
                hasSelectLength.add((FilterAttrBean)this.mLengthAdapter.getItem(i));
            } else {
                noSelelctLength.add((FilterAttrBean)this.mLengthAdapter.getItem(i));
            }
        }

        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            i = 0;
            if (CollectionUtil.isNotEmpty(hasSelectLength)) {
                for(i = 0; i < hasSelectLength.size(); ++i) {
                    if (this.hasSelectLength((FilterAttrBean)hasSelectLength.get(i)) == -1) {
                        this.mSelectTruckLength.add(hasSelectLength.get(i));
                    }
                }
            }

            if (CollectionUtil.isNotEmpty(noSelelctLength)) {
                i = 0;

                while(i < noSelelctLength.size()) {
                    int index = this.hasSelectLength((FilterAttrBean) noSelelctLength.get(i));
                    if (index != -1) {
                        // The removal index comes from a fresh lookup on each pass, so earlier
                        // removals cannot leave it pointing at the wrong entry.
                        this.mSelectTruckLength.remove(index);
                    }
                    ++i;
                }
            }
        } else {
            this.mSelectTruckLength = new ArrayList();
            if (CollectionUtil.isNotEmpty(hasSelectLength)) {
                this.mSelectTruckLength.addAll(hasSelectLength);
            }
        }
    }

    /**
     * Same sync for truck types. In the empty-list branch the checked items are still deduplicated
     * by display text as they are added.
     */
    private void filterSelectTruckType() {
        List<FilterAttrBean<Integer>> hasSelectType = new ArrayList();
        List<FilterAttrBean<Integer>> noSelectType = new ArrayList();

        int i;
        for(i = 0; i < this.mTypeAdapter.getCount(); ++i) {
            if (this.mTypeGridView.isItemChecked(i)) {
                hasSelectType.add((FilterAttrBean<Integer>)this.mTypeAdapter.getItem(i));
            } else {
                noSelectType.add((FilterAttrBean<Integer>)this.mTypeAdapter.getItem(i));
            }
        }

        if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
            i = 0;
            if (CollectionUtil.isNotEmpty(hasSelectType)) {

                for(i = 0; i < hasSelectType.size(); ++i) {
                    if (this.hasSelectTruckType((FilterAttrBean)hasSelectType.get(i)) == -1) {
                        this.mSelectTruckType.add(hasSelectType.get(i));
                    }
                }
            }

            if (CollectionUtil.isNotEmpty(noSelectType)) {
                i = 0;
                while(i < noSelectType.size()) {
                    int index = this.hasSelectTruckType((FilterAttrBean)noSelectType.get(i));
                    if (index != -1) {
                        this.mSelectTruckType.remove(index);
                    }
                    ++i;
                }
            }
        } else {
            this.mSelectTruckType = new ArrayList();
            if (CollectionUtil.isNotEmpty(hasSelectType)) {
                i = 0;

                while(i < hasSelectType.size()) {
                    if (this.hasSelectTruckType((FilterAttrBean)hasSelectType.get(i)) == -1) {
                        this.mSelectTruckType.add(hasSelectType.get(i));
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Checks each grid position whose display text is in mSelectTruckLength and unchecks the rest.
     * With an empty list, every position is unchecked.
     */
    private void recoverLength() {
        for(int i = 0; i < this.mLengthAdapter.getCount(); ++i) {
            this.mLengthGridView.setItemChecked(i, CollectionUtil.isNotEmpty(this.mSelectTruckLength) ? this.hasSelectLength((FilterAttrBean)this.mLengthAdapter.getItem(i)) != -1 : false);
        }

    }

    /**
     * Starts at position 4, so only options after the first four are rewritten from
     * mCargoWeightTemp. Positions 0 to 3 keep the checks they already have.
     */
    private void recoverCargoWeight() {
        for(int i = 4; i < this.mCargoWeightAdapter.getCount(); ++i) {
            this.mCargoWeightGridView.setItemChecked(i, CollectionUtil.isNotEmpty(this.mCargoWeightTemp) ? this.hasSelectCargoWeightExpand((FilterAttrBean)this.mCargoWeightAdapter.getItem(i)) != -1 : false);
        }

    }

    /**
     * Same as recoverCargoWeight, for volume positions from 4 on, using mCargoVolumeTemp.
     */
    private void recoverCargoVolume() {
        for(int i = 4; i < this.mCargoVolumeAdapter.getCount(); ++i) {
            this.mCargoVolumeGridView.setItemChecked(i, CollectionUtil.isNotEmpty(this.mCargoVolumeTemp) ? this.hasSelectCargoVolumeExpand((FilterAttrBean)this.mCargoVolumeAdapter.getItem(i)) != -1 : false);
        }

    }

    /**
     * Handles chip changes: value is the chip's display text, data its attr, and isEdit is true
     * for a tap and false for checkOftenSelect replays. Any length grid position with that text
     * gets the new state. The value is then treated as a length if a position matched, if the full
     * list holds it, or if it contains "米".
     */
    private void notifyLengthChange(String value, boolean selected, String data, boolean isEdit) {
        int i = 0;
        boolean flag = false;
        for(i = 0; i < this.mLengthAdapter.getCount(); ++i) {
            if (this.mLengthAdapter.getItem(i) != null && !TextUtils.isEmpty(((FilterAttrBean)this.mLengthAdapter.getItem(i)).getDisplayText()) && ((FilterAttrBean)this.mLengthAdapter.getItem(i)).getDisplayText().equals(value)) {
                this.mLengthGridView.setItemChecked(i, selected);
                flag = true;
            }
        }


        FilterAttrBean<TruckLengthOpt> item = this.getLenthItem(value);
        // Not a truck length: pass the option on to the truck type handling
        if (flag || item != null || value.contains("米")) {
            if (this.mSelectTruckLength == null) {
                this.mSelectTruckLength = new ArrayList();
            }

            // A length missing from the full list gets a new bean whose attr is data parsed as a
            // float, or 0 when data is empty or not a number. For example, data "13" gives attr
            // 13.0, with value as the display text.
            if (item == null) {
                float size = 0.0F;

                try {
                    if (!TextUtils.isEmpty(data)) {
                        size = Float.parseFloat(data);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                item = new FilterAttrBean();
                ((FilterAttrBean)item).setAttr(new TruckLengthOptValue(size));
                ((FilterAttrBean)item).setDisplayText(value);
                // outScope is true while the grid shows the short list. Only on an expanded grid
                // with isEdit is the value added as an editing length, and only when no equal
                // length is indexed yet. removeHasEdit then prunes selections missing from the
                // grid.
                boolean outScope = this.getRealTruckLengthCount() > this.mLengthAdapter.getCount();
                if (!outScope && isEdit) {
                    TruckLengthOptValue valueData = new TruckLengthOptValue(size);
                    if (this.indexOfTruckLength(valueData) < 0) {
                        this.addEditingLength(valueData, false, false);
                    }
                    this.removeHasEdit();
                }
            }

            // Adding and removing both match by display text. Selecting a text already present
            // changes nothing, and so does deselecting a text that is absent.
            if (selected) {
                if (this.hasSelectLength(value) == -1) {
                    this.mSelectTruckLength.add(item);
                }
            } else {
                i = this.hasSelectLength(value);
                if (i != -1) {
                    this.mSelectTruckLength.remove(i);
                }
            }

            this.setLengthStatus();
        } else {
            this.notifyTruckTypeChange(value, selected);
        }

    }

    /**
     * Returns the first full-list length whose display text equals value, or null.
     */
    private FilterAttrBean<TruckLengthOpt> getLenthItem(String value) {
        List<FilterAttrBean<TruckLengthOpt>> lenthItemList = this.getTruckLengthData(true);
        FilterAttrBean<TruckLengthOpt> item = null;
        for(int index = 0; index < lenthItemList.size(); ++index) {
            if (lenthItemList.get(index) != null && ((FilterAttrBean)lenthItemList.get(index)).getDisplayText().equals(value)) {
                item = lenthItemList.get(index);
                break;
            }
        }
        return item;
    }

    /**
     * Follows the length step's pattern: check the matching type grid positions, then record the
     * change in mSelectTruckType. A value found neither in the grid nor in the full type list
     * moves on to loading time.
     */
    private void notifyTruckTypeChange(String value, boolean selected) {
        int i = 0;
        boolean flag = false;
        for(i = 0; i < this.mTypeAdapter.getCount(); ++i) {
            if (((FilterAttrBean)this.mTypeAdapter.getItem(i)).getDisplayText().equals(value)) {
                this.mTypeGridView.setItemChecked(i, selected);
                flag = true;
            }
        }

        FilterAttrBean<Integer> item = this.getTruckTypeItem(value);
        if (!flag && item == null) {
            this.notifyLTimeChange(value, selected);
        } else {
            if (this.mSelectTruckType == null) {
                this.mSelectTruckType = new ArrayList();
            }

            if (selected) {
                if (this.hasSelectTruckType(value) == -1) {
                    this.mSelectTruckType.add(item);
                }
            } else {
                i = this.hasSelectTruckType(value);
                if (i != -1) {
                    this.mSelectTruckType.remove(i);
                }
            }

            this.setTypeStatus();
        }

    }

    /**
     * Loading time keeps no selection list of its own, only grid checks. An unmatched value is
     * offered to both the weight grid and the volume grid.
     */
    private void notifyLTimeChange(String value, boolean selected) {
        int i = 0;
        boolean flag = false;
        for(i = 0; i < this.mLoadingTimeAdapter.getCount(); ++i) {
            if (((FilterAttrBean)this.mLoadingTimeAdapter.getItem(i)).getDisplayText().equals(value)) {
                this.mLoadingTimeGridView.setItemChecked(i, selected);
                flag = true;
            }
        }

        if (!flag) {
            this.notifyCWeightChange(value, selected);
            this.notifyCVolumeChange(value, selected);
        } else {
            this.notifyLoadingTimeChange();
        }
    }

    /**
     * Checks every weight position with that display text and refreshes the weight label only when
     * one matched. There is no further fallback after this.
     */
    private void notifyCWeightChange(String value, boolean selected) {
        int i = 0;

        boolean flag;
        for(flag = false; i < this.mCargoWeightAdapter.getCount(); ++i) {
            if (((FilterAttrBean)this.mCargoWeightAdapter.getItem(i)).getDisplayText().equals(value)) {
                this.mCargoWeightGridView.setItemChecked(i, selected);
                flag = true;
            }
        }

        if (flag) {
            this.notifyCargoWeightChange();
        }
    }

    /**
     * Same as the weight step, for volume positions and the volume label.
     */
    private void notifyCVolumeChange(String value, boolean selected) {
        int i = 0;
        boolean flag = false;
        while(i < this.mCargoVolumeAdapter.getCount()) {
            if (((FilterAttrBean)this.mCargoVolumeAdapter.getItem(i)).getDisplayText().equals(value)) {
                this.mCargoVolumeGridView.setItemChecked(i, selected);
                flag = true;
            }
            ++i;
        }

        if (flag) {
            this.notifyCargoVolumeChange();
        }

    }

    /**
     * Looks up the full type list by display text and returns null when the text is absent.
     */
    private FilterAttrBean<Integer> getTruckTypeItem(String value) {
        List<FilterAttrBean<Integer>> truckTypeList = this.getTruckTypeData(true);
        FilterAttrBean<Integer> item = null;
        for(int index = 0; index < truckTypeList.size(); ++index) {
            if (truckTypeList.get(index) != null && ((FilterAttrBean)truckTypeList.get(index)).getDisplayText().equals(value)) {
                item = truckTypeList.get(index);
                break;
            }
        }
        return item;
    }

    /**
     * Sets every chip whose display text equals value, then refreshes the chip label.
     */
    protected void notifyOftenChange(String value, boolean selected) {
        
        for(int i = 0; i < this.mOftenSelectAdatper.getCount(); ++i) {
            if (TextUtils.equals(this.mOftenSelectAdatper.getItem(i).getDisplayText(), value)) {
                this.mOftenSelectGrid.setItemChecked(i, selected);
            }
        }
        this.setOftenStatus();
    }

    /**
     * Besides setting the chip for value, unchecks every chip containing "米" whose text is no
     * longer in mSelectTruckLength. Length chips therefore drop out once their length has been
     * pruned from the selection.
     */
    protected void editNotifyOftenChange(String value, boolean selected) {

        for(int i = 0; i < this.mOftenSelectAdatper.getCount(); ++i) {
            if (!TextUtils.isEmpty(this.mOftenSelectAdatper.getItem(i).getDisplayText()) && this.mOftenSelectAdatper.getItem(i).getDisplayText().contains("米") && this.hasSelectLength(this.mOftenSelectAdatper.getItem(i).getDisplayText()) == -1) {
                this.mOftenSelectGrid.setItemChecked(i, false);
            }

            if (TextUtils.equals(this.mOftenSelectAdatper.getItem(i).getDisplayText(), value)) {
                this.mOftenSelectGrid.setItemChecked(i, selected);
            }
        }
        this.setOftenStatus();
    }

    /**
     * The chip label is shown when at least one chip is checked.
     */
    private void setOftenStatus() {
        boolean hasSelect = false;

        for(int i = 0; i < this.mOftenSelectAdatper.getCount(); ++i) {
            if (this.mOftenSelectGrid.isItemChecked(i)) {
                hasSelect = true;
            }
        }

        this.mSelectLabelTv.setVisibility(hasSelect ? VISIBLE : GONE);
    }

    private void setTypeStatus() {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
            this.mTruckTypeLabelTv.setVisibility(View.VISIBLE);
        } else {
            this.mTruckTypeLabelTv.setVisibility(View.GONE);
        }

    }

    private void setCargoWeightStatus(boolean hasSelect) {
        this.mCargoWeightLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    private void setCargoVolumeStatus(boolean hasSelect) {
        this.mCargoVolumeLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    private void setLoadingTimeStatus(boolean hasSelect) {
        this.mLoadingTimeLableTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    private void setCargoTypeStatus(boolean hasSelect) {
        this.mCargoTypeLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    private void setLclStatus(boolean hasSelect) {
        this.mLclLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    private void setCargoPropertyStatus(boolean hasSelect){
        this.mCargoPropertyLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * The length label follows whether mSelectTruckLength has any entry.
     */
    private void setLengthStatus() {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mTruckLengthLabelTv.setVisibility(View.VISIBLE);
        } else {
            this.mTruckLengthLabelTv.setVisibility(View.GONE);
        }

    }
    /**
     * The label shows when any weight option is checked, either range field has text, or
     * mCargoWeightTemp holds selections beyond the first four options.
     */
    protected void notifyCargoWeightChange() {
        boolean hasSelect = false;
        for(int i = 0; i < this.mCargoWeightAdapter.getCount(); ++i) {
            if (this.mCargoWeightGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }
        boolean lowNotNull = !TextUtils.isEmpty(this.mCargoWeightLowEt.getText());
        boolean highNotNull = !TextUtils.isEmpty(this.mCargoWeightHighEt.getText());
        hasSelect = lowNotNull || highNotNull || hasSelect;
        this.setCargoWeightStatus(!CollectionUtil.isNotEmpty(this.mCargoWeightTemp) ? hasSelect : true);
    }

    /**
     * Same rule for volume, using the volume grid, the volume range fields and mCargoVolumeTemp.
     */
    protected void notifyCargoVolumeChange() {
        boolean hasSelect = false;
        for(int i = 0; i < this.mCargoVolumeAdapter.getCount(); ++i) {
            if (this.mCargoVolumeGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }
        boolean lowNotNull = !TextUtils.isEmpty(this.mCargoVolumeLowEt.getText());
        boolean highNotNull = !TextUtils.isEmpty(this.mCargoVolumeHighEt.getText());
        hasSelect = lowNotNull || highNotNull || hasSelect;
        this.setCargoVolumeStatus(!CollectionUtil.isNotEmpty(this.mCargoVolumeTemp) ? hasSelect : true);
    }

    protected void notifyLoadingTimeChange() {
        boolean hasSelect = false;

        for(int i = 0; i < this.mLoadingTimeAdapter.getCount(); ++i) {
            if (this.mLoadingTimeGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }

        this.setLoadingTimeStatus(hasSelect);
    }

    protected void notifyCargoTypeChange() {
        boolean hasSelect = false;
        for(int i = 0; i < this.mCargoTypeAdapter.getCount(); ++i) {
            if (this.mCargoTypeGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }

        this.setCargoTypeStatus(hasSelect);
    }

    /**
     * LCL and cargo property use their adapter's selected list rather than grid checks.
     */
    protected void notifyLclChange() {
        boolean hasSelect = CollectionUtil.isNotEmpty(this.mUseStyleSelectAdapter.getSelected());
        this.setLclStatus(hasSelect);
    }

    protected void notifyCargoPropertyChange(){
        boolean hasSelect = CollectionUtil.isNotEmpty(this.mCargoPropertyAdapter.getSelected());
        this.setCargoPropertyStatus(hasSelect);
    }

    /**
     * Called for type changes: adds or removes by display text and refreshes the type label.
     */
    protected void notifyTypeChange(FilterAttrBean<Integer> value, boolean selected) {
        if (this.mSelectTruckType == null) {
            this.mSelectTruckType = new ArrayList();
        }

        int i;
        if (selected) {
            if (this.hasSelectTruckType(value) == -1) {
                this.mSelectTruckType.add(value);
            }
        } else {
            i = this.hasSelectTruckType((FilterAttrBean)value);
            if (i != -1) {
                this.mSelectTruckType.remove(i);
            }
        }

        this.setTypeStatus();
    }

    /**
     * With isEdit, selections missing from the grid are pruned first. The chip for this value is
     * then checked and length chips that are no longer selected are unchecked, all before this
     * value enters the list. The label follows whether any length remains.
     */
    protected void notifyLengthChange(FilterAttrBean<TruckLengthOpt> value, boolean selected, boolean isEdit) {
        if (this.mSelectTruckLength == null) {
            this.mSelectTruckLength = new ArrayList();
        }

        int i;
        if (isEdit) {
            this.removeHasEdit();
            this.editNotifyOftenChange(value.getDisplayText(), true);
        }

        if (selected) {
            if (this.hasSelectLength(value) == -1) {
                this.mSelectTruckLength.add(value);
            }
        } else {
            i = this.hasSelectLength((FilterAttrBean)value);
            if (i != -1) {
                this.mSelectTruckLength.remove(i);
            }
        }

        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mTruckLengthLabelTv.setVisibility(View.VISIBLE);
        } else {
            this.mTruckLengthLabelTv.setVisibility(View.GONE);
        }

    }

    // Drops selected lengths that are no longer shown in the length grid
    private void removeHasEdit() {
        Iterator<FilterAttrBean<TruckLengthOpt>> iterator = this.mSelectTruckLength.iterator();

        while(iterator.hasNext()) {
            FilterAttrBean<TruckLengthOpt> item = iterator.next();
            if (item != null && this.hasLengthAlready(((FilterAttrBean)item).getDisplayText()) == -1) {
                iterator.remove();
            }
        }

    }

    private void recoverTruckType() {
        for(int i = 0; i < this.mTypeAdapter.getCount(); ++i) {
            this.mTypeGridView.setItemChecked(i, CollectionUtil.isNotEmpty(this.mSelectTruckType) ? this.hasSelectTruckType((FilterAttrBean)this.mTypeAdapter.getItem(i)) != -1 : false);
        }
    }

    /**
     * Returns the index of the first selected length with the same display text, or -1 for an
     * empty list, a null desc or no match. Two beans with different attrs but equal text count as
     * the same.
     */
    private int hasSelectLength(FilterAttrBean<TruckLengthOpt> desc) {
        if (CollectionUtil.isEmpty(this.mSelectTruckLength)) {
            return -1;
        } else {
            for(int i = 0; i < this.mSelectTruckLength.size(); ++i) {
                if (desc != null && this.mSelectTruckLength.get(i) != null && TextUtils.equals(((FilterAttrBean)this.mSelectTruckLength.get(i)).getDisplayText(), desc.getDisplayText())) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Same display-text lookup in mCargoWeightTemp; recoverCargoWeight uses it.
     */
    private int hasSelectCargoWeightExpand(FilterAttrBean<String> desc) {
        if (CollectionUtil.isEmpty(this.mCargoWeightTemp)) {
            return -1;
        } else {
            for(int i = 0; i < this.mCargoWeightTemp.size(); ++i) {
                if (desc != null && this.mCargoWeightTemp.get(i) != null && ((FilterAttrBean)this.mCargoWeightTemp.get(i)).getDisplayText().equals(desc.getDisplayText())) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Same display-text lookup in mCargoVolumeTemp; recoverCargoVolume uses it.
     */
    private int hasSelectCargoVolumeExpand(FilterAttrBean<String> desc) {
        if (CollectionUtil.isEmpty(this.mCargoVolumeTemp)) {
            return -1;
        } else {
            for(int i = 0; i < this.mCargoVolumeTemp.size(); ++i) {
                if (desc != null && this.mCargoVolumeTemp.get(i) != null && ((FilterAttrBean)this.mCargoVolumeTemp.get(i)).getDisplayText().equals(desc.getDisplayText())) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * String variant of the lookup; a null or empty value gives -1.
     */
    private int hasSelectLength(String value) {
        if (CollectionUtil.isEmpty(this.mSelectTruckLength)) {
            return -1;
        } else {
            for(int i = 0; i < this.mSelectTruckLength.size(); ++i) {
                if (!TextUtils.isEmpty(value) && this.mSelectTruckLength.get(i) != null && value.equals(((FilterAttrBean)this.mSelectTruckLength.get(i)).getDisplayText())) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Returns the position in the currently loaded length grid, not in the selection list.
     * removeHasEdit and addEditLength use it to tell whether a selection is visible in the grid.
     */
    private int hasLengthAlready(String value) {
        if (this.mLengthAdapter.getCount() == 0) {
            return -1;
        } else {
            for(int i = 0; i < this.mLengthAdapter.getCount(); ++i) {
                if (!TextUtils.isEmpty(value) && this.mLengthAdapter.getItem(i) != null && ((FilterAttrBean)this.mLengthAdapter.getItem(i)).getDisplayText().equals(value)) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Looks up mSelectTruckType by display text; an empty value gives -1.
     */
    private int hasSelectTruckType(String value) {
        if (CollectionUtil.isEmpty(this.mSelectTruckType)) {
            return -1;
        } else {
            for(int i = 0; i < this.mSelectTruckType.size(); ++i) {
                if (!TextUtils.isEmpty(value) && this.mSelectTruckType.get(i) != null && ((FilterAttrBean)this.mSelectTruckType.get(i)).getDisplayText().equals(value)) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Returns the index in desc of the first entry equal to value, or -1 for an empty value or no
     * match.
     */
    private int hasSelectCargoWeightTemp(List<String> desc, String value) {
        for(int i = 0; i < desc.size(); ++i) {
            if (!TextUtils.isEmpty(value) && desc.get(i) != null && ((String)desc.get(i)).equals(value)) {
                return i;
            }
        }

        return -1;
    }

    private int hasSelectCargoVolumeTemp(List<String> desc, String value) {
        for(int i = 0; i < desc.size(); ++i) {
            if (!TextUtils.isEmpty(value) && desc.get(i) != null && ((String)desc.get(i)).equals(value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Unlike the length and type lookups, the loading time, weight and volume lookups read grid
     * checks. They only find positions that are checked in the list currently loaded.
     */
    private int hasSelectLoadingTime(String value) {
        for(int i = 0; i < this.mLoadingTimeAdapter.getCount(); ++i) {
            if (!TextUtils.isEmpty(value) && this.mLoadingTimeGridView.isItemChecked(i) && this.mLoadingTimeAdapter.getItem(i) != null && ((FilterAttrBean)this.mLoadingTimeAdapter.getItem(i)).getDisplayText().equals(value)) {
                return i;
            }
        }

        return -1;
    }

    private int hasSelectCargoWeight(String value) {
        for(int i = 0; i < this.mCargoWeightAdapter.getCount(); ++i) {
            if (!TextUtils.isEmpty(value) && this.mCargoWeightGridView.isItemChecked(i) && this.mCargoWeightAdapter.getItem(i) != null && ((FilterAttrBean)this.mCargoWeightAdapter.getItem(i)).getDisplayText().equals(value)) {
                return i;
            }
        }

        return -1;
    }

    private int hasSelectCargoVolume(String value) {
        for(int i = 0; i < this.mCargoVolumeAdapter.getCount(); ++i) {
            if (!TextUtils.isEmpty(value) && this.mCargoVolumeGridView.isItemChecked(i) && this.mCargoVolumeAdapter.getItem(i) != null && ((FilterAttrBean)this.mCargoVolumeAdapter.getItem(i)).getDisplayText().equals(value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Looks up mSelectTruckType by the bean's display text, not by its id.
     */
    private int hasSelectTruckType(FilterAttrBean<Integer> desc) {
        if (CollectionUtil.isEmpty(this.mSelectTruckType)) {
            return -1;
        } else {
            for(int i = 0; i < this.mSelectTruckType.size(); ++i) {
                if (desc != null && this.mSelectTruckType.get(i) != null && ((FilterAttrBean)this.mSelectTruckType.get(i)).getDisplayText().equals(desc.getDisplayText())) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Returns the first full-list type whose attr equals the id, or null.
     */
    private FilterAttrBean<Integer> hasSelectTruckTypeIndex(Integer key) {
        List<FilterAttrBean<Integer>> list = this.getTruckTypeData(true);
        for(int i = 0; i < list.size(); ++i) {
            if(list.get(i).getAttr().equals(key)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Builds a new chip adapter and drops chips whose display text is in truckTypeExcludeList. If
     * none remain, the chip row is hidden and the new adapter is left without data.
     */
    private void initData() {
        this.mOftenSelectAdatper = new TextAdapter(this.getContext(), 6, true);
        this.mOftenSelectGrid.setAdapter(this.mOftenSelectAdatper);
        List<FilterAttrBean<String>> list = this.getOftenSelectData();
        List<FilterAttrBean<String>> tempList = new ArrayList();
        for (FilterAttrBean<String> bean : list) {
            if (this.truckTypeExcludeList.contains(bean.getDisplayText())) {
                continue;
            }
            tempList.add(bean);
        }

        if (CollectionUtil.isEmpty(tempList)) {
            this.mOftenSelectLL.setVisibility(View.GONE);
        } else {
            this.mOftenSelectAdatper.loadData(tempList);
        }
    }

    /**
     * Any mode other than multiple choice hides the "more" text.
     */
    public void setTruckLengthChoiceMode(int truckLengthChoiceMode) {
        this.mLengthGridView.setChoiceMode(truckLengthChoiceMode);
        if (truckLengthChoiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            this.mExpandTruckLengthMoreTv.setVisibility(View.VISIBLE);
        } else {
            this.mExpandTruckLengthMoreTv.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full type and length lists, with both arrows open.
     */
    public void setSelectPre() {
        this.setTruckTypeData(true);
        this.setTruckLengthData(true);
    }

    /**
     * Clears the selection before the parent applies the ids. It then rebuilds mSelectTruckType
     * from the same ids and syncs the chips.
     */
    public void setTruckType(List<Integer> list) {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
            this.mSelectTruckType.clear();
        }

        super.setTruckType(list);
        this.setOftenTruckTypeData(list);
    }

    /**
     * After the parent applies the lengths, the label follows only whether the edit text has
     * content. setOftenTruckLengthData then rebuilds mSelectTruckLength and syncs the chips
     * without touching the label.
     */
    public void setTruckLength(List<TruckLengthOpt> list) {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mSelectTruckLength.clear();
        }

        super.setTruckLength(list);
        this.notifyTruckLengthEditChange(!TextUtils.isEmpty(this.mTruckLengthEt.getText()));
        this.setOftenTruckLengthData(list);
    }
    /**
     * Unchecks all chips but leaves the selection lists as they are.
     */
    public void clearOfter() {
        this.mOftenSelectGrid.clearChoices();
        this.mOftenSelectAdatper.notifyDataSetChanged();
    }

    /**
     * Returns the panel to its resting layout. Types and lengths load their short lists and are
     * re-checked from the selection lists; weight, volume, cargo type and LCL are collapsed; cargo
     * property is opened; then chips and labels are synced. Each recover call must follow its
     * load, because loading replaces the items it checks by position.
     */
    public void setSelectStatus() {
        this.setTruckTypeData(false);
        this.recoverTruckType();
        this.setTruckLengthData(false);
        
        this.recoverLength();
        this.setCargoWeightLater();
        this.setCargoVolumeLater();
        this.setCargoTypeLater();
        this.setLclLater();
        this.setCargoPropertyLater();
        this.setOftenData();
        this.setOftenStatus();
        this.setLengthStatus();
        this.setTypeStatus();
        this.notifyLoadingTimeChange();
    }

    /**
     * Hides all nine section and chip labels without changing any selection.
     */
    private void setLableClear() {
        this.mSelectLabelTv.setVisibility(View.GONE);
        this.mTruckLengthLabelTv.setVisibility(View.GONE);
        this.mTruckTypeLabelTv.setVisibility(View.GONE);
        this.mCargoWeightLabelTv.setVisibility(View.GONE);
        this.mCargoVolumeLabelTv.setVisibility(View.GONE);
        this.mLoadingTimeLableTv.setVisibility(View.GONE);
        this.mCargoTypeLabelTv.setVisibility(View.GONE);
        this.mLclLabelTv.setVisibility(View.GONE);
        this.mCargoPropertyLabelTv.setVisibility(View.GONE);
    }

    /**
     * Sets the label from the grid checks, then collapses the section whatever its previous state.
     */
    private void setCargoTypeLater() {
        boolean hasSelect = false;
        for(int i = 0; i < this.mCargoTypeAdapter.getCount(); ++i) {
            if (this.mCargoTypeGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }
        this.setCargoTypeStatus(hasSelect);
        this.mExpandCargoTypeView.setStatus(false);
        this.mCargoTypeGridView.setVisibility(View.GONE);
    }

    private void setLclLater() {
        boolean hasSelect = CollectionUtil.isNotEmpty(this.mUseStyleSelectAdapter.getSelected());
        this.setLclStatus(hasSelect);
        this.mExpandLclUseView.setStatus(false);
        this.lclGrid.setVisibility(View.GONE);
    }

    /**
     * Unlike the other "Later" methods, this one leaves its section open with the arrow up.
     */
    private void setCargoPropertyLater(){
        boolean hasSelect = CollectionUtil.isNotEmpty(this.mCargoPropertyAdapter.getSelected());
        this.setCargoPropertyStatus(hasSelect);
        this.mExpandCargoPropertyView.setStatus(true);
        this.mCargoPropertyGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Only location 0 first folds the length grid's checks into mSelectTruckLength. Any other
     * value just re-syncs the chips, as setLoadingTime does with 3.
     */
    public void setOftenSelectData(int location) {
        if (location == 0) {
            this.getTruckLengthSelect();
        }

        this.setOftenData();
    }

    public void setOftenCargoWeightData(List<String> desc) {
        this.getCargoWeightSelect(desc);
        this.setOftenData();
    }

    public void setOftenCargoVolumeData(List<String> volInRange) {
        this.getCargoVolumeSelect(volInRange);
        this.setOftenData();
    }

    public void setOftenTruckTypeData(List<Integer> truckTypes) {
        this.getTruckTypeSelectFromData(truckTypes);
        this.setOftenData();
    }

    public void setOftenTruckLengthData(List<TruckLengthOpt> lengths) {
        this.getTruckLengthSelectFromData(lengths);
        this.setOftenData();
    }

    /**
     * Sets each chip that has display text from hasSelect, so the chip follows whether any section
     * holds its text. Chips with null or empty text are left as they are.
     */
    private void setOftenData() {
        for(int i = 0; i < this.mOftenSelectAdatper.getCount(); ++i) {
            if (this.mOftenSelectAdatper.getItem(i) != null && !TextUtils.isEmpty(this.mOftenSelectAdatper.getItem(i).getDisplayText())) {
                if (this.hasSelect(this.mOftenSelectAdatper.getItem(i).getDisplayText())) {
                    this.mOftenSelectGrid.setItemChecked(i, true);
                } else {
                    this.mOftenSelectGrid.setItemChecked(i, false);
                }
            }
        }

    }

    /**
     * Checks the length and type selection lists first, then the checked loading time, weight and
     * volume items. The first match ends the search.
     */
    private boolean hasSelect(String value) {
        return this.hasSelectLength(value) != -1 || this.hasSelectTruckType(value) != -1 || this.hasSelectLoadingTime(value) != -1 || this.hasSelectCargoWeight(value) != -1 || this.hasSelectCargoVolume(value) != -1;
    }

    /**
     * Keys "-3" and "-2" are left out of the list, and key "-1" shows the unspecified-length
     * string. Any other value gets the meter string appended, so params "4.2" becomes "4.2"
     * followed by that suffix.
     */
    protected AttributeApi<String, String> getTruckLengthApi() {
        return TruckConfiguration.truckLengthExpandApi(new Filter<String, String>() {
            public List<String> ignoreKeys() {
                return Arrays.asList(new String[]{"-3", "-2"});
            }

            public String modifyValue(String key, String params) {
                if ("-1".equals(key)) {
                    return ExpandTruckLengthAndTypePicker.this.getContext().getString(R.string.filter_truck_length_unspecified);
                }
                return params + ExpandTruckLengthAndTypePicker.this.getContext().getString(R.string.meter);
            }
        });
    }

    /**
     * Keys 0 and -2 are left out and -1 shows the unspecified-type string. Other names pass
     * through unchanged.
     */
    protected AttributeApi<Integer, String> getTruckTypeApi() {
        return TruckConfiguration.truckTypeExpandApi(new Filter<Integer, String>() {
            public List<Integer> ignoreKeys() {
                return Arrays.asList(0, -2);
            }

            public String modifyValue(Integer key, String params) {
                if (key.intValue() == -1) {
                    return ExpandTruckLengthAndTypePicker.this.getContext().getString(R.string.filter_truck_type_unspecified);
                }
                return params;
            }
        });
    }


    /**
     * Hides only the length, type and chip labels; the other section labels keep their state.
     */
    public void notifyClear() {
        this.mTruckLengthLabelTv.setVisibility(View.GONE);
        this.mTruckTypeLabelTv.setVisibility(View.GONE);
        this.mSelectLabelTv.setVisibility(View.GONE);
    }

    /**
     * -1 counts as no style chosen. Any other value shows the label and opens the arrow without
     * changing the grid's visibility.
     */
    public void setLcl(int desc) {
        super.setLcl(desc);
        boolean hasSelect = desc != -1;
        this.mLclLabelTv.setVisibility(hasSelect ? View.VISIBLE : View.GONE);
        this.mExpandLclUseView.setStatus(hasSelect);
    }

    public void setTruckTypeChoiceMode(int truckTypeChoiceMode) {
        this.mTypeGridView.setChoiceMode(truckTypeChoiceMode);
    }

    public void setTruckTypeData(boolean expanded) {
        this.mExpandTruckTypeView.setStatus(expanded);
        this.mTypeAdapter.loadData(this.getTruckTypeData(expanded));
        this.mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the chip click handler after the parent has set up its events.
     */
    protected void initEvent() {
        super.initEvent();
        this.mOftenSelectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<String> item = (FilterAttrBean)ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper.getItem(position);
                // The per-type chip rules apply only in multiple-choice mode, which initListener
                // sets.
                if (ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    int type = item.getType();
                    // For types 0, 1 and 3, the item reported by getNoLimitItemIndex is unchecked
                    // and the tapped chip keeps its new state. A type 2 chip becomes the only
                    // checked chip when more than one was checked, and is re-checked if the tap
                    // left nothing checked. Any other type is left as tapped.
                    if (type != 0 && type != 1 && type != 3) {
                        if (type == 2) {
                            if (ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.getCheckedItemCount() > 1) {
                                ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.clearChoices();
                                ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.setItemChecked(position, true);
                            } else if (ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.getCheckedItemCount() == 0) {
                                ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.setItemChecked(position, true);
                            }
                        }
                    } else {
                        int index = ExpandTruckLengthAndTypePicker.this.getNoLimitItemIndex(ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper);
                        if (index != -1) {
                            ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.setItemChecked(index, false);
                        }

                        ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.setItemChecked(position, ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.isItemChecked(position));
                    }
                }
                YmmLogger.commonLog().page(ExpandTruckLengthAndTypePicker.this.pageName).elementId("common_screening")
                        .param("common_screening", (String)ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper.getItem(position).getAttr())
                        .tap().enqueue();
                // isEdit is true here, so notifyLengthChange may add a new length value to an
                // expanded length grid.
                ExpandTruckLengthAndTypePicker.this.notifyOftenSelect(ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper.getItem(position).getDisplayText(), (String) ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper.getItem(position).getAttr(), ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.isItemChecked(position), true);
                ExpandTruckLengthAndTypePicker.this.mOftenSelectAdatper.notifyDataSetChanged();
                // A chip pick replaces any typed length: the edit text is cleared and focus leaves
                // all five edit fields for the chip grid before the keyboard is hidden.
                if (!TextUtils.isEmpty(ExpandTruckLengthAndTypePicker.this.mTruckLengthEt.getText())) {
                    ExpandTruckLengthAndTypePicker.this.mTruckLengthEt.setText("");
                }
                ExpandTruckLengthAndTypePicker.this.mTruckLengthEt.clearFocus();
                ExpandTruckLengthAndTypePicker.this.mCargoWeightLowEt.clearFocus();
                ExpandTruckLengthAndTypePicker.this.mCargoWeightHighEt.clearFocus();
                ExpandTruckLengthAndTypePicker.this.mCargoVolumeLowEt.clearFocus();
                ExpandTruckLengthAndTypePicker.this.mCargoVolumeHighEt.clearFocus();
                ExpandTruckLengthAndTypePicker.this.mOftenSelectGrid.requestFocus();
                ExpandTruckLengthAndTypePicker.this.hideKeyboard();
            }
        });
    }

    /**
     * Hides the custom length editor whichever list is loaded; the null check covers a layout
     * without that wrapper.
     */
    public void setTruckLengthData(boolean expanded) {
        this.mExpandTruckLengthView.setStatus(expanded);
        this.mLengthAdapter.loadData(this.getTruckLengthData(expanded));
        this.mLengthAdapter.notifyDataSetChanged();
        if (this.mTruckLengthEtWrapper != null) {
            this.mTruckLengthEtWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the short or full weight list and sets the arrow to match, without restoring checks.
     */
    public void setCargoWeightData(boolean expanded) {
        this.mExpandCargoWeightView.setStatus(expanded);
        this.mCargoWeightAdapter.loadData(this.getCargoWeightData(expanded));
        this.mCargoWeightAdapter.notifyDataSetChanged();
    }

    /**
     * Replays each non-null chip through notifyOftenSelect with isEdit false. A checked chip adds
     * its value to the matching section and an unchecked one removes it. For example, an unchecked
     * length chip drops that length from mSelectTruckLength even if the grid had it checked.
     */
    private void checkOftenSelect() {
        for(int i = 0; i < this.mOftenSelectAdatper.getCount(); ++i) {
            if (this.mOftenSelectAdatper.getItem(i) != null) {
                this.notifyOftenSelect(this.mOftenSelectAdatper.getItem(i).getDisplayText(), (String)this.mOftenSelectAdatper.getItem(i).getAttr(), this.mOftenSelectGrid.isItemChecked(i), false);
                
            }
        }

    }

    /**
     * Shows a toast and returns false for the first rule broken: too many lengths or types in
     * multiple mode, or a weight or volume bound of 1000 or more, so 999.5 passes and 1000 fails.
     * A reversed range is not an error: low "30" with high "10" has its fields swapped to 10 and
     * 30, and the check passes.
     */
    protected boolean checkParams() {
        if (this.mLengthGridView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE && this.mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
            UiTools.showToast(this.getContext(), this.getResources().getString(R.string.common_biz_truck_length_max_alert,maxTruckLengthCount));
            return false;
        } else if (this.mTypeGridView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE && this.mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
            UiTools.showToast(this.getContext(), this.getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
            return false;
        } else {
            String low = this.mCargoWeightLowEt.getText().toString();
            String high = this.mCargoWeightHighEt.getText().toString();
            double lowDou;
            double highDou;
            // Either bound alone triggers the limit check, but the swap needs both bounds, so "30"
            // with an empty high stays as it is.
            if (!TextUtils.isEmpty(low) || !TextUtils.isEmpty(high)) {
                lowDou = Numbers.parseDoubleSafely(low);
                highDou = Numbers.parseDoubleSafely(high);
                if (lowDou >= 1000.0D || highDou >= 1000.0D) {
                    UiTools.showToast(this.getContext(), this.getResources().getString(R.string.common_biz_cargo_weight_alert));
                    return false;
                }

                if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high) && lowDou > highDou) {
                    this.mCargoWeightLowEt.setText(high);
                    this.mCargoWeightHighEt.setText(low);
                }
            }

            low = this.mCargoVolumeLowEt.getText().toString();
            high = this.mCargoVolumeHighEt.getText().toString();
            // Same limit and swap rules for the volume fields, with a volume-specific toast.
            if (!TextUtils.isEmpty(low) || !TextUtils.isEmpty(high)) {
                lowDou = Numbers.parseDoubleSafely(low);
                highDou = Numbers.parseDoubleSafely(high);
                if (lowDou >= 1000.0D || highDou >= 1000.0D) {
                    UiTools.showToast(this.getContext(), this.getResources().getString(R.string.common_biz_cargo_volume_alert));
                    return false;
                }

                if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high) && lowDou > highDou) {
                    this.mCargoVolumeLowEt.setText(high);
                    this.mCargoVolumeHighEt.setText(low);
                }
            }

            return true;
        }
    }
    /**
     * Refreshes the chip label first, then sends non-empty text down the length, type, loading
     * time, weight and volume chain.
     */
    private void notifyOftenSelect(String value, String data, boolean selected, boolean isEdit) {
        this.setOftenStatus();
        if (!TextUtils.isEmpty(value)) {
            this.notifyLengthChange(value, selected, data, isEdit);
        }
    }

    /**
     * After the parent applies the ids, the grid is shown only when something ended up checked,
     * and the label follows the same test.
     */
    public void setCargoTypes(List<Integer> list) {
        super.setCargoTypes(list);
        boolean hasSelect = false;
        for(int i = 0; i < this.mCargoTypeAdapter.getCount(); ++i) {
            if (this.mCargoTypeGridView.isItemChecked(i)) {
                hasSelect = true;
            }
        }
        this.mCargoTypeGridView.setVisibility(!hasSelect ? View.GONE : View.VISIBLE);
        this.setCargoTypeStatus(hasSelect);
    }

    /**
     * Collapses weight to its short list and hides the range fields; checks are not restored here.
     */
    public void setCargoWeightLater() {
        this.mExpandCargoWeightView.setStatus(false);
        this.mCargoWeightAdapter.loadData(this.getCargoWeightData(false));
        this.mCargoWeightAdapter.notifyDataSetChanged();
        this.mCargoWeightLL.setVisibility(View.GONE);
    }

    public void setCargoVolumeLater() {
        this.mExpandCargoVolumeView.setStatus(false);
        this.mCargoVolumeAdapter.loadData(this.getCargoVolumeData(false));
        this.mCargoVolumeAdapter.notifyDataSetChanged();
        this.mCargoVolumeLL.setVisibility(View.GONE);
    }

    /**
     * Appends temp selections only while weight shows its short list, meaning the real count is
     * above the adapter count plus one, then empties the temp list so a second call adds nothing.
     * For example, builder "a" with temp attrs b and c becomes "a,b,c", and a null attr adds an
     * empty item.
     */
    protected void getTempCargoWeight(StringBuilder builder) {
        if (CollectionUtil.isNotEmpty(this.mCargoWeightTemp) && this.getRealCargoWeightCount() > this.mCargoWeightAdapter.getCount() + 1) {
            for (FilterAttrBean<String> weight : this.mCargoWeightTemp) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }
                builder.append(weight.getAttr() == null ? "":weight.getAttr());
            }

            this.mCargoWeightTemp.clear();
        }

    }

    /**
     * Same rule for volume: temp selections are added only while the short list is shown, then
     * mCargoVolumeTemp is emptied.
     */
    protected void getTempCargoVolume(StringBuilder builder) {
        if (CollectionUtil.isNotEmpty(this.mCargoVolumeTemp) && this.getRealCargoVolumeCount() > this.mCargoVolumeAdapter.getCount() + 1) {
            for(FilterAttrBean<String>  vol : this.mCargoVolumeTemp) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }

                builder.append(vol.getAttr() == null ? "":vol.getAttr());
            }
            this.mCargoVolumeTemp.clear();
        }
    }

    /**
     * The weight label follows only the flag passed in, overriding any state based on the grid.
     */
    protected void notifyWeightEditChange(boolean isEdit) {
        this.mCargoWeightLabelTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    protected void notifyVolumeEditChange(boolean isEdit) {
        this.mCargoVolumeLabelTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * The length label follows only the flag; setTruckLength passes whether the length edit text
     * has content.
     */
    protected void notifyTruckLengthEditChange(boolean isEdit) {
        this.mTruckLengthLabelTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * View types 0 to 6 map to length, type, time, weight, goods, transport and volume log events;
     * other values log nothing.
     */
    protected void itemTap(int viewType, String content) {
        if (viewType == 0) {
            YmmLogger.commonLog().page(pageName).elementId("conductor").param("conductor_selection", content).tap().enqueue();
        } else if (viewType == 1) {
            YmmLogger.commonLog().page(pageName).elementId("model").param("model_selection", content).tap().enqueue();
        } else if (viewType == 2) {
            YmmLogger.commonLog().page(pageName).elementId("time").param("time_selection", content).tap().enqueue();
        } else if (viewType == 3) {
            YmmLogger.commonLog().page(pageName).elementId("weight").param("weight_selection", content).tap().enqueue();
        } else if (viewType == 4) {
            YmmLogger.commonLog().page(pageName).elementId("goods").param("goods_selection", content).tap().enqueue();
        } else if (viewType == 5) {
            YmmLogger.commonLog().page(pageName).elementId("transport").param("transport_selection", content).tap().enqueue();
        } else if (viewType == 6) {
            YmmLogger.commonLog().page(pageName).elementId("volume").param("volume_selection", content).tap().enqueue();
        }

    }

    /**
     * Clears the length and type selections and the chips, but leaves labels, grids and temp lists
     * as they are.
     */
    protected void clearShort() {
        if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
            this.mSelectTruckType.clear();
        }

        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mSelectTruckLength.clear();
        }
        this.mOftenSelectGrid.clearChoices();
        this.mOftenSelectAdatper.notifyDataSetChanged();
    }

    /**
     * Checked only when the first tag is 1. A null or empty list, or any other first value, leaves
     * it unchecked.
     */
    public void setCargoTags(List<Integer> cargoTags) {
        if (CollectionUtil.isNotEmpty(cargoTags) && Integer.valueOf(1).equals(cargoTags.get(0))) {
            this.mCargoTypeCb.setChecked(true);
        } else {
            this.mCargoTypeCb.setChecked(false);
        }

    }

    /**
     * Logs the tap, stops if checkParams fails, and does nothing without a listener. Each enabled
     * filter first copies grid checks into originalSelected. Lengths and types then come from the
     * selection lists, and the other sections from those flags.
     */
    public void returnResult() {
        YmmLogger.commonLog().page(pageName).elementId("selection_determine").tap().enqueue();
        if (this.checkParams()) {
            if (this.mOnPickListener != null) {
                PickResult data = new PickResult();
                if (this.filterTruckLength) {
                    // originalSelected is set for each position of the list currently loaded, so
                    // it follows whichever of the short or full lists is shown.
                    for(int i = 0; i < this.mLengthAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mLengthAdapter.getItem(i)).setOriginalSelected(this.mLengthGridView.isItemChecked(i));
                    }

                    List<Pair<TruckLengthOpt, String>> lengths = new ArrayList();
                    if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
                        for(int i = 0; i < this.mSelectTruckLength.size(); ++i) {
                            FilterAttrBean<TruckLengthOpt> bean = this.mSelectTruckLength.get(i);
                            if (bean != null) {
                                lengths.add(new Pair(bean.getAttr(), bean.getDisplayText()));
                            }
                        }
                    }

                    // An empty length selection sends the default pair whose attr is -1.0.
                    if (CollectionUtil.isEmpty(lengths)) {
                        lengths.add(this.getDefaultTruckLength());
                    }

                    data.setTruckLengths(lengths);
                }

                if (this.filterTruckType) {
                    for(int i = 0; i < this.mTypeAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mTypeAdapter.getItem(i)).setOriginalSelected(this.mTypeGridView.isItemChecked(i));
                    }

                    List<Pair<Integer, String>> truckTypes = new ArrayList();
                    if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
                        for(int i = 0; i < this.mSelectTruckType.size(); ++i) {
                            FilterAttrBean<Integer> bean = this.mSelectTruckType.get(i);
                            truckTypes.add(new Pair(bean.getAttr(), bean.getDisplayText()));
                        }
                    }

                    // With no type selected, the result carries the pair (-1, fixed text).
                    if (CollectionUtil.isEmpty(truckTypes)) {
                        truckTypes.add(new Pair(-1, "不限车型"));
                    }

                    data.setTruckTypes(truckTypes);
                }

                if (CollectionUtil.isNotEmpty(this.mUseStyleSelectAdapter.getSelected())) {
                    // LCL uses the key of the first selected style, or the no-limit key when none
                    // is selected.
                    this.originalLcl = (Integer) ((SelectableData) this.mUseStyleSelectAdapter.getSelected().get(0)).getAttributeBean().key;
                } else {
                    this.originalLcl = (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
                }
                if (CollectionUtil.isNotEmpty(this.mCargoPropertyAdapter.getSelected())) {
                    this.originalCargoProperty = (String) ((SelectableData) this.mCargoPropertyAdapter.getSelected().get(0)).getAttributeBean().key;
                }else{
                    this.originalCargoProperty = (String) PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
                }
                if (this.filterCargoTag) {
                    data.setCargoTags(mCargoTypeCb.isChecked() ? "1" : "-1");
                }

                if (this.filterLoadingTime) {
                    for(int i = 0; i < this.mLoadingTimeAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mLoadingTimeAdapter.getItem(i)).setOriginalSelected(this.mLoadingTimeGridView.isItemChecked(i));
                    }

                    // Checked loading times are joined with commas, for example "1,3"; "-1" means
                    // none are checked.
                    StringBuilder sb = new StringBuilder();

                    for(int i = 0; i < this.mLoadingTimeAdapter.getCount(); ++i) {
                        FilterAttrBean<Integer> item = this.mLoadingTimeAdapter.getItem(i);
                        if (item.isOriginalSelected()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }
                            sb.append(item.getAttr());
                        }
                    }

                    if (TextUtils.isEmpty(sb)) {
                        sb.append("-1");
                    }

                    data.setLoadingTime(sb.toString());
                }

                if (this.filterCargoType) {
                    for(int i = 0; i < this.mCargoTypeAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mCargoTypeAdapter.getItem(i)).setOriginalSelected(this.mCargoTypeGridView.isItemChecked(i));
                    }

                    StringBuilder sb = new StringBuilder();

                    for(int i = 0; i < this.mCargoTypeAdapter.getCount(); ++i) {
                        FilterAttrBean<Integer> item = this.mCargoTypeAdapter.getItem(i);
                        if (item.isOriginalSelected()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }

                            // A null attr is added as an empty item, keeping the comma positions.
                            sb.append(item.getAttr() == null ? "":String.valueOf(item.getAttr()));
                        }
                    }

                    if (TextUtils.isEmpty(sb)) {
                        sb.append("-1");
                    }

                    data.setCargoTypes(sb.toString());
                }

                if (this.filterCargoWeight) {
                    for(int i = 0; i < this.mCargoWeightAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mCargoWeightAdapter.getItem(i)).setOriginalSelected(this.mCargoWeightGridView.isItemChecked(i));
                    }

                    StringBuilder sb = new StringBuilder();
                    for(int i = 0; i < this.mCargoWeightAdapter.getCount(); ++i) {
                        FilterAttrBean<String> item = this.mCargoWeightAdapter.getItem(i);
                        if (item.isOriginalSelected()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }

                            sb.append(item.getAttr() == null ? "":item.getAttr());

                        }
                    }

                    // Temp selections beyond the short list are appended after the checked
                    // options, which uses up mCargoWeightTemp.
                    this.getTempCargoWeight(sb);
                    if (!TextUtils.isEmpty(sb.toString())) {
                        data.setCargoWeight(sb.toString());
                    } else {
                        // No option picked: fall back to the range typed into the edit fields
                        String low = TruckLengthAndTypeUtils.clearInvalidZero(this.mCargoWeightLowEt.getText().toString());
                        String high = TruckLengthAndTypeUtils.clearInvalidZero(this.mCargoWeightHighEt.getText().toString());
                        // Both bounds give "[low-high]", only low gives "[low-1000]", only high
                        // gives "[0-high]", and neither gives "-1". For example, low "5" alone
                        // yields "[5-1000]". checkParams has already swapped any reversed bounds.
                        if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                            this.originalCargoWeight = "[" + low + "-" + high + "]";
                        } else if (!TextUtils.isEmpty(low)) {
                            this.originalCargoWeight = "[" + low + "-1000]";
                        } else if (!TextUtils.isEmpty(high)) {
                            this.originalCargoWeight = "[0-" + high + "]";
                        } else {
                            this.originalCargoWeight = "-1";
                        }
                        data.setCargoWeight(this.originalCargoWeight);
                    }
                }

                if (this.filterCargoVolume) {
                    for(int i = 0; i < this.mCargoVolumeAdapter.getCount(); ++i) {
                        ((FilterAttrBean)this.mCargoVolumeAdapter.getItem(i)).setOriginalSelected(this.mCargoVolumeGridView.isItemChecked(i));
                    }

                    StringBuilder sb = new StringBuilder();

                    for(int i = 0; i < this.mCargoVolumeAdapter.getCount(); ++i) {
                        FilterAttrBean<String> item = this.mCargoVolumeAdapter.getItem(i);
                        if (item.isOriginalSelected()) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append(",");
                            }

                            sb.append(item.getAttr() == null ? "":item.getAttr());
                        }
                    }

                    // Volume temp selections are appended the same way and mCargoVolumeTemp is
                    // emptied.
                    this.getTempCargoVolume(sb);
                    if (!TextUtils.isEmpty(sb.toString())) {
                        data.setCargoVolume(sb.toString());
                    } else {
                        // No option picked: fall back to the range typed into the edit fields
                        String low = TruckLengthAndTypeUtils.clearInvalidZero(this.mCargoVolumeLowEt.getText().toString());
                        String high = TruckLengthAndTypeUtils.clearInvalidZero(this.mCargoVolumeHighEt.getText().toString());
                        // Same range format as for weight, for example high "8" alone yields
                        // "[0-8]".
                        if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                            this.originalCargoVolume = "[" + low + "-" + high + "]";
                        } else if (!TextUtils.isEmpty(low)) {
                            this.originalCargoVolume = "[" + low + "-1000]";
                        } else if (!TextUtils.isEmpty(high)) {
                            this.originalCargoVolume = "[0-" + high + "]";
                        } else {
                            this.originalCargoVolume = "-1";
                        }
                        data.setCargoVolume(this.originalCargoVolume);
                    }


                }

                // LCL and cargo property are set whatever filter flags are on, using the values
                // worked out above.
                data.setLcl(this.originalLcl);
                data.setCargoProperty(this.originalCargoProperty);
                this.mOnPickListener.onPick(data);
            }
        }
    }

    /**
     * Chips are re-synced without re-reading the length grid, because 3 is not 0.
     */
    public void setLoadingTime(String results) {
        super.setLoadingTime(results);
        this.notifyLoadingTimeChange();
        this.setOftenSelectData(3);
    }

    /**
     * A real weight selection rebuilds mCargoWeightTemp from the values; otherwise the temp list
     * is emptied. The label follows the same test.
     */
    public void setCargoWeight(List<String> weights) {
        super.setCargoWeight(weights);
        if (this.hasSelectCargoWeight(weights)) {
            this.setOftenCargoWeightData(weights);
        } else {
            if (CollectionUtil.isNotEmpty(this.mCargoWeightTemp)) {
                this.mCargoWeightTemp.clear();
            }
        }

        this.setCargoWeightStatus(this.hasSelectCargoWeight(weights));
    }

    /**
     * Same handling as setCargoWeight, using mCargoVolumeTemp and the volume label.
     */
    public void setCargoVolume(List<String> volume) {
        super.setCargoVolume(volume);
        if (this.hasSelectCargoVolume(volume)) {
            this.setOftenCargoVolumeData(volume);
        } else {
            if (CollectionUtil.isNotEmpty(this.mCargoVolumeTemp)) {
                this.mCargoVolumeTemp.clear();
            }
        }

        this.setCargoVolumeStatus(this.hasSelectCargoVolume(volume));
    }

    /**
     * Empties the selection and temp lists, the chips, the checkbox and the LCL and property
     * adapters. The parent then clears its part, and every label is hidden last.
     */
    public void clearSelected() {
        YmmLogger.commonLog().page(pageName).elementId("selection_cancel").tap().enqueue();
        if (CollectionUtil.isNotEmpty(this.mSelectTruckType)) {
            this.mSelectTruckType.clear();
        }

        if (CollectionUtil.isNotEmpty(this.mSelectTruckLength)) {
            this.mSelectTruckLength.clear();
        }

        if (CollectionUtil.isNotEmpty(this.mCargoWeightTemp)) {
            this.mCargoWeightTemp.clear();
        }

        if (CollectionUtil.isNotEmpty(this.mCargoVolumeTemp)) {
            this.mCargoVolumeTemp.clear();
        }
        this.mOftenSelectGrid.clearChoices();
        this.mOftenSelectAdatper.notifyDataSetChanged();
        this.mCargoTypeCb.setChecked(false);
        this.mUseStyleSelectAdapter.clear();
        this.mCargoPropertyAdapter.clear();
        super.clearSelected();
        this.setLableClear();
    }

    @SuppressWarnings("unchecked")
    private Pair<TruckLengthOpt, String> getDefaultTruckLength() {
        FilterAttrBean filterAttrBean = new FilterAttrBean();
        filterAttrBean.setAttr(new TruckLengthOptValue(-1.0F));
        filterAttrBean.setDisplayText("不限车长");
        return new Pair(filterAttrBean.getAttr(), filterAttrBean.getDisplayText());
    }

    /**
     * True for null or empty data, or for a first entry other than "-1". ["-1", "3"] gives false,
     * because only the first entry is checked.
     */
    private boolean hasSelectCargoWeight(List<String> data) {
        return !CollectionUtil.isNotEmpty(data) || !"-1".equals(data.get(0));
    }

    /**
     * Same test for volume values.
     */
    private boolean hasSelectCargoVolume(List<String> data) {
        return !CollectionUtil.isNotEmpty(data) || !"-1".equals(data.get(0));
    }

    /**
     * Converts the configured chip beans and skips null entries. value becomes the attr and
     * displayName the display text, which all the chip matching relies on.
     */
    protected List<FilterAttrBean<String>> getOftenSelectData() {
        List<TruckLengthBean> data = PluginCargoConfiguration.oftenSelectApi();
        List<FilterAttrBean<String>> list = new ArrayList();

        for(int i = 0; i < data.size(); ++i) {
            TruckLengthBean sourceBean = data.get(i);
            if (sourceBean != null) {
                FilterAttrBean<String> bean = new FilterAttrBean();
                bean.setAttr(sourceBean.value);
                bean.setDisplayText(sourceBean.displayName);
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * When the tag filter is off, the parent supplies the tags.
     */
    public String getCargoTags() {
        return this.filterCargoTag ? (mCargoTypeCb.isChecked() ? "1" : "-1") : super.getCargoTags();
    }

    /**
     * Re-runs initData so the chip row drops the newly excluded texts.
     */
    public void setTruckTypeExcludeList(List<String> list) {
        super.setTruckTypeExcludeList(list);
        this.initData();
    }

    /**
     * Returns null rather than an empty list when nothing is selected; attrs come in selection
     * order.
     */
    public List<TruckLengthOpt> getTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> data = this.mSelectTruckLength;
        List<TruckLengthOpt> results = new ArrayList();

        if (CollectionUtil.isNotEmpty(data)) {
            for(int i = 0; i < data.size(); ++i) {
                results.add(data.get(i).getAttr());
            }

            return results;
        }

        return null;
    }

    /**
     * Falls back to the parent when no type is selected here.
     */
    public List<Integer> getTruckType() {
        List<FilterAttrBean<Integer>> data = this.mSelectTruckType;
        List<Integer> results = new ArrayList();

        if (CollectionUtil.isNotEmpty(data)) {
            for(int i = 0; i < data.size(); ++i) {
                results.add(data.get(i).getAttr());
            }

            return results;
        } else {
            return super.getTruckType();
        }
    }


    /**
     * Always reports expanded mode to the parent.
     */
    protected boolean isExpand() {
        return true;
    }

    /**
     * Overrides the parent hook with an empty body.
     */
    protected void setCargoTagTitle() {
    }
}
