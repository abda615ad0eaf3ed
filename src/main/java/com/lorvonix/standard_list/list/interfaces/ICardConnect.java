package com.lorvonix.standard_list.list.interfaces;

import android.view.ViewGroup;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * A card type that another module adds to the standard list: it makes the card's rows.
 */
public interface ICardConnect {

    HolderCreator createHolder();

    /**
     * Makes a row of the card in the list.
     */
    interface HolderCreator {
        RecyclerViewHolder getHolder(ViewGroup parent);
    }
}
