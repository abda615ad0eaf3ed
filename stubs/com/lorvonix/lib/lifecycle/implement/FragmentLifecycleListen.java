/*
 * Stand-in for the host app's lifecycle library: listens to the view of one fragment, through the
 * fragment's view lifecycle.
 */
package com.lorvonix.lib.lifecycle.implement;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lorvonix.lib.lifecycle.interface_.FRAGMENTS;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleListen implements LifecycleListen, Observer<LifecycleOwner> {
    private final List<FRAGMENTS> callbacks = new CopyOnWriteArrayList<>();
    private Fragment target;
    private boolean viewCreated;

    public FragmentLifecycleListen on(Fragment fragment) {
        target = fragment;
        return this;
    }

    public FragmentLifecycleListen with(FRAGMENTS callback) {
        callbacks.add(callback);
        return this;
    }

    public LifecycleListen listen() {
        target.getViewLifecycleOwnerLiveData().observeForever(this);
        return this;
    }

    @Override
    public void quit() {
        target.getViewLifecycleOwnerLiveData().removeObserver(this);
    }

    @Override
    public void onChanged(LifecycleOwner owner) {
        if (owner != null) {
            viewCreated = true;
            for (FRAGMENTS callback : callbacks) {
                if (callback instanceof FRAGMENTS.OnViewCreate) {
                    ((FRAGMENTS.OnViewCreate) callback).onViewCreate(target.getParentFragmentManager(), target,
                            target.requireView(), null);
                }
            }
        } else if (viewCreated) {
            viewCreated = false;
            for (FRAGMENTS callback : callbacks) {
                if (callback instanceof FRAGMENTS.OnViewDestroy) {
                    ((FRAGMENTS.OnViewDestroy) callback).onViewDestroy(target.getParentFragmentManager(), target);
                }
            }
        }
    }
}
