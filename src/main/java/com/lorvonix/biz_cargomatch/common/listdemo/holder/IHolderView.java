/*
 * Lets a holder view take a click listener for refresh.
 */
package com.lorvonix.biz_cargomatch.common.listdemo.holder;

import android.view.View;

public interface IHolderView {

    void setRefreshListener(View.OnClickListener listener);

}
