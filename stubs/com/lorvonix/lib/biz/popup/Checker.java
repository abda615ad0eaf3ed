// Stand-in for the host library class com.lorvonix.lib.biz.popup.Checker: one step of the chain of
// notices checked when the home page opens; a step either shows its notice or hands on with
// nextCheck().
package com.lorvonix.lib.biz.popup;

import android.app.Activity;

public abstract class Checker {
    protected final Activity mActivity;
    protected final String bizType;
    protected final int priority;
    private Checker mNext;

    public Checker(Activity activity, String bizType, int priority) {
        mActivity = activity;
        this.bizType = bizType;
        this.priority = priority;
    }

    public String getBizType() {
        return bizType;
    }

    public int getPriority() {
        return priority;
    }

    void setNext(Checker next) {
        mNext = next;
    }

    /** Checks whether this step's notice is due; subclasses show it or call nextCheck(). */
    public void check() {
    }

    /** This step is done: the next step of the chain is checked. */
    public void nextCheck() {
        if (mNext != null) {
            mNext.check();
        }
    }
}
