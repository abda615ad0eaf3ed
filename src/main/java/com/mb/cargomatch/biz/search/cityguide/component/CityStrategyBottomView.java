/*
 * Hosts a cargo list fragment inside this frame and tells an ICityStrategyCallBack whether its
 * bottom section should show. loadFragment adds a CityStrategyPopFragment to the container and
 * builds a SearchCargoPresenter for it. It then binds this view as the presenter's search list
 * view and calls onListParamChanged(1). Results arrive in onGetResult, which sets the bottom title
 * and shows or hides the section. refresh goes through the held presenter if it can still be
 * reached, otherwise it loads again. setCityStrategyCallBack must be called before results arrive,
 * because onGetResult calls the callback.
 */
package com.mb.cargomatch.biz.search.cityguide.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.cityguide.interfaces.ICityStrategyCallBack;
import com.mb.cargomatch.biz.search.cityguide.ui.CityStrategyPopFragment;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.api.ext.IExtension;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CityStrategyBottomView extends FrameLayout implements ISearchListView, DataChangeListener {



    /**
     * Held weakly, so this view alone does not keep the presenter alive. Once it is collected,
     * refresh falls back to loadFragment.
     */
    public WeakReference<BaseListContract.Presenter> mCurrentPresenterRef;

    private ViewGoodsFragment                                         mViewGoodsFragment;

    View view;

    private ICityStrategyCallBack   mCityStrategyCallBack;



    private static final String TAG = "CityStrategyView";
    private IExtension.Callback mUpdateCallback;


    public CityStrategyBottomView(Context context) {
        super(context);
        init();
    }

    public CityStrategyBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityStrategyBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflating with this view as the root attaches the layout that holds
        // pop_fragment_container.
        view = inflate(getContext(), R.layout.layout_pop_fragment_holder, this);
    }


    public void loadFragment(long detailCargoId) {
        // Each call adds another fragment to the container and replaces the held presenter
        // reference.
        mCurrentPresenterRef = new WeakReference<>(initFragmentAndPresenter(detailCargoId));
        // Only an ISearchListPresenter is bound, which lets it report back through onGetResult and
        // getSelectedData.
        if (mCurrentPresenterRef.get() instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).bindSearchListView(this);
            ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
        }
    }


    private BaseListContract.Presenter initFragmentAndPresenter(long detailCargoId) {
        mViewGoodsFragment = CityStrategyPopFragment.newInstance(getPageName(), null);
        // Needs the view's context to be a FragmentActivity, otherwise the cast throws.
        // commitAllowingStateLoss still commits after the activity has saved its state.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.pop_fragment_container, mViewGoodsFragment).commitAllowingStateLoss();
        SearchCargPresenterConfig presenterConfig = new SearchCargPresenterConfig();
        // 设置一些配置
        presenterConfig.setCargoId(detailCargoId);
        Ymmlog.e(getPageName() + "-initFragmentAndPresenterPop-mDetailCargoId", String.valueOf(detailCargoId));
        // The presenter is built around the fragment and this view's page name.
        SearchCargoPresenter searchCargoPresenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(searchCargoPresenter);
        return searchCargoPresenter;
    }


    @Override
    public void onGetResult(boolean isSuccess, Object listData) {
        // Payloads of any other type are ignored.
        if (listData instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse result = (CargoesWithRecommendsResponse) listData;
            mCityStrategyCallBack.setBottomTitle(result.title);
            // The title is set in both branches. The section hides only on success when there is
            // no first group, or the first group is null or has no cargoes. For example, a success
            // whose first group holds 0 cargoes hides it. A failed request always shows it.
            if (isSuccess && (CollectionUtil.isEmpty(result.getList()) || result.getList().get(0) == null ||
                    CollectionUtil.isEmpty(result.getList().get(0).getCargoList()))) {
                mCityStrategyCallBack.hideBottom();
            } else {
                mCityStrategyCallBack.showBottom();
            }
        }
    }

    @Override
    public ListParam getSelectedData() {
        // Reports a new, empty FilterSelectedData and no other field values.
        ListParam listParam = new ListParam();
        listParam.filterSelectedData = new FilterSelectedData();
        return listParam;
    }

    @Override
    public void OnDataChanged(int action, Map<String, String> params) {

    }

    public void refresh(long detailCargoId) {
        //刷新时高度重置
        MMKV.defaultMMKV().putInt("SINGLE_CARGO_HEIGHT", -1);
        // instanceof is false for a null referent, so a presenter that was never created or was
        // collected leads to loadFragment.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
        } else {
            loadFragment(detailCargoId);
        }
    }





    /**
     * Used as the fragment's page name, the presenter's page name, and the log tag prefix in
     * initFragmentAndPresenter. Subclasses can override it.
     */
    protected String getPageName() {
        return "City_guide_single";
    }

    public void setCityStrategyCallBack(ICityStrategyCallBack callBack) {
        mCityStrategyCallBack = callBack;
    }


}
