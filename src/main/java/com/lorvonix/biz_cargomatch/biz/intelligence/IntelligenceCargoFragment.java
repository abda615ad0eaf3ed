/*
 * Hosts a cargo recommendation list with a header of controls that sits on top of it: a
 * voice-broadcast toggle, a collection counter, an assistant entry, a card-style switch, a
 * scrolling ticker of pushed cargo and an advert web area inside a collapsible app bar. The screen
 * runs in three hosts. In the main tab, isNotMainActivity is false; IntelligenceActivity and
 * IntelligenceRouteAndLinesActivity are the two standalone pages. The main-tab host waits for
 * server config before it adds the inner IntelligenceInnerFragment and its IntelligencePresenter,
 * while the standalone hosts add them at once. onResume and tab-visibility callbacks then re-query
 * status, voice state and collection count. Two static flags, IntelligenceCargoFragmentShow and
 * isCurrentBroadcastStatusOn, carry the page's visibility and broadcast state between instances
 * and decide push handling and wake-lock release.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.mb.framework.MBModule;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.mb.lib.operation.view.web.OperationWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseFragment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.IntelligenceBizHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.IntelligenceConfig;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.maintab.IMainTabFragmentV2;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.statusbar.IFragmentStatusbar;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants;
import com.lorvonix.biz_cargomatch.biz.intelligence.customInterface.BroadCastInfoDialogInterface;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.IntelligenceNewHelperView;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.PushShowItemView;
import com.lorvonix.biz_cargomatch.biz.intelligence.event.RefreshEvent;
import com.lorvonix.biz_cargomatch.biz.intelligence.model.IntelligenceLastPushData;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.CargoesWithIntelligenceResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligencePresenter;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusResponse;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.AppBarStateChangeListener;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CargoShowDataHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CollectionHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntentHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.NetworkHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ShowGuideHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.StatusHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.VoiceHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.ImageTextView;
import com.lorvonix.biz_cargomatch.util.CMHomeTabHelper;
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Clicks from every throttled header control come into onClick and are routed by view id.
 * IMainTabFragmentV2 supplies the tab visibility and key callbacks, and IPage supplies the page
 * alias and module info used by page-view tracking.
 */
public class IntelligenceCargoFragment extends PluginBaseFragment implements View.OnClickListener, IMainTabFragmentV2, IFragmentStatusbar, IPage {

    public static String PAGE_NAME = "trucora_listen_main_cargolist";
    /**
     * This flag is static and shared by all instances. Only the main-tab host writes it, in
     * onHiddenChanged, onTabVisibleOrDataChanged, onResume and onPause. onPushReceiveEvent reads
     * it to decide whether a push is shown.
     */
    public static boolean IntelligenceCargoFragmentShow = false;  //听单列表页面是否正在展示
    /**
     * This flag is static and starts as true. It changes only through changeBroadcastStatus.
     * onHiddenChanged reads it to decide whether to release the wake lock, and the guide callback
     * reads it to decide whether to show the recommend guide.
     */
    public static boolean isCurrentBroadcastStatusOn = true;
    public ImageView voice_icon;
    public TextView voice_message;
    public IntelligenceInnerFragment fragment;
    public static boolean showGuide = true;
    /**
     * Height in dp of one push ticker row. It sets the row height and is also the step by which
     * the ticker container is shifted up for each new push.
     */
    public static final int PUSH_HEIGHT = 48;
    /**
     * Cap on the number of rows in the ticker container. Once the container reaches this many
     * children, it is cut back to the newest row, and the shift animation stops keeping its end
     * position.
     */
    public static final int PUSH_ITEM_COUNT = 10;
    private View mRootContainer;
    private ImageTextView mFootContainer;
    public ImageView mCollectionAnimationImageView;
    private View mCollectionContainer;
    private TextView mCollectionCountTextView;
    private ImageTextView mChangeCardStatusContainer;
    private LinearLayout mListenHistoryContainer;
    private LinearLayout mChangeBroadCastStatusContainer;
    private ImageView mBroadCastStatusIcon;
    private TextView mBroadCastStatusMessage;
    private View spaceView;
    private TextView mTitle;
    private ImageView mBackIcon;
    private TextView mHelperTv;
    private ImageView mBackGround;
    private RelativeLayout mTitleContainer;
    private IntelligenceNewHelperView mIntelligenceNewHelperView;
    private LottieAnimationView mNewHandIv;
    private OperationWebView web;
    private AppBarLayout mAppBar;
    private IntelligencePresenter presenter;
    private TabChangeReceiver tabChangeReceiver;
    /**
     * The handler is created on the thread that builds the fragment and runs the delayed recommend
     * guide. onDestroy clears everything queued on it.
     */
    private Handler mHandlerToGuide = new Handler();
    /**
     * offType and offTime stay -1 until getVoiceStatus or a dialog submit fills them. They are
     * passed back into the broadcast dialog so it opens on the current settings.
     */
    private int offType = -1;
    private int offTime = -1;
    /**
     * The count is -1 until getCollectCount succeeds. After that it is kept in step locally by the
     * collect/un-collect callbacks and the fly-in animation, without asking the server again.
     */
    private int mCurrentCollectionCount = -1;
    /**
     * The value is true until addFragment finishes. While true, onResume sends status query type 3
     * instead of 2, and onTabVisibleOrDataChanged skips its own status and voice re-query.
     */
    private boolean isFirstIn = true;
    private MBPageTracker mTracker;
    public String pageName = "trucora_listen_main_cargolist";
    private PushShowItemView mCurrentShowPushItem = null;
    private LinearLayout pushOutContainer = null;
    private IntelligenceCargoHelper mHelper = new IntelligenceCargoHelper();
    /**
     * The flag is derived from either the intent query (isClient != 1) or the assistant model (not
     * scrolling). It is reported as the "status" param of the assistant tap and entrance exposure.
     */
    private boolean hasAlreadyUploadIntention = false;
    /**
     * oldGrayHelperUri and newGrayHelperUri are the fallback routes setHelperStatus picks when the
     * server gives no assistant URL. helperUri holds the route that jumpToHelper actually opens.
     */
    private String oldGrayHelperUri = "ymm://cargomatch/intelligence-recommend-intent-upload?isClient=1";
    private String newGrayHelperUri = "ymm://rn.cargomatch/demandescalation";
    private String helperUri = "ymm://cargomatch/intelligence-recommend-intent-upload?isClient=1";
    /**
     * Time at which the tab was last hidden. Because it starts at 0, the first visible callback
     * always counts as stale and refreshes the list.
     */
    long lastTime =0;

    //路线表 参数
    public String mStartId;
    public String mEndId;
    public String mSource;
    public long mCargoId;
    public String titleString;
    private ScrollView mScrollView;
    private LinearLayout pushMessageContainer;
    /**
     * Set when a ticker row with a jump URL is tapped. The next onResume reads it in
     * showListenHistoryGuide to show the listen-history guide once.
     */
    private boolean isJumpToPushDetail = false;
    /**
     * A value of 0 means no advert floor resource has been received. changeAppbarStatus and the
     * app-bar collapse listener both do nothing while it is 0.
     */
    private long newHandResourceId = 0;
    /**
     * isAdvertExposured and isNewHandIconExposured limit each advert exposure event to once per
     * fragment instance.
     */
    private boolean isAdvertExposured = false;
    private boolean isNewHandIconExposured = false;
    /**
     * Keeps setResourceId to a single call per instance. The web view keeps its first resource
     * even if a later status response brings another id.
     */
    private boolean isWebInited;

    public static IntelligenceCargoFragment newInstance() {
        IntelligenceCargoFragment fragment = new IntelligenceCargoFragment();
        return fragment;
    }

    /**
     * The wake lock is asked for every time the page is shown. It is released on hide only when
     * broadcasting is off, so a running broadcast keeps the lock while the page is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isNotMainActivity()) {
            IntelligenceCargoFragmentShow = !hidden;
        }
        if (!hidden) {
            IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(true);
        } else {
            if (!isCurrentBroadcastStatusOn) {
                IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(false);
            }
        }
    }

    /**
     * b is the tab's visibility and s is a JSON string from the tab host. Showing records a page
     * view, and hiding records the page-view duration. The page view is sent only when the
     * fragment is attached; otherwise even a visible callback takes the duration branch.
     */
    @Override
    public void onTabVisibleOrDataChanged(boolean b, String s) {
        if (!isNotMainActivity()) {
            IntelligenceCargoFragmentShow = b;
        }
        if (mTracker != null) {
            if (b && isAdded()) {
                mTracker.pv().track();
            } else {
                mTracker.pvDuration().track();
            }
        }
        // When the tab is left and the guide has not been shown yet, the advert collapses to its
        // icon. On return the user then sees the collapsed state, not the expanded banner.
        if (!b) {
            if(web !=null && !IntelligenceStatusHelper.INSTANCE.hasGuideShown()) {
                changeAppbarStatus(false);
            }
        }
        // The Lottie icon is cancelled and replayed so its animation restarts each time the tab
        // comes back into view.
        if(b && mNewHandIv!=null && mNewHandIv.getVisibility() == View.VISIBLE){
            mNewHandIv.cancelAnimation();
            mNewHandIv.playAnimation();
        }
        if (b) {
            CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();
            String referPage = s;
            String causePage = getTabChangeCausePage(referPage);
            IntelligenceStatusHelper.INSTANCE.saveJumpToHomeReferPage(causePage);
            // Arriving from either cargo list refreshes at once. Any other cause page refreshes
            // only if the tab was hidden longer than the configured refresh minutes, with 5 as the
            // default. For example, refreshTime 3 gives 180000 ms, so a tab hidden for 200000 ms
            // scrolls to the top and auto-refreshes.
            if ("subscribe_cargolist".equals(causePage) || "cargolist".equals(causePage)) {
                refreshListData();
            } else {
                int delayTime = ConfigHelper.Companion.getCardInfo().getRefreshTime() != null ? ConfigHelper.Companion.getCardInfo().getRefreshTime().intValue() : 5;

                if (System.currentTimeMillis() - lastTime > delayTime*60*1000L) {
                    if (fragment != null) {
                        fragment.scrollToTopWithoutAnim();
                        fragment.autoRefresh();
                    }
                }
            }

            // History is refreshed here only while resumed, because onResume already refreshes it
            // when the fragment resumes later.
            if (this.isResumed()) {
                refreshHistoryTab();
            }
            // On the very first entry onResume has already sent query type 3. Query type 1 is used
            // only for later tab returns, and only that type passes the refer page.
            if (!isFirstIn) {
                getVoiceStatus();
                queryStatus(1, CMHomeTabHelper.INSTANCE.isHomeTabSelected("intelligenceCargoFragment"));
            }
        }else {
            // Stores the hide time that the staleness check above compares against.
            lastTime = System.currentTimeMillis();
            if(mIntelligenceNewHelperView!=null){
                mIntelligenceNewHelperView.onStop();
            }
        }
    }

    /**
     * Reads tabChangedCausePage from the tab host's JSON. For example,
     * {"tabChangedCausePage":"cargolist"} gives "cargolist". The method returns null for empty
     * input, malformed JSON, or a missing key, since getString throws when the key is absent.
     */
    private String getTabChangeCausePage(String s) {
        String causePage = null;
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject data = new JSONObject(s);
                causePage = data.getString("tabChangedCausePage");
            }
        } catch (Exception ex) {
            return null;
        } catch (Throwable throwable) {
            return null;
        }
        return causePage;
    }


    /**
     * The tab receiver is created in onViewCreated, which runs before onStart, and is unregistered
     * in onStop. Registration therefore follows the started state. The Lottie icon is restarted
     * for the same reason as on tab return.
     */
    @Override
    public void onStart() {
        super.onStart();
        getContext().registerReceiver(tabChangeReceiver, new IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener"));
        if(mNewHandIv!=null && mNewHandIv.getVisibility() == View.VISIBLE){
            mNewHandIv.cancelAnimation();
            mNewHandIv.playAnimation();
        }
    }

    /**
     * The page view is recorded only when the page is flagged as shown. In the main host the flag
     * is set again if this tab is the selected home tab. Query type 3 is used until addFragment
     * has run and type 2 after that; queryStatus itself returns early in standalone hosts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (IntelligenceCargoFragmentShow && mTracker != null) {
            mTracker.pv(true).track();
        }
        if (!isNotMainActivity()) {
            if (CMHomeTabHelper.INSTANCE.isHomeTabSelected("intelligenceCargoFragment")) {
                IntelligenceCargoFragmentShow = true;
                refreshHistoryTab();
            }
        }
        if (isNotMainActivity()) {
            refreshHistoryTab();
        }
        queryStatus(isFirstIn ? 3 : 2, CMHomeTabHelper.INSTANCE.isHomeTabSelected("intelligenceCargoFragment"));
        getVoiceStatus();
        getCollectCount();
        updateCardStyle();
        showListenHistoryGuide();

    }

    /**
     * A blocked inner-fragment guide returns before the flag is reset, so the history guide can
     * still show on a later resume. Otherwise the flag is cleared whether or not the guide was
     * shown, which keeps the guide to one try per push jump.
     */
    private void showListenHistoryGuide() {
        if (fragment != null && fragment.isNeedBlockNewGuide()) {
            return;
        }
        if (!isNotMainActivity() && isJumpToPushDetail && (getOutterContext() != null) && (getOutterContext() instanceof Activity) && LifecycleUtils.isActive(getOutterContext()))
            ShowGuideHelper.Companion.showGuide(getListenHistoryGuideView(), (Activity) getOutterContext(), pageName);
        isJumpToPushDetail = false;
    }


    /**
     * The global card style in IntelligenceStatusHelper can be changed while this page is in the
     * background. On resume the inner fragment is switched only when its own style differs from
     * the global one.
     */
    private void updateCardStyle() {
        if (fragment != null && !isNotMainActivity()) {
            boolean currentShowBigStyleFromFragment = fragment.isCurrentShowBigStyle;
            boolean currentShowBigStyleFromOutSide = IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle();
            if (currentShowBigStyleFromOutSide != currentShowBigStyleFromFragment) {
                fragment.changeCardStyle(false, fragment.hasLittleCardInformation);
            }
        }
    }

    /**
     * Mirrors onResume: it closes the page-view duration and clears the shown flag for the
     * selected main tab. It also stops the assistant view's scrolling so nothing animates
     * off-screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (IntelligenceCargoFragmentShow && mTracker != null) {
            mTracker.pvDuration(true).track();
        }
        if (!isNotMainActivity()) {
            if (CMHomeTabHelper.INSTANCE.isHomeTabSelected("intelligenceCargoFragment")) {
                IntelligenceCargoFragmentShow = false;
            }
        }
        if(mIntelligenceNewHelperView!=null){
            mIntelligenceNewHelperView.onStop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering matches the registration in onStart. Both use the same receiver instance
        // created in onViewCreated.
        getContext().unregisterReceiver(tabChangeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed guide runnable so it cannot run against a destroyed fragment.
        mHandlerToGuide.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView has to run first, because onConfigUpdate, initStatus and refreshHistoryTab all
        // read the views it looks up. On login the cached cargo display data is cleared so another
        // account's data is not shown.
        initView(view);
        onConfigUpdate();
        tabChangeReceiver = new TabChangeReceiver();
        AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
            @Override
            public void onLogin(AccountService accountService, int i) {
                CargoShowDataHelper.Companion.getINSTANCE().clearData();
            }
        };
        accountStateReceiver.register(getOutterContext());

        IntelligenceConfig config = IntelligenceConfig.Companion.getConfig();

        CMModuleHelper.getStorage().put("IntelligenceGray", config.getHitGray());
        initStatus();
        refreshHistoryTab();
    }

    /**
     * Standalone hosts add the inner fragment at once and use whatever config is cached. The main
     * host registers its callback before calling updateConfigInfo: onComplete adds the fragment,
     * and success or failure both only refresh the card-switch button, so the fragment is not
     * added twice.
     */
    private void onConfigUpdate() {
        if (isNotMainActivity()) {
            addFragment();
            changeCardStatus();
            return;
        }
        ConfigHelper.Companion.setCallBack(new ConfigHelper.OnFinishLoading() {
            @Override
            public void onComplete() {
                addFragment();
            }

            @Override
            public void onSuccess(IntelligenceRecommendConfigIngoResponse intelligenceRecommendConfigIngoResponse) {
                changeCardStatus();
            }

            @Override
            public void onFailed() {
                changeCardStatus();
            }
        });
        ConfigHelper.Companion.updateConfigInfo(!isNotMainActivity());
    }


    /**
     * The card-style switch shows only in the main host, and only when the config's data_2 asks
     * for it. An exposure is tracked every time this runs with the switch visible. The icon and
     * label are then refreshed to match the current style.
     */
    private void changeCardStatus() {
        IntelligenceRecommendConfigIngoResponse config = ConfigHelper.Companion.getConfigInfo();
        if (mChangeCardStatusContainer == null) {
            return;
        }
        if (mChangeCardStatusContainer != null && !isNotMainActivity() && config != null && config.getData_2() != null && config.getData_2().isShowCardChange()) {
            CMModuleHelper.getTracker().exposure(pageName, "change_card_style").region("navigation").track();
            mChangeCardStatusContainer.setVisibility(View.VISIBLE);
        } else {
            mChangeCardStatusContainer.setVisibility(View.GONE);
        }
        refreshCardChangeViewStatus();

    }

    /**
     * Builds the inner list fragment and connects its callbacks back to this header. It reads
     * launch parameters from whichever activity hosts the page, builds the presenter from them,
     * and finally adds the fragment as a child.
     */
    private void addFragment() {
        fragment = IntelligenceInnerFragment.newInstance(pageName);
        fragment.setOutterContext(getOutterContext());
        fragment.setOnCollectionAnimationListener(new IntelligenceInnerFragment.OnCollectionAnimationListener() {
            @Override
            public void onAnimation(int startX, int startY, Bitmap bitmap, boolean isAnimation) {
                // isAnimation false means an un-collect, so the counter goes down by one with no
                // fly-in. The badge shows "99+" above 99 and is hidden at 0 or below.
                if (isAnimation) {
                    IntelligenceCargoFragment.this.onCollectionAnimation(startX, startY, bitmap);
                } else {
                    mCurrentCollectionCount--;
                    if (mCollectionCountTextView != null) {
                        String count = mCurrentCollectionCount > 99 ? "99+" : String.valueOf(mCurrentCollectionCount);
                        mCollectionCountTextView.setText(count);
                        mCollectionCountTextView.setVisibility(mCurrentCollectionCount > 0 ? View.VISIBLE : View.GONE);
                    }

                }
            }
        });
        fragment.setmOnChangeCardSuccess(new IntelligenceInnerFragment.OnChangeCardSuccess() {
            @Override
            public void onChangeFinish(boolean isCurrentShowBigStyle) {
                IntelligenceStatusHelper.INSTANCE.changeCurrentShowStyle(isCurrentShowBigStyle);
                refreshCardChangeViewStatus();
            }
        });
        fragment.setmOnLittleCardAction(new IntelligenceAdapter.OnLittleCardCollectionAction() {
            @Override
            public void onSuccess(boolean isAdd) {
                // A collect or un-collect from a small card changes the counter by one each way.
                // For example, 5 becomes 6 after an add, and 0 after an un-collect hides the
                // badge.
                mCurrentCollectionCount = mCurrentCollectionCount + (isAdd ? 1 : -1);
                if (mCollectionCountTextView != null) {
                    String count = mCurrentCollectionCount > 99 ? "99+" : String.valueOf(mCurrentCollectionCount);
                    mCollectionCountTextView.setText(count);
                    mCollectionCountTextView.setVisibility(mCurrentCollectionCount > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onDismissFloatViews() {
                if (fragment != null) {
                    fragment.dismissAllFloatViews();
                }
            }
        });
        // Only IntelligenceActivity supplies pushId, sourcePage and innerIndex. Other hosts pass
        // null and -1.
        String pushId = getActivity() instanceof IntelligenceActivity ? ((IntelligenceActivity) getActivity()).pushId : null;
        String source = null;
        String cargoId = null;
        String sourcePage = null;
        int innerIndex = -1;
        // The main host passes source "0" and no cargoId. The route host turns its numeric fields
        // into strings with String.valueOf.
        if (getActivity() instanceof IntelligenceActivity) {
            source = ((IntelligenceActivity) getActivity()).source;
            cargoId = ((IntelligenceActivity) getActivity()).cargoId;
        } else if (getActivity() instanceof IntelligenceRouteAndLinesActivity) {
            source = String.valueOf(((IntelligenceRouteAndLinesActivity) getActivity()).getMSource());
            cargoId = String.valueOf(((IntelligenceRouteAndLinesActivity) getActivity()).getMCargoId());
        } else {
            source = "0";
        }
        sourcePage = getActivity() instanceof IntelligenceActivity ? ((IntelligenceActivity) getActivity()).sourcePage : null;
        innerIndex = getActivity() instanceof IntelligenceActivity ? ((IntelligenceActivity) getActivity()).innerIndex : -1;
        // Route-table mode is on either in the route host or when the route-table gray config is
        // hit in another host.
        boolean isRouteAndLineTable = (getActivity() instanceof IntelligenceRouteAndLinesActivity) || ConfigHelper.Companion.hitRouteTableGray();
        presenter = new IntelligencePresenter(fragment, pageName, cargoId, pushId, isRouteAndLineTable, source, sourcePage, innerIndex);
        presenter.setOnLoadAction(new IntelligencePresenter.OnLoadAction() {
            @Override
            public void initList(CargoesWithIntelligenceResponse data, boolean isInit) {
                if (fragment != null) {
                    fragment.initCardStyle(data, isInit);
                }
            }

            @Override
            public void showGuide() {
                // The recommend guide is shown only in the main host and only while broadcasting
                // is on. It runs 1100 ms later, and at that point it checks again that nothing
                // blocks it and the activity is still active, since either can change during the
                // delay.
                if (!isNotMainActivity() && (getOutterContext() != null) && (getOutterContext() instanceof Activity) && isCurrentBroadcastStatusOn) {
                    Activity activity = (Activity) getOutterContext();
                    mHandlerToGuide.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((fragment != null && fragment.isNeedBlockNewGuide()) || !LifecycleUtils.isActive(activity)) {
                                return;
                            }
                            ShowGuideHelper.Companion.showGuide(getRecommendGuideViews(), activity, pageName);
                        }
                    }, 1100);
                }
            }
        });
        // The title is set per host: the route host shows the given title and passes the route ids
        // to the presenter, IntelligenceActivity gets a fixed title, and the main host hides the
        // title.
        if (getActivity() instanceof IntelligenceRouteAndLinesActivity) {
            if (mTitle != null) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(titleString);
            }
            presenter.setmStartCityId(mStartId);
            presenter.setmEndCityId(mEndId);
            presenter.setmSource(mSource);
            presenter.setmCargoId(mCargoId);

        } else if (getActivity() instanceof IntelligenceActivity) {
            if (mTitle != null) {
                mTitle.setText("推荐");
            }

        } else {
            if (mTitle != null) {
                mTitle.setVisibility(View.GONE);
            }
        }
        // The presenter is attached before the fragment is added, so it is already there when the
        // inner fragment's lifecycle starts.
        fragment.setPresenter(presenter);
        // This can run from the asynchronous config callback, possibly after detach or after state
        // has been saved. The isAdded guard and commitAllowingStateLoss avoid a crash in those
        // cases.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.cargo_fragment_container, fragment).commitAllowingStateLoss();
        }
        isFirstIn = false;
    }

    /**
     * The button always offers the other style: while big cards show, it uses the small-card icon
     * and label, and the reverse. Server icons are loaded, with local drawables as fallback.
     * Without a button config, nothing changes.
     */
    private void refreshCardChangeViewStatus() {
        IntelligenceRecommendConfigIngoResponse.CardChangeButtonConfig config = ConfigHelper.Companion.getCardChangedButtonConfig();
        if (mChangeCardStatusContainer == null || config == null) {
            return;
        }
        mChangeCardStatusContainer.loadImage(IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle() ? config.getSmallCardIcon() : config.getBigCardIcon(), IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle() ? R.drawable.icon_change_little_card : R.drawable.icon_change_card);
        mChangeCardStatusContainer.getTv().setText(IntelligenceStatusHelper.INSTANCE.isCurrentShowBigStyle() ? config.getSmallCardButtonName() : config.getBigCardButtonName());
    }


    @Override
    public void setTabParam(String s) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence_cargo;
    }

    /**
     * Binds every header view, sets up host-specific chrome, sizes the advert web view, and
     * watches the app bar for collapse.
     */
    @Override
    public void initView(View view) {
        voice_icon = view.findViewById(R.id.voice_icon);
        voice_message = view.findViewById(R.id.voice_message);
        mCollectionContainer = view.findViewById(R.id.collection_container);
        mCollectionCountTextView = view.findViewById(R.id.collection_count);
        mChangeCardStatusContainer = view.findViewById(R.id.change_card_container);
        mListenHistoryContainer = view.findViewById(R.id.listen_history_container);
        mChangeBroadCastStatusContainer = view.findViewById(R.id.voice_status_container);
        mBroadCastStatusIcon = view.findViewById(R.id.voice_status_icon);
        mBroadCastStatusMessage = view.findViewById(R.id.voice_status_message);
        mCollectionAnimationImageView = view.findViewById(R.id.collection_animation);
        pushMessageContainer = view.findViewById(R.id.push_message_container);
        mBackIcon = view.findViewById(R.id.back_iv);
        spaceView = view.findViewById(R.id.space_view);
        mHelperTv = view.findViewById(R.id.help_tv);
        mBackGround = view.findViewById(R.id.image_bg1);
        mRootContainer = view.findViewById(R.id.root_container);
        mTitle = view.findViewById(R.id.title_tv);
        mTitleContainer = view.findViewById(R.id.title_container);
        mFootContainer = view.findViewById(R.id.foot_container);
        mIntelligenceNewHelperView = view.findViewById(R.id.new_helper_tv);
        mScrollView = view.findViewById(R.id.sv_scroll);
        pushOutContainer = view.findViewById(R.id.push_out_container);
        // The listener consumes every touch and returns true, so the user cannot scroll the
        // ticker's scroll view. It only moves through the push animation.
        if(mScrollView!=null){
            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Each control is throttled to one click per 1000 ms, and all of them report to this
        // fragment's onClick.
        UiTools.wrap(mHelperTv).interval(1000)
                .clicks(this);
        UiTools.wrap(mCollectionContainer)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mChangeCardStatusContainer)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mListenHistoryContainer)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mChangeBroadCastStatusContainer)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mBackIcon)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mFootContainer)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(mIntelligenceNewHelperView)
                .interval(1000)
                .clicks(this);
        // IntelligenceActivity shows a back arrow on a transparent root with no title bar. The
        // route host shows a back arrow on a grey background. The main host hides the back arrow.
        if (getActivity() instanceof IntelligenceActivity) {
            mBackIcon.setVisibility(View.VISIBLE);
            mHelperTv.setVisibility(View.GONE);
            mBackGround.setVisibility(View.GONE);
            mRootContainer.setBackgroundColor(Color.parseColor("#00000000"));
            mTitleContainer.setVisibility(View.GONE);
        } else if (getActivity() instanceof IntelligenceRouteAndLinesActivity) {
            mBackIcon.setVisibility(View.VISIBLE);
            mHelperTv.setVisibility(View.GONE);
            mBackGround.setVisibility(View.VISIBLE);
            mRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
            mTitleContainer.setVisibility(View.GONE);
        } else {
            mBackIcon.setVisibility(View.GONE);
            mBackGround.setVisibility(View.VISIBLE);
            mRootContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        web = view.findViewById(R.id.web);
        // The web view height follows a 150:350 ratio to the screen width minus 28 dp. For
        // example, 1080 px width at density 3 gives 996 px, and 996*150/350 = 426 px with integer
        // division.
        ViewGroup.LayoutParams params = web.getLayoutParams();
        int width = CMUtil.INSTANCE.screenWidth()-CMUtil.INSTANCE.dip2px(28);
        params.height = width*150/350;
        web.setLayoutParams(params);
        mNewHandIv =view.findViewById(R.id.iv_new_hand);
        mNewHandIv.setAnimation("intelligence_new_hand_icon.json");
        mAppBar = view.findViewById(R.id.app_bar);
        // When the bar collapses on the main list page and an advert resource exists, the banner
        // is swapped for the animated icon. The stored advert state becomes collapsed, and the
        // icon exposure is tracked once.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(State.COLLAPSED == state){
                    //已经收起
                    if("trucora_listen_main_cargolist".equals(pageName)){
                        if(newHandResourceId != 0 &&  mNewHandIv.getVisibility()!= View.VISIBLE){
                            exposureAdvertIcon();
                            mNewHandIv.setVisibility(View.VISIBLE);
                            mNewHandIv.cancelAnimation();
                            mNewHandIv.playAnimation();
                            web.setVisibility(View.GONE);
                            IntelligenceStatusHelper.INSTANCE.saveNewHandAdvertShowStatus(false);
                        }
                    }

                }
            }
        });
    }

    /**
     * Opens whichever route setHelperStatus last stored in helperUri. The tap is tracked with
     * whether intent has already been uploaded.
     */
    public void jumpToHelper() {
        ViewTracker tracker = CMModuleHelper.getTracker().tap(pageName, "cargo_assistant");
        tracker.param("status", hasAlreadyUploadIntention ? 1 : 0).region("navigation").track();
        XRouter.resolve(getOutterContext(), helperUri).start(getOutterContext());
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // Both the old text entry and the new assistant view lead to the same helper route.
        if (clickId == R.id.help_tv || clickId == R.id.new_helper_tv) {
            jumpToHelper();
        } else if (clickId == R.id.collection_container) {
            CMModuleHelper.getTracker().tap(pageName, "interest_cargolist")
                    .param("cargo_cnt", mCurrentCollectionCount).region("navigation").track();
            Uri uri = Uri.parse(IntelligenceFindGoodsAndCollectionActivity.Companion.getPAGE_URL())
                    .buildUpon()
                    .appendQueryParameter("sceneName", PageConstants.Companion.getSCENE_NAME_COLLECTION()).build();
            Intent intent = XRouter.resolve(getOutterContext(), uri).route();
            getOutterContext().startActivity(intent);

        } else if (clickId == R.id.foot_container) {
            CMModuleHelper.getTracker().tap(pageName, "history_cargolist")
                    .region("navigation")
                    .track();
            Uri uri = Uri.parse(IntelligenceFindGoodsAndCollectionActivity.Companion.getPAGE_URL())
                    .buildUpon()
                    .appendQueryParameter("sceneName", PageConstants.Companion.getSCENE_NAME_FIND_GOOGS()).build();
            Intent intent = XRouter.resolve(getOutterContext(), uri).route();
            getOutterContext().startActivity(intent);
        } else if (clickId == R.id.listen_history_container) {
            CMModuleHelper.getTracker().tap(pageName, "listen_cargolist")
                    .region("navigation")
                    .track();
            IntelligenceInnerFragment.jumpToSecondListPage(getOutterContext(), PageConstants.SecondPageType.PAGE_PUSH_HISTORY_LIST);
        } else if (clickId == R.id.voice_status_container) {
            // Turning broadcasting off goes through the settings dialog. Only a submit from the
            // time-type dialog flips the status; other dialog types just save the frequency and
            // pause values. The banner is redrawn in both cases.
            if (isCurrentBroadcastStatusOn) {
                NetworkHelper.Companion.queryPauseTimeConfig();
                showBroadCastInfoDialog(new BroadCastInfoDialogInterface.SubmitCallBack() {
                    @Override
                    public void onSubmitSuccess(int type, int time, int dialogType) {
                        offTime = time;
                        offType = type;
                        if (dialogType == BroadCastInfoDialogInterface.DialogType.TIME_DIALOG.ordinal()) {
                            changeBroadcastStatus(!isCurrentBroadcastStatusOn);
                        }

                        ViewTracker tracker = CMModuleHelper.getTracker().tap(pageName, "broadcast_button");
                        tracker.param("broadcast_state", isCurrentBroadcastStatusOn ? "on" : "off")
                                .param("broad_frequency", type).param("pause_time", time)
                                .param("is_change", "1").region("navigation").track();
                        switchStatus();
                    }

                    @Override
                    public void onSubmitFailed() {

                    }
                });
                return;
            }
            // Turning on is optimistic: the UI flips first and a loading state shows. If the
            // switch fails, both the flag and the banner are flipped back.
            changeBroadcastStatus(!isCurrentBroadcastStatusOn);
            switchStatus();
            showLoading();
            VoiceHelper.switchStatus(getContext(), 1, -1, -1, -1, -1, new VoiceHelper.VoiceStatusListener() {
                @Override
                public void switchCallback(boolean isSuccess, int statusCode, int switchStatus) {
                    hideLoading();
                    if (!isSuccess) {
                        changeBroadcastStatus(!isCurrentBroadcastStatusOn);
                        switchStatus();
                    } else {
                        ViewTracker tracker = CMModuleHelper.getTracker().tap(pageName, "broadcast_button");
                        tracker.param("broadcast_state", "on").param("broad_frequency", 0)
                                .param("pause_time", -1)
                                .param("is_change", "1").region("navigation").track();
                    }
                }

                @Override
                public void onCallback(int status, int frequency, int pauseTime) {

                }
            });

        } else if (clickId == R.id.change_card_container) {

            // Tracks the style in use before the switch, "2" for big and "1" for small. Then it
            // asks the inner fragment to switch; refreshCardChangeViewStatus runs through
            // onChangeFinish.
            if (fragment != null) {
                ViewTracker tracker = CMModuleHelper.getTracker().tap(pageName, "change_card_style");
                tracker.region("navigation").param("card_style", fragment.isCurrentShowBigStyle ? "2" : "1").track();
                fragment.changeCardByOutSide();
            }


        } else if (clickId == R.id.back_iv) {
            CMModuleHelper.getTracker().tap(pageName, "back").region("navigation").track();
            // Back finishes the activity only in standalone hosts. In the main tab the tap is
            // tracked and nothing else happens.
            if (getActivity() instanceof IntelligenceActivity || getActivity() instanceof IntelligenceRouteAndLinesActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * If any needed view is missing, the method returns before touching the static flag, so calls
     * made before the views exist leave the state unchanged. The wake lock is asked for when
     * turning on. In this class it is released only in onHiddenChanged.
     */
    public void changeBroadcastStatus(boolean isOpen) {
        if (mChangeCardStatusContainer == null || mBroadCastStatusIcon == null || mBroadCastStatusMessage == null) {
            return;
        }
        isCurrentBroadcastStatusOn = isOpen;
        if (isCurrentBroadcastStatusOn) {
            IntelligenceBizHelper.INSTANCE.acquireOrReleaseWakeLockForIntelligence(true);
        }
        mBroadCastStatusMessage.setText(isCurrentBroadcastStatusOn ? "关闭播报" : "开启播报");
        mBroadCastStatusIcon.setImageResource(isCurrentBroadcastStatusOn ? R.drawable.icon_intelligence_broadcast_on : R.drawable.icon_intelligence_broadcast_off);
    }

    /**
     * EventBus delivers these handlers on the main thread because enableEventBus returns true. A
     * RefreshEvent reloads the list through refreshListData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        refreshListData();
    }

    /**
     * Only the demand-report success event from the upload page reloads the list. Other events on
     * the same JSONObject channel are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromUploadRn(JSONObject data) {
        String eventName = data.optString("eventName");
        if (TextUtils.equals(eventName, "DemandReportSuccessEvent")) {
            refreshListData();
        }
    }

    /**
     * In route-table mode the tab data is fetched again. Otherwise the list jumps to the top
     * without animation and runs its auto-refresh.
     */
    public void refreshListData() {
        if (fragment != null) {
            if (ConfigHelper.Companion.hitRouteTableGray()) {
                fragment.getTabListData();
            } else {
                fragment.scrollToTopWithoutAnim();
                fragment.autoRefresh();
            }
        }
    }

    /**
     * A push is shown only while this page is visible in the main tab, or at any time in a
     * standalone host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(NewIntelligencePush.IntelligencePushReceiveEvent event) {
        if (IntelligenceCargoFragment.IntelligenceCargoFragmentShow || isNotMainActivity()) {
            onPushReceive(event);
            buildClick(event);
        }
    }

    /**
     * The space view's click handler is wrapped again for every push, so a tap always acts on the
     * newest event. A tap opens the jump URL if there is one, sets the flag for the history guide,
     * marks the row as clicked and tracks the tap.
     */
    private void buildClick(NewIntelligencePush.IntelligencePushReceiveEvent event) {
        UiTools.wrap(spaceView)
                .interval(1000)
                .clicks(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(event.jumpUrl)) {
                            isJumpToPushDetail = true;
                            XRouter.resolve(getOutterContext(), event.jumpUrl).start(getOutterContext());
                        }
                        if (mCurrentShowPushItem != null) {
                            mCurrentShowPushItem.setClickedStatus();
                        }
                        ViewTracker exposure = CMModuleHelper.getTracker().tap(pageName, "push");
                        buildTrackParam(event, exposure);
                        exposure.region("navigation").track();
                    }
                });


    }

    /**
     * Adds a ticker row for each new cargo, skipping a push whose cargo id matches the row already
     * shown. The whole container slides up one row per push.
     */
    private void onPushReceive(NewIntelligencePush.IntelligencePushReceiveEvent event) {
        if (getOutterContext() == null || pushMessageContainer == null || event == null || event.pushContent == null || TextUtils.isEmpty(event.pushContent.cargoId)) {
            return;
        }
        if (mCurrentShowPushItem != null && TextUtils.equals(mCurrentShowPushItem.getCargoId(), event.pushContent.cargoId)) {
            return;
        }
        final PushShowItemView pushItem = new PushShowItemView(getOutterContext(),
                event.pushContent.cargoId, event.pushContent.startCityName,
                event.pushContent.endCityName, event.pushContent.truckLengthAndType);
        pushMessageContainer.addView(pushItem);
        mCurrentShowPushItem = pushItem;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pushItem.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ScreenUtils.dp2px(getOutterContext(), PUSH_HEIGHT);
        pushItem.setLayoutParams(layoutParams);
        // With n children, the container moves from -(n-2)*48 dp to -(n-1)*48 dp. For example, n=3
        // goes from -48 to -96, and the next push starts from -96. Each animation thus continues
        // where the previous one stopped.
        int currentOnScreenLine = pushMessageContainer.getChildCount() - 2;
        int fromY = ScreenUtils.dp2px(getOutterContext(), currentOnScreenLine * PUSH_HEIGHT) * -1;
        int toY = fromY + ScreenUtils.dp2px(getOutterContext(), PUSH_HEIGHT) * -1;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        translateAnimation.setDuration(1000);
        // The end position is kept only below the cap. At the cap the container springs back to 0,
        // and onAnimationEnd leaves just the newest row, which then sits at the top.
        translateAnimation.setFillAfter(pushMessageContainer.getChildCount() < PUSH_ITEM_COUNT);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (event != null) {
                    ViewTracker exposure = CMModuleHelper.getTracker().exposure(pageName, "push");
                    buildTrackParam(event, exposure);
                    exposure.region("navigation").track();
                }
                int child = pushMessageContainer.getChildCount();
                // 条数达到上限后只保留当前这一条
                if (pushMessageContainer != null && child >= PUSH_ITEM_COUNT) {
                    pushMessageContainer.removeAllViews();
                    pushMessageContainer.addView(pushItem);
                    mCurrentShowPushItem = pushItem;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pushMessageContainer.startAnimation(translateAnimation);
    }

    /**
     * Push id "-1" marks a push that is not a recommendation, flag 0; any other id gives flag 1.
     * Content fields are added only when pushContent exists, and is_voice is 1 only when a sound
     * URL is present.
     */
    private void buildTrackParam(NewIntelligencePush.IntelligencePushReceiveEvent event, ViewTracker exposure) {
        if (event == null) {
            return;
        }
        exposure.param("pushid", event.pushId).param("is_trucora_recommend", "-1".equals(event.pushId) ? 0 : 1);
        if (event.pushContent == null) {
            return;
        }
        exposure.param("is_voice", TextUtils.isEmpty(event.pushContent.soundUrl) ? 0 : 1)
                .param("line", event.pushContent.startCityName + " | " + event.pushContent.endCityName)
                .param("text", event.pushContent.truckLengthAndType)
                .param("cargo_id", event.pushContent.cargoId)
                .param("cargo_source", event.pushContent.cargoSource)
                .param("price", event.pushContent.price);
    }

    /**
     * A status of 0 means broadcasting is off, and anything else means on. The frequency and pause
     * values returned are kept for the next dialog.
     */
    private void getVoiceStatus() {
        VoiceHelper.getVoiceStatus(getContext(), new VoiceHelper.VoiceStatusListener() {
            @Override
            public void onCallback(int status, int everyDay, int timeFrequency) {
                changeBroadcastStatus(status == 0 ? false : true);
                switchStatus();
                offTime = timeFrequency;
                offType = everyDay;
            }

            @Override
            public void switchCallback(boolean isSuccess, int everyDay, int timeFrequency) {
            }

        });
    }

    /**
     * The server count replaces the local counter and the badge uses the same "99+" and hide-at-0
     * rule. The count can arrive after local changes and overwrite them.
     */
    private void getCollectCount() {
        CollectionHelper.Companion.getCollectionCount(getOutterContext(), new CollectionHelper.OnCollectionCallBack() {
            @Override
            public void onSuccess(int collectionCount) {
                mCurrentCollectionCount = collectionCount;
                if (mCollectionCountTextView != null) {
                    String count = mCurrentCollectionCount > 99 ? "99+" : String.valueOf(mCurrentCollectionCount);
                    mCollectionCountTextView.setText(count);
                    mCollectionCountTextView.setVisibility(mCurrentCollectionCount > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Built-in tip texts are replaced by the config's voice tips when present. Off shows a static
     * icon with grey text. On loads an animated image from a remote address into the icon, with
     * dark text.
     */
    private void switchStatus() {
        String voiceInfo = "听单播报中";
        String voiceCloseInfo = "听单播报暂停中";
        IntelligenceRecommendConfigIngoResponse mConfigData = ConfigHelper.Companion.getConfigInfo();
        if (mConfigData != null && mConfigData.getData_2() != null && mConfigData.getData_2().getVoiceInfo() != null) {
            voiceInfo = mConfigData.getData_2().getVoiceInfo().getVoiceTips();
            voiceCloseInfo = mConfigData.getData_2().getVoiceInfo().getVoiceCloseTips();

        }
        if (!isCurrentBroadcastStatusOn) {
            voice_icon.setImageResource(R.drawable.intelligence_voice_close);
            voice_message.setText(voiceCloseInfo);
            voice_message.setTextColor(Color.parseColor("#999999"));
        } else {
            ImageLoader.with(IntelligenceCargoFragment.this)
                    .load("https://images.example/static/resource/35a356a9-56e5-4bb7-b93b-b3a89b6a690a.gif").into(voice_icon);
            voice_message.setText(voiceInfo);
            voice_message.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Status bar colour used by the main tab while this fragment is showing.
     */
    @Override
    public int getFragmentStatusbarColor() {
        return Color.parseColor("#FFE7CC");
    }

    /**
     * isClient 1 means intent has not been uploaded yet. The flag is updated before the isActive
     * check, so tracking stays correct even when no page can be opened. Only an active fragment
     * opens the upload page with the returned data.
     */
    public void queryIntent() {
        IntentHelper.Companion.queryIntent(0, new IntentHelper.OnAction() {
            @Override
            public void onSuccess(int isClient, String data) {
                hasAlreadyUploadIntention = isClient == 1 ? false : true;
                if (!isActive()) {
                    return;
                }
                if (isClient == 1) {
                    Uri uri = Uri.parse("ymm://cargomatch/intelligence-recommend-intent-upload").buildUpon()
                            .appendQueryParameter("isClient", String.valueOf(isClient))
                            .appendQueryParameter("data", data)
                            .build();
                    XRouter.resolve(getContext(), uri.toString()).start(getContext());
                }
            }
        });
    }

    /**
     * Standalone hosts never query. The refer page is kept only when it is "cargo_detail_new", and
     * is then destroyed, so it is used once. It is sent only with type 1, the tab-return query;
     * types 2 and 3 come from onResume.
     */
    public void queryStatus(int type, boolean isHome) {
        if (isNotMainActivity()) {
            return;
        }
        String mReferPageUrl = IntelligenceStatusHelper.INSTANCE.getJumpTomHomeReferPage(pageName);
        if (!"cargo_detail_new".equals(mReferPageUrl)) {
            mReferPageUrl = null;
        } else {
            IntelligenceStatusHelper.INSTANCE.destoryJumpToHomeReferPage();
        }
        StatusHelper.Companion.queryStatus(getOutterContext(), type, isHome, 1 == type ? mReferPageUrl : null, new StatusHelper.OnCallBack() {
            @Override
            public void onStatusChanged(QueryStatusResponse data, int queryType) {
                IntelligenceCargoFragment.this.onQueryIntentStatusChanged(data, queryType);
                onResourceChanged(data);

            }
        });
    }

    /**
     * Only the main list page reacts, and only to a new, non-zero advert resource while the guide
     * has not been shown. A repeated id returns early, so the daily counter counts distinct
     * resources.
     */
    private void onResourceChanged(QueryStatusResponse data) {
        if(!"trucora_listen_main_cargolist".equals(pageName) ||web ==null){
            return;
        }
        if(data == null || data.getAdvertFloor() == null || data.getAdvertFloor().getFloorResourceId() == 0 ||  data.getAdvertFloor().getFloorResourceId() ==newHandResourceId || IntelligenceStatusHelper.INSTANCE.hasGuideShown()){
            return;
        }
        newHandResourceId = data.getAdvertFloor().getFloorResourceId();
        // The counter is stored per user for the current day. For example, with a limit of 2 and a
        // stored "1", the counter becomes 2 and the banner expands. The next new resource that day
        // reads "2" and collapses to the icon.
        String key = "intelligegence_resource_advert_show_times"+ApiManager.getImpl(AccountService.class).getUserId();
        String showTimesStr =SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(key);
        int showTimes =0;
        if(!TextUtils.isEmpty(showTimesStr)){
            showTimes =Integer.valueOf(showTimesStr);
        }
        if(ConfigHelper.Companion.getAdvertFloorExposureTimes()>showTimes){
            showTimes++;
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(key,showTimes);
            changeAppbarStatus(true);
        }else {
            changeAppbarStatus(false);
        }
        // Tapping the icon always expands the banner again, even when the daily limit has been
        // reached.
        mNewHandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(pageName,"marketing_position_icon")
                        .region("content")
                        .track();
               changeAppbarStatus(true);
            }
        });
    }

    /**
     * Saves the expanded state first. Expanding shows the web view and sets its resource on first
     * use, opens the app bar, hides the icon and tracks the banner once. Collapsing does the
     * reverse and tracks the icon once.
     */
    private void changeAppbarStatus(boolean isExpand) {
        if(!"trucora_listen_main_cargolist".equals(pageName) || web == null || newHandResourceId == 0){
            return;
        }
        if(newHandResourceId == 0){
             web.setVisibility(View.GONE);
             return;
        }
        IntelligenceStatusHelper.INSTANCE.saveNewHandAdvertShowStatus(isExpand);
        if(isExpand){
            web.setVisibility(View.VISIBLE);
            if(!isWebInited){
                isWebInited = true;
                web.setResourceId(newHandResourceId);
            }
            mAppBar.setExpanded(true);
            mNewHandIv.setVisibility(View.GONE);
            exposureAdvert();
        }else {
            mAppBar.setExpanded(false);
            web.setVisibility(View.GONE);
            mNewHandIv.setVisibility(View.VISIBLE);
            exposureAdvertIcon();

        }
    }


    /**
     * The banner exposure is tracked at most once per fragment instance, however often it expands.
     */
    private void exposureAdvert(){
        if(!isAdvertExposured){
            isAdvertExposured = true;
            CMModuleHelper.getTracker().exposure(pageName, "marketing_position")
                    .region("content").track();
        }
    }

    /**
     * The icon exposure is tracked at most once per fragment instance, whether the icon appears by
     * collapse or by tap.
     */
    private void exposureAdvertIcon(){
        if(!isNewHandIconExposured){
            isNewHandIconExposured = true;
            CMModuleHelper.getTracker().exposure(pageName, "marketing_position_icon")
                    .region("content").track();
        }
    }


    /**
     * With no assistant model, the helper is reset to its default only if no intention has ever
     * been received, so an earlier good state survives an empty response. Type 3, the first
     * resume, also tracks the entrance exposure. An autoJump model opens its URL at once.
     */
    public void onQueryIntentStatusChanged(QueryStatusResponse data, int type) {
        if (data == null || data.getAssistantModel() == null) {
            if (!StatusHelper.Companion.getHasGetIntention()) {
                setHelperStatus(null);
            }
            return;
        }
        StatusHelper.Companion.setHasGetIntention(true);
        QueryStatusResponse.AssistantModel assistantModel = data.getAssistantModel();
        setHelperStatus(assistantModel);
        hasAlreadyUploadIntention = assistantModel.isScroll() ? false : true;
        if (type == 3) {
            ViewTracker tracker = CMModuleHelper.getTracker().exposure(pageName, "exposure_find_entrance");
            tracker.param("status", hasAlreadyUploadIntention ? 1 : 0).track();
        }
        if (assistantModel.getAutoJump()) {
            XRouter.resolve(getOutterContext(), assistantModel.getUrl()).start(getOutterContext());
        }
    }

    public void setHelperStatus(QueryStatusResponse.AssistantModel assistantModel) {
        // Assistant status 2 selects the new assistant view. Any other status, or no model, keeps
        // the old text entry. Standalone hosts hide both.
        boolean isNewGrayUi = assistantModel != null && assistantModel.getStatus() == 2 ? true : false;
        if (mHelperTv != null) {
            mHelperTv.setVisibility(isNewGrayUi || isNotMainActivity() ? View.GONE : View.VISIBLE);
            // The first content entry becomes the label, or a default label when the list is empty
            // or the model is null.
            mHelperTv.setText(assistantModel != null && CollectionUtil.isNotEmpty(assistantModel.getContentList()) ? assistantModel.getContentList().get(0) : "找货小助手");
        }
        if (mTitleContainer != null && !isNotMainActivity()) {
            mTitleContainer.setVisibility(isNewGrayUi || isNotMainActivity() ? View.GONE : View.VISIBLE);
        }
        if (mIntelligenceNewHelperView != null) {
            mIntelligenceNewHelperView.setVisibility(!isNewGrayUi || isNotMainActivity() ? View.GONE : View.VISIBLE);
            if (isNewGrayUi) {
                mIntelligenceNewHelperView.setImageUri(assistantModel.getIcon());
                if (CollectionUtil.isEmpty(assistantModel.getContentList())) {
                    mIntelligenceNewHelperView.setContent("找货小助手", "今天去哪找货？");
                } else {
                    // The second content entry is the subtitle when there are at least two
                    // entries; otherwise a default subtitle is used.
                    mIntelligenceNewHelperView.setContent(assistantModel.getContentList().get(0), assistantModel.getContentList().size() >= 2 ? assistantModel.getContentList().get(1) : "今天去哪找货？");
                }
                mIntelligenceNewHelperView.setScrollerAble(assistantModel.isScroll());
                mIntelligenceNewHelperView.onStart();
            } else {
                mIntelligenceNewHelperView.onStop();
            }
        }
        // A server URL always wins. Without one, the route depends on which UI is active. The
        // choice is stored globally, and the old UI also queries intent so that
        // hasAlreadyUploadIntention and the upload page stay current.
        if(assistantModel!=null && !TextUtils.isEmpty(assistantModel.getUrl())){
            helperUri =assistantModel.getUrl();
        }else {
            helperUri = isNewGrayUi? newGrayHelperUri: oldGrayHelperUri;
        }

        IntelligenceStatusHelper.INSTANCE.setNewUploadGray(isNewGrayUi);
        IntelligenceStatusHelper.INSTANCE.setCurrentUploadPageUrl(helperUri);
        if(!isNewGrayUi){
            queryIntent();
        }

    }

    @Override
    public String getPageAlias() {
        return pageName;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    /**
     * Flies a card snapshot into the collection entry, but only while big cards are shown. The
     * image is placed 60 dp above startY and slides 330 dp right while it shrinks to 1% and fades.
     * When it ends, the counter goes up by one.
     */
    public void onCollectionAnimation(int startX, int startY, Bitmap bitmap) {
        if (bitmap == null || mCollectionAnimationImageView == null || fragment == null || !fragment.isCurrentShowBigStyle) {
            return;
        }
        mCollectionAnimationImageView.setImageBitmap(bitmap);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCollectionAnimationImageView.getLayoutParams();
        layoutParams.setMargins(startX, startY - ScreenUtils.dp2px(getOutterContext(), 60), 0, 0);
        mCollectionAnimationImageView.setLayoutParams(layoutParams);
        // In both branches the end offset equals minus the top margin. For example, with startY
        // 400 px and 60 dp = 180 px, the margin is 220 and the end is -220; with startY -100 the
        // margin is -280 and the end is 280. Either way the image ends at the container's top.
        float fromY = startY < 0 ? startY * -1 + ScreenUtils.dp2px(getOutterContext(), 60) : (startY - ScreenUtils.dp2px(getOutterContext(), 60)) * -1;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, ConvertUtil.dp2px(330), 0 + ConvertUtil.dp2px(30), fromY);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.01f, 1, 0.01f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCollectionAnimationImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCollectionAnimationImageView.setVisibility(View.GONE);
                mCurrentCollectionCount++;
                if (mCollectionCountTextView != null) {
                    String count = mCurrentCollectionCount > 99 ? "99+" : String.valueOf(mCurrentCollectionCount);
                    mCollectionCountTextView.setText(count);
                    mCollectionCountTextView.setVisibility(mCurrentCollectionCount > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCollectionAnimationImageView.startAnimation(animationSet);

    }


    /**
     * The dialog opens on the last known frequency and pause values and the configured dialog
     * content. Results come back through the given callback.
     */
    public void showBroadCastInfoDialog(BroadCastInfoDialogInterface.SubmitCallBack back) {
        IntelligenceBroadCastInfoDialog dialog = new IntelligenceBroadCastInfoDialog(getOutterContext(), offType, offTime, ConfigHelper.Companion.getBroadCastDialogInfo(), back);
        dialog.show();
    }

    /**
     * lastTab starts as the sentinel "lastTab", which means no tab broadcast has been seen yet.
     */
    private class TabChangeReceiver extends BroadcastReceiver {
        String lastTab = "lastTab";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.solnorix.intent.action.HomeFragmentLifeListener")) {
                String curTab = intent.getStringExtra("HomeTabTag");
                // On the first recommend-tab broadcast, the list refreshes only if this fragment's
                // tab is the main tab's default position. After that, a recommend broadcast
                // refreshes only when the previous tab was also recommend, so a re-tap scrolls to
                // the top and reloads.
                if ("TAB_RECOMMEND".equals(curTab)) {
                    if (TextUtils.equals(lastTab, "lastTab")) {
                        String mainTabService = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService";
                        int driverFindCarGoServcicePagePosition = ApiManager.getImpl(MaintabService.class).getMainTabPos(mainTabService, "intelligenceCargoFragment");
                        if (ApiManager.getImpl(MaintabService.class).getMainTabCreateDefaultPos() == driverFindCarGoServcicePagePosition) {
                            if (fragment != null) {
                                fragment.scrollToTopWithoutAnim();
                                fragment.autoRefresh();
                            }
                            CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();
                        }
                    } else if (TextUtils.equals(lastTab, curTab)) {
                        if (fragment != null) {
                            fragment.scrollToTopWithoutAnim();
                            fragment.autoRefresh();
                        }
                        CMModuleHelper.getTracker().tap(pageName, "trucora_listen_tab").region("tab").track();
                    }
                }
                // Updated for every broadcast with this action, including those for other tabs, so
                // a switch away and back does not count as a re-tap.
                lastTab = curTab;
            }
        }
    }

    /**
     * Must be called before addFragment, because the presenter copies these values when it is
     * built.
     */
    public void setRouteLinesData(long cargoId, String source) {
        mCargoId = cargoId;
        mSource = source;
    }

    /**
     * True for either standalone host. The main tab host is any other activity, including none
     * when the fragment is detached.
     */
    public boolean isNotMainActivity() {
        return getActivity() instanceof IntelligenceActivity || getActivity() instanceof IntelligenceRouteAndLinesActivity;
    }

    @Override
    public boolean enableEventBus() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so key events are never consumed here and go on to the host.
        return false;
    }

   /**
    * Loads the last push and sends it through onPushReceiveEvent, so it passes the same visibility
    * gate and duplicate-cargo check as a live push.
    */
   private synchronized void  refreshHistoryTab(){
        mHelper.getIntellgenceHistoryData(new SilentCallback<BizObjResponse<IntelligenceLastPushData>>() {
            @Override
            public void onBizSuccess(BizObjResponse<IntelligenceLastPushData> response) {
                super.onBizSuccess(response);
                onPushReceiveEvent(response.getData().transferToPushEvent());
            }
        });
  }

  /**
   * Resets guide state whenever the view is created, so guide decisions start again for the new
   * view.
   */
  private void initStatus(){
        IntelligenceStatusHelper.INSTANCE.setGoodCargoDetailGuideCargoId(-1);
        IntelligenceStatusHelper.INSTANCE.setNewUserGuideShowStatus(false);
        IntelligenceStatusHelper.INSTANCE.setNewUserGuideShowStatus(false);

  }

  /**
   * Guide steps are listed in this order: ticker area, broadcast toggle, card-style switch (only
   * when visible), then the inner fragment's route-line steps. Views that are null are skipped.
   */
  private List<ShowGuideHelper.GuideItemBean> getRecommendGuideViews(){
        List<ShowGuideHelper.GuideItemBean> guideItemBeans = new ArrayList<>();
        if(pushOutContainer!=null)
        guideItemBeans.add(new ShowGuideHelper.GuideItemBean(pushOutContainer,ShowGuideHelper.ShowGuideStep.STEP_CARD.ordinal(), IGuideComponent.Companion.getALIGN_START(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
        if(mChangeBroadCastStatusContainer!=null)
            guideItemBeans.add(new ShowGuideHelper.GuideItemBean(mChangeBroadCastStatusContainer,ShowGuideHelper.ShowGuideStep.STEP_STOP_BROADCAST.ordinal(), IGuideComponent.Companion.getALIGN_END(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
        if(mChangeCardStatusContainer !=null && mChangeCardStatusContainer.getVisibility() == View.VISIBLE){
            guideItemBeans.add(new ShowGuideHelper.GuideItemBean(mChangeCardStatusContainer,ShowGuideHelper.ShowGuideStep.STEP_CHANGE_CARD.ordinal(), IGuideComponent.Companion.getALIGN_END(), ShowGuideHelper.ShowGuideType.TYPE_RECOMMEND.ordinal()));
        }
        if(fragment !=null){
            guideItemBeans.addAll(fragment.getRecommendLinesGuideViews());
        }
       return guideItemBeans;
  }

  /**
   * Gives one step, pointing at the listen-history entry, or an empty list when that view is
   * missing.
   */
  private List<ShowGuideHelper.GuideItemBean> getListenHistoryGuideView(){
        List<ShowGuideHelper.GuideItemBean> guideItemBeans = new ArrayList<>();
        if(mListenHistoryContainer!=null)
            guideItemBeans.add(new ShowGuideHelper.GuideItemBean(mListenHistoryContainer,ShowGuideHelper.ShowGuideStep.STEP_LISTEN_HISTORY.ordinal(), IGuideComponent.Companion.getALIGN_END(), ShowGuideHelper.ShowGuideType.TYPE_HISTORY.ordinal()));

        return guideItemBeans;
  }
}
