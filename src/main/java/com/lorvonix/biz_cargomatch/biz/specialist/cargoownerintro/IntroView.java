/*
 * Embeds a cargo list fragment inside a FrameLayout. init inflates a fragment holder and makes
 * children added to its container request a layout pass. refresh registers one attach listener;
 * each attach to a FragmentActivity adds a new IntroGoodsFragment with a styled empty view,
 * creates an IntroCargoListPresenter for it, binds this view if the presenter is an
 * ISearchListPresenter and reports a list param change. When an A/B value is 1, a lifecycle
 * observer on the plugin host activity removes the fragment from the FragmentManager's active map
 * by reflection on ON_STOP; detaching drops that observer. onGetResult logs a blank-page exposure
 * when no cargoes come back.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cargoownerintro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.api.ext.IExtension;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class IntroView extends FrameLayout implements IExtension, DataChangeListener, ISearchListView {

    private final static String TAG = "IntroView";

    public IntroView(@NonNull Context context) {
        super(context);
        init();
    }

    public IntroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    View view;

    private void init() {
        // With this view passed as root, inflate attaches the layout to it and returns this view
        // itself, so view and this are the same object.
        view = inflate(getContext(), com.lorvonix.biz_cargomatch.R.layout.layout_fragment_holder, this);
        FrameLayout container = ((FrameLayout) view.findViewById(R.id.fragment_container));
        // If the layout has no such container, no hierarchy listener is set.
        if (container != null) {
            container.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    Ymmlog.i(TAG, "onChildViewAdded: ");
                    // Asks each newly added child, such as the fragment's view, for a fresh layout
                    // pass.
                    child.requestLayout();
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }

    }

    private boolean mAttachListenerAdded;

    private void loadView() {
        // The first refresh registers the listener; later refreshes do not add another. Each later
        // attach then runs loadFragment once. The instanceof check guards the FragmentActivity cast
        // done in initFragmentAndPresenter.
        if (mAttachListenerAdded) {
            return;
        }
        mAttachListenerAdded = true;
        view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (getContext() instanceof FragmentActivity) {
                    Ymmlog.i(TAG, "onViewAttachedToWindow: ");
                    loadFragment();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching only removes the lifecycle observer; the added fragment stays.
                stopListeningToStateChange();
            }
        });

    }


    private void loadFragment() {
        // The presenter is held only weakly here; if nothing else still references it, get()
        // returns null and the binding below is skipped.
        mCurrentPresenterRef = new WeakReference<>(initFragmentAndPresenter());
        // The view is bound before onListParamChanged, so the presenter already has this view when
        // the change is reported.
        if (mCurrentPresenterRef.get() instanceof ISearchListPresenter) {
            ((ISearchListPresenter) mCurrentPresenterRef.get()).bindSearchListView(this);
            ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
        }
    }

    public   WeakReference<BaseListContract.Presenter> mCurrentPresenterRef;
    private ViewGoodsFragment mViewGoodsFragment;

    private BaseListContract.Presenter initFragmentAndPresenter() {
        // Each attach creates and adds a new fragment to the container; earlier ones are not
        // removed here.
        mViewGoodsFragment = IntroGoodsFragment.newInstance(
                   "shipper_center_log", null);
        mViewGoodsFragment.setOutterContext(getContext());
        EmptyViewInfo info = new EmptyViewInfo();
        // The empty view shows an image plus a label and a description, each with its own size,
        // colour and typeface.
        info.imgRes = com.lorvonix.biz_cargomatch.R.drawable.icon_empty_intro;
        info.labelInfo = new TextInfo("暂无货源", 14, "#666666", Typeface.DEFAULT_BOLD);
        info.descInfo = new TextInfo("该货主暂无货源，去别处看看吧", 12, "#A0AEC4", null);
        // The empty style is set before the add that follows, which uses commitAllowingStateLoss
        // so it does not throw if the host has already saved its state, though that transaction
        // can then be lost on restore.
        mViewGoodsFragment.initEmptyViewWithStyle(info);
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(
                com.lorvonix.biz_cargomatch.R.id.fragment_container, mViewGoodsFragment).commitAllowingStateLoss();

        BaseListContract.Presenter presenter =
                new IntroCargoListPresenter(mViewGoodsFragment, getPageName());
        // commit only schedules the add, so the presenter is set before the fragment is attached.
        mViewGoodsFragment.setPresenter(presenter);
        // Runs on every loadFragment; the previous lifecycle observer is replaced.
        listenToStateChange();
        return presenter;
    }

    /**
     * Matches the page name passed to IntroGoodsFragment.newInstance.
     */
    protected String getPageName() {
        return "shipper_center_log";
    }

    @Override
    public void OnDataChanged(int actionType, Map<String, String> dataList) {

    }

    @Override
    public void onGetResult(boolean isSuccess, Object result) {
        //用于判断列表是否为空页面
        if (result instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse response =
                    (CargoesWithRecommendsResponse) result;
            if (isSuccess) {
                // Counts as blank when the list is empty, its first element is null, or that first
                // element, taken to be a CargosBlock, has no cargoes; for example one block with 0
                // cargoes logs the exposure, one with 3 logs nothing. Failed results are never
                // logged.
                if (CollectionUtil.isEmpty(response.getList()) ||
                        response.getList().get(0) == null ||
                        CollectionUtil.isEmpty
                                (((CargosBlock) response.getList().get(0)).getCargoList())) {

                    CMModuleHelper.getTracker().exposure(getPageName(),
                            "blankpage_view")
                            .region("cargoList").track();
                }
            }
        }
    }

    @Override
    public ListParam getSelectedData() {
        // Returns a new, empty selection on each call, so no filter is applied to the list.
        ListParam listParam = new ListParam();
        listParam.filterSelectedData = new FilterSelectedData();
        return listParam;
    }

    @Override
    public void refresh() {
        // Nothing loads here; loading happens on the next attach to a window.
        loadView();
    }


    private IExtension.Callback mUpdateCallback;

    @Override
    public void setUpdateCallback(IExtension.Callback callback) {
        mUpdateCallback = callback;
    }

    private IExtension.Callback mCallBack;

    @Override
    public void setCallBack(IExtension.Callback callBack) {
        mCallBack = callBack;
    }


    /**
     * The lifecycle and its observer are kept together so stopListeningToStateChange can remove
     * exactly the observer that was added.
     */
    private Lifecycle mObservedLifecycle;
    private LifecycleEventObserver mStopObserver;

    /**
     * Can be called repeatedly; both fields end up null whether or not an observer was registered.
     */
    private void stopListeningToStateChange() {
        if (mObservedLifecycle != null && mStopObserver != null) {
            mObservedLifecycle.removeObserver(mStopObserver);
        }
        mObservedLifecycle = null;
        mStopObserver = null;
    }

    private void listenToStateChange() {
        // Clearing first keeps at most one observer registered across repeated loads.
        stopListeningToStateChange();
        boolean useReflection = NJABTestPrefManager.getValue("CargoIntroReflection_useReflection",1) == 1;
        Ymmlog.d(TAG, " CargoIntroList_useNewList" + ":" + useReflection);
        // Only a stored value of 1 enables the observer; any other value skips it.
        if(!useReflection){
            return;
        }
        // The context is the plugin proxy activity; the lifecycle is taken from its base context,
        // which must be a FragmentActivity.
        if (getContext() != null && getContext() instanceof PluginInterceptActivity) {
            PluginInterceptActivity pluginInterceptActivity =
                    (PluginInterceptActivity) getContext();
            if (pluginInterceptActivity.getBaseContext() instanceof FragmentActivity) {
                mObservedLifecycle = ((FragmentActivity) pluginInterceptActivity.getBaseContext()).getLifecycle();
                mStopObserver = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // Only ON_STOP acts, and the observer is not removed there, so each later
                        // stop repeats the removal.
                        if (event == Lifecycle.Event.ON_STOP) {
                            clearActiveFragment();
                        }
                    }
                };
                mObservedLifecycle.addObserver(mStopObserver);
            }
        }
    }

    private void clearActiveFragment() {
        if (getContext() != null && getContext() instanceof PluginInterceptActivity) {
            Ymmlog.d("IntroView" + "onRestoreInstanceState ", this.toString());

            PluginInterceptActivity pluginInterceptActivity =
                    (PluginInterceptActivity) getContext();
            if (pluginInterceptActivity.getBaseContext() instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) pluginInterceptActivity.getBaseContext();
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                Class<?> fmClass = fragmentManager.getClass();
                try {
                    // getDeclaredField searches only the FragmentManager's runtime class; if that
                    // class has no such field, the exception is caught and logged and nothing is
                    // removed.
                    Field mActiveField = fmClass.getDeclaredField("mActive");
                    mActiveField.setAccessible(true);
                    HashMap<String, Fragment> mActiveMap = (HashMap<String, Fragment>) mActiveField.get(fragmentManager);
                    Ymmlog.d("IntroView" + "onRestoreInstanceState mActiveMap", String.valueOf(mActiveMap == null ? 0 : mActiveMap.size()));
                    if (mActiveMap != null) {
                        // Removes only this view's fragment from the host's map.
                        mActiveMap.values().remove(mViewGoodsFragment);
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
