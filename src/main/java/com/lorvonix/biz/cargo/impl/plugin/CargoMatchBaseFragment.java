/*
 * Base fragment that decides when the bottom agreement guide view may refresh or change
 * visibility, driven by lifecycle callbacks and EventBus subscriber methods. Subclasses assign
 * mBottomAgreementGuideView and override isVisibleToUser, shouldShowAgreementGuideView and
 * getPageName, whose defaults return false, true and an empty string. BaseEvent handling keeps two
 * flags for the subscribe guide and system notification views, and both refresh paths stay idle
 * while either flag is set. JSON messages can hide, show, fold or unfold the guide view, and any
 * message with an event name is passed to onRNEventReceived.
 */
package com.lorvonix.biz.cargo.impl.plugin;

import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CargoMatchBaseFragment extends PluginTabFragment {
    /**
     * Shared by every instance because isFastDoubleClick is static; holds the millisecond time of
     * the last call not treated as a double click, and stays zero until the first such call.
     */
    private static long mLastClickTime;
    protected BottomAgreementGuideView mBottomAgreementGuideView;
    /**
     * Makes onResume skip the refresh on the first resume, so only later resumes refresh the guide
     * view.
     */
    protected boolean mIsFirstOnResume = true;
    /**
     * Set and cleared only by onBaseEvent; while either this flag or mIsBottomSysNotiViewShow is
     * true, neither onResume nor showBottomAgreementGuideView refreshes the guide view.
     */
    protected boolean mIsBottomSubscribeGuideViewShow;
    protected boolean mIsBottomSysNotiViewShow;
    protected int mResumeCount;


    @Override
    public void onResume() {
        super.onResume();
        Ymmlog.i(getPageName() + "onResume", "mIsFirstOnResume:" + mIsFirstOnResume + "--isVisibleToUser:" + isVisibleToUser() + toString());
        if (mIsFirstOnResume) {
            mIsFirstOnResume = false;
        } else {
            // isFastDoubleClick comes after the cheaper checks, so it records a timestamp only
            // when every earlier condition has passed; a refresh within 500 ms of the last
            // accepted call is skipped.
            if (mBottomAgreementGuideView != null && ConfigConditions.isAgreementGuideOpen()
                    && isVisibleToUser() && isShowAgreementGuideView() && !isFastDoubleClick() && !mIsBottomSubscribeGuideViewShow && !mIsBottomSysNotiViewShow) {
                Ymmlog.i("showBottomAgreementGuideView-onResume" + getPageName(), String.valueOf(isShowAgreementGuideView()) + toString());
                mBottomAgreementGuideView.refreshData();
            }

        }
    }


    /**
     * 显示/隐藏底部的通知栏开关提示
     */
    protected void showBottomAgreementGuideView() {
        // Same conditions as the resume path except isVisibleToUser, which is not checked here.
        if (mBottomAgreementGuideView != null && ConfigConditions.isAgreementGuideOpen()
                && isShowAgreementGuideView() && !isFastDoubleClick() && !mIsBottomSubscribeGuideViewShow && !mIsBottomSysNotiViewShow) {
            Ymmlog.i("showBottomAgreementGuideView-onResume" + getPageName(), String.valueOf(isShowAgreementGuideView()) + toString());
            mBottomAgreementGuideView.refreshData();
        }


    }

    /**
     * Receives JSON objects posted on EventBus, on the main thread because the handler changes
     * view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgFromRN(JSONObject object) {
        // Only messages whose pageName matches this key reach the guide view; a matching message
        // with no value object or an empty biztype returns early and is not forwarded to
        // onRNEventReceived either.
        if (TextUtils.equals(object.optString("pageName"), "YMMCargoTypeBackResultPostNotiName")) {
            JSONObject value = object.optJSONObject("value");
            if (value == null) return;
            String bizType = value.optString("biztype");
            if (TextUtils.isEmpty(bizType)) return;
            Ymmlog.i("CargoMatchBaseFragment-BottomAgreementGuideView", bizType + getPageName());
            if (ConfigConditions.isAgreementGuideOpen() && mBottomAgreementGuideView != null) {
                // Each biztype is compared on its own: the close and not-show values hide the
                // view, the show value also needs shouldShowAgreementGuideView, and hide and
                // expand fold or unfold it without changing visibility.
                if ("DriverOpPlatWillClose".equals(bizType)) {
                    mBottomAgreementGuideView.setVisibility(View.GONE);
                }
                if ("DriverOpPlatWillNotShow".equals(bizType)) {
                    mBottomAgreementGuideView.setVisibility(View.GONE);
                }
                if ("DriverOpPlatWillShow".equals(bizType) && shouldShowAgreementGuideView()) {
                    mBottomAgreementGuideView.setVisibility(View.VISIBLE);
                }
                if ("DriverOpPlatWillHide".equals(bizType)) {
                    mBottomAgreementGuideView.fold();
                }
                if ("DriverOpPlatWillExpand".equals(bizType)) {
                    mBottomAgreementGuideView.unfold();
                }

            }

        }

        // Independent of the pageName branch: any message with an eventName key is forwarded, with
        // data as the raw value or null when that key is absent.
        if (object.has("eventName")) {
            onRNEventReceived(object.optString("eventName"), object.opt("data"));
        }

    }

    /**
     * Hook for subclasses; the default ignores every event.
     */
    protected void onRNEventReceived(String eventName, Object data) {

    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // The two show events exclude each other: showing one marks the other as not showing,
        // while a dismiss event clears only its own flag.
        if (event instanceof ShowBottomSubscribeGuideViewEvent) {
            mIsBottomSubscribeGuideViewShow = true;
            mIsBottomSysNotiViewShow = false;
        } else if (event instanceof ShowBottomSysNotiViewEvent) {
            mIsBottomSysNotiViewShow = true;
            mIsBottomSubscribeGuideViewShow = false;
            // Showing the system notification view also hides a visible guide view, which the
            // subscribe guide event does not do.
            if (mBottomAgreementGuideView != null && mBottomAgreementGuideView.getVisibility() == View.VISIBLE) {
                mBottomAgreementGuideView.setVisibility(View.GONE);
            }
        } else if (event instanceof DismissBottomSubscribeGuideViewEvent) {
            mIsBottomSubscribeGuideViewShow = false;
        } else if (event instanceof DismissBottomSysNotiViewEvent) {
            mIsBottomSysNotiViewShow = false;
        }
    }

    /**
     * 快速点击一次
     */
    public static boolean isFastDoubleClick() {
        // Example: a first call at 10000 stores 10000 and returns false; a call at 10300 differs
        // by 300, returns true and keeps 10000; a call at 10600 differs by 600, returns false and
        // stores 10600.
        long time = Calendar.getInstance().getTimeInMillis();
        if (mLastClickTime > 0 && time - mLastClickTime < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 是否可以显示通知栏开关提示，需要子类复写
     */
    protected boolean shouldShowAgreementGuideView() {
        return true;
    }

    /**
     * 是否对用户可见，需要子类复写
     */
    protected boolean isVisibleToUser() {
        return false;
    }

    /**
     * 非运满满端的订阅找货页不展示底部引导
     */
    protected boolean isShowAgreementGuideView() {
        // Returns false only when AppClientUtil.isYMMApp() is false and the host is
        // HCBDriverSubscribeAndCargoesActivity; a detached fragment has a null activity, fails the
        // instanceof test and gets true.
        if (AppClientUtil.isYMMApp() || !(getActivity() instanceof HCBDriverSubscribeAndCargoesActivity)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destroy on to the guide view when one was assigned.
        if (mBottomAgreementGuideView != null) {
            mBottomAgreementGuideView.onDestroy();
        }
    }

    protected String getPageName() {
        return "";
    }

}
