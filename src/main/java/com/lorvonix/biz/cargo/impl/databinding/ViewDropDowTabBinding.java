/*
 * Binds the drop-down tab layout's indicator ImageView and text TextView into one object. inflate
 * attaches the layout to the caller's parent and binds against that parent. bind finds
 * tab_indicator, then tab_text, and throws if either is missing; both methods pair AppMethodBeat
 * entry and exit calls on every path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewDropDowTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView tabIndicator;

    @NonNull
    public final TextView tabText;

    private ViewDropDowTabBinding(@NonNull View rootView, @NonNull ImageView tabIndicator,
            @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDropDowTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228804);
        // A null parent fails fast with NullPointerException("parent"), before the layout is
        // inflated.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228804);
            throw e;
        }
        // Attaches to parent, so getRoot later returns the caller's parent.
        inflater.inflate(R.layout.view_drop_dow_tab, parent);
        ViewDropDowTabBinding bind = bind(parent);
        AppMethodBeat.o(228804);
        return bind;
    }

    @NonNull
    public static ViewDropDowTabBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228805);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // If tab_indicator is absent, the block is left with id still holding it, so the message
        // names tab_indicator even when tab_text is missing too.
        missingId: {
            id = R.id.tab_indicator;
            ImageView tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tab_text;
            TextView tabText = rootView.findViewById(id);
            if (tabText == null) {
                break missingId;
            }

            ViewDropDowTabBinding binding = new ViewDropDowTabBinding(rootView, tabIndicator, tabText);
            AppMethodBeat.o(228805);
            return binding;
        }
        // Builds the message from the id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228805);
        throw e;
    }
}
