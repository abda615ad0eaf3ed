/*
 * Shows one floating entrance view as an application panel above the current activity's window,
 * only on the "new_homepage" and "cargolist" pages and only when the remote "S_ltlbenchmarkDriver"
 * config enables that page. showView checks the config, checks that the requested page is the one
 * on top, and checks a per-day show counter kept in user storage. It then registers with
 * FloatViewManager, attaches the view using the decor view's window token and tracks an exposure
 * event. restoreView repeats the checks without counting and attaches only when the manager still
 * lists this view as shown. hideView detaches the view and unregisters it, and the touch layouts
 * fold the same singleton through closeAnimation.
 */
package com.mb.cargomatch.common.floatview.inside.lcl.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mb.cargomatch.base.config.CMConfigUtil;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.Callback;
import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.IFloatView;
import com.mb.cargomatch.common.floatview.inside.lcl.manager.FloatViewManager;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.PageHelper;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LclFloatView implements IFloatView {
    /**
     * Lazily created singleton shared with both touch layouts; it is never cleared, so the window
     * manager and view are built once per process.
     */
    private static LclFloatView instance;

    private WindowManager windowManager;
    private LclView floatBall;
    private WindowManager.LayoutParams floatBallParams;

    private WeakReference<Activity> mActivityWR;

    /**
     * Becomes true only after windowManager.addView succeeds and false only after removeView
     * succeeds; hideView relies on it to avoid removing a view that was never attached.
     */
    boolean isShow = false;

    private Context context;

    /**
     * Last page passed to showView or restoreView; the LclView callback reads it at call time, so
     * the view always sees the latest page.
     */
    private String mPagename;

    private LclFloatView(Context context) {
        this.context = context;
        init();
    }

    /**
     * The context argument is ignored: the instance is always built on
     * PluginCargoContextUtil.get(), whichever caller arrives first.
     */
    public static LclFloatView getInstance(Context context) {
        if (instance == null) {
            synchronized (LclFloatView.class) {
                if (instance == null) {
                    instance = new LclFloatView(PluginCargoContextUtil.get());
                }
            }
        }

        return instance;
    }

    private void init() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatBall = new LclView(context, new Callback() {
            @Override
            public String getPageName() {
                return mPagename;
            }


        });
    }

    public void showView(String pagename) {
        mPagename = pagename;
        LclView.LclConfig config = CMConfigUtil.INSTANCE.getConfig("S_ltlbenchmarkDriver"
                , LclView.LclConfig.class);
        if (config == null) {
            return;
        }

        // Only two pages pass: "new_homepage" gated by getListenCargoEnable and "cargolist" gated
        // by getMainSearchEnable; any other name, null included, returns early.
        if ((TextUtils.equals("new_homepage", pagename) || TextUtils.equals("cargolist", pagename))) {
            if (TextUtils.equals("new_homepage", pagename) && !config.getListenCargoEnable()) {
                return;
            }

            if (TextUtils.equals("cargolist", pagename) && !config.getMainSearchEnable()) {
                return;
            }
        } else {
            return;
        }

        // When the page on top is not the caller's, the view goes to FloatViewManager.saveShowType
        // instead, and the daily counter is left untouched.
        if (!TextUtils.equals(getCurrentPageName(), pagename)) {
            //不属于当前页面展示的Floatview
            FloatViewManager.INSTANCE.saveShowType(this);
            return;
        }

        // Daily cap: the stored count only applies while its stored date equals today's
        // yyyy-MM-dd. Example with a limit of 3: a stored count of 3 from yesterday becomes 0, so
        // the view shows and 1 is saved with today's date; a stored count of 3 from today calls
        // hideView and returns.
        int i = (int) CMStorageHelper.INSTANCE.userStorage().get("LclFloatView_show_num", 0);
        String date = (String) CMStorageHelper.INSTANCE.userStorage().get("LclFloatView_show_data", "");
        String nowDate = TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        if (!TextUtils.equals(date, nowDate)) {
            i = 0;
        }
        if (i >= config.getEntranceTimesPerDay()) {
            hideView();
            return;
        }

        // The counter is bumped before the manager and token checks, so an attempt that later
        // fails to attach still uses up one of the day's shows.
        CMStorageHelper.INSTANCE.userStorage().put("LclFloatView_show_num", i + 1);
        CMStorageHelper.INSTANCE.userStorage().put("LclFloatView_show_data", nowDate);

        if (!FloatViewManager.INSTANCE.addView(this)) {
            return;
        }

        // A non-null window token means floatBall is already attached, so a second addView is
        // skipped.
        if (floatBall.getWindowToken() != null) {
            return;
        }

        // Params are built once and reused, and the position is fixed at first build, flush with
        // the right edge and three fifths down the screen. Example: on a 1080x2340 screen with a
        // float width of 150, x = 930 and y = 2340 / 5 * 3 = 1404.
        if (floatBallParams == null) {
            floatBallParams = new WindowManager.LayoutParams();
            floatBallParams.width = floatBall.getFloatWidth();
            floatBallParams.height = floatBall.getFloatHeight();
            floatBallParams.gravity = Gravity.START | Gravity.TOP;
            floatBallParams.x = getScreenWidth() - floatBall.getFloatWidth();
            floatBallParams.y = getScreenHeight() / 5 * 3;
            floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            floatBallParams.format = PixelFormat.RGBA_8888;
            floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        }

        // A panel window needs the host activity's token, taken from its decor view; if the
        // activity, window, layout params or token is missing, nothing is attached.
        mActivityWR = new WeakReference<>(ActivityStack.getInstance().getCurrent());
        ViewGroup viewGroup = null;
        if (mActivityWR != null && mActivityWR.get() != null && mActivityWR.get().getWindow() != null) {
            viewGroup = (ViewGroup) mActivityWR.get().getWindow().getDecorView();
        }
        if (viewGroup != null && viewGroup.getLayoutParams() != null && viewGroup.getWindowToken() != null) {
            floatBallParams.token = viewGroup.getWindowToken();
            try {
                floatBall.reset();
                windowManager.addView(floatBall, floatBallParams);
                // The exposure event is sent only after addView succeeds; an exception is logged
                // and isShow stays false.
                isShow = true;
                ((ViewTracker) (Object) CMModuleHelper.getTracker().exposure(pagename, "drvier_entrance")
                        .region("common_Benchmark_driver_entrance")
                        .param("user_id", CMAccountHelper.INSTANCE.getUserId()))
                        .track();
            } catch (Exception e) {
                Ymmlog.e("LclFloatView", "windowManager.addView(floatBall, floatBallParams); error" + e.getMessage());
            }
        }
    }

    /**
     * Mirrors showView with four differences: an off-top page returns without saveShowType, a
     * reached cap returns without hideView, the counter is neither read-modified nor saved, and no
     * exposure event is tracked.
     */
    public void restoreView(String pagename) {
        mPagename = pagename;
        LclView.LclConfig config = CMConfigUtil.INSTANCE.getConfig("S_ltlbenchmarkDriver"
                , LclView.LclConfig.class);
        if (config == null) {
            return;
        }

        if ((TextUtils.equals("new_homepage", pagename) || TextUtils.equals("cargolist", pagename))) {
            if (TextUtils.equals("new_homepage", pagename) && !config.getListenCargoEnable()) {
                return;
            }

            if (TextUtils.equals("cargolist", pagename) && !config.getMainSearchEnable()) {
                return;
            }
        } else {
            return;
        }

        if (!TextUtils.equals(getCurrentPageName(), pagename)) {
            //不属于当前页面展示的Floatview
            return;
        }

        int i = (int) CMStorageHelper.INSTANCE.userStorage().get("LclFloatView_show_num", 0);
        String date = (String) CMStorageHelper.INSTANCE.userStorage().get("LclFloatView_show_data", "");
        String nowDate = TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        if (!TextUtils.equals(date, nowDate)) {
            i = 0;
        }
        if (i >= config.getEntranceTimesPerDay()) {
            return;
        }

        // Re-attaches only when FloatViewManager.isShow(this) returns true, instead of registering
        // through addView.
        if (!FloatViewManager.INSTANCE.isShow(this)) {
            return;
        }

        if (floatBall.getWindowToken() != null) {
            return;
        }

        if (floatBallParams == null) {
            floatBallParams = new WindowManager.LayoutParams();
            floatBallParams.width = floatBall.getFloatWidth();
            floatBallParams.height = floatBall.getFloatHeight();
            floatBallParams.gravity = Gravity.START | Gravity.TOP;
            floatBallParams.x = getScreenWidth() - floatBall.getFloatWidth();
            floatBallParams.y = getScreenHeight() / 5 * 3;
            floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            floatBallParams.format = PixelFormat.RGBA_8888;
            // The same type showView uses.
            floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        }

        mActivityWR = new WeakReference<>(ActivityStack.getInstance().getCurrent());
        ViewGroup viewGroup = null;
        if (mActivityWR != null && mActivityWR.get() != null && mActivityWR.get().getWindow() != null) {
            viewGroup = (ViewGroup) mActivityWR.get().getWindow().getDecorView();
        }
        if (viewGroup != null && viewGroup.getLayoutParams() != null && viewGroup.getWindowToken() != null) {
            floatBallParams.token = viewGroup.getWindowToken();
            try {
                floatBall.reset();
                windowManager.addView(floatBall, floatBallParams);
                isShow = true;
            } catch (Exception e) {
                Ymmlog.e("LclFloatView", "windowManager.addView(floatBall, floatBallParams); error" + e.getMessage());
            }
        }
    }

    /**
     * No-op when not attached; if removeView throws, isShow stays true, yet the view is still
     * unregistered from the manager.
     */
    public void hideView() {
        if (!isShow) {
            return;
        }

        try {
            windowManager.removeView(floatBall);
            isShow = false;
        } catch (Exception e) {
            Ymmlog.e("LclFloatView", "windowManager.removeView(floatBall); error" );
        }

        FloatViewManager.INSTANCE.removeView(this);
    }

    public void closeAnimation() {
        floatBall.closeAnimation();
    }

    @Override
    public int getPriority() {
        return 100;
    }

    private int getScreenWidth() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    private int getScreenHeight() {
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    private int getStatusHeight() {
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(object);
            return context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * For plugin activities the real client activity supplies the page name; otherwise the top of
     * the activity stack is used directly.
     */
    public static String getCurrentPageName() {
        final Activity current = ActivityStack.getInstance().getCurrent();
        Activity pluginRealActivity = getPluginRealActivity(current);
        return pluginRealActivity != null ? PageHelper.getContentPageName(pluginRealActivity) :
                PageHelper.getContentPageName(current);
    }

    /**
     * ActivityHostProxy yields its client activity, PluginInterceptActivity yields itself, and
     * anything else, null included, yields null so the caller falls back to the stack top.
     */
    private static Activity getPluginRealActivity(final Activity activity) {
        /**
         * 先尝试判断是否是ActivityHostProxy中缓存的Activity
         */
        if ((Object) activity instanceof ActivityHostProxy) {
            ActivityHostProxy proxy = (ActivityHostProxy) (Object) activity;
            return proxy.getClientActivity();
        }
        /**
         * 如果不是，就看是否是PluginInterceptActivity， 如果是的话，返回Activity自身
         */
        else if (activity instanceof PluginInterceptActivity) {
            return activity;
        } else {
            return null;
        }
    }

    @Override
    public void hide() {
        hideView();
    }

}
