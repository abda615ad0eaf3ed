package com.lorvonix.biz.biz_coldtruck.presenter;

import com.mb.cargomatch.cold.presenter.ICCListParamFetcher;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The cold-chain search list's presenter. It loads through SearchCargoPresenter, which picks the
 * cold-chain net by page name, and lets the list's cards read and change the page's filter
 * through ICCListParamFetcher; the page supplies both.
 */
public abstract class CCCommonSearchPresenter extends SearchCargoPresenter implements ICCListParamFetcher {
    /**
     * Request parameters that the list's cards asked for, the latest value per key.
     */
    protected final Map<String, Object> mRequestParams = new HashMap<>();

    public CCCommonSearchPresenter(BaseListContract.View view, String pageName) {
        super(view, pageName);
    }

    /**
     * Records the given request parameters; the page then reloads the list.
     */
    public void changeRequestParams(Map<String, ?> requestParams) {
        if (requestParams != null) {
            mRequestParams.putAll(requestParams);
        }
    }
}
