// The host's dialog manager for the stand-in host to register: shows the dialogs it is handed
// (insertDialogInfoData) one at a time, in the order they come, through the dialog registered under
// each data's interface name; finish() lets the next one show. A dialog registered under a back-end
// path (a url that starts with "/") has its data asked for at registration, as the main-tab dialog
// manager does: a POST of requestParams(page) for its first page, as JSON, to the path under the
// network setting network.baseUrl; the answer is queued as that dialog's data, with a popup code of
// this manager's own.
package com.mb.lib.dialog.manager.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DialogManagerServiceImpl implements DialogManagerService {
    /** Registered dialogs by url, with the pages each is registered for. */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient mClient = new OkHttpClient();
    private final AtomicInteger mPopupCodes = new AtomicInteger();
    private final Map<String, IDialogInfo> mInfos = new ConcurrentHashMap<>();
    private final Map<String, List<String>> mPages = new ConcurrentHashMap<>();
    private final Deque<DialogInfoData> mQueue = new ArrayDeque<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DialogTracker mTracker = new DialogTracker();
    private DialogInfoData mShowing;

    @Override
    public void register(IDialogInfo dialogInfo) {
        mInfos.put(dialogInfo.url(), dialogInfo);
        List<String> pages = dialogInfo.pages();
        mPages.put(dialogInfo.url(), pages == null ? new ArrayList<>() : new ArrayList<>(pages));
        if (dialogInfo.url() != null && dialogInfo.url().startsWith("/")) {
            ask(dialogInfo, pages == null || pages.isEmpty() ? null : pages.get(0));
        }
        post();
    }

    private void ask(IDialogInfo dialogInfo, String page) {
        Map<String, Object> params = dialogInfo.requestParams(page);
        String base = System.getProperty("network.baseUrl", "http://localhost/");
        Request request = new Request.Builder().url(base.replaceAll("/+$", "") + dialogInfo.url())
                .post(RequestBody.create(params == null ? "{}" : new Gson().toJson(params), JSON)).build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (response.isSuccessful()) {
                    DialogInfoData.Builder data = new DialogInfoData.Builder().setPopupCode(mPopupCodes.incrementAndGet())
                            .setInterfaceName(dialogInfo.url()).setData(body);
                    if (page != null) {
                        data.addPage(page);
                    }
                    insertDialogInfoData(data.build());
                }
            }
        });
    }

    @Override
    public void unregister(IDialogInfo dialogInfo) {
        if (dialogInfo != null && mInfos.get(dialogInfo.url()) == dialogInfo) {
            mInfos.remove(dialogInfo.url());
            mPages.remove(dialogInfo.url());
        }
    }

    @Override
    public void unregister(String url, String page) {
        unregister(url, Collections.singletonList(page));
    }

    @Override
    public void unregister(String url, List<String> pages) {
        List<String> registered = mPages.get(url);
        if (registered == null) {
            return;
        }
        registered.removeAll(pages);
        if (registered.isEmpty()) {
            mPages.remove(url);
            mInfos.remove(url);
        }
    }

    @Override
    public boolean isRegistered(String url, String page) {
        List<String> pages = mPages.get(url);
        return pages != null && pages.contains(page);
    }

    @Override
    public synchronized void insertDialogInfoData(DialogInfoData data) {
        mQueue.addLast(data);
        post();
    }

    @Override
    public synchronized void finish(int popupCode) {
        if (mShowing != null && mShowing.popupCode == popupCode) {
            mShowing = null;
            post();
        }
    }

    @Override
    public DialogTracker tracker() {
        return mTracker;
    }

    private void post() {
        mHandler.post(this::showNext);
    }

    private void showNext() {
        IDialogInfo info = null;
        DialogInfoData next = null;
        synchronized (this) {
            if (mShowing != null) {
                return;
            }
            for (Iterator<DialogInfoData> it = mQueue.iterator(); it.hasNext(); ) {
                DialogInfoData data = it.next();
                if (!data.isAvailable()) {
                    it.remove();
                } else if (mInfos.containsKey(data.interfaceName)) {
                    it.remove();
                    next = data;
                    info = mInfos.get(data.interfaceName);
                    break;
                }
            }
            mShowing = next;
        }
        if (info != null) {
            String page = next.pageList.isEmpty() ? null : next.pageList.get(0);
            info.show(new Data(next.popupCode, next.data, page));
        }
    }
}
