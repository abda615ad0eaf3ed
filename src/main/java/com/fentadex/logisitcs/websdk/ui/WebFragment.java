/*
 * Hosts a WebView that loads the URL from the fragment's arguments and exposes a
 * RequestHandlerManager to the page's script as the object named bridge. onCreateView builds the
 * view, turns on JavaScript and installs the bridge. It then calls initJsBridgeApi so that
 * subclasses register their handlers before the page loads. A script call reaches call off the
 * main thread, where the manager matches a handler by group and a method by name, then posts the
 * invocation to the main looper with a JsRequest holding the callback id and the parsed params.
 */
package com.fentadex.logisitcs.websdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.web.framework.AbstractRequestHandler;
import com.lorvonix.lib.web.framework.JsRequestHandler;
import com.lorvonix.lib.web.framework.JsRequestMethod;
import com.lorvonix.lib.web.framework.impl.JsRequest;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page of the "arg_url" argument in a WebView. The page's script calls the request
 * handlers that initJsBridgeApi registers through window.bridge.call(group, method, callbackId,
 * paramsJson), on the main thread.
 */
public class WebFragment extends Fragment {
    /**
     * Key of the page URL in the fragment's arguments; with no arguments or no such key, nothing
     * is loaded.
     */
    private static final String ARG_URL = "arg_url";
    private WebView mWebView;
    /**
     * Created with the fragment, so handlers added through getRequestHandlerManager before or
     * after the view exists all land in the list the page reaches.
     */
    private final RequestHandlerManager mRequestHandlerManager = new RequestHandlerManager();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Added before loadUrl because an injected object only shows up in pages loaded after it
        // is added.
        mWebView.addJavascriptInterface(mRequestHandlerManager, "bridge");
        // Runs before loadUrl, so handlers a subclass registers here already exist when the page
        // first calls.
        initJsBridgeApi(requireActivity());
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return mWebView;
    }

    /**
     * Registers the page's request handlers; subclasses add theirs.
     */
    protected void initJsBridgeApi(Activity ctx) {
    }

    public WebView getWebView() {
        return mWebView;
    }

    public RequestHandlerManager getRequestHandlerManager() {
        return mRequestHandlerManager;
    }

    /**
     * Serves the page's requests with the handler of the request's group and its method of the
     * request's name.
     */
    public static class RequestHandlerManager {
        private final List<AbstractRequestHandler> mHandlers = new ArrayList<>();

        public void addRequestHandler(AbstractRequestHandler handler) {
            mHandlers.add(handler);
        }

        /**
         * Only methods carrying this annotation are reachable from script, and the WebView calls
         * them on a thread other than the main one.
         */
        @JavascriptInterface
        public void call(String group, String method, String callbackId, String params) {
            for (AbstractRequestHandler handler : mHandlers) {
                // Handlers whose class lacks the mark are skipped; if two handlers share a group,
                // a matching method in the earlier-added one wins.
                JsRequestHandler mark = handler.getClass().getAnnotation(JsRequestHandler.class);
                if (mark == null || !mark.group().equals(group)) {
                    continue;
                }
                // getMethods lists public methods only, inherited ones included, so an annotated
                // non-public method is never matched.
                for (Method m : handler.getClass().getMethods()) {
                    JsRequestMethod name = m.getAnnotation(JsRequestMethod.class);
                    if (name != null && name.methodName().equals(method)) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                // A null params string becomes an empty JSON object; malformed
                                // JSON throws inside the posted task and is only printed, as is
                                // any exception from the handler method.
                                m.invoke(handler, new JsRequest(callbackId, params == null ? new JSONObject() : new JSONObject(params)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // Stops at the first match, so only one method runs per call; an unknown
                        // group or method name does nothing and nothing is sent back.
                        return;
                    }
                }
            }
        }
    }
}
