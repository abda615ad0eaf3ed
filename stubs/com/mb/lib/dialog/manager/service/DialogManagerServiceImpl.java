// The host's dialog manager for the stand-in host to register: shows the dialogs it is handed
// (insertDialogInfoData) one at a time, in the order they come, through the dialog registered under
// each data's interface name; finish() lets the next one show.
package com.mb.lib.dialog.manager.service;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DialogManagerServiceImpl implements DialogManagerService {
    /** Registered dialogs by url, with the pages each is registered for. */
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
        post();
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
