// Stand-in for the maker's city-picker library class com.mb.lib.ui.citypicker.widget.single.SinglePickerView:
// picks one place in columns (province, city, district) down to a level. With "all city" enabled, a
// city column item for the whole province and a district column item for the whole city come first;
// with "all province" and "all nation", the province column starts with the whole nation.
package com.mb.lib.ui.citypicker.widget.single;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mb.lib.ui.citypicker.PlaceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SinglePickerView extends LinearLayout {
    private final ListView[] mColumns = new ListView[3];
    private final List<List<PlaceBean>> mItems = new ArrayList<>();
    private int mLevel = 3;
    private boolean mAllCityEnable;
    private boolean mAllNationEnable;
    private int mDefaultId;
    private PlaceBean mSelected;

    public SinglePickerView(Context context) {
        this(context, null);
    }

    public SinglePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mColumns.length; i++) {
            final int column = i;
            mColumns[i] = new ListView(context);
            mColumns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mColumns[i].setOnItemClickListener((parent, view, position, id) ->
                    select(column, mItems.get(column).get(position)));
            addView(mColumns[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItems.add(new ArrayList<PlaceBean>());
        }
    }

    public void setAllCityEnable(boolean enable) {
        mAllCityEnable = enable;
    }

    public void setAllNationEnable(boolean enable) {
        mAllNationEnable = enable;
    }

    /** The place shown as picked when the data is bound. */
    public void setDefault(int placeId) {
        mDefaultId = placeId;
    }

    /** Shows the provinces of the tree; places can be picked down to the level (1 to 3). */
    public void bindData(int level, List<PlaceBean> provinces) {
        mLevel = Math.max(1, Math.min(3, level));
        List<PlaceBean> first = new ArrayList<>();
        if (mAllNationEnable) {
            first.add(new PlaceBean(0, "全国", "全国", 0, null));
        }
        first.addAll(provinces);
        show(0, first);
        for (int i = 1; i < mColumns.length; i++) {
            mColumns[i].setVisibility(i < mLevel ? VISIBLE : GONE);
            show(i, Collections.<PlaceBean>emptyList());
        }
        PlaceBean preset = find(provinces, mDefaultId);
        if (preset != null) {
            List<PlaceBean> line = new ArrayList<>();
            for (PlaceBean p = preset; p != null; p = p.getParent()) {
                line.add(0, p);
            }
            for (int i = 0; i < line.size() && i < mLevel; i++) {
                select(i, line.get(i));
            }
        }
    }

    private static PlaceBean find(List<PlaceBean> beans, int id) {
        for (PlaceBean bean : beans) {
            if (bean.getId() == id) {
                return bean;
            }
            PlaceBean found = find(bean.getChildren(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(int column, List<PlaceBean> items) {
        mItems.set(column, new ArrayList<>(items));
        mColumns[column].setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, mItems.get(column)));
    }

    private void select(int column, PlaceBean bean) {
        mSelected = bean;
        int position = mItems.get(column).indexOf(bean);
        if (position >= 0) {
            mColumns[column].setItemChecked(position, true);
        }
        int next = column + 1;
        if (next < mLevel && bean.getLevel() == column + 1 && !bean.getChildren().isEmpty()) {
            List<PlaceBean> children = new ArrayList<>();
            if (mAllCityEnable) {
                children.add(new PlaceBean(bean.getId(), "全" + bean.getShortName(), bean.getShortName(),
                        bean.getLevel(), bean.getParent()));
            }
            children.addAll(bean.getChildren());
            show(next, children);
            for (int i = next + 1; i < mColumns.length; i++) {
                show(i, Collections.<PlaceBean>emptyList());
            }
        }
    }

    /** The picked place, alone in the list; empty when nothing is picked. */
    public List<PlaceBean> getSelectResult() {
        return mSelected == null ? new ArrayList<PlaceBean>() : new ArrayList<>(Collections.singletonList(mSelected));
    }
}
