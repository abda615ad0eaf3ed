/*
 * Keeps one process-wide busy-line float ball and attaches it to the foreground activity's window
 * as an application panel. Pushed busy-line data arrives through updateByLcPush and must be
 * present before showFloatBall does anything. showFloatBall then registers with FloatViewManager,
 * styles the ball from the data's show status, attaches it and sends an exposure event.
 * hideFloatBall, clearFloatBall and the IFloatView hide callback detach it, and clearFloatBall
 * also drops the data so nothing shows until the next push. mIsFloatbalShow records whether the
 * last attach succeeded and guards hiding and folding.
 */
package com.mb.cargomatch.common.floatview.inside.busyline;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.IFloatView;
import com.mb.cargomatch.common.floatview.inside.lcl.manager.FloatViewManager;
import com.mb.cargomatch.common.ui.anim.BusyLineLcData;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.PageHelper;

import java.lang.ref.WeakReference;

public class BusyLineViewManager implements IFloatView {

    /**
     * Created on the first getInstance call; the context passed then is kept for the life of the
     * process, and contexts passed to later calls are ignored.
     */
    private static BusyLineViewManager manager = null;

    private Context context;
    private WindowManager windowManager;
    private BusyLineFloatView floatBall;

    private static final String TAG = "BusyLineViewManager";

    boolean mIsFloatbalShow = false;
    /**
     * Built lazily on the first show and reused by later shows, so the ball's size and start
     * position are computed only once.
     */
    private volatile WindowManager.LayoutParams mFloatBallParams;
    /**
     * Activity whose window token the ball was last attached under; removeViewFromParent uses its
     * window manager to detach the ball.
     */
    private WeakReference<Activity> mActivityWR;
    /**
     * Latest pushed busy-line data; it is null until the first updateByLcPush and again after
     * clearFloatBall, and showFloatBall does nothing while it is null.
     */
    private BusyLineLcData mBusyLineLcData = null;

    private BusyLineViewManager(Context context) {
        this.context = context;
        init();
    }

    public static BusyLineViewManager getInstance(Context context) {
        if (manager == null) {
            synchronized (BusyLineViewManager.class) {
                if (manager == null) {
                    manager = new BusyLineViewManager(context);
                }
            }
        }
        return manager;
    }

    private void init() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The single float view is built once here with the stored context and is reused for every
        // show.
        floatBall = new BusyLineFloatView(context);

        new View.OnTouchListener() {
            float startX;
            float startY;
            float tempX;        // 记录按下时的位置(横坐标)
            float tempY;        // 记录按下时的位置(纵坐标)

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // 获取相对屏幕的坐标，即以屏幕左上角为原点
                        startX = event.getRawX();
                        startY = event.getRawY();
                        // 记录位置
                        tempX = event.getRawX();
                        tempY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // 记录位置
                        startX = event.getRawX();
                        startY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // 手指离开屏幕时，落点与按下位置在两个方向上都相差较大，则消费该事件
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if (Math.abs(upX - tempX) > 6 && Math.abs(upY - tempY) > 6) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        };
    }

    public void showFloatBall(String strCurPage) {
        // Without data there is no status to render, so the call is a no-op.
        if (mBusyLineLcData == null) {
            return;
        }
        // Detaches any earlier attachment first, so calling show twice does not add the same view
        // to a window twice.
        removeViewFromParent(floatBall);
        floatBall.setPageName(strCurPage);

        // When FloatViewManager does not accept this view, nothing is attached and no exposure is
        // sent.
        if (!FloatViewManager.INSTANCE.addView(this)){
            return;
        }

        // 根据接收到的忙线状态更新悬浮球的显示样式
        if ("contactable".equals(mBusyLineLcData.getShowStatus())) {
            floatBall.showGifCall();
        }else if("pending".equals(mBusyLineLcData.getShowStatus())){
            floatBall.showQueueIcon();
        }

        if (mFloatBallParams == null) {
            mFloatBallParams = getFloatBallParams();
        }

        // The ball is tied to whichever activity ActivityStack reports as current right now; if
        // there is none or it has no window, decorView stays null and nothing is attached.
        mActivityWR = new WeakReference<>(ActivityStack.getInstance().getCurrent());
        ViewGroup decorView = null;

        if (mActivityWR != null
                && mActivityWR.get() != null
                && mActivityWR.get().getWindow() != null) {
            decorView = (ViewGroup) mActivityWR.get().getWindow().getDecorView();
        }

        // A panel needs its parent window's token, which exists only once the decor view is
        // attached to a window; before that the ball is simply not shown.
        if (decorView != null
                && decorView.getLayoutParams() != null
                && decorView.getWindowToken() != null) {
            mFloatBallParams.token = decorView.getWindowToken();

            try {
                BusyLineFloatBallUtil.INSTANCE.canShowFloatView();
                windowManager.addView(floatBall, mFloatBallParams);
                mIsFloatbalShow = true;
            } catch (Exception ex) {
                Ymmlog.e("FloatView", "windowManager.addView(floatBall, floatBallParams); error");
            }
        }

        // The exposure carries the view's fold state together with the queue id and line-up state
        // of the current data.
        if (mIsFloatbalShow) {
            //忙线悬浮球曝光埋点
            CMModuleHelper.getTracker()
                    .exposure(BusyLineFloatView.Companion.getRealPageName(strCurPage), "prompt_view")
                    .region("common_line_up_prompt")
                    .param("currentunfoldorfold", floatBall.getMIsFolded())
                    .param("queue_unique_id", mBusyLineLcData.getUuid())
                    .param("line_up_state", mBusyLineLcData.getLineUpState())
                    .track();
        }
    }

    /**
     * Unregisters from FloatViewManager even when the view has no parent; the window removal
     * itself uses the recorded activity's window manager and happens only while that activity is
     * still reachable.
     */
    private void removeViewFromParent(View floatBall) {
        FloatViewManager.INSTANCE.removeView(this);

        if (floatBall.getParent() == null) {
            return;
        }

        if (mActivityWR != null && mActivityWR.get() != null) {
            mActivityWR.get().getWindowManager().removeViewImmediate(this.floatBall);
            mIsFloatbalShow = false;
        }

    }


    /**
     * Gravity is top-left, so x and y are absolute offsets. On a 1080×1920 screen with a 150 px
     * wide ball, x = 1080 − 150 = 930, flush with the right edge. y = 1920 / 5 * 3 = 384 * 3 =
     * 1152, about three fifths down, because the integer division runs before the multiply.
     */
    public WindowManager.LayoutParams getFloatBallParams() {
        // 设置LayoutParam
        WindowManager.LayoutParams floatBallParams = new WindowManager.LayoutParams();

        floatBallParams.width = floatBall.getFloatWidth();
        floatBallParams.height = floatBall.getFloatHeight();
        floatBallParams.gravity = Gravity.START | Gravity.TOP;

        floatBallParams.x = getScreenWidth() - floatBall.getFloatWidth();
        floatBallParams.y = getScreenHeight() / 5 * 3;

        // Not focusable, so the activity keeps key input, and not touch modal, so touches outside
        // the ball still reach the activity.
        floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        floatBallParams.format = PixelFormat.RGBA_8888;

        // A panel is a sub-window of the activity window whose token showFloatBall sets, so the
        // ball lives and dies with that window.
        floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        return floatBallParams;
    }

    /**
     * Returns early unless the last attach succeeded. On success it also unregisters from
     * FloatViewManager; a failed removal is only logged and leaves the flag set.
     */
    public void hideFloatBall() {
        if (!mIsFloatbalShow) {
            return;
        }
        try {
            BusyLineFloatBallUtil.INSTANCE.canShowFloatView();
            windowManager.removeView(floatBall);
            mIsFloatbalShow = false;
            FloatViewManager.INSTANCE.removeView(this);
        } catch (Exception ex) {
            Ymmlog.e("FloatView", "windowManager.removeView(floatBall); error");
        }
    }

    /**
     * Unregisters again after hideFloatBall because hide skips that step when the ball is not
     * showing or its removal fails.
     */
    public void clearFloatBall() {
        hideFloatBall();

        // With the data set to null, showFloatBall returns at once until the next push arrives.
        mBusyLineLcData = null;
        floatBall.clearLcPushData();

        FloatViewManager.INSTANCE.removeView(this);
    }

    /**
     * Only an attached ball is animated; the fold animation itself lives in the view.
     */
    public void foldFloatBall() {
        if (!mIsFloatbalShow) {
            return;
        }
        floatBall.startAnimationRight();
    }


    /**
     * Stores the data for the next showFloatBall and passes it to the view right away; nothing is
     * attached or detached here.
     */
    public void updateByLcPush(BusyLineLcData data) {
        mBusyLineLcData = data;
        floatBall.updateByLcPush(data);
    }

    private int getScreenWidth() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    private int getScreenHeight() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * Reads the platform's internal status bar dimension by reflection and returns 0 if any step
     * of the lookup throws.
     */
    private int getStatusHeight() {
        try {
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int statusBarHeightId = ((Integer) localClass.getField("status_bar_height").get(localObject)).intValue();

            return context.getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Under the plugin host the top activity may be a proxy, so the page name is taken from the
     * plugin's client activity when there is one, otherwise from the top activity itself.
     */
    public static String getCurrentPageName() {
        Activity activity = ActivityStack.getInstance().getCurrent();

        Activity curActivity = getPluginRealActivity(activity);

        if (curActivity != null) {
            String pageName = PageHelper.getContentPageName(curActivity);
            return pageName;
        } else {
            return PageHelper.getContentPageName(activity);
        }
    }

    /**
     * Returns the client activity for a host proxy, the activity itself for a plugin intercept
     * activity, and null for any other activity, including null.
     */
    public static Activity getPluginRealActivity(Activity activity) {
        Activity realAct = null;
        if (activity instanceof ActivityHostProxy) {
            realAct = ((ActivityHostProxy) activity).getClientActivity();
        } else if (activity instanceof PluginInterceptActivity) {
            realAct = activity;
        }
        return realAct;
    }

    @Override
    public void hide() {
        // Goes through the same guarded path as hideFloatBall, so it does nothing when the ball is
        // not showing.
        hideFloatBall();
    }

    @Override
    public int getPriority() {
        // A fixed priority reported through the IFloatView contract.
        return 400;
    }
}
