/*
 * Sends page-view and page-duration tracking events for a fragment. The caller sets
 * isVisibleToUser. havePageViewed pairs the events: each pv method sets it after sending a view,
 * and each duration method clears it after sending. A view must therefore come before a duration,
 * and repeated calls send nothing extra. Every method does nothing while the fragment is null, has
 * no activity, is not added, or is hidden.
 */
package com.mb.cargomatch.biz.search.calllog.utils;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.tracker.service.MBPageTracker;

import java.util.HashMap;

public class TrackerPageView {

    public MBPageTracker mTracker;
    public Fragment      fragment;
    public boolean isVisibleToUser = false;
    public boolean havePageViewed = false;

    public TrackerPageView(MBPageTracker tracker, Fragment fragment) {
        this.mTracker = tracker;
        this.fragment = fragment;
    }

    public void pv() {
        if (!isFragmentValid()) {
            return;
        }
        // While visible, repeated calls send one view until a duration call clears the flag.
        if (isVisibleToUser && !havePageViewed) {
            if (mTracker != null) {
                havePageViewed = true;
                mTracker.pv().track();
            }
        }
    }

    public void pvWithParam(HashMap<String, Object> params) {
        if (!isFragmentValid()) {
            return;
        }
        if (isVisibleToUser && !havePageViewed) {
            if (mTracker != null) {
                havePageViewed = true;
                // A null map sends a plain view with no parameters.
                if (params == null) {
                    mTracker.pv().track();
                } else {
                    mTracker.pv().param(params).track();
                }
            }
        }
    }

    public void onResumePV() {
        if (!isFragmentValid()) {
            return;
        }
        if (isVisibleToUser && !havePageViewed) {
            if (mTracker != null) {
                havePageViewed = true;
                // Same gate as pv, but passes true to the tracker's pv. onPausePVDuration likewise
                // passes true to pvDuration.
                mTracker.pv(true).track();
            }
        }
    }

    public void pvDuration() {
        if (!isFragmentValid()) {
            return;
        }
        // Fires only after the caller has marked the page invisible while a view is still
        // outstanding.
        if (!isVisibleToUser && havePageViewed) {
            if (mTracker != null) {
                mTracker.pvDuration().track();
                havePageViewed = false;
            }
        }
    }

    public void onPausePVDuration() {
        if (!isFragmentValid()) {
            return;
        }
        // Unlike pvDuration, this fires while the page is still marked visible, ending the period
        // without any visibility change.
        if (isVisibleToUser && havePageViewed) {
            if (mTracker != null) {
                mTracker.pvDuration(true).track();
                havePageViewed = false;
            }
        }
    }

    private boolean isFragmentValid() {
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded() || fragment.isHidden()) {
            return false;
        } else {
            return true;
        }
    }
}
