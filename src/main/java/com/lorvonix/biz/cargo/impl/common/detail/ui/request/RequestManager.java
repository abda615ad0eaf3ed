/*
 * Shares network calls among callers on one screen so the same URL is fetched once and its result
 * is reused. Entries are keyed three levels deep: the context's unique id, then "groupKey_key",
 * then the request URL. request delivers a cached success at once, starts the call if the entry is
 * new or has failed, or queues the callback while a call is running. cleanCallback drops the
 * queued callbacks for one group, and remove discards everything stored for a screen.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.request;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求管理器
 */
public class RequestManager {
    /**
     * Unique id of the screen, then "groupKey_key", then URL, mapped to the shared Request.
     */
    private Map<String, Map<String, Map<String, Request>>> mRequestMaps;

    private RequestManager() {
        mRequestMaps = new HashMap<>();
    }

    private static volatile RequestManager sInstance = null;

    /**
     * Double-checked locking on a volatile field, so only one instance is created even if several
     * threads call this at once.
     */
    public static RequestManager getInstance() {
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }



    private static final String SEPERATOR = "_";

    /**
     * Does nothing unless the context implements IRefer, groupKey is above 0, key is non-empty and
     * call is non-null; in that case the callback is never invoked.
     */
    public <T extends JsonResult> void request(Context context, int groupKey, String key, Call<T> call, final Callback<T> callback) {
        if (context instanceof IRefer) {
            IRefer refer = (IRefer) context;
            final String uniqueId = refer.getUniqueId();
            Map<String, Map<String, Request>> map = mRequestMaps.get(uniqueId);
            if (map == null) {
                map = new HashMap<>();
                mRequestMaps.put(uniqueId, map);
            }
            if ((groupKey > 0) && !TextUtils.isEmpty(key)
                    && call != null) {
                // Example: groupKey 3 with key "list" gives "3_list".
                String mapKey = groupKey + SEPERATOR + key;
                Map<String, Request> requestsByUrl = map.get(mapKey);
                if (requestsByUrl == null) {
                    requestsByUrl = new HashMap<>(5);
                    map.put(mapKey, requestsByUrl);
                }

                // The full URL is the innermost key, so different URLs under the same group key
                // get separate entries and separate calls.
                String url = call.request().getRequest().url().toString();
                if (!requestsByUrl.containsKey(url)) {
                    final Request<T> request = new Request<>();
                    requestsByUrl.put(url, request);
                }
                final Request<T> request = requestsByUrl.get(url);
                switch (request.getState()) {
                    // A cached success is answered synchronously and the passed call is never
                    // enqueued; removing the callback covers the case where it was queued earlier.
                    case SUCCESS:
                        callback.getResponse(request.getResponse());
                        request.getCallbacks().remove(callback);
                        break;
                    case PREPARED:
                    // A failed entry is retried like a new one. The state is set to DOING before
                    // enqueueing, so callers arriving meanwhile take the DOING branch and wait
                    // instead of sending a second call.
                    case FAIL: {
                        request.addCallback(callback);
                        request.setState(State.DOING);
                        call.enqueue(new YmmBizCallback<T>() {
                            @Override
                            public void onBizSuccess(T t) {
                                request.setState(State.SUCCESS);
                                request.setResponse(t);
                                // Every waiting callback, including those added while the call
                                // ran, gets the response. The list is then cleared so none is
                                // called twice, and the response stays cached for later SUCCESS
                                // lookups.
                                for (Callback<T> callback : request.getCallbacks()) {
                                    callback.getResponse(t);
                                }
                                request.getCallbacks().clear();
                            }

                            @Override
                            public void onError(Call call, ErrorInfo error) {
                                super.onError(call, error);
                                // Marking the entry FAIL lets the next request for this URL send
                                // the call again.
                                request.setState(State.FAIL);
                                for (Callback<T> waiting : request.getCallbacks()) {
                                    if (waiting != null) {
                                        waiting.onError(error);
                                    }
                                }
                                request.getCallbacks().clear();
                            }
                        });
                    }
                    break;
                    case DOING:
                        // Joins the call already in flight; this callback is notified when that
                        // call finishes.
                        request.addCallback(callback);
                        break;

                }

            }
        }
    }

    /**
     * 清除该 Activity 下对应 groupKey 的所有请求的回调
     *
     * @param context
     */
    public void cleanCallback(Context context, int groupKey) {
        // Only queued callbacks are cleared. Entries and cached responses stay, so a running call
        // still completes and caches its result but notifies nobody.
        if (context instanceof IRefer) {
            IRefer refer = (IRefer) context;
            String uniqueId = refer.getUniqueId();
            Map<String, Map<String, Request>> map = mRequestMaps.get(uniqueId);
            if (map != null && groupKey > 0) {
                for (String mapKey : map.keySet()) {
                    // The separator keeps prefixes exact: groupKey 1 matches "1_x" but not "12_x".
                    if (mapKey.startsWith(groupKey + SEPERATOR)) {
                        Map<String, Request> requestsByUrl = map.get(mapKey);
                        if (map != null) {
                            for (String url : requestsByUrl.keySet()) {
                                requestsByUrl.get(url).getCallbacks().clear();
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Drops every entry for the screen, cached responses included, so later requests from it start
     * fresh.
     */
    public void remove(String uniqueId) {
        mRequestMaps.remove(uniqueId);
    }



    /**
     * getResponse is called on success and onError on failure, each at most once per queued
     * registration.
     */
    public interface Callback<T extends JsonResult> {
        void getResponse(T response);

        void onError(ErrorInfo error);
    }
}
