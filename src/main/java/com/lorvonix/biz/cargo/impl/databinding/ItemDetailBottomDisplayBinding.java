/*
 * Holds typed references to the views of the item_detail_bottom_display layout, which has a
 * LinearLayout root. There are two groups of views, named top and bottom, and each group has a
 * LinearLayout container plus title, content and suffix text views. The top group also has an end
 * icon ImageView. The inflate overloads build the tree detached, optionally attach it, and hand it
 * to bind. bind resolves all nine children and returns the binding only if every lookup succeeds;
 * otherwise it throws, naming the first id that failed. Lookups run through the bottom group first
 * and then the top group, so a missing view is reported in that order.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDetailBottomDisplayBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView bottomContent;

    @NonNull
    public final TextView bottomSuffix;

    @NonNull
    public final TextView bottomTitle;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView topContent;

    @NonNull
    public final ImageView topEndIcon;

    @NonNull
    public final TextView topSuffix;

    @NonNull
    public final TextView topTitle;

    private ItemDetailBottomDisplayBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout bottomContainer, @NonNull TextView bottomContent,
        @NonNull TextView bottomSuffix, @NonNull TextView bottomTitle,
        @NonNull LinearLayout topContainer, @NonNull TextView topContent,
        @NonNull ImageView topEndIcon, @NonNull TextView topSuffix, @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.bottomContent = bottomContent;
        this.bottomSuffix = bottomSuffix;
        this.bottomTitle = bottomTitle;
        this.topContainer = topContainer;
        this.topContent = topContent;
        this.topEndIcon = topEndIcon;
        this.topSuffix = topSuffix;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227625);
        LinearLayout root = rootView;
        AppMethodBeat.o(227625);
        return root;
    }

    @NonNull
    public static ItemDetailBottomDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227622);
        // A null parent with false gives a detached view with no parent-derived layout params.
        ItemDetailBottomDisplayBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227622);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomDisplayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227623);
        // Passing parent with attach false lets the inflater create layout params suited to that
        // parent without adding the view yet.
        View root = inflater.inflate(R.layout.item_detail_bottom_display, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true requires a non-null parent, since addView is
            // called on it.
            parent.addView(root);
        }
        ItemDetailBottomDisplayBinding binding = bind(root);
        AppMethodBeat.o(227623);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomDisplayBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227624);
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // id is reassigned before every lookup, so when a break leaves this block it still holds
        // the id whose lookup returned null. For example, if bottomContainer and bottomContent are
        // found but bottomSuffix is not, the message names bottomSuffix and the remaining six
        // lookups never run.
        missingId: {
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottomContent;
            TextView bottomContent = rootView.findViewById(id);
            if (bottomContent == null) {
                break missingId;
            }

            id = R.id.bottomSuffix;
            TextView bottomSuffix = rootView.findViewById(id);
            if (bottomSuffix == null) {
                break missingId;
            }

            id = R.id.bottomTitle;
            TextView bottomTitle = rootView.findViewById(id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.topContainer;
            LinearLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.topContent;
            TextView topContent = rootView.findViewById(id);
            if (topContent == null) {
                break missingId;
            }

            // top_end_icon is the only ImageView looked up here. The generic findViewById result
            // is cast to the declared local type, so a view of another type under this id throws
            // ClassCastException.
            id = R.id.top_end_icon;
            ImageView topEndIcon = rootView.findViewById(id);
            if (topEndIcon == null) {
                break missingId;
            }

            id = R.id.topSuffix;
            TextView topSuffix = rootView.findViewById(id);
            if (topSuffix == null) {
                break missingId;
            }

            id = R.id.topTitle;
            TextView topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // nine lookups have passed.
            ItemDetailBottomDisplayBinding binding = new ItemDetailBottomDisplayBinding((LinearLayout) rootView,
                bottomContainer, bottomContent, bottomSuffix, bottomTitle, topContainer, topContent, topEndIcon,
                topSuffix, topTitle);
            AppMethodBeat.o(227624);
            return binding;
        }
        // The resource name gives a readable id in the message, and AppMethodBeat.o runs before
        // the throw so each exit path has its matching o.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227624);
        throw exception;
    }
}
