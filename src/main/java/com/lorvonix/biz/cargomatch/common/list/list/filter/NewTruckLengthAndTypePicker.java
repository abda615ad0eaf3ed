/*
 * Extends the truck length and type picker with its own layout, a clear button for each grid, a
 * bottom area, a horizontal divider and labels that appear when a grid allows multiple choices.
 * setLayout inflates the layout, looks up these views and attaches the clear handlers, so the
 * other methods here rely on it having run first. Both clear paths reset the grid and adapter
 * state inherited from the parent back to its no-limit item. They then notify the item-type
 * listener and log a tap under the picker's page name.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.ui.filter.adapter.TextAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class NewTruckLengthAndTypePicker extends TruckLengthAndTypePicker {

    private TextView mTvClearLenght;
    private TextView mTvClearType;
    private View mLineHorizontal;
    private LinearLayout mLlBottom;
    private TextView mTvTypeMulti;
    private TextView mTvLengthMulti;

    public NewTruckLengthAndTypePicker(Context context) {
        super(context);
    }

    public NewTruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTruckLengthAndTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_view_truck_length_and_type_picker, this, true);
        mTvClearLenght = (TextView) findViewById(R.id.tv_clean_length);
        mTvClearType = (TextView) findViewById(R.id.tv_clean_type);
        mLlBottom = (LinearLayout) findViewById(R.id.bottom_layout);
        mTvLengthMulti = (TextView) findViewById(R.id.tv_length_mutil);
        mTvTypeMulti = (TextView) findViewById(R.id.tv_type_mutil);
        mLineHorizontal = findViewById(R.id.line_horizontal);

        // Clearing lengths reports false and 2 to the listener, while the type handler below
        // reports false and 1. The listener is optional and is skipped when null.
        mTvClearLenght.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLenght();
                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(false, 2);
                }

                YmmLogger.commonLog()
                        .page(NewTruckLengthAndTypePicker.this.pageName)
                        .elementId("clean_tracklength")
                        .tap()
                        .enqueue();
            }
        });
        mTvClearType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearType();
                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(false, 1);
                }

                YmmLogger.commonLog()
                        .page(NewTruckLengthAndTypePicker.this.pageName)
                        .elementId("clean_tracktype")
                        .tap()
                        .enqueue();
            }
        });
    }

    /**
     * Resets the length grid to its no-limit choice. It clears the grid's checked positions and
     * drops every item's original-selected flag, then marks and checks the no-limit index if
     * getNoLimitItemIndex finds one. With no-limit at 0 and items 3 and 5 checked, only 0 ends up
     * checked; if the lookup returns -1, nothing is checked.
     */
    public void clearLenght() {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }

        int index = getNoLimitItemIndex(mLengthAdapter);
        if (index != -1) {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
        }
        // Notifying redraws the cells so they show the flags changed above.
        mLengthAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same reset as clearLenght to the type grid and its adapter.
     */
    public void clearType() {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }

        int index = getNoLimitItemIndex(mTypeAdapter);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Marks and checks the type item found by getCodeStorageIndex and leaves any existing
     * selections as they are. When no item matches, only the redraw happens.
     */
    public void setColdStorageTruckType() {
        int index = getCodeStorageIndex(mTypeAdapter);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        mTypeAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the first position whose attr, cast to int, equals 9, or -1 when none does or the
     * adapter is empty. Each item's attr must be an Integer for the cast to succeed.
     */
    protected int getCodeStorageIndex(TextAdapter<?> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            int id = (int) adapter.getItem(i).getAttr();
            if (id == 9) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true only when getTruckType gives a non-empty list without 9. A null or empty list
     * returns false, the same as a list that contains 9.
     */
    public boolean isNotColdStroage() {
        List<Integer> typeList = this.getTruckType();
        if (typeList == null || typeList.size() <= 0 || typeList.contains(9)) {
            return false;
        }
        return true;
    }

    public void setBottomVisible(boolean visible) {
        mLlBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the buttons' space in the layout, unlike the GONE used by the other
     * visibility setters.
     */
    public void setClearBtnVisible(boolean visible) {
        mTvClearType.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mTvClearLenght.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLineHorizontalVisible(boolean visible) {
        mLineHorizontal.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Besides setting the length grid's mode, this shows the length multi-choice label only for
     * CHOICE_MODE_MULTIPLE and hides it for any other mode.
     */
    @Override
    public void setTruckLengthChoiceMode(int choiceMode) {
        mLengthGridView.setChoiceMode(choiceMode);
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            mTvLengthMulti.setVisibility(View.VISIBLE);
        } else {
            mTvLengthMulti.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setTruckLengthChoiceMode for the type grid and its label.
     */
    @Override
    public void setTruckTypeChoiceMode(int choiceMode) {
        mTypeGridView.setChoiceMode(choiceMode);
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            mTvTypeMulti.setVisibility(View.VISIBLE);
        } else {
            mTvTypeMulti.setVisibility(View.GONE);
        }
    }

}
