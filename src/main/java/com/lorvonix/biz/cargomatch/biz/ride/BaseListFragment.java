/*
 * Abstract base for list screens that pair a filter view with a search-list presenter. Subclasses
 * supply the presenter, the filter view and the page name. initView wires this fragment as the
 * filter's change listener and, unless lazy loading is on, builds the presenter at once. Filter
 * changes then ask the presenter to reload its list.
 */
package com.lorvonix.biz.cargomatch.biz.ride;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseFragment;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseListFragment extends PluginBaseFragment implements DataChangeListener, ISearchListView {
    /**
     * Held weakly, so once nothing else keeps the presenter, OnDataChanged does nothing.
     */
    public WeakReference<BaseListContract.Presenter> mCurrentPresenterRef;
    protected IFilterView mFilterIfv;
    protected String mPageName;
    protected static String PARAMS_URI = "paramaters_uri";

    @Override
    public void initView(View view) {
        super.initView(view);
        mPageName = getPageName();
        mFilterIfv = getFilterView();
        mFilterIfv.setDataChangeListener(this);
        // Subclasses that return true from isLazyLoad must call loadFragment themselves, or filter
        // changes are ignored.
        if (!isLazyLoad()) {
            loadFragment();
        }
    }

    protected void loadFragment() {
        // The presenter must also implement ISearchListPresenter; otherwise the cast on the next
        // line throws.
        mCurrentPresenterRef = new WeakReference<>(initFragmentAndPresenter());
        ((ISearchListPresenter) mCurrentPresenterRef.get()).bindSearchListView(this);
    }

    public boolean isLazyLoad() {
        return false;
    }

    protected abstract BaseListContract.Presenter initFragmentAndPresenter();

    protected abstract IFilterView getFilterView();

    protected abstract String getPageName();

    @Override
    public void onGetResult(boolean isSuccess, Object data) {
    }

    @Override
    public ListParam getSelectedData() {
        ListParam listParam = new ListParam();
        listParam.filterSelectedData = mFilterIfv.getSelectedData();
        return listParam;
    }

    protected Uri getInputParamUri() {
        // An empty or missing string gives an empty Uri rather than null.
        String houchuanUrl = getActivity().getIntent().getExtras().getString(PARAMS_URI);
        return Uri.parse(TextUtils.isEmpty(houchuanUrl) ? "" : houchuanUrl);
    }


    @Override
    public void OnDataChanged(int dataSource, Map<String, String> selectData) {
        if (mCurrentPresenterRef == null || mCurrentPresenterRef.get() == null) {
            return;
        }
        ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
    }
}
