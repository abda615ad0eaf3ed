/*
 * Runs the title bar of the cargo pages: badge and red dot on the inbox and trade buttons,
 * tracking for inbox and call-log taps, a drop-down menu under the right button, and jumps to the
 * order list and history records. updateImStatus feeds message counts into updateInboxBadge, which
 * formats them with formatNumCount capped at 99. The show-menu methods build a popup only when the
 * caller passes null, then return it, so the caller must keep the returned window for reuse and
 * for hideRightMenu. The jump methods run the login check first and return quietly when it fails.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.utils.app.ScreenUtil;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

public class TitleBarUtil {

    /**
     * Request code used when history records are opened for a result, so a caller's
     * onActivityResult can tell that screen's result apart.
     */
    public static final int QUOTE_HISTORY_LIST = 1568;
    /**
     * Request code passed with the order list jump so its result can be matched.
     */
    public static final int RQ_ORDER = 35;

    /**
     * Shows unReadCount on the inbox button through a formatter, so 150 becomes "99+", 7 becomes
     * "7" and 0 becomes an empty string.
     */
    public static void updateInboxBadge(int unReadCount, final CargoCommonTitleBtn sidebarInbox) {
        AppMethodBeat.i(230365);
        if (sidebarInbox != null) {
            sidebarInbox.updateBadge(unReadCount, new CargoCommonTitleBtn.BadgeCountFormatter() {
                @Override
                public String parseToStr(int number) {
                    AppMethodBeat.i(230363);
                    String countStr = formatNumCount(number, 99);
                    AppMethodBeat.o(230363);
                    return countStr;
                }
            });
        }
        AppMethodBeat.o(230365);
    }

    public static void updateTradeBadge(int trandeNum, final CargoCommonTitleBtn sidebarTrade) {
        AppMethodBeat.i(230366);
        if (sidebarTrade != null) {
            // Places the trade badge at the right; the number text follows the same 99 cap as the
            // inbox badge.
            sidebarTrade.setRightBadgeStyle(true);
            sidebarTrade.updateBadge(trandeNum,
                    new CargoCommonTitleBtn.BadgeCountFormatter() {
                        @Override
                        public String parseToStr(int number) {
                        AppMethodBeat.i(230364);
                        String countStr = formatNumCount(number, 99);
                        AppMethodBeat.o(230364);
                        return countStr;
                        }
                    });
        }
        AppMethodBeat.o(230366);
    }

    /**
     * Zero gives "", a count above maxCount gives maxCount plus "+", and anything else its plain
     * value. For example, 100 with cap 99 gives "99+" and 99 gives "99". A negative count is
     * neither zero nor above the cap, so -3 prints as "-3".
     */
    public static String formatNumCount(int count, int maxCount) {
        AppMethodBeat.i(230367);
        String strCount = null;
        if (count == 0) {
            strCount = "";
        } else {
            if (count > maxCount) {
                strCount = maxCount + "+";
            } else {
                strCount = String.valueOf(count);
            }
        }
        AppMethodBeat.o(230367);
        return strCount;
    }

    public static void reportClickInbox(MsgCountBean msgCountBean, String page) {
        AppMethodBeat.i(230368);
        // Builds a tap event for the "inbox" element on the given page, in the "topBar" region.
        ViewTracker viewTracker = CMModuleHelper.getTracker()
                .tap(page, "inbox")
                .region("topBar");
        if (msgCountBean != null) {
            // A positive count is sent as the unread number. A red dot with no count is sent as 0.
            // When there is neither, or the bean is null, the event goes out with no unread
            // number.
            if (msgCountBean.getCount() > 0) {
                viewTracker.param("inbox_unread_numbers", msgCountBean.getCount());
            } else if (msgCountBean.isShowActivityRedDot() || msgCountBean.isShowNotifyRedDot()) {
                viewTracker.param("inbox_unread_numbers", 0);
            }
        }
        viewTracker.track();
        AppMethodBeat.o(230368);
    }

    public static void reportViewInbox(MsgCountBean msgCountBean, String page) {
        AppMethodBeat.i(230369);
        // Builds an exposure event rather than a tap, with the same unread-number rule as
        // reportClickInbox.
        ViewTracker viewTracker = CMModuleHelper.getTracker()
                .exposure(page, "inbox")
                .region("topBar");
        if (msgCountBean != null) {
            if (msgCountBean.getCount() > 0) {
                viewTracker.param("inbox_unread_numbers", msgCountBean.getCount());
            } else if (msgCountBean.isShowActivityRedDot() || msgCountBean.isShowNotifyRedDot()) {
                viewTracker.param("inbox_unread_numbers", 0);
            }
        }
        viewTracker.region("topBar");
        viewTracker.track();
        AppMethodBeat.o(230369);
    }

    public static void reportClickCallLog(String pageKey) {
        AppMethodBeat.i(230370);
        CMModuleHelper.getTracker().tap(pageKey, "history_logs").region("topBar").track();
        AppMethodBeat.o(230370);
    }

    /**
     * The badge and the red dot exclude each other. A count of exactly zero shows the dot if the
     * notify or activity flag is set; any other count clears it. A null bean clears both the badge
     * and the dot.
     */
    public static void updateImStatus(MsgCountBean countBean, CargoCommonTitleBtn sidebarInbox) {
        AppMethodBeat.i(230371);
        if (sidebarInbox == null) {
            // This early return still closes the matching AppMethodBeat.i, as every exit here
            // does.
            AppMethodBeat.o(230371);
            return;
        }
        if (countBean != null) {
            updateInboxBadge(countBean.getCount(), sidebarInbox);
            if (0 == countBean.getCount()) {
                sidebarInbox.updateRedDot(countBean.isShowNotifyRedDot() || countBean.isShowActivityRedDot());
            } else {
                sidebarInbox.updateRedDot(false);
            }
        } else {
            updateInboxBadge(0, sidebarInbox);
            sidebarInbox.updateRedDot(false);
        }
        AppMethodBeat.o(230371);
    }


    /**
     * An existing window is reused as it is, so clickListener, clickListener2 and badgeCount are
     * applied only when the window is first built.
     */
    public static CustomPopWindow showRightMenu(PluginTabFragment fragment, CustomPopWindow mCustomPopWindow,
                                                CargoCommonTitleBtn rightBtn, NumberBadger mNbRightMenu,
                                                int badgeCount, View.OnClickListener clickListener, View.OnClickListener clickListener2) {
        AppMethodBeat.i(230372);
        if (mCustomPopWindow == null) {
            View contentView = LayoutInflater.from(fragment.getOutterContext()).inflate(R.layout.cargo_hcb_right_menu_layout, null);
            contentView.findViewById(R.id.menu_order).setOnClickListener(clickListener);
            contentView.findViewById(R.id.menu_find_cargo_history).setOnClickListener(clickListener2);
            NumberBadger badger = (NumberBadger) contentView.findViewById(R.id.badger);
            badger.setBadgerNumber(badgeCount);

            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(fragment.getActivity())
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .create();
        }
        // The x offset lines up the popup's right edge with the button's and moves it 10dp further
        // left. For example, with a 300px popup, a 100px button and 10dp equal to 30px, the offset
        // is -(300-100)-30 = -230.
        mCustomPopWindow.showAsDropDown(rightBtn, -(mCustomPopWindow.getWidth() - rightBtn.getWidth()) - ScreenUtil.dp2px(PluginCargoContextUtil.get(),10), 0);
        AppMethodBeat.o(230372);
        return mCustomPopWindow;
    }


    /**
     * Follows the same build-once rule as showRightMenu, but shows no badge and takes an Activity
     * as both inflater context and popup owner.
     */
    public static CustomPopWindow showColdCargoListRightMenu(Activity fragment, CustomPopWindow mCustomPopWindow,
                                                             CargoCommonTitleBtn rightBtn,
                                                             View.OnClickListener clickListener, View.OnClickListener clickListener2) {
        AppMethodBeat.i(230373);
        if (mCustomPopWindow == null) {
            View contentView = LayoutInflater.from(fragment)
                    .inflate(R.layout.cold_cargo_list_right_menu_layout, null);
            contentView.findViewById(R.id.menu_order).setOnClickListener(clickListener);
            contentView.findViewById(R.id.menu_find_cargo_history).setOnClickListener(clickListener2);
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(fragment)
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .create();
        }
        // The popup's right edge is lined up with the button's, and the -17dp vertical offset
        // moves it up from the button's bottom edge.
        mCustomPopWindow.showAsDropDown(rightBtn, -(mCustomPopWindow.getWidth() - rightBtn.getWidth()),
                ScreenUtil.dp2px(PluginCargoContextUtil.get(),-17));
        AppMethodBeat.o(230373);
        return mCustomPopWindow;
    }

    public static void hideRightMenu(CustomPopWindow mCustomPopWindow) {
        AppMethodBeat.i(230374);
        // A null window means no menu was created, so the method does nothing.
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dissmiss();
        }
        AppMethodBeat.o(230374);
    }

    public static void jumpToOrder(PluginTabFragment pluginTabFragment, String page) {
        AppMethodBeat.i(230375);
        // When the login check fails, nothing is routed and no tap is logged.
        if (!LoginUtil.checkLoginOnClick(pluginTabFragment)) {
            AppMethodBeat.o(230375);
            return;
        }
        Intent intent = Router.route(pluginTabFragment.getOutterContext(), UriFactory.orders(0));
        // Router gives null when the URI cannot be resolved. The method then returns without
        // starting anything or logging the tap, since logging happens only after a successful
        // start.
        if (intent == null) {
            AppMethodBeat.o(230375);
            return;
        }
        pluginTabFragment.startActivityForResult(intent, RQ_ORDER);
        YmmLogger.commonLog()
                .page(page)
                .elementId("order")
                .tap()
                .enqueue();
        AppMethodBeat.o(230375);
    }

    public static void jumpToHistory(PluginTabFragment pluginTabFragment, String pageKey) {
        AppMethodBeat.i(230376);
        if (!LoginUtil.checkLoginOnClick(pluginTabFragment)) {
            AppMethodBeat.o(230376);
            return;
        }
        Intent intent = DriverCargoIntentBuilder.get().records(pluginTabFragment.getActivity());
        // Tags the records intent with the refer spm for the page, "topBar" and "history_logs"
        // before it is launched.
        ReferUtil.referTapSpm(intent, pageKey, "topBar", "history_logs");
        // In the YMM app the fragment starts records for a result under QUOTE_HISTORY_LIST.
        // Otherwise the outer context starts it and no result comes back.
        if (AppClientUtil.isYMMApp()) {
            pluginTabFragment.startActivityForResult(intent, QUOTE_HISTORY_LIST);
        } else {
            pluginTabFragment.getOutterContext().startActivity(intent);
        }
        reportClickCallLog(pageKey);
        AppMethodBeat.o(230376);
    }

    /**
     * This Activity variant adds no refer spm tag and builds the records intent separately in each
     * branch.
     */
    public static void jumpToHistory(Activity activity, String pageKey) {
        AppMethodBeat.i(230377);
        if (!LoginUtil.checkLoginOnClick(activity)) {
            AppMethodBeat.o(230377);
            return;
        }
        if (AppClientUtil.isYMMApp()) {
            activity.startActivityForResult(DriverCargoIntentBuilder.get().records(activity), QUOTE_HISTORY_LIST);
        } else {
            activity.startActivity(DriverCargoIntentBuilder.get().records(activity));
        }
        reportClickCallLog(pageKey);
        AppMethodBeat.o(230377);
    }

    private void TitleBarUtil() {
    }
}
