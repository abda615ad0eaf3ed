/*
 * Shows the cold-chain cargo list page, with a ViewGoodsFragment run by an old or a new presenter
 * chosen through mCurrentPageVersion, plus a filter view, title-bar buttons and adverts inside a
 * collapsible app bar. onCreate registers with the default EventBus. initViews looks up the views,
 * and initEvents then wires the title, adverts and floating button and asks the server for extra
 * list info. That response sets the version button's visibility and always ends in changeVersion,
 * which records the version and calls the inherited loadFragment. Each result passes through
 * onGetResult to configure the empty view and show the popup. onDestroy releases the popup, the
 * EventBus registration and the filter view.
 */
package com.lorvonix.biz.biz_coldtruck.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.AppBarStateChangeListener;
import com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo.ColdMainVersionDialogInfo;
import com.mb.cargomatch.cold.cold.model.ColdFoldEvent;
import com.mb.cargomatch.cold.cold.model.list.FilterType;
import com.mb.cargomatch.common.base.ui.BaseListActivity;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.TitleBarUtil;
import com.mb.lib.network.core.BizSafeCallback;
import com.lorvonix.biz.biz_coldtruck.helper.ColdCargoDialogHelper;
import com.lorvonix.biz.biz_coldtruck.helper.ColdVersionSwitcher;
import com.lorvonix.biz.biz_coldtruck.model.ColdConfigData;
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp;
import com.lorvonix.biz.biz_coldtruck.presenter.CCCommonSearchPresenter;
import com.lorvonix.biz.biz_coldtruck.presenter.NewColdListPresenter;
import com.lorvonix.biz.biz_coldtruck.service.ColdListNet;
import com.lorvonix.biz.biz_coldtruck.ui.guide.ColdGuideHelper;
import com.lorvonix.biz_cargomatch.ui.popup.ColdCargoListPopup;
import com.lorvonix.biz.biz_coldtruck.ui.widget.filter.ColdCargoFilterView;
import com.lorvonix.biz.biz_coldtruck.util.ColdUtils;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ColdCargoListActivity extends BaseListActivity {

    private static final String TAG = "ColdCargoListActivity";
    /**
     * Router URI opened by the floating go-to-home view wired in initFloatView.
     */
    private static final String COLD_HOME_ACTIVITY = "ymm://rn.transaction/coldtruck?contenttype=1&amh-refer-spm=cold_storage_cargo_list";
    /**
     * Both advert views are hidden and reshown by the app bar listener in initEvents when the bar
     * collapses or expands.
     */
    private AdvertisementMarqueeTextView mAdvertMarquee;
    /**
     * Created lazily on the first showPopup call and released through onFinish in onDestroy.
     */
    private ColdCargoListPopup mPopup;

    /**
     * The URI is stored as a string under the inherited PARAMS_URI key; a null uri throws here
     * because toString is called on it.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, ColdCargoListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        return intent;
    }

    private LinearLayout mGoColdHomeLL;
    private CargoCommonTitleBar mTitlebarCct;
    private ViewGoodsFragment mViewGoodsFragment;
    private CustomPopWindow mCustomPopWindow;
    /**
     * isFirstShow and isAppbarExpand together make the app bar listener act only on real state
     * transitions, not on repeated or initial states.
     */
    private boolean isFirstShow = true;
    private boolean isAppbarExpand = true;
    private AdvertisementBanner mHeaderAdvertBanner;
    private AppBarLayout appBarLayout;
    private NewColdListPresenter mNewColdListPresenter;
    /**
     * 0 selects the old list and 1 the new one. Only changeVersion changes it, so the page stays
     * on the old list until the server response or the version button switches it.
     */
    private int mCurrentPageVersion = 0;
    /**
     * Starts INVISIBLE and only becomes visible when the server response reports isABShowNewList.
     */
    private CargoCommonTitleBtn mVersionBtn;

    /**
     * Shared by the old presenter and by the buttons of both empty views. The city chooser opens
     * only when mPageName matches getPageName and the filter is a ColdCargoFilterView; instanceof
     * also rejects a null filter.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (mPageName.equals(getPageName()) && mFilterIfv != null && mFilterIfv instanceof ColdCargoFilterView) {
                ColdCargoFilterView coldCargoFilterView = (ColdCargoFilterView) mFilterIfv;
                coldCargoFilterView.startCityChooserAction();
                CMModuleHelper.getTracker().tap(getPageName(), "line_change").track();
            }
        }
    };

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        // Any value other than 1, including the initial 0, builds the old list.
        if (mCurrentPageVersion == 1) {
            return initNewFragmentAndPresenter();
        } else {
            return initOldFragmentAndPresenter();
        }
    }

    /**
     * Old list: swipe-delete and per-item refresh are on. The anonymous presenter reads its
     * parameters from the current filter selection and pushes filter changes back into the filter
     * view.
     */
    protected BaseListContract.Presenter initOldFragmentAndPresenter() {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        mViewGoodsFragment.setSwipeDelete(true);
        mViewGoodsFragment.setItemRefreshEnable(true);
        mViewGoodsFragment.setNoMoreMsg("没有更多了");
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, accepting that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment)
                .commitAllowingStateLoss();
        CCCommonSearchPresenter presenter = new CCCommonSearchPresenter(mViewGoodsFragment, getPageName()) {
            @Override
            public ListParam getListParams() {
                return getSelectedData();
            }

            @Override
            public void changeListParams(Map<FilterType, ? extends List<String>> stringListMap) {
                if (mFilterIfv instanceof ColdCargoFilterView) {
                    ((ColdCargoFilterView) mFilterIfv).onFilterChangeExternal(stringListMap);
                }
            }

            @Override
            public void changeRequestParams(Map<String, ?> map) {
                super.changeRequestParams(map);
                // Reloads the list so that the merged request parameters take effect at once.
                refresh();
            }
        };
        presenter.setOnClickListener(mOnClickListener);
        mViewGoodsFragment.setPresenter(presenter);
        return presenter;
    }

    /**
     * New list: swipe-delete and item refresh are off. mNewColdListPresenter is assigned only
     * here, so the ColdFoldEvent handler does nothing until the new list has been built at least
     * once.
     */
    protected BaseListContract.Presenter initNewFragmentAndPresenter() {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        mViewGoodsFragment.setSwipeDelete(false);
        mViewGoodsFragment.setItemRefreshEnable(false);
        mViewGoodsFragment.setReciprocalCargoToRefresh(1);
        mViewGoodsFragment.setNoMoreMsg("没有更多了");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment)
                .commitAllowingStateLoss();
        MBCargoStandardPresenterConfig config = new MBCargoStandardPresenterConfig();
        // Turns on the floating header option for the standard presenter config.
        config.needFloatHeader = true;
        mNewColdListPresenter = new NewColdListPresenter(mViewGoodsFragment, getPageName(), config);
        // The network call is set and the response callback registered before the presenter is
        // attached to the fragment.
        mNewColdListPresenter.setCall(new ColdListNet(getPageName(), this));
        mNewColdListPresenter.setOnResponseCallBack();
        mViewGoodsFragment.setPresenter(mNewColdListPresenter);
        return mNewColdListPresenter;
    }

    @Override
    protected IFilterView getFilterView() {
        // The cast assumes cfv_filter is a ColdCargoFilterView. The URI's filter query value,
        // which is null when absent, is injected before init is called with the page name.
        ColdCargoFilterView filterView = (ColdCargoFilterView) findViewById(R.id.cfv_filter);
        filterView.injectUriFilter(getInputParamUri().getQueryParameter("filter"));
        filterView.init(getPageName());
        return filterView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cold_cargo_list;
    }

    @Override
    public void initViews() {
        // initEvents dereferences these fields without null checks, so it must run after this
        // lookup.
        super.initViews();
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        mTitlebarCct = (CargoCommonTitleBar) findViewById(R.id.cct_titlebar);
        mAdvertMarquee = (AdvertisementMarqueeTextView) findViewById(R.id.advert_marquee);
        mHeaderAdvertBanner = (AdvertisementBanner) findViewById(R.id.advert_header_banner);
        mGoColdHomeLL = (LinearLayout) findViewById(R.id.ll_go_cold_home);
    }


    @Override
    public void initEvents() {

        initTitle();

        mAdvertMarquee.bindLifecycle(this);
        // bindLifecycle comes before loading. The advert slot ID is picked by
        // AppClientUtil.isYMMApp.
        mAdvertMarquee.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{AppClientUtil.isYMMApp(ContextUtil.get()) ? 28462 : 28461}).builder());

        mHeaderAdvertBanner.bindLifecycle(this);
        mHeaderAdvertBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{AppClientUtil.isYMMApp(ContextUtil.get()) ? 28387 : 28388}).builder());

        // The banner's parent container is shown only when exactly one data item is reported; for
        // example dataNum 0 or 2 sets it GONE.
        AdvertStateCallback callback = new AdvertStateCallback() {
            @Override
            public void onDataState(int dataNum) {
                ((View) mHeaderAdvertBanner.getParent()).setVisibility(dataNum == 1 ? View.VISIBLE : View.GONE);
            }
        };
        mHeaderAdvertBanner.setAdvertStateCallback(callback);
        // Trace: the first EXPANDED only clears isFirstShow; COLLAPSED then hides both adverts and
        // clears isAppbarExpand; the next EXPANDED reshows them. Repeated COLLAPSED events do
        // nothing more, and states other than EXPANDED and COLLAPSED are ignored.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {

                    if (!isFirstShow && !isAppbarExpand) {
                        setManualAdvertVisible(mAdvertMarquee, true);
                        setManualAdvertVisible(mHeaderAdvertBanner, true);
                    }
                    isAppbarExpand = true;
                    isFirstShow = false;

                } else if (state == State.COLLAPSED) {
                    if (isAppbarExpand) {
                        setManualAdvertVisible(mAdvertMarquee, false);
                        setManualAdvertVisible(mHeaderAdvertBanner, false);
                    }
                    isAppbarExpand = false;
                }
            }
        });
        initFloatView();
       // Runs last, so the title's version button already exists when the response handler uses
       // it.
       requestNewUserPopWindow();
    }

    /**
     * 判断控件，并设置手动显示/隐藏
     */
    private void setManualAdvertVisible(AbsComputeDurationAdvertView advertView, boolean visible) {
        // Views that are not VISIBLE are left alone, so an advert hidden for another reason is not
        // forced back on.
        if (advertView != null && advertView.getVisibility() == View.VISIBLE) {
            advertView.setManualVisible(visible);
        }
    }

    private void initTitle() {

        // Uses the URI's title query value, or a fixed default title when it is missing or empty.
        mTitlebarCct.setTitle(TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")) ? "冷运货源" : getInputParamUri().getQueryParameter("title"));
        mTitlebarCct.setLeftBack(this);
        // The button starts with the new-version text and an old-version icon, then stays hidden.
        // A click is debounced to 1000 ms, needs a logged-in user and toggles the version; the
        // tracked flag shows the version after the toggle.
        mVersionBtn = mTitlebarCct.addColdTextBtnWithDrawableTop(Gravity.CENTER_VERTICAL, getString(R.string.src_cold_new_version), R.drawable.icon_cold_old_version_tab, new View.OnClickListener() {
            public void onClick(View view) {
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    if (!LoginUtil.checkLoginOnClick(ColdCargoListActivity.this)) {
                        return;
                    }
                    changeVersion(mCurrentPageVersion != 1);
                    CMModuleHelper.getTracker().tap(getPageName(), "switch_version").region("Bar").param("newoldversion", mCurrentPageVersion == 1).track();
                }
            }
        });
        mVersionBtn.setBtnTextColor(R.color.text_333333);
        mVersionBtn.setBtnTxtPadding(6, 0, 6, 0);
        mVersionBtn.setVisibility(View.INVISIBLE);
        // Opens a right-hand menu with two entries, one routing to the orders page and one to the
        // records page. Each entry hides the menu before starting its page.
        CargoCommonTitleBtn moreRightBtn = mTitlebarCct.addTextBtn(Gravity.CENTER_VERTICAL, R.string.src_more, new View.OnClickListener() {
            public void onClick(final View view) {
                if (FastClickUtil.isFastDoubleClick(view.getId())) return;
                Context activity = ColdCargoListActivity.this;
                // When display scaling is on, the menu is built with a scaled plugin context proxy
                // instead of the activity itself.
                if (ScaleDisplayUtils.isScaled()) {
                    activity = ScaleDisplayUtils.createScaledPluginContextProxy(ColdCargoListActivity.this, PluginUtil.getPackageName());
                }
                // The previous window is passed in and the returned one is kept, so the entry
                // listeners hide the window that was shown.
                mCustomPopWindow = TitleBarUtil.showColdCargoListRightMenu((Activity) activity, mCustomPopWindow, (CargoCommonTitleBtn) view, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                Intent myOrderIntent = Router.route(ColdCargoListActivity.this, Uri.parse("ymm://trade/myorders?ordertype=1&forceselect=true&opensource=1"));
                                startNewPage(myOrderIntent);

                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                Intent intent = DriverCargoIntentBuilder.get().records(ColdCargoListActivity.this);
                                startNewPage(intent);
                            }
                        }
                );
            }
        });
        moreRightBtn.setBtnTextColor(R.color.text_333333);
        moreRightBtn.setBtnTxtSize(16);
        moreRightBtn.setBtnTxtPadding(6, 0, 12, 0);
        // The cast requires the button's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) moreRightBtn.getLayoutParams();
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        moreRightBtn.setLayoutParams(buttonParams);
    }

    /**
     * The version is saved through ColdVersionSwitcher before the button is updated and
     * loadFragment runs, so the new value of mCurrentPageVersion is in place when the list is
     * reloaded.
     */
    private void changeVersion(boolean isNewVersion) {
        mCurrentPageVersion = isNewVersion ? 1 : 0;
        ColdVersionSwitcher.setUserVersion(mCurrentPageVersion);
        if (mVersionBtn != null) {
            mVersionBtn.setText(getString(isNewVersion ?R.string.src_cold_new_version :  R.string.src_cold_old_version));
            Drawable iv = ContextCompat.getDrawable(PluginCargoContextUtil.get(), isNewVersion ? R.drawable.icon_cold_new_version_sec : R.drawable.icon_cold_old_version_sec);
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // from its minimum size; a null drawable simply clears the top icon.
            if (iv != null) iv.setBounds(0, 0, iv.getMinimumWidth(), iv.getMinimumHeight());
            mVersionBtn.setCompoundDrawables(null, iv, null, null);
        }
        loadFragment();
    }

    private void startNewPage(@Nullable Intent intent) {
        // A null intent, for example when a route does not resolve, is ignored.
        if (intent == null) return;
        // Tags the intent with this page as the referring page before starting it.
        ReferUtil.referPVSpm(intent, getPageName());
        startActivity(intent);
    }

    private void initFloatView() {
        mGoColdHomeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps on the same view ID are dropped.
                if (FastClickUtil.isFastDoubleClick(v.getId())) return;
                XRouter.resolve(ColdCargoListActivity.this, COLD_HOME_ACTIVITY).start(ColdCargoListActivity.this);
            }
        });
    }

    /**
     * Fixed empty state: image, label, secondary texts hidden, and a visible button that opens the
     * city chooser through mOnClickListener.
     */
    private void showCommonEmptyView() {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();
        if (emptyView != null) {
            emptyView.setImageResource(R.drawable.cold_empty_background);
            emptyView.setLabel("该线路货源已被抢光");
            emptyView.getTextView2().setVisibility(View.GONE);
            emptyView.getTextView3().setVisibility(View.GONE);
            emptyView.getButton().setVisibility(View.VISIBLE);
            emptyView.setButtonText("修改出发地");
            emptyView.setButtonBackground(R.drawable.bg_color_fa871e_radius_6);
            emptyView.getButton().setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Nothing happens when the response is null. When both title and tips are empty, the common
     * empty view is used instead. Without tips the tips line is hidden; without a title the label
     * keeps whatever it showed before. The caller has already checked getEmptyWindowInfo for null.
     */
    private void showSpecialEmptyView(CargoesWithRecommendsResponse response) {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();

        if (emptyView != null) {
            if (response != null) {
                emptyView.setImageResource(R.drawable.cold_empty_background);
                if (TextUtils.isEmpty(response.getEmptyWindowInfo().title) && TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                    showCommonEmptyView();
                    return;
                } else {
                    if (!TextUtils.isEmpty(response.getEmptyWindowInfo().title)) {
                        emptyView.setLabel(response.getEmptyWindowInfo().title);
                    }
                    if (!TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                        emptyView.getTextView2().setVisibility(View.VISIBLE);
                        emptyView.setDescription(response.getEmptyWindowInfo().tips);
                    } else {
                        emptyView.getTextView2().setVisibility(View.GONE);
                    }

                    // From here on the setup matches showCommonEmptyView, so both variants end
                    // with the same city-chooser button.
                    emptyView.getTextView3().setVisibility(View.GONE);
                    emptyView.getButton().setVisibility(View.VISIBLE);
                    emptyView.setButtonText("修改出发地");
                    emptyView.setButtonBackground(R.drawable.bg_color_fa871e_radius_6);
                    emptyView.getButton().setOnClickListener(mOnClickListener);
                }
            }
        }

    }

    /**
     * Runs for every result, whether or not the list is empty, so the empty view is set up before
     * it might show. Any object that is not a CargoesWithRecommendsResponse, or one without
     * empty-window info, gets the common layout. The popup is then shown after each result.
     */
    @Override
    public void onGetResult(boolean isLast, Object obj) {
        super.onGetResult(isLast, obj);
        if (obj instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse response = (CargoesWithRecommendsResponse) obj;
            if (response.getEmptyWindowInfo() != null) {
                showSpecialEmptyView(response);
            } else {
                showCommonEmptyView();
            }
        } else {
            showCommonEmptyView();
        }
        showPopup();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The activity is still registered at this point, so its own onEvent(JSONObject) also
        // receives this post; that event name matches neither of the names it checks.
        hideColdTruckAdvertDialog();
    }

    @Override
    protected boolean supportBigFont() {
        // Opts this page out of large-font support.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPopup != null) {
            mPopup.onFinish();
        }
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mFilterIfv instanceof ColdCargoFilterView) {
            ((ColdCargoFilterView) mFilterIfv).onDetach();
        }
    }

    @Override
    public boolean isLazyLoad() {
        // Tells the base list to load lazily.
        return true;
    }

    private void showPopup() {
        if (mPopup == null) {
            mPopup = new ColdCargoListPopup();
        }
        // Casts the filter view to LinearLayout, so the filter view must be a LinearLayout
        // subclass.
        mPopup.showPopup(ColdCargoListActivity.this, (LinearLayout) mFilterIfv);
    }

    //冷运弹窗关闭
    private void hideColdTruckAdvertDialog() {
        // Posts a JSON event on the default bus with the close event name, the rn container type
        // and an empty data object. JSONException is caught only because put declares it.
        JSONObject event = new JSONObject();
        try {
            event.put("eventName", "PostToRNCloseColdTruckAdvertDialog");
            event.put("containerType", "rn");
            JSONObject jsonObject = new JSONObject();
            event.put("data", jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for extra list info. If coldExt is present, the reset-end-city flag and minutes are
     * copied into the stored cold config. Any non-null response then sets the version button's
     * visibility, logs its exposure and picks the version through ColdVersionSwitcher: 1 switches
     * to the new list, anything else to the old. A null response changes nothing.
     */
    private void requestNewUserPopWindow() {
        ColdCargoDialogHelper.getCargoListExtraInfo(this, getPageName(), new BizSafeCallback<GetCargoListExtraInfoResp>(this) {
            @Override
            public void onBizSuccess(GetCargoListExtraInfoResp response) {
                if (response != null && response.coldExt != null) {
                    ColdConfigData coldConfigData = ColdUtils.getColdConfig();
                    coldConfigData.setResetEndCityEnable(response.coldExt.resetEndCityEnable);
                    coldConfigData.setResetEndCityMinutes(response.coldExt.resetEndCityMinutes);
                    ColdUtils.updateColdConfig(coldConfigData);
                }

                if (response != null) {
                    // mVersionBtn was created in initTitle, which initEvents runs before this
                    // request.
                    mVersionBtn.setVisibility(response.isABShowNewList() ? View.VISIBLE : View.INVISIBLE);
                    versionBtnExposure();

                    int auxiVersion = ColdVersionSwitcher.getSwitcherVersion(response);
                    if (auxiVersion == 1) {
                        changeVersion(true);
                        if (response.isVersionDialogNeedShow()) {
                            // When a guide is due, it is recorded as shown before it is displayed;
                            // if hasDialogShowed is already true, it is only logged.
                            ColdMainVersionDialogInfo.finish();
                            if (ColdMainVersionDialogInfo.hasDialogShowed()) {
                                Ymmlog.i("ColdMainVersionDialogInfo", "hasDialogShowed");
                            } else {
                                if (mCurrentPageVersion == 1) {
                                    ColdMainVersionDialogInfo.recordDialogShowed();
                                    showVersionGuide();
                                } else {
                                    Ymmlog.i("ColdMainVersionDialogInfo", "in_old_list");
                                }
                            }
                        }
                    } else {
                        changeVersion(false);
                    }
                }
            }
        });
    }

    private void versionBtnExposure() {
        // Exposure is logged only when the button is visible, so responses with isABShowNewList
        // false log nothing.
        if (mVersionBtn != null && mVersionBtn.getVisibility() == View.VISIBLE) {
            CMModuleHelper.getTracker().exposure(getPageName(), "switch_version").region("Bar").param("newoldversion", mCurrentPageVersion == 1).track();
        }
    }

    private void showVersionGuide() {
        // Anchors the guide to the version button, aligned to its end and placed below it.
        ColdGuideHelper.show(this, 0, mVersionBtn, IGuideComponent.Companion.getALIGN_END(), IGuideComponent.Companion.getANCHOR_BOTTOM());
    }

    /**
     * Receives the JSON events on the default bus, including the one posted by
     * hideColdTruckAdvertDialog; a null event returns at once.
     */
    @Subscribe
    public void onEvent(JSONObject event) {
        if (event == null) return;
        String eventName;
        if (event.has("eventName")) {
            eventName = event.optString("eventName");
            if (TextUtils.equals(eventName, "onCouponModalClose")) {

            } else if (TextUtils.equals(eventName, "onCouponModalOpen")) {
            }
        }
    }

    @Subscribe
    public void onEvent(ColdFoldEvent event) {
        // Events tagged for another page, or with a null pageTag, are ignored because equals is
        // called on this page's name.
        if (!getPageName().equals(event.pageTag)) {
            return;
        }
        Ymmlog.i("ColdCargoListActivity----event", event.groupTag + "--" + event.isFold);
        // Folds or unfolds the group, then refreshes the fragment. Only on folding does the list
        // scroll to the group's head item, so a collapsed group whose head was off-screen comes
        // back into view.
        if (mNewColdListPresenter != null && mViewGoodsFragment != null) {
            mNewColdListPresenter.foldByCargoId(event.groupTag, event.isFold);
            mViewGoodsFragment.notifyDataSetChanged();
            if (event.isFold) {
                //如果是关闭，就滚动到对应的item
                mNewColdListPresenter.scrollToHeadPosition(event.groupTag);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy. This class has @Subscribe
        // methods, which EventBus requires for register to succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getPageName() {
        // This fixed name is used for tracking, for the presenters, for the check in
        // mOnClickListener, for the fold-event filter and for referral tagging.
        return "cold_storage_cargo_list";
    }
}
