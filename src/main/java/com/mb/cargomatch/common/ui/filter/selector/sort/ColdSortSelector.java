/*
 * Sort selector that narrows the inherited isYmmApp check with ColdConfigUtil.isShowBlue() and
 * lets callers look up sort options through the inherited picker helper.
 */
package com.mb.cargomatch.common.ui.filter.selector.sort;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargomatch.ui.filter.data.selector.SortData;
import com.mb.cargomatch.common.utils.ColdConfigUtil;

public class ColdSortSelector extends SortSelector {
    public ColdSortSelector(Context context) {
        super(context);
    }

    public ColdSortSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColdSortSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean isYmmApp() {

        return super.isYmmApp() && !ColdConfigUtil.isShowBlue();
    }

    /**
     * Both lookups use mHelper, which only exists after init, so before that they return false or
     * null rather than throwing.
     */
    public boolean isContainKey(String key) {
        return mHelper != null && mHelper.isContainKey(key);
    }

    public SortData getSortDataByKey(String key) {
        return mHelper != null ? mHelper.getDataByKey(key) : null;
    }
}
