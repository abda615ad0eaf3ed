/*
 * Base list component that builds a CargoBaseListWidget, its presenter and a CargoListAdapter in
 * initView, and forwards item view and click reporting to an inner ListItemReporterImpl. It
 * records a page view when initView runs and the time on screen when the widget detaches. The
 * constructor reads the preload count; initView then sets pageName before the presenter and
 * adapter are created, since both take it. requestDataToRender, getEmptyViewContainer and
 * setCustomEmptyStatusInflater need initView to have run first. Subclasses replace the presenter
 * through createPresenter and add item report fields through getItemReportParams.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;
import com.lorvonix.biz.cargomatch.ui.list.contract.IContainerCustomInflater;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SpecialCargoListPresenter;
import com.lorvonix.biz.cargomatch.ui.widgets.list.CargoBaseListWidget;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseCargoListComponent implements ItemReporter, IComponent {
    public CargoListAdapter mAdapter;
    protected ComponentInputParam mInputParams;
    protected CargoBaseListWidget mListWidget;
    protected BaseListContract.Presenter mPresenter;
    /**
     * Set in initView and subtracted from the detach time to get the tracked page duration.
     */
    private long mStartTime;
    protected String pageName = null;
    protected String tabName = null;
    /**
     * Default of 1, replaced in the constructor by the preload count from the component
     * definition.
     */
    protected int preloadCount = 1;
    /**
     * Reads pageName, mAdapter and mPresenter from the outer instance at call time, so values set
     * later in initView are seen.
     */
    private ListItemReporterImpl mListItemReporterImpl = new ListItemReporterImpl() {
        @Override
        protected Map<String, Object> getItemReportParams(RecyclerViewHolder recyclerViewHolder) {
            AppMethodBeat.i(238057);
            Map<String, Object> itemReportParams = BaseCargoListComponent.this.getItemReportParams(recyclerViewHolder);
            AppMethodBeat.o(238057);
            return itemReportParams;
        }

        public String getReportPageName() {
            return BaseCargoListComponent.this.pageName;
        }

        public RecyclerViewAdapter<ListElement> getListAdapter() {
            return BaseCargoListComponent.this.mAdapter;
        }

        public BaseListContract.Presenter getPresenter() {
            return BaseCargoListComponent.this.mPresenter;
        }
    };

    /**
     * Presenter used by default, which sets truck style to -1 before each request is built.
     */
    class LocalCargoListPresenterNoFilter extends SpecialCargoListPresenter {
        public LocalCargoListPresenterNoFilter(BaseListContract.View view, String str) {
            super(view, str);
        }

        @Override
        protected CargoesWithDistanceRequest buildRequest() {
            AppMethodBeat.i(238059);
            // Set before super.buildRequest so that the request it builds carries the -1 truck
            // style.
            setTruckStyle(-1);
            CargoesWithDistanceRequest buildRequest = super.buildRequest();
            AppMethodBeat.o(238059);
            return buildRequest;
        }
    }

    public BaseCargoListComponent(ComponentDefInfo componentDefInfo) {
        AppMethodBeat.i(238060);
        preloadCount = componentDefInfo.preLoadCount;
        AppMethodBeat.o(238060);
    }

    public void initView(Context context, ComponentInputParam componentInputParam) {
        AppMethodBeat.i(238061);
        mInputParams = componentInputParam;
        // Must come before createPresenter and the adapter, both of which take pageName; it also
        // pushes the name to the reporter.
        updatePageName(componentInputParam.pageName);
        tabName = mInputParams.tabName;
        mStartTime = System.currentTimeMillis();
        // On detach, tracks the time since initView as page duration, then has the reporter
        // collect its data.
        mListWidget = new CargoBaseListWidget(context) {
            @Override
            protected void onDetachedFromWindow() {
                AppMethodBeat.i(238058);
                super.onDetachedFromWindow();
                CMModuleHelper.getTracker().pvDuration(BaseCargoListComponent.this.pageName, System.currentTimeMillis() - BaseCargoListComponent.this.mStartTime).track();
                BaseCargoListComponent.this.mListItemReporterImpl.collect();
                AppMethodBeat.o(238058);
            }
        };
        // createPresenter can be overridden, so subclasses supply their own presenter bound to
        // this widget as the list view.
        mPresenter = createPresenter(mListWidget);
        mListWidget.setPresenter(mPresenter);
        mAdapter = new CargoListAdapter(pageName, tabName);
        mAdapter.setItemReporter(this);
        mListWidget.setAdapter(mAdapter);
        // Applies the preload count taken from the component definition in the constructor.
        mListWidget.setPreLoadCount(preloadCount);
        // One page view is tracked for each initView call.
        CMModuleHelper.getTracker().pv(pageName).track();
        AppMethodBeat.o(238061);
    }

    /**
     * Does nothing before initView or while the widget has no RecyclerView.
     */
    public void scrollToTopWithoutAnim() {
        AppMethodBeat.i(238062);
        if (mListWidget == null || mListWidget.getRecyclerView() == null) {
            AppMethodBeat.o(238062);
            return;
        }
        mListWidget.getRecyclerView().scrollToPosition(0);
        AppMethodBeat.o(238062);
    }

    /**
     * Shows the loading view, then asks for a fresh first page with requestData(true); the cast
     * requires the presenter to be a BaseListPresenter.
     */
    public void requestDataToRender(Context context) {
        AppMethodBeat.i(238063);
        mListWidget.showLoadingView();
        ((BaseListPresenter) mPresenter).requestData(true);
        AppMethodBeat.o(238063);
    }

    public View getView() {
        return mListWidget;
    }

    /**
     * Status 0 registers this component with the default EventBus and status 1 unregisters it;
     * other values are ignored.
     */
    public void onPageStatusChanged(int i) {
        AppMethodBeat.i(238064);
        if (i == 0) {
            EventBus.getDefault().register(this);
        } else if (i == 1) {
            EventBus.getDefault().unregister(this);
        }
        AppMethodBeat.o(238064);
    }

    /**
     * Default presenter forces truck style -1 on every request; subclasses override this method to
     * change that.
     */
    protected BaseListContract.Presenter createPresenter(BaseListContract.View view) {
        AppMethodBeat.i(238065);
        LocalCargoListPresenterNoFilter localCargoListPresenterNoFilter = new LocalCargoListPresenterNoFilter(view, pageName);
        AppMethodBeat.o(238065);
        return localCargoListPresenterNoFilter;
    }

    protected void setCustomEmptyStatusInflater(IContainerCustomInflater iContainerCustomInflater) {
        AppMethodBeat.i(238066);
        mListWidget.setCustomEmptyStatusInflater(iContainerCustomInflater);
        AppMethodBeat.o(238066);
    }

    public ViewGroup getEmptyViewContainer() {
        AppMethodBeat.i(238067);
        ViewGroup emptyViewContainer = mListWidget.getEmptyViewContainer();
        AppMethodBeat.o(238067);
        return emptyViewContainer;
    }

    @Override
    public void reportItemClickEvent(RecyclerViewHolder recyclerViewHolder, String str) {
        AppMethodBeat.i(238068);
        mListItemReporterImpl.reportItemClickEvent(recyclerViewHolder, str);
        AppMethodBeat.o(238068);
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder recyclerViewHolder, String str) {
        AppMethodBeat.i(238069);
        mListItemReporterImpl.reportItemViewEvent(recyclerViewHolder, str);
        AppMethodBeat.o(238069);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder recyclerViewHolder) {
        AppMethodBeat.i(238070);
        Map<String, Object> reportParams = mListItemReporterImpl.getReportParams(recyclerViewHolder);
        AppMethodBeat.o(238070);
        return reportParams;
    }

    /**
     * Default returns null; the inner reporter calls this for each item, so subclasses override it
     * to supply per-item fields.
     */
    protected Map<String, Object> getItemReportParams(RecyclerViewHolder recyclerViewHolder) {
        return null;
    }

    /**
     * Updates pageName and the reporter only when the name actually changes, compared with
     * TextUtils.equals.
     */
    private void updatePageName(String str) {
        AppMethodBeat.i(238071);
        if (!TextUtils.equals(str, pageName)) {
            pageName = str;
            mListItemReporterImpl.updatePageName(pageName);
        }
        AppMethodBeat.o(238071);
    }
}
