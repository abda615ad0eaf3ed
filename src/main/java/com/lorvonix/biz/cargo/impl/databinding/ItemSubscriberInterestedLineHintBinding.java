/*
 * Wraps the item_subscriber_interested_line_hint layout, whose root is a single TextView and the
 * only view exposed. inflate builds it and calls bind, which rejects null, casts the view to
 * TextView and stores it, with no child lookups.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSubscriberInterestedLineHintBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemSubscriberInterestedLineHintBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        AppMethodBeat.i(227933);
        TextView rootView = this.rootView;
        AppMethodBeat.o(227933);
        return rootView;
    }

    @NonNull
    public static ItemSubscriberInterestedLineHintBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227930);
        ItemSubscriberInterestedLineHintBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227930);
        return inflate;
    }

    @NonNull
    public static ItemSubscriberInterestedLineHintBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227931);
        // A given parent only shapes the root's LayoutParams here; attaching happens in addView
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscriber_interested_line_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscriberInterestedLineHintBinding bind = bind(root);
        AppMethodBeat.o(227931);
        return bind;
    }

    @NonNull
    public static ItemSubscriberInterestedLineHintBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227932);
        // Null is reported as a NullPointerException carrying the parameter name, and the trace
        // exit is recorded first.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(227932);
            throw e;
        }

        // Any view that is not a TextView fails this cast with ClassCastException.
        ItemSubscriberInterestedLineHintBinding binding = new ItemSubscriberInterestedLineHintBinding((TextView) rootView);
        AppMethodBeat.o(227932);
        return binding;
    }
}
