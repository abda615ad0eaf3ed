/*
 * Holds one block's fold state and derives the footer's label and arrow from it; it carries no
 * block title, so its title getters return null or 0 and its setters do nothing.
 */
package com.mb.cargomatch.cold.cold.model;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

/**
 * Footer row of a folded cold-chain block: it tells how many cargoes are hidden and folds or
 * unfolds the block groupTag.
 */
public class ColdFoldCardData implements ListElement {

    public long mGroupTag;

    public String mPageTag;

    public boolean mIsFolded;

    /**
     * Read only while folded, so it should be set before a folded footer is bound.
     */
    private int mRestCargoNum;

    public void setGroupTag(long groupTag) {
        mGroupTag = groupTag;
    }

    public void setPageTag(String pageTag) {
        mPageTag = pageTag;
    }

    public void setFoldStatus(boolean folded) {
        mIsFolded = folded;
    }

    public void setRestCargoNum(int restCargoNum) {
        mRestCargoNum = restCargoNum;
    }

    public String getNoticeStr() {
        // Folded with mRestCargoNum 5, the label is the expand text with 5 in it; unfolded, the
        // count is ignored and the collapse text shows.
        return mIsFolded ? "展开剩余" + mRestCargoNum + "条货源" : "收起";
    }

    public Drawable getNoticeDrawable() {
        // The arrow points down while folded and up once unfolded, using the platform's arrow
        // drawables loaded through the plug-in's context.
        return ContextCompat.getDrawable(PluginCargoContextUtil.get(),
                mIsFolded ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
    }

    @Override
    public int getType() {
        return 147;
    }
}
