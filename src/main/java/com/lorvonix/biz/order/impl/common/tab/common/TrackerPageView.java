/*
 * Reports page-view and page-duration events for one Fragment through an MBPageTracker, pairing
 * each view event with at most one duration event. Callers set the public isVisibleToUser flag
 * themselves, since nothing here changes it. havePageViewed is the state every method shares: the
 * three pv methods set it when they report a visible page, and the two duration methods clear it.
 * For example, pv, then pvDuration after visibility turns false, then pv again sends two view
 * events with one duration event between them.
 */
package com.lorvonix.biz.order.impl.common.tab.common;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.tracker.service.MBPageTracker;

import java.util.HashMap;

public class TrackerPageView {
    public MBPageTracker mTracker;
    public Fragment fragment;
    public boolean isVisibleToUser = false;
    public boolean havePageViewed = false;

    public TrackerPageView(MBPageTracker tracker, Fragment fragment) {
        this.mTracker = tracker;
        this.fragment = fragment;
    }

    public void pv() {
        // Skip all reporting while the fragment is detached or has no activity; the flag is left
        // untouched, so a later call can still report.
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (isVisibleToUser && !havePageViewed && mTracker != null) {
            // Set before tracking so a repeated pv while still visible sends nothing more until a
            // duration call clears the flag.
            havePageViewed = true;
            mTracker.pv().track();
        }
    }

    public void pvWithParam(HashMap<String, Object> paramMaps) {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (isVisibleToUser && !havePageViewed && mTracker != null) {
            havePageViewed = true;
            // A null map gives the same plain event as pv.
            if (paramMaps == null) {
                mTracker.pv().track();
            } else {
                mTracker.pv().param(paramMaps).track();
            }

        }
    }

    public void onResumePV() {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (isVisibleToUser && !havePageViewed && mTracker != null) {
            havePageViewed = true;
            mTracker.pv(true).track();
        }
    }

    public void pvDuration() {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        // Fires only once the page is no longer visible, while onPausePVDuration below fires while
        // it still is; both need a prior view event.
        if (!isVisibleToUser && havePageViewed && mTracker != null) {
            mTracker.pvDuration().track();
            havePageViewed = false;
        }
    }

    public void onPausePVDuration() {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        if (isVisibleToUser && havePageViewed && mTracker != null) {
            mTracker.pvDuration(true).track();
            havePageViewed = false;
        }
    }
}
