/*
 * Drives the title bar of cargo pages. It updates the inbox and order badges on
 * CargoCommonTitleBtn, shows and hides the right-hand popup menu, opens the orders and history
 * pages behind a login check, and sends tap and view tracking events. Badge text comes from
 * formatNumCount. The popup methods build the window only once and return it, so callers keep the
 * returned CustomPopWindow and pass it back on later calls. RQ_ORDER and QUOTE_HISTORY_LIST are
 * the request codes used when the opened pages report a result.
 */
package com.mb.cargomatch.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.common.driver.history.MyHistoryActivity;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.solnorix.utils.app.ScreenUtil;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

public class TitleBarUtil {

    public static final int RQ_ORDER = 35;
    public static final int QUOTE_HISTORY_LIST = 1568;

    private void TitleBarUtil() {

    }

    /**
     * 顶部菜单未读消息个数
     *
     * @param unreadCount
     * @param cargoTitleBtn
     */
    public static void updateInboxBadge(int unreadCount, CargoCommonTitleBtn cargoTitleBtn) {
        if (cargoTitleBtn != null) {
            // The formatter caps the displayed count at 99, so 120 unread shows "99+" and 0 shows
            // no text.
            cargoTitleBtn.updateBadge(unreadCount, new CargoCommonTitleBtn.BadgeCountFormatter() {
                @Override
                public String parseToStr(int count) {
                    return formatNumCount(count, 99);
                }
            });
        }
    }

    /**
     * 更新订单顶部小红点
     *
     * @param unFinishedCount
     * @param cargoTitleBtn
     */
    public static void updateTradeBadge(int unFinishedCount, CargoCommonTitleBtn cargoTitleBtn) {
        if (cargoTitleBtn != null) {
            // Switches the badge to the right-hand style before updating the count; otherwise this
            // works the same as updateInboxBadge.
            cargoTitleBtn.setRightBadgeStyle(true);
            cargoTitleBtn.updateBadge(unFinishedCount, new CargoCommonTitleBtn.BadgeCountFormatter() {
                @Override
                public String parseToStr(int count) {
                    return formatNumCount(count, 99);
                }
            });
        }
    }

    /**
     * Returns "" for 0, limitNum + "+" above the limit, and otherwise the plain number. With limit
     * 99, 5 gives "5", 99 gives "99" and 100 gives "99+". Negative counts fall through as their
     * digits.
     */
    public static String formatNumCount(int sourceNum, int limitNum) {
        if (sourceNum == 0) {
            return "";
        }
        if (sourceNum > limitNum) {
            return limitNum + "+";
        }
        return String.valueOf(sourceNum);
    }

    /**
     * 点击信箱事件上报
     */
    public static void reportClickInbox(MsgCountBean msgCountBean, String pageName) {
        ViewTracker viewTracker = CMModuleHelper.getTracker()
                                                .tap(pageName, "inbox")
                                                .region("topBar");
        // The unread count is sent only when it is positive. With no count but a notify or
        // activity red dot, 0 is sent; otherwise the event carries no unread parameter.
        if (msgCountBean != null) {
            if (msgCountBean.getCount() > 0) {
                viewTracker.param("inbox_unread_numbers", msgCountBean.getCount());
            } else if (msgCountBean.isShowActivityRedDot() || msgCountBean.isShowNotifyRedDot()) {
                viewTracker.param("inbox_unread_numbers", 0);
            }
        }
        viewTracker.track();
    }

    /**
     * 信箱显示事件上报
     */
    public static void reportViewInbox(Context context, MsgCountBean msgCountBean, String pageName) {
        // Starts at 0, so a null bean or a zero count both report 0 unread on the view event.
        int unReadNum = 0;
        if (msgCountBean != null) {
            if (msgCountBean.getCount() > 0) {
                unReadNum = msgCountBean.getCount();
            } else if (msgCountBean.isShowActivityRedDot()) {

            } else if (!msgCountBean.isShowNotifyRedDot()) {

            }
        }
        // Unlike the click events, the view event is built through NewTrackerTestUtil with the
        // caller's context.
        ViewTracker viewTracker = NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(
                context, pageName, "inbox", null)
                                                             .param("inbox_unread_numbers", unReadNum)
                                                             .region("topBar");
        viewTracker.track();
    }

    /**
     * 点击历史通话事件上报
     */
    public static void reportClickCallLog(String pageName) {
        ViewTracker viewTracker = CMModuleHelper.getTracker()
                                                .tap(pageName, "history_logs")
                                                .region("topBar");
        viewTracker.track();
    }

    /**
     * 更新信箱状态
     *
     * @param msgCountBean
     * @param iconFunction
     */
    public static void updateImStatus(MsgCountBean msgCountBean, CargoCommonTitleBtn iconFunction) {
        if (iconFunction == null) {
            return;
        }
        if (msgCountBean != null) {
            updateInboxBadge(msgCountBean.getCount(), iconFunction);
            // A positive count shows the number and hides the red dot. Only at zero does a notify
            // or activity flag show the plain dot instead; a null bean clears both.
            if (msgCountBean.getCount() == 0) {
                iconFunction.updateRedDot(msgCountBean.isShowNotifyRedDot()
                                                  || msgCountBean.isShowActivityRedDot());
            } else {
                iconFunction.updateRedDot(false);
            }
        } else {
            updateInboxBadge(0, iconFunction);
            iconFunction.updateRedDot(false);
        }
    }

    /**
     * Shows the popup below tradeBtn with an x offset of -(popup width - button width) - 10dp.
     * This lines the popup's right edge up with the button's and moves it 10dp further left. E.g.
     * popup 300px, button 100px and 10dp = 30px gives -230.
     */
    public static CustomPopWindow showRightMenu(PluginTabFragment fragment,
                                                CustomPopWindow popWindow,
                                                CargoCommonTitleBtn tradeBtn,
                                                NumberBadger numberBadger,
                                                int badgeNum,
                                                View.OnClickListener orderListener,
                                                View.OnClickListener historyListener) {
        // The menu view, listeners and badge number are applied only when the window is first
        // built; a reused window keeps its original badgeNum and listeners.
        if (popWindow == null) {
            View orderView = LayoutInflater.from(fragment.getOutterContext())
                                           .inflate(
                                                   R.layout.cargo_hcb_right_menu_layout,
                                                   null
                                           );
            orderView.findViewById(R.id.menu_order)
                     .setOnClickListener(orderListener);
            orderView.findViewById(R.id.menu_find_cargo_history)
                     .setOnClickListener(historyListener);
            NumberBadger badger = orderView.findViewById(R.id.badger);
            badger.setBadgerNumber(badgeNum);
            //构造CustomPopupWindow
            popWindow = new CustomPopWindow.PopupWindowBuilder(fragment.getActivity())
                    .setView(orderView)
                    .setOutsideTouchable(true)
                    .create();
        }
        //显示PopupWindow
        popWindow.showAsDropDown(tradeBtn, -(popWindow.getWidth() - tradeBtn.getWidth()) - ScreenUtil.dp2px(
                PluginCargoContextUtil.get(), 10), 0);
        return popWindow;
    }

    /**
     * Uses the same build-once pattern as showRightMenu, but starts from an Activity and has no
     * badge. The popup is right-aligned to the button with no extra x shift and raised by 17dp.
     */
    public static CustomPopWindow showColdCargoListRightMenu(Activity activity,
                                                             CustomPopWindow popWindow,
                                                             CargoCommonTitleBtn tradeBtn,
                                                             View.OnClickListener orderListener,
                                                             View.OnClickListener historyListener) {
        if (popWindow == null) {
            View orderView = LayoutInflater.from(activity)
                                           .inflate(
                                                   R.layout.cold_cargo_list_right_menu_layout,
                                                   null
                                           );
            orderView.findViewById(R.id.menu_order)
                     .setOnClickListener(orderListener);
            orderView.findViewById(R.id.menu_find_cargo_history)
                     .setOnClickListener(historyListener);
            //构造CustomPopupWindow
            popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(orderView)
                    .setOutsideTouchable(true)
                    .create();
        }
        //显示PopupWindow
        popWindow.showAsDropDown(tradeBtn, -(popWindow.getWidth() - tradeBtn.getWidth()), ScreenUtil.dp2px(
                PluginCargoContextUtil.get(), -17));
        return popWindow;
    }

    public static void hideRightMenu(CustomPopWindow popWindow) {
        if (popWindow != null) {
            popWindow.dissmiss();
        }
    }

    public static void jumpToOrder(PluginTabFragment fragment, String pageName) {
        // When the login check fails, nothing opens and no tap is logged.
        if (!LoginUtil.checkLoginOnClick(fragment)) {
            return;
        }
        Intent intent = Router.route(fragment.getOutterContext(), UriFactory.orders(0));
        // Router may find no target for the orders URI; in that case the method returns before the
        // tap log.
        if (intent == null) {
            return;
        }
        // RQ_ORDER lets the fragment tell the orders page's result apart in its activity-result
        // callback.
        fragment.startActivityForResult(intent, RQ_ORDER);
        YmmLogger.commonLog()
                 .page(pageName)
                 .elementId("order")
                 .tap()
                 .enqueue();
    }

    public static void jumpToHistory(PluginTabFragment fragment, String pageName) {
        if (!LoginUtil.checkLoginOnClick(fragment)) {
            return;
        }
        // The history intent is built by MyHistoryActivity and gets its package replaced by
        // CMRouterHelper. It carries the offer-record refer plus a key_uri from addUriParam.
        Intent intent = CMRouterHelper.INSTANCE.replacePackage(MyHistoryActivity.buildIntent(fragment.getActivity())
                                                                                .putExtra("extra_refer", PageStore.referOfferRecord()));
        addUriParam(intent, pageName);
        // Only this fragment overload attaches the topBar/history_logs SPM to the intent; the
        // Activity overload leaves it out.
        ReferUtil.referTapSpm(intent, pageName, "topBar", "history_logs");
        // Only in the YMM app is a result requested with QUOTE_HISTORY_LIST. Elsewhere the page
        // opens from the outer context and returns no result to the fragment.
        if (AppClientUtil.isYMMApp()) {
            fragment.startActivityForResult(intent, QUOTE_HISTORY_LIST);
        } else {
            fragment.getOutterContext()
                 .startActivity(intent);
        }
        reportClickCallLog(pageName);
    }

    public static void jumpToHistory(Activity activity, String pageName) {
        if (!LoginUtil.checkLoginOnClick(activity)) {
            return;
        }
        Intent intent = CMRouterHelper.INSTANCE.replacePackage(MyHistoryActivity.buildIntent(activity)
                                                                                .putExtra("extra_refer", PageStore.referOfferRecord()));
        addUriParam(intent, pageName);
        if (AppClientUtil.isYMMApp()) {
            activity.startActivityForResult(intent, QUOTE_HISTORY_LIST);
        } else {
            activity.startActivity(intent);
        }
        reportClickCallLog(pageName);
    }

    private static void addUriParam(Intent intent, String pageName) {
        // pagesource is 4 for "cargolist", 7 for "subscribe_hall" and 0 for any other page, so
        // "cargolist" ends the URI with pagesource=4.
        String liveUri = "ymm://view/offerrecord?index=0&pagesource=";
        if ("cargolist".equals(pageName)) {
            liveUri += 4;
        } else if ("subscribe_hall".equals(pageName)) {
            liveUri += 7;
        } else {
            liveUri += 0;
        }
        //按入口页面添加pageSource
        intent.putExtra("key_uri", Uri.parse(liveUri));
    }
}
