/*
 * Base for requests that load cargo lists: a subclass sends a request built from a ListParam and
 * reports the outcome through NetCallBack.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

import android.content.Context;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.CommonConfig;

import java.lang.ref.WeakReference;

public abstract class BaseSearchCargoNet {
    /**
     * Read once per instance, when it is constructed.
     */
    protected CommonConfig mConfig = FindGoodsPresenter.getCargoConfig();
    protected String pageName;
    /**
     * Held weakly, so this object does not keep the Context alive; get() returns null once it has
     * been cleared.
     */
    protected WeakReference<Context> context;


    public BaseSearchCargoNet(String pageName, Context context) {
        this.pageName = pageName;
        this.context = new WeakReference<>(context);
    }

    public abstract void doRequest(boolean isRefresh, ListParam listParam, NetCallBack callBack);

    public interface NetCallBack {
        void onBizSuccess(CargoesWithRecommendsResponse data);

        void onError(Object call, ErrorInfo error);

        void onComplete(Object call);
    }
}
