/*
 * Presents every truck and cargo filter section of the picker in a foldable form, and keeps the
 * user's choices while a section swaps between a short list and a full list. The truck length and
 * truck type choices are kept in mSelectTruckLength and mSelectTruckType and matched by display
 * text. Whenever an adapter is reloaded, the recover methods use those lists to check the grid
 * again. The often-used grid reflects those lists, and a tap on one of its items is passed by
 * display text to the length, type, loading time, weight and volume handlers in turn. returnResult
 * checks the inputs with checkParams, then builds a PickResult from the kept lists, the grid
 * checks and the range fields, and passes it to the pick listener.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.selector.selector.SelectableData;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.mb.cargomatch.common.ui.components.ExpandTruckLengthView;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.utils.TruckConfiguration;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

/**
 * Builds on TruckLengthAndTypePicker and uses its adapters, grids, edit fields and temp lists
 * directly. It overrides the parent's notify, set and result hooks so that the section labels and
 * the kept selections stay in step.
 */
public class ExpandTruckLengthAndTypePicker extends TruckLengthAndTypePicker {

    /**
     * Kept truck length choices, compared by display text. Unlike the grid checks, this list
     * survives loadData when the section folds or unfolds. It feeds getTruckLength and
     * returnResult. It is created lazily, so it stays null until a selection path first runs.
     */
    private List<FilterAttrBean<TruckLengthOpt>> mSelectTruckLength;
    /**
     * Kept truck type choices, compared by display text. Like the length list, it is created
     * lazily and outlives adapter reloads. recoverTruckType, getTruckType and returnResult read
     * from it.
     */
    private List<FilterAttrBean<Integer>> mSelectTruckType;
    private List<FilterAttrBean<Integer>> mSelectOften;
    private List<FilterAttrBean<Integer>> mUnSelectOften;
    private FilterAttrBean<TruckLengthOpt> mSelectLength;

    /**
     * Header of the cargo type section. A click only toggles the grid's visibility, so the grid
     * keeps its data and its checks.
     */
    private ExpandTruckLengthView mExpandCargoTypeView;

    /**
     * Headers of the length, type, weight and volume sections. setStatus records whether each one
     * is expanded, and their click listeners swap the short list for the full list or back again.
     */
    private ExpandTruckLengthView mExpandTruckLengthView;
    private ExpandTruckLengthView mExpandTruckTypeView;
    private ExpandTruckLengthView mExpandCargoWeightView;
    private ExpandTruckLengthView mExpandCargoVolumeView;

    /**
     * Headers of the LCL use and cargo property sections. As with cargo type, folding them only
     * changes the visibility of their grids.
     */
    private ExpandTruckLengthView mExpandLclUseView;
    private ExpandTruckLengthView mExpandCargoPropertyView;
    
    /**
     * Small markers beside each section title. A marker shows only while its section has a
     * selection or typed text, and setLableClear hides all of them together.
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
     * setTruckLengthChoiceMode shows this text only in multiple choice mode. Nothing in this class
     * changes the visibility of the type variant.
     */
    private TextView mExpandTruckLengthMoreTv;
    private TextView mExpandTruckTypeMoreTv;
    /**
     * Rows holding the low and high edit fields. Each row is visible only while its weight or
     * volume section is expanded.
     */
    private LinearLayout mCargoWeightLL;
    private LinearLayout mCargoVolumeLL;
    /**
     * Grid of often-used choices that mixes lengths, types and other filters. It runs in multiple
     * choice mode, and each item is matched by display text to the section that owns it.
     */
    private ExpandGridView mOftenSelectGrid;
    
    private LinearLayout mOftenSelectLL;

    /**
     * Backs mOftenSelectGrid. initData builds a new one on every call and binds it to the grid.
     */
    private TextAdapter<String> mOftenSelectAdatper;
    
    /**
     * Cargo tag switch. Checked maps to tag "1" and unchecked maps to "-1", both in getCargoTags
     * and in returnResult.
     */
    private CheckBox mCargoTypeCb;
    
    public ExpandTruckLengthAndTypePicker(Context context) {
        super(context);
    }

    public ExpandTruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTruckLengthAndTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected boolean isExpand() {
        return true;
    }

    @Override
    protected void setCargoTagTitle() {

    }


    /**
     * Inflates the expanded layout into this view and caches every child view it needs.
     * initListener and initData must run after the lookups, because both of them use the cached
     * fields.
     */
    @Override
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.expand_view_truck_length_and_type_picker, this, true);

        mExpandCargoTypeView = (ExpandTruckLengthView) findViewById(R.id.ll_cargo_type_arrow);
        mExpandTruckLengthView = (ExpandTruckLengthView) findViewById(R.id.ll_truck_length_arrow);
        mExpandTruckTypeView = (ExpandTruckLengthView) findViewById(R.id.ll_truck_type_arrow);
        mExpandCargoWeightView = (ExpandTruckLengthView) findViewById(R.id.ll_cargo_weight_arrow);
        mExpandCargoVolumeView = (ExpandTruckLengthView) findViewById(R.id.ll_cargo_volume_arrow);
        mExpandLclUseView = (ExpandTruckLengthView) findViewById(R.id.ll_lcl_use_arrow);
        mExpandCargoPropertyView = (ExpandTruckLengthView)findViewById(R.id.cargo_property_use_arrow);

        mSelectLabelTv = (TextView) findViewById(R.id.tv_often_select_label);
        mTruckLengthLabelTv = (TextView) findViewById(R.id.tv_truck_length_label);
        mTruckTypeLabelTv = (TextView) findViewById(R.id.tv_truck_type_label);
        mCargoWeightLabelTv = (TextView) findViewById(R.id.tv_cargo_weight_label);
        mCargoVolumeLabelTv = (TextView) findViewById(R.id.tv_cargo_volume_label);
        mOftenSelectGrid = (ExpandGridView) findViewById(R.id.grid_often_select_choice);

        mLoadingTimeLableTv = (TextView) findViewById(R.id.tv_loading_time_label);
        mCargoTypeLabelTv = (TextView) findViewById(R.id.tv_cargo_type_label);
        mLclLabelTv = (TextView) findViewById(R.id.tv_lcl_label);
        mCargoPropertyLabelTv = (TextView)findViewById(R.id.cargo_property_label);


        mExpandTruckLengthMoreTv = (TextView) findViewById(R.id.truck_length_title_tv_more);
        mExpandTruckTypeMoreTv = (TextView) findViewById(R.id.truck_type_title_tv_more);
        mCargoWeightLL = (LinearLayout) findViewById(R.id.ll_cargo_weight_et);
        mCargoVolumeLL = (LinearLayout) findViewById(R.id.ll_cargo_volume_et);
        mCargoTypeCb = (CheckBox) findViewById(R.id.cb_cargo_type);
        mOftenSelectLL = (LinearLayout) findViewById(R.id.ll_often_select);
        
        // The often-used block is hidden when NewConfigUtil.isNeedHide() is true. initData can
        // also hide it when no item passes the exclude list.
        mOftenSelectLL.setVisibility(NewConfigUtil.isNeedHide() ? GONE : VISIBLE);
        initListener();
        initData();
    }

    /**
     * Attaches one click listener to each fold header. Each listener first works out whether the
     * section is about to expand, then updates the header and logs the tap (is_fold is 1 when
     * expanding and 0 when folding), and finally switches the content.
     */
    private void initListener() {
        // Multiple choice lets several often-used items stay checked at once. The item click
        // handler in initEvent relies on this mode.
        mOftenSelectGrid.setChoiceMode(ExpandGridView.CHOICE_MODE_MULTIPLE);
        mExpandCargoTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section counts as folded when the grid is GONE, so this click expands it.
                boolean isEspand = mCargoTypeGridView.getVisibility() == View.GONE;
                mExpandCargoTypeView.setStatus(isEspand);

                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("goods_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();


                if (isEspand) {
                    mCargoTypeGridView.setVisibility(VISIBLE);
                } else {
                    mCargoTypeGridView.setVisibility(GONE);
                }

            }
        });

        mExpandTruckLengthView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section counts as folded when the adapter holds fewer items than the full
                // length list. For example, a full list of 20 with 8 shown gives true, so this
                // click expands the section.
                boolean isEspand = getRealTruckLengthCount() > mLengthAdapter.getCount();
                mExpandTruckLengthView.setStatus(isEspand);

                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("conductor_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();

                if (isEspand) {
                    // Merges the short grid's checks into mSelectTruckLength before loadData
                    // replaces the items. Otherwise the checks would be lost, because the grid
                    // positions refer to the old list.
                    filterSelectTruckLength();
                    mLengthAdapter.loadData(getTruckLengthData(true));
                   
                    // Runs after the full list is loaded so that hasLengthAlready can see it. Kept
                    // lengths missing from the list are added as typed entries, and recoverLength
                    // then checks the grid again by display text.
                    addEditLength();
                    recoverLength();
                    mTruckLengthEtWrapper.setVisibility(VISIBLE);
                    
                } else {
                    // When folding, lengths checked in the full list are added to the kept list
                    // while the grid still shows the full list. Unchecked items are not removed at
                    // this step.
                    getTruckLengthSelect();
                    mLengthAdapter.loadData(getTruckLengthData(false));
                    recoverLength();
                    mTruckLengthEtWrapper.setVisibility(GONE);
                }
                
                // Replays every often-used item with isDeal false so that the kept lists and the
                // often-used checks agree again after the swap.
                checkOftenSelect();
                mLengthAdapter.notifyDataSetChanged();
            }
        });

       

        mExpandTruckTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same folded test as the length section, comparing the full type count
                // with the adapter's current count.
                boolean isEspand = getRealTruckTypeCount() > mTypeAdapter.getCount();
                mExpandTruckTypeView.setStatus(isEspand);

                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("model_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();

                if (isEspand) {
                	// Merges the short grid's checks into mSelectTruckType before the full list
                	// replaces them. recoverTruckType then checks the grid again by display text.
                	filterSelectTruckType();
                    mTypeAdapter.loadData(getTruckTypeData(true));
                    recoverTruckType();
                } else {
                	// Adds checks made in the full list to the kept types before the short list is
                	// loaded.
                	getTruckTypeSelect();
                    mTypeAdapter.loadData(getTruckTypeData(false));
                    recoverTruckType();
                }
                
                checkOftenSelect();
            }
        });
        
        mExpandCargoWeightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight compares the real count minus one with the adapter count, and
                // getTempCargoWeight uses the matching plus-one test. For example, a real count of
                // 10 and an adapter count of 9 gives 9 > 9, which is false, so this click folds
                // the section.
                boolean isEspand = getRealCargoWeightCount() - 1 > mCargoWeightAdapter.getCount();
                mExpandCargoWeightView.setStatus(isEspand);

                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("weight_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();


                if (isEspand) {
                    // Loads the full list, then checks again the entries from index 4 onward that
                    // are held in mCargoWeightTemp.
                    mCargoWeightAdapter.loadData(getCargoWeightData(true));
                    recoverCargoWeight();
                    mCargoWeightLL.setVisibility(VISIBLE);
                } else {
                	// Called before loadData replaces the full list, while the full list's checks
                	// are still present in the grid.
                	saveCargoWeightTemp();
                    mCargoWeightAdapter.loadData(getCargoWeightData(false));
                    mCargoWeightLL.setVisibility(GONE);
                }
                
                checkOftenSelect();
                
            }
        });

        mExpandCargoVolumeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same minus-one test as weight, against the volume adapter.
                boolean isEspand = getRealCargoVolumeCount() - 1 > mCargoVolumeAdapter.getCount();
                mExpandCargoVolumeView.setStatus(isEspand);

                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("Volume_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();


                if (isEspand) {
                    // Loads the full volume list, then checks again the entries from index 4
                    // onward that are held in mCargoVolumeTemp.
                    mCargoVolumeAdapter.loadData(getCargoVolumeData(true));
                    recoverCargoVolume();
                    mCargoVolumeLL.setVisibility(VISIBLE);
                } else {
                	// Called before the short list replaces the full list, while the full list's
                	// checks are still present.
                	saveCargoVolumeTemp();
                    mCargoVolumeAdapter.loadData(getCargoVolumeData(false));
                    mCargoVolumeLL.setVisibility(GONE);
                }
                
                checkOftenSelect();
            }
        });


        mExpandLclUseView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// LCL folds by visibility only, so the selection held by its adapter is left as it
				// was.
				boolean isEspand = lclGrid.getVisibility() == View.GONE;
				mExpandLclUseView.setStatus(isEspand);

				YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("transport_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();

                if (isEspand) {
					lclGrid.setVisibility(VISIBLE);
				} else {
					lclGrid.setVisibility(GONE);
				}
			}
		});

        mExpandCargoPropertyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cargo property also folds by visibility only.
                boolean isEspand = mCargoPropertyGrid.getVisibility() == View.GONE;
                mExpandCargoPropertyView.setStatus(isEspand);

                // Logged under the same element id as the LCL header, so taps on these two headers
                // share one id in the logs.
                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("transport_selection")
                    .param("is_fold", isEspand ? 1 :0)
                    .tap()
                    .enqueue();
                if (isEspand){
                    mCargoPropertyGrid.setVisibility(VISIBLE);
                }else {
                    mCargoPropertyGrid.setVisibility(GONE);
                }
            }
        });



		mCargoTypeCb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("source_type")
                        .param("is_open", mCargoTypeCb.isChecked() ? 1 : 0)
                        .tap()
                        .enqueue();

                // Writes back the checkbox's current state. getCargoTags and returnResult read
                // that state later.
                mCargoTypeCb.setChecked(mCargoTypeCb.isChecked());
				
			}
		});
   
    }

    /**
     * Adds each grid-checked length that is not already kept. Positions in
     * getTruckLengthData(true) are paired with grid positions, so this expects the grid to be
     * showing the full list, as it is just before folding.
     */
    private void getTruckLengthSelect() {
    	if (mSelectTruckLength == null) {
            mSelectTruckLength = new ArrayList<>();
        }
    	
    	List<FilterAttrBean<TruckLengthOpt>> data = getTruckLengthData(true);
    	for (int i = 0; i < data.size(); i++) {
    		if (mLengthGridView.isItemChecked(i) && hasSelectLength(data.get(i)) == -1) {
                mSelectTruckLength.add(data.get(i));
            }
    	}
    }

    /**
     * Maps incoming TruckLengthOpt values to items of the full list by equals on the attr, and
     * appends each match. Values with no match are dropped, and duplicates in the kept list are
     * not filtered out.
     */
    private void getTruckLengthSelectFromData(List<TruckLengthOpt> lists) {
        if (mSelectTruckLength == null) {
            mSelectTruckLength = new ArrayList<>();
        }
        
        for(TruckLengthOpt lengthAttr : lists) {
        	FilterAttrBean<TruckLengthOpt> attrBean = hasSelectTruckLengthIndex(lengthAttr);
        	if (attrBean != null) {
        		mSelectTruckLength.add(attrBean);
        	}
        }
    }
    
    /**
     * Linear search of the full length list. It returns the first item whose attr equals
     * lengthAttr, or null when none does.
     */
    private FilterAttrBean<TruckLengthOpt> hasSelectTruckLengthIndex(TruckLengthOpt lengthAttr) {
    	List<FilterAttrBean<TruckLengthOpt>> data = getTruckLengthData(true);
    	for (int i = 0; i < data.size(); i++) {
    		if (data.get(i).getAttr().equals(lengthAttr)) {
    			return data.get(i);
            }
    	}
       
        return null;
    }
    
    
    /**
     * Adds each kept length whose display text is absent from the current adapter as a typed
     * entry. The parent receives isClose true for each one, and the cast expects every such attr
     * to be a TruckLengthOptValue.
     */
    private void addEditLength() {
    	if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
            for (int i = 0; i < mSelectTruckLength.size(); i++) {
            	if (mSelectTruckLength.get(i) != null && hasLengthAlready(mSelectTruckLength.get(i).getDisplayText()) == -1) {
            		addEditingLength(false, ((TruckLengthOptValue) mSelectTruckLength.get(i).getAttr()), true);
				}
            }
        }
    }
    
    /**
     * With isClear true, the kept lengths are emptied before the parent records the typed value,
     * so the typed length replaces any earlier choices.
     */
    protected void addEditingLength(boolean isClear, TruckLengthOptValue selectedValue, boolean isClose) {
    	if (isClear) {
    		if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
                mSelectTruckLength.clear();
            }
		}
    	
    	super.addEditingLength(selectedValue, isClose);
    }
    
    /**
     * Walks the positions the grid currently holds and adds checked types that are not yet kept.
     * Unchecked types stay in the list.
     */
    private void getTruckTypeSelect() {
    	if (mSelectTruckType == null) {
            mSelectTruckType = new ArrayList<>();
        }
    	
    	for (int i = 0; i < mTypeGridView.getCount(); i++) {
    		if (mTypeGridView.isItemChecked(i) && hasSelectTruckType(mTypeAdapter.getItem(i)) == -1) {
    			mSelectTruckType.add(mTypeAdapter.getItem(i));
    		}
    	}
    }
    
    /**
     * Maps incoming type ids to full-list items by equals on the attr and appends every match
     * without checking for duplicates.
     */
    private void getTruckTypeSelectFromData(List<Integer> lists) {
    	if (mSelectTruckType == null) {
    		mSelectTruckType = new ArrayList<>();
		}
    	
    	for (Integer type : lists) {
    		FilterAttrBean<Integer> attrBean = hasSelectTruckTypeIndex(type);
    		if (attrBean != null) {
    			mSelectTruckType.add(attrBean);
			}
    	}
    }
    
    /**
     * Rebuilds mCargoWeightTemp from the incoming attr strings, matching only full-list items at
     * index 4 or later. A list of 4 or fewer items leaves the temp empty. For example, with 7
     * items and lists holding data[5]'s attr, only data[5] is kept.
     */
    private void getCargoWeightSelect(List<String> lists) {
    	if (mCargoWeightTemp == null) {
    		mCargoWeightTemp = new ArrayList<>();
		}
    	mCargoWeightTemp.clear();
    	
    	List<FilterAttrBean<String>> data = getCargoWeightData(true);
    	int position = 4;
    	
    	if (data.size() <= position) {
			return;
		}
    	for (int i = position; i < data.size(); i++) {
    		
    		int index = hasSelectCargoWeightTemp(lists, data.get(i).getAttr());
    		if (index != -1) {
    			mCargoWeightTemp.add(data.get(i));
    		}
    	}
    }
    
    /**
     * Rebuilds mCargoVolumeTemp in the same way as weight, matching only full-list entries from
     * index 4 onward against the incoming strings.
     */
    private void getCargoVolumeSelect(List<String> lists) {
    	if (mCargoVolumeTemp == null) {
    		mCargoVolumeTemp = new ArrayList<>();
		}
    	mCargoVolumeTemp.clear();
    	
    	List<FilterAttrBean<String>> data = getCargoVolumeData(true);
    	int position = 4;
    	
    	if (data.size() <= position) {
			return;
		}
    	for (int i = position; i < data.size(); i++) {
    		int index = hasSelectCargoVolumeTemp(lists, data.get(i).getAttr());
    		if ( index != -1) {
    			mCargoVolumeTemp.add(data.get(i));
    		}
    	}
    }
    
    /**
     * Brings mSelectTruckLength in line with the short grid before expanding: checked items are
     * added if missing, and unchecked items are removed by display text. When nothing is kept yet,
     * the list becomes just the checked items.
     */
    private void filterSelectTruckLength() {
    	List<FilterAttrBean<TruckLengthOpt>> checkedBean = new ArrayList<>();
    	List<FilterAttrBean<TruckLengthOpt>> unCheckedBean = new ArrayList<>();
    	
    	for (int i = 0; i < mLengthAdapter.getCount(); i++) {
    		if (mLengthGridView.isItemChecked(i)) {
    			checkedBean.add(mLengthAdapter.getItem(i));
    		}else {
    			unCheckedBean.add(mLengthAdapter.getItem(i));
			}
		}
    	
    	if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
    		if (CollectionUtil.isNotEmpty(checkedBean)) {
				for (int i = 0; i < checkedBean.size(); i++) {
					if (hasSelectLength(checkedBean.get(i)) == -1) {
						mSelectTruckLength.add(checkedBean.get(i));
					}
				}
			}
    		
    		if (CollectionUtil.isNotEmpty(unCheckedBean)) {
				for (int i = 0; i < unCheckedBean.size(); i++) {
					int index = hasSelectLength(unCheckedBean.get(i));
					if (index != -1) {
						// hasSelectLength finds the index again for each bean, so earlier removals
						// do not shift the positions used for later beans.
						mSelectTruckLength.remove(index);
					}
				}
			}
		}else {
			mSelectTruckLength = new ArrayList<>();
			if (CollectionUtil.isNotEmpty(checkedBean)) {
				mSelectTruckLength.addAll(checkedBean);
			}
		}
    }
    
    /**
     * Same merge as filterSelectTruckLength for types. When nothing is kept yet, the checked items
     * are still added one at a time, so equal display texts are stored only once.
     */
    private void filterSelectTruckType() {
    	List<FilterAttrBean<Integer>> checkedBean = new ArrayList<>();
    	List<FilterAttrBean<Integer>> unCheckedBean = new ArrayList<>();
    	
    	for (int i = 0; i < mTypeAdapter.getCount(); i++) {
			if (mTypeGridView.isItemChecked(i)) {
				checkedBean.add(mTypeAdapter.getItem(i));
			}else {
				unCheckedBean.add(mTypeAdapter.getItem(i));
			}
		}
    	
    	if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
			if (CollectionUtil.isNotEmpty(checkedBean)) {
				for (int i = 0; i < checkedBean.size(); i++) {
					if (hasSelectTruckType(checkedBean.get(i)) == -1) {
						mSelectTruckType.add(checkedBean.get(i));
					}
				}
			}
			
			if (CollectionUtil.isNotEmpty(unCheckedBean)) {
				for (int i = 0; i < unCheckedBean.size(); i++) {
					int index = hasSelectTruckType(unCheckedBean.get(i));
					if (index != -1) {
						mSelectTruckType.remove(index);
					}
				}
			}
		}else {
			mSelectTruckType = new ArrayList<>();
			if (CollectionUtil.isNotEmpty(checkedBean)) {
				for (int i = 0; i < checkedBean.size(); i++) {
					if (hasSelectTruckType(checkedBean.get(i)) == -1) {
						mSelectTruckType.add(checkedBean.get(i));
					}
				}
			}
		}
    }
    
    /**
     * Checks each grid position only when its display text is in the kept list and unchecks every
     * other position. This makes the grid match the list after any loadData.
     */
    private void recoverLength() {
    	for (int i = 0; i < mLengthAdapter.getCount(); i++) {
    		mLengthGridView.setItemChecked(i, CollectionUtil.isNotEmpty(mSelectTruckLength) && hasSelectLength(mLengthAdapter.getItem(i)) != -1);
    	}
    }
    
    /**
     * Only positions from index 4 onward are rewritten. Earlier weight positions keep whatever
     * check the grid already has.
     */
    private void recoverCargoWeight() {
    	int position = 4;
    	for (int i = position; i < mCargoWeightAdapter.getCount(); i++) {
    		mCargoWeightGridView.setItemChecked(i, CollectionUtil.isNotEmpty(mCargoWeightTemp) && hasSelectCargoWeightExpand(mCargoWeightAdapter.getItem(i)) != -1);
    	}
    }
    
    /**
     * Same as recoverCargoWeight, for the volume grid.
     */
    private void recoverCargoVolume() {
    	int position = 4;
    	for (int i = position; i < mCargoVolumeAdapter.getCount(); i++) {
    		mCargoVolumeGridView.setItemChecked(i, CollectionUtil.isNotEmpty(mCargoVolumeTemp) && hasSelectCargoVolumeExpand(mCargoVolumeAdapter.getItem(i)) != -1);
    	}
    }

    /**
     * Handles an often-used item by text. The text is first tried as a length, in both the current
     * grid and the full list. If neither has it and it lacks 米, it goes on to type, then loading
     * time, then weight and volume. A text with 米 but no list item becomes a new length bean built
     * from length.
     */
    private void notifyLengthChange(String displayer, boolean isChecked, String length, boolean isDeal) {
        boolean isChange = false;
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            if (mLengthAdapter.getItem(i) != null && !TextUtils.isEmpty(mLengthAdapter.getItem(i).getDisplayText())
                    && mLengthAdapter.getItem(i).getDisplayText().equals(displayer)) {
                mLengthGridView.setItemChecked(i, isChecked);
                isChange = true;
            }
        }

        // This local shadows the field of the same name, which is why the field is reached through
        // this. further down.
        FilterAttrBean<TruckLengthOpt> mSelectTruckLength = getLenthItem(displayer);
    	if (!isChange && mSelectTruckLength == null && !displayer.contains("米")) {
            notifyTruckTypeChange(displayer, isChecked);
            return;
        }
    	
    	if (this.mSelectTruckLength == null) {
            this.mSelectTruckLength = new ArrayList<>();
        }
    	
    	if (mSelectTruckLength == null) {
    		// The float comes from length. Empty or unparsable text leaves 0, while "4.2", for
    		// example, gives 4.2f.
    		float len = 0;
            try {
                if (!TextUtils.isEmpty(length)) {
                    len = Float.parseFloat(length);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mSelectTruckLength = new FilterAttrBean<>();
            mSelectTruckLength.setAttr(new TruckLengthOptValue(len));
            mSelectTruckLength.setDisplayText(displayer);
            
            // Only while the length section is folded and isDeal is true (a real tap), the value
            // is added as a typed entry unless it is already present. Kept entries with no item in
            // the grid are then pruned by removeHasEdit.
            boolean expand = getRealTruckLengthCount() > mLengthAdapter.getCount();
            // 常用 在非展开状态下 需要添加到已编辑条件中
            if (!expand && isDeal) {
                TruckLengthOptValue value = new TruckLengthOptValue(len);
                int index = indexOfTruckLength(value);
                if (index < 0) {
                    addEditingLength(value, false, false);
                }
                removeHasEdit();
            }
		}

        // A check adds the bean only if its text is not already kept. An uncheck removes the first
        // entry with that text.
        if (isChecked) {
            if (hasSelectLength(displayer) == -1) {
                this.mSelectTruckLength.add(mSelectTruckLength);
            }
        } else {
            // 判断是否存在
            int index = hasSelectLength(displayer);
            if (index != -1) {
            	this.mSelectTruckLength.remove(index);
            }
        }

        //是否显示 车长
        setLengthStatus();
    }


    /**
     * Returns the first full-list item with exactly this display text, skipping null entries, or
     * null when no item matches.
     */
    private FilterAttrBean<TruckLengthOpt> getLenthItem(String displayer) {
        List<FilterAttrBean<TruckLengthOpt>> data = getTruckLengthData(true);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).getDisplayText().equals(displayer)) {
                return data.get(i);
            }
        }

        return null;
    }

    /**
     * Second link in the text chain. It checks matching type cells and updates mSelectTruckType.
     * When neither the grid nor the full list has the text, it passes the text on to loading time.
     */
    private void notifyTruckTypeChange(String displayer, boolean isChecked) {
        boolean isChange = false;
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            if (mTypeAdapter.getItem(i).getDisplayText().equals(displayer)) {
                mTypeGridView.setItemChecked(i, isChecked);
                isChange = true;
            }
        }
        
        FilterAttrBean<Integer> attrBean = getTruckTypeItem(displayer);
        // Falls through when the text is neither in the current type grid nor in the full list.
        if (!isChange && attrBean == null) {
        	notifyLTimeChange(displayer, isChecked);
            return;
        }
        if (mSelectTruckType == null) {
            mSelectTruckType = new ArrayList<>();
        }

        if (isChecked) {
            if (hasSelectTruckType(displayer) == -1) {
                mSelectTruckType.add(attrBean);
            }
        } else {
            // 判断是否存在
            int index = hasSelectTruckType(displayer);
            if (index != -1) {
                mSelectTruckType.remove(index);
            }
        }
        //是否显示 车型
        setTypeStatus();
    }

    /**
     * Third link in the text chain. Matching loading time cells are checked and the label is
     * refreshed. When no item matches, the text is offered to both weight and volume.
     */
    private void notifyLTimeChange(String displayText, boolean isChecked) {
        boolean isChange = false;
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            if (mLoadingTimeAdapter.getItem(i).getDisplayText().equals(displayText)) {
            	mLoadingTimeGridView.setItemChecked(i, isChecked);
            	isChange = true;
            }
        }
        
        if (!isChange) {
        	notifyCWeightChange(displayText, isChecked);
        	notifyCVolumeChange(displayText, isChecked);
        	return;
		} else {
			notifyLoadingTimeChange();
		}
    }

    /**
     * Checks every weight cell whose text matches in the currently loaded list, and refreshes the
     * weight label only when at least one cell matched.
     */
    private void notifyCWeightChange(String displayText, boolean isChecked) {
        boolean isChange = false;
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            if (mCargoWeightAdapter.getItem(i).getDisplayText().equals(displayText)) {
            	mCargoWeightGridView.setItemChecked(i, isChecked);
            	isChange = true;
            }
        }
        
        if (isChange) {
        	notifyCargoWeightChange();
		}
    }
    
    /**
     * Volume counterpart of notifyCWeightChange, and the last link in the chain. A text that no
     * section matches changes nothing.
     */
    private void notifyCVolumeChange(String displayText, boolean isChecked) {
        boolean isChange = false;
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            if (mCargoVolumeAdapter.getItem(i).getDisplayText().equals(displayText)) {
            	mCargoVolumeGridView.setItemChecked(i, isChecked);
            	isChange = true;
            }
        }
        
        if (isChange) {
        	notifyCargoVolumeChange();
		}
    }

    /**
     * Returns the first full-list type with this display text, or null. Null entries are skipped.
     */
    private FilterAttrBean<Integer> getTruckTypeItem(String displayer) {
        List<FilterAttrBean<Integer>> data = getTruckTypeData(true);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).getDisplayText().equals(displayer)) {
            	return data.get(i);
            }
        }

        return null;
    }

    /**
     * Copies a check change made elsewhere onto the often-used grid. Every item with equal text
     * gets the new state, and then the marker is updated.
     */
    @Override
    protected void notifyOftenChange(String displayer, boolean isChecked) {
        for (int i = 0; i < mOftenSelectAdatper.getCount(); i++) {
            if (TextUtils.equals(mOftenSelectAdatper.getItem(i).getDisplayText(), displayer)) {
                mOftenSelectGrid.setItemChecked(i, isChecked);
            }
        }
        setOftenStatus();
    }

    /**
     * Like notifyOftenChange, but it first unchecks every often-used item containing 米 whose text
     * is no longer a kept length. This keeps the often-used length items in line with
     * mSelectTruckLength.
     */
    protected void editNotifyOftenChange(String displayer, boolean isChecked) {
        for (int i = 0; i < mOftenSelectAdatper.getCount(); i++) {
            if (!TextUtils.isEmpty(mOftenSelectAdatper.getItem(i).getDisplayText())
                    && mOftenSelectAdatper.getItem(i).getDisplayText().contains("米")
                    && hasSelectLength(mOftenSelectAdatper.getItem(i).getDisplayText()) == -1) {
            	mOftenSelectGrid.setItemChecked(i, false);
            }

            if (TextUtils.equals(mOftenSelectAdatper.getItem(i).getDisplayText(), displayer)) {
            	mOftenSelectGrid.setItemChecked(i, isChecked);
            }
        }
        
        setOftenStatus();
    }


    /**
     * The marker stays visible while any often-used item is checked.
     */
    private void setOftenStatus() {
        boolean isShow = false;
        for (int i = 0; i < mOftenSelectAdatper.getCount(); i++) {
            if (mOftenSelectGrid.isItemChecked(i)) {
                isShow = true;
            }
        }
        if (!isShow) {
            mSelectLabelTv.setVisibility(GONE);
        } else {
            mSelectLabelTv.setVisibility(VISIBLE);
        }
    }

    private void setTypeStatus() {
        if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
            mTruckTypeLabelTv.setVisibility(VISIBLE);
        } else {
            mTruckTypeLabelTv.setVisibility(GONE);
        }
    }
    
   
    private void setCargoWeightStatus(boolean isChecked) {
        mCargoWeightLabelTv.setVisibility(isChecked ? VISIBLE :GONE);
    }

    private void setCargoVolumeStatus(boolean isChecked) {
        mCargoVolumeLabelTv.setVisibility(isChecked ? VISIBLE :GONE);
    }

    private void setLoadingTimeStatus(boolean isChecked) {
        mLoadingTimeLableTv.setVisibility(isChecked ? VISIBLE :GONE);
    }

    private void setCargoTypeStatus(boolean isChecked) {
        mCargoTypeLabelTv.setVisibility(isChecked ? VISIBLE :GONE);
    }

    private void setLclStatus(boolean isCheck) {
        mLclLabelTv.setVisibility(isCheck ? VISIBLE :GONE);
    }

    private void setCargoPropertyStatus(boolean isCheck){
        mCargoPropertyLabelTv.setVisibility(isCheck?VISIBLE:GONE);
    }
    private void setLengthStatus() {
        if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
            mTruckLengthLabelTv.setVisibility(VISIBLE);
        } else {
            mTruckLengthLabelTv.setVisibility(GONE);
        }
    }

    /**
     * Combines three sources with OR: any checked grid cell, text in either range field, or a
     * non-empty temp list. For example, with no checks and low field "5", the marker is shown.
     */
    @Override
    protected void notifyCargoWeightChange() {
        boolean setCargoWeight = false;
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            if (mCargoWeightGridView.isItemChecked(i)) {
                setCargoWeight = true;
            }
        }

        setCargoWeight = TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt
                .getText()) ? setCargoWeight : true;
        
        setCargoWeight = CollectionUtil.isNotEmpty(mCargoWeightTemp) ? true :  setCargoWeight;
        setCargoWeightStatus(setCargoWeight);
    }
    /**
     * Volume counterpart of notifyCargoWeightChange, combining checked cells, range text and
     * mCargoVolumeTemp with OR.
     */
    @Override
    protected void notifyCargoVolumeChange() {
        boolean setVolume = false;
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            if (mCargoVolumeGridView.isItemChecked(i)) {
                setVolume = true;
            }
        }

        setVolume = TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt
                .getText()) ? setVolume : true;
        setVolume = CollectionUtil.isNotEmpty(mCargoVolumeTemp) ? true :  setVolume;
        setCargoVolumeStatus(setVolume);
    }

    /**
     * The loading time marker follows the grid alone, since this section has no temp list or range
     * fields.
     */
    @Override
    protected void notifyLoadingTimeChange() {
        boolean setCargoWeight = false;
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            if (mLoadingTimeGridView.isItemChecked(i)) {
                setCargoWeight = true;
            }
        }
        setLoadingTimeStatus(setCargoWeight);
    }
    
    /**
     * The cargo type marker follows the grid checks only.
     */
    @Override
    protected void notifyCargoTypeChange() {
        boolean setCargoType = false;
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            if (mCargoTypeGridView.isItemChecked(i)) {
                setCargoType = true;
            }
        }
        setCargoTypeStatus(setCargoType);
    }
    
    /**
     * LCL and cargo property markers follow whether their adapters report any selected item.
     */
    @Override
    protected void notifyLclChange() {
    	setLclStatus(CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected()));
    }

    @Override
    protected void notifyCargoPropertyChange() {
        setCargoPropertyStatus(CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected()));
    }

    /**
     * Adds or removes one type by display text in the kept list, then updates the type marker. It
     * does not touch the grid.
     */
    @Override
    protected void notifyTypeChange(FilterAttrBean<Integer> displaer, boolean isChecked) {
        if (mSelectTruckType == null) {
            mSelectTruckType = new ArrayList<>();
        }

        if (isChecked) {
            if (hasSelectTruckType(displaer) == -1) {
            	mSelectTruckType.add(displaer);
            }
        } else {
            // 判断是否存在
           int index = hasSelectTruckType(displaer);
            if (index != -1) {
            	mSelectTruckType.remove(index);
            }
        }
        //是否显示 车型
        setTypeStatus();
    }

    @Override
    protected void notifyLengthChange(FilterAttrBean<TruckLengthOpt> displaer, boolean isChecked, boolean isDeal) {
        if (mSelectTruckLength == null) {
            mSelectTruckLength = new ArrayList<>();
        }

        if (isDeal) {
        	removeHasEdit();
        	editNotifyOftenChange(displaer.getDisplayText(), true);
		}
        
        if (isChecked) {
            if (hasSelectLength(displaer) == -1) {
            	mSelectTruckLength.add(displaer);
            }
        } else {
            // 判断是否存在
           int index = hasSelectLength(displaer);
            if (index != -1) {
            	mSelectTruckLength.remove(index);
            }
        }

        //是否显示 车长
        if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
            mTruckLengthLabelTv.setVisibility(View.VISIBLE);
        } else {
            mTruckLengthLabelTv.setVisibility(View.GONE);
        }
    }

    /**
     * Drops kept lengths whose display text is absent from mLengthAdapter, using the iterator so
     * removal is allowed mid-walk. Null entries are kept. Both callers create the list first,
     * because iterator() needs it to be non-null.
     */
    private void removeHasEdit() {
    	Iterator<FilterAttrBean<TruckLengthOpt>> iterator = mSelectTruckLength.iterator();
    	 while (iterator.hasNext()) {
    		 FilterAttrBean<TruckLengthOpt> optBean = iterator.next(); 
             if (optBean != null && hasLengthAlready(optBean.getDisplayText()) == -1) {
                 iterator.remove();
             }
         }
    }

    
    @Override
    public void setLcl(int lcl) {
        super.setLcl(lcl);
        boolean isCheck = lcl != -1;
        setLclStatus(isCheck);
        mExpandLclUseView.setStatus(isCheck);
    }
    
    /**
     * Type counterpart of recoverLength. Every position is set from mSelectTruckType by display
     * text.
     */
    private void recoverTruckType() {
    	for (int i = 0; i < mTypeAdapter.getCount(); i++) {
    		mTypeGridView.setItemChecked(i, CollectionUtil.isNotEmpty(mSelectTruckType) && hasSelectTruckType(mTypeAdapter.getItem(i)) != -1);
    	}
    }

    /**
     * Returns the index in the kept lengths of the first entry with the same display text, or -1
     * when none exists or the argument is null. TextUtils.equals makes two null texts compare as
     * equal.
     */
    private int hasSelectLength(FilterAttrBean<TruckLengthOpt> checkLength) {
        if (CollectionUtil.isEmpty(mSelectTruckLength)) {
            return -1;
        }

        for (int i = 0; i < mSelectTruckLength.size(); i++) {
            if (checkLength != null && mSelectTruckLength.get(i) != null && TextUtils.equals(mSelectTruckLength.get(i).getDisplayText(), checkLength.getDisplayText())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the position in mCargoWeightTemp whose display text equals the given item's, or -1.
     */
    private int hasSelectCargoWeightExpand(FilterAttrBean<String> attrBean) {
        if (CollectionUtil.isEmpty(mCargoWeightTemp)) {
            return -1;
        }

        for (int i = 0; i < mCargoWeightTemp.size(); i++) {
            if (attrBean != null && mCargoWeightTemp.get(i) != null 
                    && mCargoWeightTemp.get(i).getDisplayText().equals(attrBean.getDisplayText())) {
                return i;
            }
        }

        return -1;
    }
    
    private int hasSelectCargoVolumeExpand(FilterAttrBean<String> attrBean) {
        if (CollectionUtil.isEmpty(mCargoVolumeTemp)) {
            return -1;
        }

        for (int i = 0; i < mCargoVolumeTemp.size(); i++) {
            if ( attrBean != null && mCargoVolumeTemp.get(i) != null 
                    && mCargoVolumeTemp.get(i).getDisplayText().equals(attrBean.getDisplayText())) {
                return i;
            }
        }

        return -1;
    }
    
    
    /**
     * Text-based lookup. An empty or null disPayer never matches, so it returns -1.
     */
    private int hasSelectLength(String disPayer) {
        if (CollectionUtil.isEmpty(mSelectTruckLength)) {
            return -1;
        }

        for (int i = 0; i < mSelectTruckLength.size(); i++) {
            if (!TextUtils.isEmpty(disPayer) && mSelectTruckLength.get(i) != null && disPayer.equals(mSelectTruckLength.get(i).getDisplayText())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Searches the items currently loaded in the length adapter, not the kept list. This tells
     * whether a kept length can be shown as a grid cell.
     */
    private int hasLengthAlready(String disPayer) {
        if (mLengthAdapter.getCount() == 0) {
            return -1;
        }

        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(disPayer) && mLengthAdapter.getItem(i) != null && mLengthAdapter.getItem(i).getDisplayText().equals(disPayer)) {
                return i;
            }
        }

        return -1;

    }

    /**
     * Text-based lookup in the kept types. An empty text gives -1.
     */
    private int hasSelectTruckType(String disPayer) {
        if (CollectionUtil.isEmpty(mSelectTruckType)) {
            return -1;
        }

        for (int i = 0; i < mSelectTruckType.size(); i++) {
            if (!TextUtils.isEmpty(disPayer) && mSelectTruckType.get(i) != null && mSelectTruckType.get(i).getDisplayText().equals(disPayer)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the position of motify in lists, or -1. An empty motify never matches.
     */
    private int hasSelectCargoWeightTemp(List<String> lists, String motify) {
        for (int i = 0; i < lists.size(); i++) {
            if (!TextUtils.isEmpty(motify) && lists.get(i) != null && lists.get(i).equals(motify)) {
                return i;
            }
        }

        return -1;
    }
    
    private int hasSelectCargoVolumeTemp(List<String> lists, String motify) {
        for (int i = 0; i < lists.size(); i++) {
            if ( !TextUtils.isEmpty(motify) && lists.get(i) != null && lists.get(i).equals(motify)) {
                return i;
            }
        }

        return -1;
    }
    
    /**
     * Unlike the kept-list lookups, this one matches only loading time cells that are checked at
     * the moment.
     */
    private int hasSelectLoadingTime(String displayText) {
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(displayText) && mLoadingTimeGridView.isItemChecked(i) && mLoadingTimeAdapter.getItem(i) != null && mLoadingTimeAdapter.getItem(i).getDisplayText().equals(displayText)) {
                return i;
            }
        }

        return -1;
    }
    
    /**
     * Matches only checked cells of the currently loaded weight list.
     */
    private int hasSelectCargoWeight(String displayText) {
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(displayText) && mCargoWeightGridView.isItemChecked(i) && mCargoWeightAdapter.getItem(i) != null && mCargoWeightAdapter.getItem(i).getDisplayText().equals(displayText)) {
                return i;
            }
        }

        return -1;
    }
    
    private int hasSelectCargoVolume(String displayText) {
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(displayText) && mCargoVolumeGridView.isItemChecked(i) && mCargoVolumeAdapter.getItem(i) != null && 
                    mCargoVolumeAdapter.getItem(i).getDisplayText().equals(displayText)) {
                return i;
            }
        }

        return -1;
    }
    
    /**
     * Returns the index in the kept types of the first entry with the same display text as
     * checkType, or -1.
     */
    private int hasSelectTruckType(FilterAttrBean<Integer> checkType) {
        if (CollectionUtil.isEmpty(mSelectTruckType)) {
            return -1;
        }

        for (int i = 0; i < mSelectTruckType.size(); i++) {
            if (checkType != null && mSelectTruckType.get(i) != null 
            		&& mSelectTruckType.get(i).getDisplayText().equals(checkType.getDisplayText())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first full-list type whose attr equals type, or null.
     */
    private FilterAttrBean<Integer> hasSelectTruckTypeIndex(Integer type) {
    	List<FilterAttrBean<Integer>> data = getTruckTypeData(true);
    	
    	for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getAttr().equals(type)) {
				return data.get(i);
			}
		}

        return null;
    }
    
    /**
     * Builds a new often-used adapter on every call, so setTruckTypeExcludeList can call it again.
     * Items whose text is in truckTypeExcludeList are skipped.
     */
    private void initData() {
        // 常用选择数据初始化
        mOftenSelectAdatper = new TextAdapter<String>(getContext(), 6, true);
        mOftenSelectGrid.setAdapter(mOftenSelectAdatper);
        List<FilterAttrBean<String>> list = getOftenSelectData();
        List<FilterAttrBean<String>> show = new ArrayList<>();
        for (FilterAttrBean<String> temp : list) {
            if (truckTypeExcludeList.contains(temp.getDisplayText())) {
                continue;
            }
            show.add(temp);
        }
        // When every item is excluded, nothing is loaded and the block is hidden. The else branch
        // loads the data but does not change the block's visibility.
        if (CollectionUtil.isEmpty(show)) {
            mOftenSelectLL.setVisibility(GONE);
        } else {
        	mOftenSelectAdatper.loadData(show);
        }
    }

    /**
     * The extra title text is shown only in multiple choice mode.
     */
    @Override
    public void setTruckLengthChoiceMode(int choice) {
        mLengthGridView.setChoiceMode(choice);
        if (choice == ExpandGridView.CHOICE_MODE_MULTIPLE) {
            mExpandTruckLengthMoreTv.setVisibility(View.VISIBLE);
        } else {
            mExpandTruckLengthMoreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectPre() {
    	setTruckTypeData(true);
        setTruckLengthData(true);
    }

    @Override
    public void setTruckType(List<Integer> truckTypes) {
    	if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
    		mSelectTruckType.clear();
		}
        super.setTruckType(truckTypes);
        setOftenTruckTypeData(truckTypes);
    }

    @Override
    public void setTruckLength(List<TruckLengthOpt> truckLengths) {
    	if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
			mSelectTruckLength.clear();
		}
    	
        super.setTruckLength(truckLengths);
        notifyTruckLengthEditChange(!TextUtils.isEmpty(mTruckLengthEt.getText()));
        setOftenTruckLengthData(truckLengths);
    }
    
    /**
     * Unchecks every often-used item and redraws. The kept lists are left as they are.
     */
    public void clearOfter() {
    	mOftenSelectGrid.clearChoices();
    	mOftenSelectAdatper.notifyDataSetChanged();
    }
    
    @Override
    public void setSelectStatus() {
        setTruckTypeData(false);
        recoverTruckType();
        
        setTruckLengthData(false);
        recoverLength();
        
        setCargoWeightLater();
        setCargoVolumeLater();
        setCargoTypeLater();
        setLclLater();
        setCargoPropertyLater();
        setOftenData();
        
        setOftenStatus();
        setLengthStatus();
        setTypeStatus();
        notifyLoadingTimeChange();
    }

    /**
     * Hides every section marker and the often-used marker. It does not touch any selection.
     */
    private void setLableClear() {
        mSelectLabelTv.setVisibility(GONE);
        mTruckLengthLabelTv.setVisibility(GONE);
        mTruckTypeLabelTv.setVisibility(GONE);
        mCargoWeightLabelTv.setVisibility(GONE);
        mCargoVolumeLabelTv.setVisibility(GONE);

        mLoadingTimeLableTv.setVisibility(GONE);
        mCargoTypeLabelTv.setVisibility(GONE);
        mLclLabelTv.setVisibility(GONE);
        mCargoPropertyLabelTv.setVisibility(GONE);
    }
    
    /**
     * Sets the marker from the grid checks, then folds the section.
     */
    private void setCargoTypeLater() {
    	boolean setCargoType = false;
    	for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
    		if (mCargoTypeGridView.isItemChecked(i)) {
    			setCargoType = true;
    		}
    	}
    	setCargoTypeStatus(setCargoType);
    	mExpandCargoTypeView.setStatus(false);
    	mCargoTypeGridView.setVisibility(GONE);
    }

    private void setLclLater() {
    	setLclStatus(CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected()));
    	mExpandLclUseView.setStatus(false);
    	lclGrid.setVisibility(View.GONE);
    }

    /**
     * Unlike the other Later methods, this one leaves cargo property expanded and visible.
     */
    private void setCargoPropertyLater() {
        setCargoPropertyStatus(CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected()));
        mExpandCargoPropertyView.setStatus(true);
        mCargoPropertyGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Only type 0 gathers grid-checked lengths. Any other value, such as the 3 sent from
     * setLoadingTime, just refreshes the often-used checks.
     */
    public void setOftenSelectData(int type) {
        switch (type) {
            case 0: 
            	getTruckLengthSelect();
                break;
        }
        
        setOftenData();
    }

    public void setOftenCargoWeightData(List<String> lists) {
    	getCargoWeightSelect(lists);
    	setOftenData();
    }
    
    public void setOftenCargoVolumeData(List<String> lists) {
    	getCargoVolumeSelect(lists);
    	setOftenData();
    }

    public void setOftenTruckTypeData(List<Integer> lists) {
    	getTruckTypeSelectFromData(lists);
    	setOftenData();
    }

    public void setOftenTruckLengthData(List<TruckLengthOpt> lists) {
    	getTruckLengthSelectFromData(lists);
    	setOftenData();
    }
    
    /**
     * Sets each often-used check from hasSelect alone, so manual checks that match no section are
     * cleared. Items that are null or have empty text keep their current state.
     */
    private void setOftenData() {
    	for (int i = 0; i < mOftenSelectAdatper.getCount(); i++) {
        	if (mOftenSelectAdatper.getItem(i) == null || TextUtils.isEmpty(mOftenSelectAdatper.getItem(i).getDisplayText())) {
        		continue;
        	}
        	
        	if (hasSelect(mOftenSelectAdatper.getItem(i).getDisplayText())) {
        		mOftenSelectGrid.setItemChecked(i, true);	
    		}else {
    			mOftenSelectGrid.setItemChecked(i, false);
			}
        }
    	
    	
    }

    /**
     * Returns true when the text is a kept length or kept type, or a checked loading time, weight
     * or volume cell. Evaluation stops at the first match.
     */
    private boolean hasSelect(String displayText) {
        return hasSelectLength(displayText) != -1 ||
                hasSelectTruckType(displayText) != -1 ||
                hasSelectLoadingTime(displayText) != -1 ||
                hasSelectCargoWeight(displayText) != -1 ||
                hasSelectCargoVolume(displayText) != -1;
    }
    
    /**
     * Keys -3 and -2 are left out. Key -1 shows the unspecified text, and every other key shows
     * its name followed by the meter string. For example, name "4.2" becomes "4.2" plus that
     * string.
     */
    @Override
    protected AttributeApi<String, String> getTruckLengthApi() {
        return TruckConfiguration.truckLengthExpandApi(new Filter<String, String>() {
            public List<String> ignoreKeys() {
                return Arrays.asList("-3","-2");
            }

            @Override
            public String modifyValue(String key, String originName) {
                if ("-1".equals(key)) {
                    return getContext().getString(R.string.filter_truck_length_unspecified);
                }
                return originName + getContext().getString(R.string.meter);
            }
        });
    }

    /**
     * Keys 0 and -2 are left out. Type -1 shows the unspecified text, and every other type keeps
     * its original name.
     */
    @Override
    protected AttributeApi<Integer, String> getTruckTypeApi() {
        return TruckConfiguration.truckTypeExpandApi(new Filter<Integer, String>() {
            public List<Integer> ignoreKeys() {
                return Arrays.asList(0, -2);
            }

            @Override
            public String modifyValue(Integer type, String originName) {
                if (type == -1) {
                    return getContext().getString(R.string.filter_truck_type_unspecified);
                }
                return originName;
            }
        });
    }
    
    @Override
    public void notifyClear() {
        mTruckLengthLabelTv.setVisibility(GONE);
        mTruckTypeLabelTv.setVisibility(GONE);
        mSelectLabelTv.setVisibility(GONE);
    }

    @Override
    public void setTruckTypeChoiceMode(int choice) {
        mTypeGridView.setChoiceMode(choice);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mOftenSelectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<String> filterAttrBean = mOftenSelectAdatper.getItem(position);
                if (mOftenSelectGrid.getChoiceMode() == ExpandGridView.CHOICE_MODE_MULTIPLE) {
                    // Types 0, 1 and 3 act as ordinary items. Tapping one unchecks the no-limit
                    // item and keeps the new check state of the tapped item.
                    switch (filterAttrBean.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int index = getNoLimitItemIndex(mOftenSelectAdatper);

                            if (index != -1) {
                                mOftenSelectGrid.setItemChecked(index, false);
                            }

                            mOftenSelectGrid.setItemChecked(position, mOftenSelectGrid.isItemChecked(position));
                            break;
                        case 2:
                            // "no limit" item: it stays the only checked one
                            if (mOftenSelectGrid.getCheckedItemCount() > 1) {
                                mOftenSelectGrid.clearChoices();
                                mOftenSelectGrid.setItemChecked(position, true);
                            } else if (mOftenSelectGrid.getCheckedItemCount() == 0) {
                                mOftenSelectGrid.setItemChecked(position, true);
                            }
                            break;
                    }
                }
                
                YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("common_screening")
                    .param("common_screening", mOftenSelectAdatper.getItem(position).getAttr())
                    .tap()
                    .enqueue();


                // The attr is passed as the length string, so a 米 item with no list match becomes
                // a TruckLengthOptValue parsed from it.
                notifyOftenSelect(mOftenSelectAdatper.getItem(position).getDisplayText(), mOftenSelectAdatper.getItem(position).getAttr(),
                		mOftenSelectGrid.isItemChecked(position), true);
                mOftenSelectAdatper.notifyDataSetChanged();
                
                // Clears the typed length so the tap replaces any manual entry. Focus then leaves
                // every edit field and the keyboard is hidden.
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                
                mTruckLengthEt.clearFocus();

                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mOftenSelectGrid.requestFocus();
                hideKeyboard();

            }
        });
    }
    
    /**
     * Hides the typed-length wrapper whatever expand is. Only the header click in initListener
     * shows it.
     */
    public void setTruckLengthData(boolean expand) {
        mExpandTruckLengthView.setStatus(expand);
        mLengthAdapter.loadData(getTruckLengthData(expand));
        mLengthAdapter.notifyDataSetChanged();
        
        if (mTruckLengthEtWrapper != null) {
        	mTruckLengthEtWrapper.setVisibility(GONE);
		}
        
    }
    
    /**
     * Sets the header and reloads the type grid. Kept types are not applied here.
     */
    public void setTruckTypeData(boolean expand) {
        mExpandTruckTypeView.setStatus(expand);
        mTypeAdapter.loadData(getTruckTypeData(expand));
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Weight counterpart of setTruckLengthData, with no temp list or range field handling.
     */
    public void setCargoWeightData(boolean expand) {
        mExpandCargoWeightView.setStatus(expand);
        mCargoWeightAdapter.loadData(getCargoWeightData(expand));
        mCargoWeightAdapter.notifyDataSetChanged();
    }

    /**
     * Replays every often-used item, checked or not, with isDeal false. An unchecked item whose
     * text is a kept length or type is removed from that kept list.
     */
    private void checkOftenSelect() {
    	for (int i = 0; i < mOftenSelectAdatper.getCount(); i++) {
    		if (mOftenSelectAdatper.getItem(i) != null) {
    			notifyOftenSelect(mOftenSelectAdatper.getItem(i).getDisplayText(), 
    					mOftenSelectAdatper.getItem(i).getAttr(), mOftenSelectGrid.isItemChecked(i), false);
			}
			
		}
    }
    
    @Override
    protected boolean checkParams() {
    	
    	if (mLengthGridView.getChoiceMode() == ExpandGridView.CHOICE_MODE_MULTIPLE && mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(),
                    getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return false;
        }

        if (mTypeGridView.getChoiceMode() == ExpandGridView.CHOICE_MODE_MULTIPLE && mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert,
                    maxTruckTypeCount));
            return false;
        }

        String weightLower = mCargoWeightLowEt.getText().toString();
        String weightHigher = mCargoWeightHighEt.getText().toString();

        if (!TextUtils.isEmpty(weightLower) || !TextUtils.isEmpty(weightHigher)) {
            double lower = Numbers.parseDoubleSafely(weightLower);
            double higher = Numbers.parseDoubleSafely(weightHigher);

            // Either bound at 1000 or more fails the check. For example, "1000" is rejected and
            // "999.9" passes.
            if (lower >= 1000.0 || higher >= 1000.0) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_weight_alert));
                return false;
            }

            if (!TextUtils.isEmpty(weightLower) && !TextUtils.isEmpty(weightHigher)) {
                if (lower > higher) {
                	mCargoWeightLowEt.setText(weightHigher);
                	mCargoWeightHighEt.setText(weightLower);
                }
            }
        }

        String volLower = mCargoVolumeLowEt.getText().toString();
        String volHigher = mCargoVolumeHighEt.getText().toString();

        if (!TextUtils.isEmpty(volLower) || !TextUtils.isEmpty(volHigher)) {
            double lower = Numbers.parseDoubleSafely(volLower);
            double higher = Numbers.parseDoubleSafely(volHigher);

            if (lower >= 1000.0 || higher >= 1000.0) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_volume_alert));
                return false;
            }

            if (!TextUtils.isEmpty(volLower) && !TextUtils.isEmpty(volHigher)) {
                if (lower > higher) {
                    mCargoVolumeLowEt.setText(volHigher);
                    mCargoVolumeHighEt.setText(volLower);
                }
            }
        }

        return true;
    }
    
    

    /**
     * Refreshes the often-used marker and then enters the text chain. A null or empty text changes
     * nothing else.
     */
    private void notifyOftenSelect(String closer, String select, boolean isChecked, boolean isDeal) {
        setOftenStatus();
        if (!TextUtils.isEmpty(closer)) {
            notifyLengthChange(closer, isChecked, select, isDeal);
        }
    }

    @Override
    public void setCargoTypes(List<Integer> cargoTypes) {
        super.setCargoTypes(cargoTypes);
        boolean isShow = false;
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            if (mCargoTypeGridView.isItemChecked(i)) {
                isShow = true;
            }
        }
        
        if (isShow) {
        	mCargoTypeGridView.setVisibility(VISIBLE);
		}else {
			mCargoTypeGridView.setVisibility(GONE);
		}
        
        setCargoTypeStatus(isShow);
    }
    
    /**
     * Folds weight to its short list and hides the range row. mCargoWeightTemp is left as it is.
     */
    public void setCargoWeightLater() {
    	mExpandCargoWeightView.setStatus(false);
        mCargoWeightAdapter.loadData(getCargoWeightData(false));
        mCargoWeightAdapter.notifyDataSetChanged();
        mCargoWeightLL.setVisibility(GONE);
    }

    /**
     * Folds volume to its short list and hides the range row, leaving mCargoVolumeTemp as it is.
     */
    public void setCargoVolumeLater() {
    	mExpandCargoVolumeView.setStatus(false);
        mCargoVolumeAdapter.loadData(getCargoVolumeData(false));
        mCargoVolumeAdapter.notifyDataSetChanged();
        mCargoVolumeLL.setVisibility(GONE);
    }
    
    @Override
    protected void getTempCargoWeight(StringBuilder tempWeight) {
    	if (CollectionUtil.isEmpty(mCargoWeightTemp) || getRealCargoWeightCount() <= mCargoWeightAdapter.getCount() + 1) {
			return;
		}
    	
    	for (FilterAttrBean<String> attrBean : mCargoWeightTemp) {
 		   if (!TextUtils.isEmpty(tempWeight)) {
 			tempWeight.append(",");
 	         }
 		   tempWeight.append(attrBean.getAttr() == null ? "" : attrBean.getAttr());
 		}
    	
    	mCargoWeightTemp.clear();
    }
    
    @Override
    protected void getTempCargoVolume(StringBuilder tempVolume) {
    	if (CollectionUtil.isEmpty(mCargoVolumeTemp) || getRealCargoVolumeCount() <= mCargoVolumeAdapter.getCount() + 1) {
			return;
		}
    	 
    	for (FilterAttrBean<String> attrBean : mCargoVolumeTemp) {
  		   if (!TextUtils.isEmpty(tempVolume)) {
  			tempVolume.append(",");
  	         }
  		   tempVolume.append(attrBean.getAttr() == null ? "" : attrBean.getAttr());
  		}
    	
    	mCargoVolumeTemp.clear();
    }
    
    @Override
   	protected void notifyTruckLengthEditChange(boolean isEdit) {
       mTruckLengthLabelTv.setVisibility(isEdit ? VISIBLE : GONE);
   	}
    
    @Override
   	protected void notifyVolumeEditChange(boolean isEdit) {
   		mCargoVolumeLabelTv.setVisibility(isEdit ? VISIBLE :GONE);
   	}
    
    @Override
   	protected void notifyWeightEditChange(boolean isEdit) {
   		mCargoWeightLabelTv.setVisibility(isEdit ? VISIBLE :GONE);
   	}
    
    @Override
   	protected void itemTap(int position, String lable) {
   		if (position == 0) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("conductor")
            .param("conductor_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 1) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("model")
            .param("model_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 2) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("time")
            .param("time_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 3) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("weight")
            .param("weight_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 4) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("goods")
            .param("goods_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 5) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("transport")
            .param("transport_selection", lable)
            .tap()
            .enqueue();
   		}else if (position == 6) {
   			YmmLogger.commonLog()
            .page(pageName)
            .elementId("volume")
            .param("volume_selection", lable)
            .tap()
            .enqueue();
   		}
   		
   	}

   	@Override
   	protected void clearShort() {
        if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
            mSelectTruckType.clear();
        }
        if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
            mSelectTruckLength.clear();
        }
        mOftenSelectGrid.clearChoices();
        mOftenSelectAdatper.notifyDataSetChanged();
    }
    
    @Override
    public void setCargoTags(List<Integer> tags) {
    	if (CollectionUtil.isNotEmpty(tags) && "1".equals(String.valueOf(tags.get(0)))) {
    		mCargoTypeCb.setChecked(true);
		}else {
			mCargoTypeCb.setChecked(false);
		}
    }
    
    @Override
    public void returnResult() {
        YmmLogger.commonLog()
            .page(pageName)
            .elementId("selection_determine")
            .tap()
            .enqueue();

    	if (!checkParams()) {
            return;
        }

        if (mOnPickListener != null) {
            PickResult result = new PickResult();

            if (filterTruckLength) {
                // The grid checks are stored as originalSelected on the items currently loaded in
                // the adapter.
                for (int i = 0; i < mLengthAdapter.getCount(); i++) {
                    mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
                }
                
                List<Pair<TruckLengthOpt, String>> temp = new ArrayList<>();
                // Lengths come from the kept list rather than the grid, so choices made while
                // another list was shown are included.
                if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
                	for (int i = 0; i < mSelectTruckLength.size(); i++) {
                		 FilterAttrBean<TruckLengthOpt> temLength = mSelectTruckLength.get(i);
                		 if (temLength != null) {
                			 Pair<TruckLengthOpt, String> pair = new Pair<TruckLengthOpt, String>(temLength.getAttr(),
                					 temLength.getDisplayText());
                			 temp.add(pair);
                		 }
					}
				}
				
                // With no kept length, the result carries the default pair from
                // getDefaultTruckLength.
                if (CollectionUtil.isEmpty(temp)) {
                	temp.add(getDefaultTruckLength());
                }
                result.setTruckLengths(temp);
            }

            if (filterTruckType) {
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
                }
                
                List<Pair<Integer, String>> temp = new ArrayList<>();
                // Types also come from the kept list. An empty list falls back to id -1 with its
                // fixed text.
                if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
					for (int i = 0; i < mSelectTruckType.size(); i++) {
						FilterAttrBean<Integer> type = mSelectTruckType.get(i);
						Pair<Integer, String> pair = new Pair<Integer, String>(type.getAttr(), type.getDisplayText());
						temp.add(pair);
					}
				}
                
                if (CollectionUtil.isEmpty(temp)) {
                	temp.add(new Pair<Integer, String>(-1, "不限车型"));
                }
                result.setTruckTypes(temp);
            }
            // LCL and cargo property take the key of the first selected item, or their no-limit
            // constants when nothing is selected.
            if (CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
                originalLcl = (Integer) ((SelectableData) mUseStyleSelectAdapter.getSelected().get(0)).getAttributeBean().key;
            } else {
                originalLcl = (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
            }

            if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())){
                originalCargoProperty = (String) ((SelectableData) mCargoPropertyAdapter.getSelected().get(0)).getAttributeBean().key;
            }else {
                originalCargoProperty = (String) PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
            }
            // 货源标签
            if (filterCargoTag) {
                result.setCargoTags(mCargoTypeCb.isChecked() ? "1" : "-1");
            }
            
            // 装货时间
            if (filterLoadingTime) {
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    mLoadingTimeAdapter.getItem(i).setOriginalSelected(mLoadingTimeGridView.isItemChecked(i));
                }

                StringBuilder lTimeSb = new StringBuilder();
                // Joins the selected attrs with commas and uses "-1" when none is selected. For
                // example, attrs 1 and 3 give "1,3".
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> item = mLoadingTimeAdapter.getItem(i);
                    if (item.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(lTimeSb)) {
                            lTimeSb.append(",");
                        }
                        lTimeSb.append(item.getAttr());
                    }
                }
                
                if (TextUtils.isEmpty(lTimeSb)) {
                	lTimeSb.append("-1");
				}
                result.setLoadingTime(lTimeSb.toString());
            }
            // 货物类型
            if (filterCargoType) {
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    mCargoTypeAdapter.getItem(i).setOriginalSelected(mCargoTypeGridView.isItemChecked(i));
                }

                StringBuilder cargoTypeSb = new StringBuilder();
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> item = mCargoTypeAdapter.getItem(i);
                    if (item.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoTypeSb)) {
                            cargoTypeSb.append(",");
                        }
                        cargoTypeSb.append(item.getAttr() == null ? "" : String.valueOf(item.getAttr()));
                    }
                }
                
                if (TextUtils.isEmpty(cargoTypeSb)) {
                	cargoTypeSb.append("-1");
				}
                result.setCargoTypes(cargoTypeSb.toString());
            }

            if (filterCargoWeight) {
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    mCargoWeightAdapter.getItem(i).setOriginalSelected(mCargoWeightGridView.isItemChecked(i));
                }
                StringBuilder weightSb = new StringBuilder();
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    FilterAttrBean<String> item = mCargoWeightAdapter.getItem(i);
                    if (item.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(weightSb)) {
                            weightSb.append(",");
                        }
                        weightSb.append(item.getAttr() == null ? "" : item.getAttr());
                    }
                }
                
                // Folded temp weights are added after the grid items. Only when the whole list is
                // empty are the range fields used.
                getTempCargoWeight(weightSb);

                if (!TextUtils.isEmpty(weightSb.toString())) {
                    result.setCargoWeight(weightSb.toString());
                } else {
                    String low = TruckLengthAndTypeUtils.clearInvalidZero(
                            mCargoWeightLowEt.getText().toString());
                    String high = TruckLengthAndTypeUtils.clearInvalidZero(
                            mCargoWeightHighEt.getText().toString());
                    // For example, low "2" and high "5" give "[2-5]". Only low "2" gives
                    // "[2-1000]", only high "5" gives "[0-5]", and neither gives "-1".
                    if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                        originalCargoWeight = "[" + low + "-" + high + "]";
                    } else if (!TextUtils.isEmpty(low)) {
                        originalCargoWeight = "[" + low + "-1000]";
                    } else if (!TextUtils.isEmpty(high)) {
                        originalCargoWeight = "[0-" + high + "]";
                    } else {
                        originalCargoWeight = "-1";
                    }
                    result.setCargoWeight(originalCargoWeight);
                }
            }
            
            if (filterCargoVolume) {
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    mCargoVolumeAdapter.getItem(i).setOriginalSelected(mCargoVolumeGridView.isItemChecked(i));
                }

                StringBuilder itemsSb = new StringBuilder();
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    FilterAttrBean<String> item = mCargoVolumeAdapter.getItem(i);
                    if (item.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(itemsSb)) {
                            itemsSb.append(",");
                        }
                        itemsSb.append(item.getAttr() == null ? "" : item.getAttr());
                    }
                }
                
                // Same order as weight: grid items, then folded temp volumes, then the range
                // fields only if both are empty.
                getTempCargoVolume(itemsSb);

                if (!TextUtils.isEmpty(itemsSb.toString())) {
                	result.setCargoVolume(itemsSb.toString());
                } else {
                    String low = TruckLengthAndTypeUtils.clearInvalidZero(
                            mCargoVolumeLowEt.getText().toString());
                    String high = TruckLengthAndTypeUtils.clearInvalidZero(
                            mCargoVolumeHighEt.getText().toString());

                    if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                        originalCargoVolume = "[" + low + "-" + high + "]";
                    } else if (!TextUtils.isEmpty(low)) {
                        originalCargoVolume = "[" + low + "-1000]";
                    } else if (!TextUtils.isEmpty(high)) {
                        originalCargoVolume = "[0-" + high + "]";
                    } else {
                        originalCargoVolume = "-1";
                    }
                    result.setCargoVolume(originalCargoVolume);
                }
            }
            result.setLcl(originalLcl);
            result.setCargoProperty(originalCargoProperty);
            mOnPickListener.onPick(result);
        }

    }

    @Override
    public void setLoadingTime(final String loadingTime) {
    	super.setLoadingTime(loadingTime);
    	
    	notifyLoadingTimeChange();
    	setOftenSelectData(3);
    }
    
    @Override
    public void setCargoWeight(List<String> cargoWeights) {
      	super.setCargoWeight(cargoWeights);
    	
      	if (hasSelectCargoWeight(cargoWeights)) {
      		setOftenCargoWeightData(cargoWeights);
		} else {
			if (CollectionUtil.isNotEmpty(mCargoWeightTemp)) {
				mCargoWeightTemp.clear();
			}
		}
      	
    	setCargoWeightStatus(hasSelectCargoWeight(cargoWeights));
    }
    
    @Override
    public void setCargoVolume(List<String> cargoVolumes) {
    	// Same handling as setCargoWeight, for volume.
    	super.setCargoVolume(cargoVolumes);

    	if (hasSelectCargoVolume(cargoVolumes)) {
    		setOftenCargoVolumeData(cargoVolumes);
		} else {
			if (CollectionUtil.isNotEmpty(mCargoVolumeTemp)) {
				mCargoVolumeTemp.clear();
			}
		}
    	setCargoVolumeStatus(hasSelectCargoVolume(cargoVolumes));
    }
    
    @Override
    public void clearSelected() {
        
        YmmLogger.commonLog()
            .page(pageName)
            .elementId("selection_cancel")
            .tap()
            .enqueue();
    	
        if (CollectionUtil.isNotEmpty(mSelectTruckType)) {
            mSelectTruckType.clear();
        }
        
        if (CollectionUtil.isNotEmpty(mSelectTruckLength)) {
            mSelectTruckLength.clear();
        }
        
        if (CollectionUtil.isNotEmpty(mCargoWeightTemp)) {
        	mCargoWeightTemp.clear();
		}
        
        if (CollectionUtil.isNotEmpty(mCargoVolumeTemp)) {
        	mCargoVolumeTemp.clear();
        }
        mOftenSelectGrid.clearChoices();
        mOftenSelectAdatper.notifyDataSetChanged();
        mCargoTypeCb.setChecked(false);
        mUseStyleSelectAdapter.clear();
        mCargoPropertyAdapter.clear();
        super.clearSelected();
        setLableClear();
    }

	/**
	 * Built when no length is kept. Its attr is a TruckLengthOptValue of -1 with a fixed text.
	 */
	private Pair<TruckLengthOpt, String> getDefaultTruckLength() {
		FilterAttrBean<TruckLengthOpt> optBean = new FilterAttrBean<TruckLengthOpt>();
		optBean.setAttr(new TruckLengthOptValue(-1.0F));
		optBean.setDisplayText("不限车长");
		return new Pair<TruckLengthOpt, String>(optBean.getAttr(), optBean.getDisplayText());
	}
    
	/**
	 * Returns false only for a non-empty list whose first entry is "-1". A null or empty list
	 * returns true.
	 */
	private boolean hasSelectCargoWeight(List<String> cargoWeights) {
    	if (CollectionUtil.isNotEmpty(cargoWeights)
                && "-1".equals(cargoWeights.get(0))) {
    		return false;
    	}
    	
    	return true;
    }
    
	private boolean hasSelectCargoVolume(List<String> cargoVolumes) {
		if (CollectionUtil.isNotEmpty(cargoVolumes)
                && "-1".equals(cargoVolumes.get(0))) {
			return false;
		}

		return true;
	}
    
    /**
     * Builds one item per non-null entry from PluginCargoConfiguration.oftenSelectApi(), copying
     * its value and display name.
     */
    protected List<FilterAttrBean<String>> getOftenSelectData() {
        List<TruckLengthBean> truckLengthBeens = PluginCargoConfiguration.oftenSelectApi();

        List<FilterAttrBean<String>> temp = new ArrayList<>();
        for (int i = 0; i < truckLengthBeens.size(); i++) {
            TruckLengthBean temLength = truckLengthBeens.get(i);
            if (temLength != null) {
                FilterAttrBean<String> model = new FilterAttrBean<>();
                model.setAttr(temLength.value);
                model.setDisplayText(temLength.displayName);
                temp.add(model);
            }
        }

        return temp;
    }
    
    @Override
    public String getCargoTags() {
        String tag = "-1";
        if (filterCargoTag) {
            tag = mCargoTypeCb.isChecked() ? "1" : "-1";
        } else {
            tag = super.getCargoTags();
        }

        return tag;
    }

	@Override
	public void setTruckTypeExcludeList(List<String> truckExcludeList) {
		super.setTruckTypeExcludeList(truckExcludeList);
		initData();
	}

    @Override
    public List<TruckLengthOpt> getTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> attrBeans = this.mSelectTruckLength;
        List<TruckLengthOpt> optValueList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(attrBeans)) {
            for (int i = 0; i < attrBeans.size(); i++) {
                optValueList.add(attrBeans.get(i).getAttr());
            }
            return optValueList;
        }
        return null;
    }

    @Override
    public List<Integer> getTruckType() {
        // When no type is kept, the parent's value is returned instead.
        List<FilterAttrBean<Integer>> attrBeans = this.mSelectTruckType;
        List<Integer> integerList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(attrBeans)) {
            for (int i = 0; i < attrBeans.size(); i++) {
                integerList.add(attrBeans.get(i).getAttr());
            }
            return integerList;
        }

        return super.getTruckType();
    }
}
