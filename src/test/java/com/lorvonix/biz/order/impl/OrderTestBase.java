package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.phantom.host.HostedPluginTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The order part's tests: what a screen sent to the back end and what it shows. */
public abstract class OrderTestBase extends HostedPluginTest {

    /** The body of the first request to the path that the back end got, failing when none came. */
    protected String requestTo(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(1, TimeUnit.SECONDS)) != null) {
            if (path.equals(request.getRequestUrl().encodedPath())) {
                return request.getBody().readUtf8();
            }
        }
        assertNotNull("no request to " + path, null);
        return null;
    }

    /** The texts of the shown TextViews on the screen, fragments included. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
