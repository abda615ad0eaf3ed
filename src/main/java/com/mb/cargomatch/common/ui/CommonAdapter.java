/*
 * Adapts the multi-type adapter to a single row layout by registering one delegate that claims
 * every item and forwards binding to the subclass's convert.
 */
package com.mb.cargomatch.common.ui;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {


    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matching every item means this delegate handles all positions.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }


        });

    }



    /**
     * Subclasses fill the holder for one item at the given position.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);




}
