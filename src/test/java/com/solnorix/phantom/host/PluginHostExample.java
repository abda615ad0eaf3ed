package com.solnorix.phantom.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, run as `mvn -B -q test -Dtest=PluginHostExample -Duri=...`: it does the
 * host's part and no more. The host starts (its settings are the -D system properties), a local
 * server answers every request with the JSON of -Danswer, the plug-in is loaded (its application
 * runs the common, cargo and order initializers), and the scheme URI of -Duri is opened. It prints
 * the screen reached, with its views' texts, or the URI and extras of the host's Intent that it
 * reached (a module of the host: main, view, rn.*, ...).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginHostExample {

    @Test
    public void start() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            String answer = System.getProperty("answer", "{\"result\":1}");
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer);
                }
            });
            server.start();
            System.setProperty("network.baseUrl", server.url("/").toString());

            Application host = RuntimeEnvironment.getApplication();
            StandInHost.start(host);
            StandInHost.loadPlugin(host, "com.solnorix.phantom.plugin.ymm.cargo.PluginApplication");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            String uri = System.getProperty("uri", "ymm://trade/myorders");
            Intent intent = StandInHost.open(host, uri);
            if (intent == null) {
                System.out.println(uri + " -> no router answered");
            } else if (intent.getComponent() == null) {
                System.out.println(uri + " -> host " + intent.getDataString() + " " + intent.getExtras());
            } else {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                System.out.println(uri + " -> " + screen.getName());
                printTexts(activity.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
