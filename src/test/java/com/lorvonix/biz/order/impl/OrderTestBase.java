package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnorix.phantom.host.HostedPluginTest;

import java.util.ArrayList;
import java.util.Arrays;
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

    /** Waits for the screen's loads (they run off the main thread) until it shows each text. */
    protected void assertShows(Activity activity, String... expected) throws InterruptedException {
        List<String> shown = texts(activity);
        for (int i = 0; i < 50 && !shown.containsAll(Arrays.asList(expected)); i++) {
            Thread.sleep(100);
            idle();
            shown = texts(activity);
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

    /**
     * The texts of the shown TextViews on the screen, fragments included, with the rows that each
     * list's adapter makes.
     */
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
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, (ViewGroup) view), texts);
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collect(holder.itemView, texts);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
