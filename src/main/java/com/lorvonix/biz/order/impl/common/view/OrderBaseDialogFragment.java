package com.lorvonix.biz.order.impl.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the trade dialogs: the subclass gives the content view, whether a tap outside or back
 * cancels it, and whether the window keeps its frame (title area and background). show(activity)
 * adds it to the activity's fragment manager under getName().
 */
public abstract class OrderBaseDialogFragment extends DialogFragment {

    public abstract View getCurrentView(LayoutInflater inflater, ViewGroup container);

    public abstract boolean isCancel();

    public abstract boolean haveFrame();

    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!haveFrame()) {
            setStyle(STYLE_NO_FRAME, 0);
        }
        setCancelable(isCancel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!haveFrame() && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return getCurrentView(inflater, container);
    }

    /**
     * Shows the dialog over the activity; nothing happens when the activity is gone or is not a
     * FragmentActivity.
     */
    public void show(Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        show(manager, getName());
    }
}
