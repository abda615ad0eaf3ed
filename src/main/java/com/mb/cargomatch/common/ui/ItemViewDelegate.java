package com.mb.cargomatch.common.ui;

/**
 * One kind of row of a {@link MultiItemTypeAdapter}: its layout, which items it takes, and how it
 * binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
