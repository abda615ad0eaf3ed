/*
 * Binds the item_dialog_short_distance_grab layout, a LinearLayout root holding two TextViews, to
 * final fields. Both inflate overloads finish in bind, which looks up text and then title. bind
 * returns the binding only when both are found, and otherwise throws an exception naming the first
 * missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDialogShortDistanceGrabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this constructor, so both TextViews are known to be non-null.
     */
    private ItemDialogShortDistanceGrabBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227685);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(227685);
        return linearLayout;
    }

    @NonNull
    public static ItemDialogShortDistanceGrabBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227682);
        ItemDialogShortDistanceGrabBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227682);
        return binding;
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly. Inflating with false keeps the return value as the layout root.
     */
    @NonNull
    public static ItemDialogShortDistanceGrabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227683);
        View view = inflater.inflate(R.layout.item_dialog_short_distance_grab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDialogShortDistanceGrabBinding binding = bind(view);
        AppMethodBeat.o(227683);
        return binding;
    }

    /**
     * rootView must be a LinearLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static ItemDialogShortDistanceGrabBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227684);
        // If text is missing, title is never looked up and the message names text.
        TextView textView = (TextView) rootView.findViewById(R.id.text);
        if (textView != null) {
            TextView titleView = (TextView) rootView.findViewById(R.id.title);
            if (titleView != null) {
                ItemDialogShortDistanceGrabBinding binding = new ItemDialogShortDistanceGrabBinding((LinearLayout) rootView, textView, titleView);
                AppMethodBeat.o(227684);
                return binding;
            }
            missingId = R.id.title;
        } else {
            missingId = R.id.text;
        }
        // getResourceName produces the full package:type/entry name of the missing id. The trace
        // exit is recorded before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227684);
        throw nullPointerException;
    }
}
