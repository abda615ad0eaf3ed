/*
 * Binds the push-check header, a LinearLayout root holding a ProgressBar and a status TextView.
 * inflate feeds its freshly inflated root to bind. bind finds the progress bar first and then the
 * status text, and builds the binding only when both exist. Each method calls AppMethodBeat.o on
 * every exit path, matching its AppMethodBeat.i.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPushCheckHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once bind succeeds, because bind throws before construction if the lookup finds
     * nothing.
     */
    @NonNull
    public final ProgressBar pushCheckProgressbar;

    @NonNull
    public final TextView pushCheckStatusTv;

    private LayoutPushCheckHeaderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pushCheckProgressbar, @NonNull TextView pushCheckStatusTv) {
        this.rootView = rootView;
        this.pushCheckProgressbar = pushCheckProgressbar;
        this.pushCheckStatusTv = pushCheckStatusTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPushCheckHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228538);
        // The null parent and false flag give a detached header with no parent layout params.
        LayoutPushCheckHeaderBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228538);
        return inflate;
    }

    @NonNull
    public static LayoutPushCheckHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228539);
        // Passing parent with false lets inflation use the parent's layout params without adding
        // the view. Attaching happens separately, so the method returns the header rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_push_check_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutPushCheckHeaderBinding bind = bind(root);
        AppMethodBeat.o(228539);
        return bind;
    }

    @NonNull
    public static LayoutPushCheckHeaderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228540);
        // id moves ahead of each lookup. If the progress bar is present but push_check_status_tv
        // is absent, the message names push_check_status_tv.
        int id = R.id.push_check_progressbar;
        ProgressBar pushCheckProgressbar = rootView.findViewById(R.id.push_check_progressbar);
        if (pushCheckProgressbar != null) {
            id = R.id.push_check_status_tv;
            TextView pushCheckStatusTv = rootView.findViewById(R.id.push_check_status_tv);
            if (pushCheckStatusTv != null) {
                // The cast requires the root to be a LinearLayout.
                LayoutPushCheckHeaderBinding layoutPushCheckHeaderBinding = new LayoutPushCheckHeaderBinding((LinearLayout) rootView, pushCheckProgressbar, pushCheckStatusTv);
                AppMethodBeat.o(228540);
                return layoutPushCheckHeaderBinding;
            }
        }
        // The resource name is looked up only on failure, from the root's own Resources.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228540);
        throw nullPointerException;
    }
}
