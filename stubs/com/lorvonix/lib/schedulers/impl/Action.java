// Stand-in for the maker's scheduler library class com.lorvonix.lib.schedulers.impl.Action: a piece of
// work for an MBSchedulers scheduler.
package com.lorvonix.lib.schedulers.impl;

public abstract class Action implements Runnable {

    public abstract void action();

    @Override
    public final void run() {
        action();
    }
}
