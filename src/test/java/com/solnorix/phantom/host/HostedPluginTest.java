package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the plug-in as its host does, for each test: the stand-in host's services, a signed-in
 * user of the client type that the test names, a local server for the back end (each path answers
 * with the JSON that the test puts in {@link #answers}, else a plain success), then the plug-in's
 * start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class HostedPluginTest {
    protected static final String SUCCESS = "{\"result\":1}";

    protected final Map<String, String> answers = new HashMap<>();
    protected MockWebServer server;
    protected Application host;

    /** The client type of the host app: "driver" or "shipper". */
    protected String client() {
        return "driver";
    }

    @Before
    public void startHost() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(answers.getOrDefault(path, SUCCESS));
            }
        });
        server.start();
        System.setProperty("network.baseUrl", server.url("/").toString());
        System.setProperty("host.client", client());
        System.setProperty("host.user.id", "10001");
        host = RuntimeEnvironment.getApplication();
        StandInHost.start(host);
        forgetClientState();
        startPlugin();
        reopenDatabases();
        idle();
    }

    /** The plug-in's start: its application runs the common, cargo and order initializers. */
    protected void startPlugin() {
        StandInHost.loadPlugin(host, "com.solnorix.phantom.plugin.ymm.cargo.PluginApplication");
    }

    @After
    public void stopHost() throws Exception {
        // The test's screens end with it, so no answer still on its way reaches them in the next test,
        // and what they set while shown (a page's "showing" flag) is undone as on a device.
        for (Activity screen : ActivityStack.getInstance().getAllAliveActivities()) {
            screen.finish();
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
        }
        // The host's network client keeps its connections; those to this test's back end end with it, and
        // its calls still on their way end before the next test's application starts.
        Field network = Class.forName("com.lorvonix.lib.network.core.CommonConfig").getDeclaredField("CLIENT");
        network.setAccessible(true);
        OkHttpClient client = (OkHttpClient) network.get(null);
        client.dispatcher().cancelAll();
        for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        client.connectionPool().evictAll();
        server.shutdown();
        System.clearProperty("network.baseUrl");
        System.clearProperty("host.client");
        System.clearProperty("host.user.id");
    }

    /*
     * A host keeps one process for one signed-in client, and the plug-in caches what belongs to it in
     * static fields (the client's page builders, its config switches, its local broadcast receivers,
     * databases opened on the application's files). Robolectric keeps those fields from test to test
     * while each test has a new application and client: each test's host starts them anew.
     */
    private static void forgetClientState() throws Exception {
        FindGoodsMenuCookies.startCity = 0; // a new host process has chosen no start city in the cargo hall yet
        // nor taken a tap yet: a tap time of an earlier test's clock would refuse this test's taps as too fast
        Field lastTap = Class.forName("com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil").getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        for (String adapter : new String[] {"com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter",
                "com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter"}) {
            Field builder = Class.forName(adapter).getDeclaredField("sIntentBuilder");
            builder.setAccessible(true);
            builder.set(null, null);
        }
        Field orderAb = Class.forName("com.solnorix.phantom.plugin.ymm.cargo.orderplugin.OrderUtil")
                .getDeclaredField("haveGetABValue");
        orderAb.setAccessible(true);
        orderAb.set(null, false);
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // The notification play queue is the process's too: a banner still on screen keeps its turn.
        Class<?> queueClass = Class.forName("com.lorvonix.lib.notification.impl.NotificationQueue");
        Object queue = queueClass.getEnumConstants()[0];
        Field current = queueClass.getDeclaredField("current");
        current.setAccessible(true);
        current.set(queue, null);
        Field waiting = queueClass.getDeclaredField("waiting");
        waiting.setAccessible(true);
        ((java.util.Queue<?>) waiting.get(queue)).clear();
    }

    private static void reopenDatabases() throws Exception {
        for (String dao : new String[] {"com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao",
                "com.lorvonix.standard_list.utils.bookmark.MessageReadRecordDao"}) {
            Constructor<?> create = Class.forName(dao).getDeclaredConstructor();
            create.setAccessible(true);
            Field instance = Class.forName(dao).getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, create.newInstance());
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The Intent that the plug-in's routers answer for the URI. */
    protected Intent open(String uri) {
        Intent intent = StandInHost.open(host, uri);
        assertNotNull("no router answered " + uri, intent);
        return intent;
    }

    /** Opens the URI, checks that it names the screen, and starts that screen. */
    protected <T extends Activity> T assertOpens(String uri, Class<T> screen) {
        Intent intent = open(uri);
        assertNotNull(uri + " names no screen: " + intent, intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The body of the first request to the path that the back end got, failing when none came. */
    protected String requestTo(String path) throws InterruptedException {
        // The screen's work on the main thread runs while the test waits, as it would on a device.
        for (int waits = 0; waits < 50; ) {
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request == null) {
                idle();
                waits++;
            } else if (path.equals(request.getRequestUrl().encodedPath())) {
                return request.getBody().readUtf8();
            }
        }
        assertNotNull("no request to " + path, null);
        return null;
    }

    /** Waits for the screen's loads (they run off the main thread) until it shows each text. */
    protected void assertShows(Activity activity, String... expected) throws InterruptedException {
        assertShows(activity.getWindow().getDecorView(), expected);
    }

    protected void assertShows(View root, String... expected) throws InterruptedException {
        List<String> shown = texts(root);
        for (int i = 0; i < 50 && !shown.containsAll(Arrays.asList(expected)); i++) {
            Thread.sleep(100);
            idle();
            shown = texts(root);
        }
        assertTrue("shown: " + shown, shown.containsAll(Arrays.asList(expected)));
    }

    /**
     * The next screen that the activity, or the plug-in through the host's context, started, once
     * the back end's answer has come (null when none came).
     */
    protected Intent nextStarted(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(host).getNextStartedActivity();
            }
            if (intent == null) {
                Thread.sleep(100);
            }
        }
        return intent;
    }

    /** The texts that the screen shows, as a user sees them (see {@link #seen}). */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        settle(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView && seen(view)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * What scrolls as the screen redraws (a pager moving to the tab that a tap chose) takes the place
     * that the time gone by gives it: Robolectric draws no frame that would do it.
     */
    private static void settle(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settle(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Whether a user sees the view: shown and laid out with a size, its centre inside the window and
     * every parent's clip (a scroll container's too), and no view drawn after it (a later sibling of it
     * or of one of its parents) over its centre.
     */
    protected static boolean seen(View view) {
        for (View shown = view; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            if (shown.getVisibility() != View.VISIBLE || shown.getWidth() <= 0 || shown.getHeight() <= 0) {
                return false;
            }
        }
        int[] centre = centre(view);
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible) || !visible.contains(centre[0], centre[1])) {
            return false;
        }
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                if (covers(parent.getChildAt(i), centre)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Whether the view, visible with a size, draws or takes touches over the point: a plain view, a web
     * view, a container with a background or a click listener, or a container with such a view there.
     */
    private static boolean covers(View later, int[] point) {
        int[] at = position(later);
        if (later.getVisibility() != View.VISIBLE || later.getWidth() <= 0 || later.getHeight() <= 0
                || !new Rect(at[0], at[1], at[0] + later.getWidth(), at[1] + later.getHeight()).contains(point[0], point[1])) {
            return false;
        }
        if (!(later instanceof ViewGroup) || later instanceof WebView || later.getBackground() != null || later.isClickable()) {
            return true;
        }
        ViewGroup group = (ViewGroup) later;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (covers(group.getChildAt(i), point)) {
                return true;
            }
        }
        return false;
    }

    /** The view that shows the text where a user sees it, once the screen's loads have shown it. */
    protected static View shown(Activity activity, String text) {
        View view = waitFor(activity.getWindow().getDecorView(), text, true);
        assertNotNull(text + " shows nowhere", view);
        return view;
    }

    /** A user's swipe that brings the text into view: each scroll container around it scrolls as far as that takes. */
    protected static void scrollTo(View root, String text) {
        TextView laidOut = waitFor(root, text, false);
        assertNotNull(text + " is nowhere on the screen", laidOut);
        laidOut.requestRectangleOnScreen(new Rect(0, 0, laidOut.getWidth(), laidOut.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView waitFor(View root, String text, boolean seen) {
        settle(root);
        TextView found = find(root, text, seen);
        for (int i = 0; i < 50 && found == null; i++) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(100));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle(root);
            found = find(root, text, seen);
        }
        return found;
    }

    private static TextView find(View view, String text, boolean seen) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!seen || seen(view))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger's tap at the view's centre on its window: a touch down and up, as a user's. No later
     * window that takes touches may cover that point, as the finger would touch that window instead; one
     * that goes by itself (a loading dialog whose answer comes) is waited for, as a user waits. Later
     * windows that watch for touches outside them are told of it, as on a device (a pop-up closes).
     */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View over = coveringWindow(view);
        for (int i = 0; i < 50 && over != null; i++) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(100));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            over = coveringWindow(view);
        }
        assertTrue("another window covers the view: " + (over == null ? "" : texts(over)), over == null);
        int[] centre = centre(view);
        long now = SystemClock.uptimeMillis();
        for (View later : windowsOver(view)) {
            if ((((WindowManager.LayoutParams) later.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
                later.dispatchTouchEvent(outside);
                outside.recycle();
            }
        }
        View window = view.getRootView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0);
        window.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Back key, as a user presses it: the top window that takes keys gets it (a pop-up or dialog closes). */
    protected static void pressBack() {
        List<View> windows = shownWindows(0);
        for (int i = windows.size() - 1; i >= 0; i--) {
            if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The first later window that is touchable, and modal or holding the view's centre. */
    private static View coveringWindow(View view) {
        int[] centre = centre(view);
        Rect own = frame(view.getRootView());
        for (View later : windowsOver(view)) {
            int flags = ((WindowManager.LayoutParams) later.getLayoutParams()).flags;
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (modal || frame(later).contains(own.left + centre[0], own.top + centre[1]))) {
                return later;
            }
        }
        return null;
    }

    private static List<View> windowsOver(View view) {
        int own = WindowManagerGlobal.getInstance().getWindowViews().indexOf(view.getRootView());
        return own < 0 ? new ArrayList<>() : shownWindows(own + 1);
    }

    /** The windows from the index on, in the order they were added, that are shown and of no finished screen. */
    private static List<View> shownWindows(int from) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> shown = new ArrayList<>();
        for (View window : windows.subList(from, windows.size())) {
            // A screen's window, and its dialogs' and pop-ups', go with it: their content has the screen's context.
            View content = window instanceof ViewGroup && ((ViewGroup) window).getChildCount() > 0 ? ((ViewGroup) window).getChildAt(0) : window;
            Context context = content.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (window.isShown() && window.getWidth() > 0
                    && !(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
                shown.add(window);
            }
        }
        return shown;
    }

    /** Where the window lies on the screen: its gravity places it, as the window manager does (Robolectric leaves that out). */
    private static Rect frame(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Rect display = new Rect();
        window.getWindowVisibleDisplayFrame(display);
        Rect frame = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(params.gravity, window.getLayoutDirection()), window.getWidth(), window.getHeight(),
                display, params.x, params.y, frame);
        return frame;
    }

    private static int[] centre(View view) {
        int[] at = position(view);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The view's place on its window, or in its root when it stands in none (a toast's or notification's view). */
    private static int[] position(View view) {
        int[] at = new int[2];
        if (view.isAttachedToWindow()) {
            view.getLocationInWindow(at);
            return at;
        }
        for (View placed = view; placed != null; placed = placed.getParent() instanceof View ? (View) placed.getParent() : null) {
            at[0] += placed.getLeft() + (placed == view ? 0 : -placed.getScrollX());
            at[1] += placed.getTop() + (placed == view ? 0 : -placed.getScrollY());
        }
        return at;
    }
}
