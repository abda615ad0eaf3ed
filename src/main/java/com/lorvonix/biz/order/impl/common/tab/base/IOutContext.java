package com.lorvonix.biz.order.impl.common.tab.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * A fragment shown inside the host's page: it is handed the host's context and inflates its views
 * with it.
 */
public interface IOutContext {

    void setOutContext(Context context);

    Context getOutContext(Context defaultContext);

    LayoutInflater getOuterInflater();
}
