package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

/**
 * The zero-position card at the top of a list: the cargoes it turns through, in the blocks of a
 * standard answer.
 */
public class ZeroGoodsBean implements ListElement {

    public List<StandardCargoList> cargoList;

    // set once the card has been bound, so later binds keep the scrolled position
    public boolean isLoaded;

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
        return 150;
    }
}
