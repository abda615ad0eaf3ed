/*
 * Binds one push-check item row: a RelativeLayout root holding action, content and status
 * TextViews plus a TimelineView. inflate builds the row and optionally adds it to a parent, then
 * defers to bind, which looks up the four children in a fixed order and stops at the first one
 * missing. The private constructor is reached only through bind. AppMethodBeat.i and o bracket
 * each method with a per-method argument, and o runs on both the success and the exception path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.TimelineView;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPushCheckItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView actionTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView statusTv;

    /**
     * TimelineView is a custom view from a separate widget package, found by the timelineView id.
     */
    @NonNull
    public final TimelineView timelineView;

    private LayoutPushCheckItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionTv, @NonNull TextView contentTv, @NonNull TextView statusTv, @NonNull TimelineView timelineView) {
        this.rootView = rootView;
        this.actionTv = actionTv;
        this.contentTv = contentTv;
        this.statusTv = statusTv;
        this.timelineView = timelineView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPushCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228542);
        // This produces a row with no parent, so its layout params come from no container.
        LayoutPushCheckItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228542);
        return inflate;
    }

    @NonNull
    public static LayoutPushCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228543);
        // attachToRoot stays false so the returned view is the row itself. A given parent only
        // shapes its layout params until addView attaches it.
        View root = inflater.inflate(R.layout.layout_push_check_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutPushCheckItemBinding bind = bind(root);
        AppMethodBeat.o(228543);
        return bind;
    }

    @NonNull
    public static LayoutPushCheckItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228544);
        // The lookups run in the order action_tv, content_tv, status_tv, timelineView, and id is
        // updated before each. Example: if action and content exist but status_tv is missing, id
        // is status_tv, timelineView is never searched, and only status_tv is reported.
        int id = R.id.action_tv;
        TextView actionTv = rootView.findViewById(R.id.action_tv);
        if (actionTv != null) {
            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(R.id.content_tv);
            if (contentTv != null) {
                id = R.id.status_tv;
                TextView statusTv = rootView.findViewById(R.id.status_tv);
                if (statusTv != null) {
                    id = R.id.timelineView;
                    TimelineView timelineView = rootView.findViewById(R.id.timelineView);
                    if (timelineView != null) {
                        // The root is cast to RelativeLayout, so bind needs a root of that type.
                        LayoutPushCheckItemBinding layoutPushCheckItemBinding = new LayoutPushCheckItemBinding((RelativeLayout) rootView, actionTv, contentTv, statusTv, timelineView);
                        AppMethodBeat.o(228544);
                        return layoutPushCheckItemBinding;
                    }
                }
            }
        }
        // Only the first missing id is reported, even when several children are absent.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228544);
        throw nullPointerException;
    }
}
