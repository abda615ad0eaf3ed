/*
 * Binds the six views of act_dlg_nowaiting to typed final fields: a FrameLayout root with a
 * LinearLayout container, a FrameLayout title area, a ScrollView and three TextViews. The
 * one-argument inflate defers to the three-argument one, which hands the new root to bind; bind
 * also accepts a root inflated elsewhere. A missing id makes bind throw a NullPointerException
 * naming it, so returned bindings are complete. Matrix AppMethodBeat i and o calls that share a
 * number bracket each public static method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActDlgNowaitingBinding implements ViewBinding {
    /**
     * getRoot returns this as a FrameLayout, the type bind casts the root to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; reached only through bind once every lookup has found its view.
     */
    private ActDlgNowaitingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
            @NonNull FrameLayout flTitle, @NonNull ScrollView scrollview, @NonNull TextView tvCancel,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.flTitle = flTitle;
        this.scrollview = scrollview;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root is left detached for the caller to
     * place.
     */
    @NonNull
    public static ActDlgNowaitingBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226528);
        ActDlgNowaitingBinding _return = inflate(inflater, null, false);
        AppMethodBeat.o(226528);
        return _return;
    }

    @NonNull
    public static ActDlgNowaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(226529);
        View root = inflater.inflate(R.layout.act_dlg_nowaiting, parent, false);
        // parent must be non-null here, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        ActDlgNowaitingBinding _return = bind(root);
        AppMethodBeat.o(226529);
        return _return;
    }

    @NonNull
    public static ActDlgNowaitingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        AppMethodBeat.i(226530);
        int id;
        missingId: {
            // Lookups run from container first to tv_title last; the first null stops the rest, so
            // only one id is ever reported.
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fl_title;
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            ActDlgNowaitingBinding _return = new ActDlgNowaitingBinding((FrameLayout) rootView, container, flTitle,
                    scrollview, tvCancel, tvContent, tvTitle);
            AppMethodBeat.o(226530);
            return _return;
        }
        // A missing tv_cancel, for example, yields the message Missing required view with ID:
        // followed by the resource name of tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226530);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
