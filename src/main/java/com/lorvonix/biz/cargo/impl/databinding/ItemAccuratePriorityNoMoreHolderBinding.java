/*
 * Wraps one inflated item_accurate_priority_no_more_holder layout, exposing its FrameLayout root
 * and six child views as final fields: two LinearLayout containers and four TextViews. Both
 * inflate overloads hand the new root to bind. bind checks the six ids in order and either returns
 * a binding or throws a NullPointerException naming the first missing id. Each public method opens
 * and closes an AppMethodBeat trace span under its own number on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemAccuratePriorityNoMoreHolderBinding implements ViewBinding {
    /**
     * Private; read through getRoot as a View or through getRoot_2 as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerEmptyWithData;

    @NonNull
    public final LinearLayout containerEmptyWithNone;

    @NonNull
    public final TextView tvEmptyButton;

    @NonNull
    public final TextView tvEmptyTextContent;

    @NonNull
    public final TextView tvEmptyTextTitle;

    @NonNull
    public final TextView tvTextContent;

    /**
     * Reached only from bind after all six lookups succeed, so no field holds null.
     */
    private ItemAccuratePriorityNoMoreHolderBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout containerEmptyWithData, @NonNull LinearLayout containerEmptyWithNone,
            @NonNull TextView tvEmptyButton, @NonNull TextView tvEmptyTextContent,
            @NonNull TextView tvEmptyTextTitle, @NonNull TextView tvTextContent) {
        this.rootView = rootView;
        this.containerEmptyWithData = containerEmptyWithData;
        this.containerEmptyWithNone = containerEmptyWithNone;
        this.tvEmptyButton = tvEmptyButton;
        this.tvEmptyTextContent = tvEmptyTextContent;
        this.tvEmptyTextTitle = tvEmptyTextTitle;
        this.tvTextContent = tvTextContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227426);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(227426);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given container layout params.
     */
    @NonNull
    public static ItemAccuratePriorityNoMoreHolderBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227423);
        ItemAccuratePriorityNoMoreHolderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227423);
        return binding;
    }

    /**
     * The inflater never attaches; parent only supplies layout params. addView attaches the root
     * when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static ItemAccuratePriorityNoMoreHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227424);
        View root = inflater.inflate(R.layout.item_accurate_priority_no_more_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAccuratePriorityNoMoreHolderBinding binding = bind(root);
        AppMethodBeat.o(227424);
        return binding;
    }

    /**
     * Example: if tv_empty_button is absent, both containers are found, id holds
     * R.id.tv_empty_button, and the message ends with that resource name. The three later ids are
     * not looked up.
     */
    @NonNull
    public static ItemAccuratePriorityNoMoreHolderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227425);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.container_empty_with_data;
            LinearLayout containerEmptyWithData = rootView.findViewById(id);
            if (containerEmptyWithData == null) {
                break missingId;
            }

            id = R.id.container_empty_with_none;
            LinearLayout containerEmptyWithNone = rootView.findViewById(id);
            if (containerEmptyWithNone == null) {
                break missingId;
            }

            id = R.id.tv_empty_button;
            TextView tvEmptyButton = rootView.findViewById(id);
            if (tvEmptyButton == null) {
                break missingId;
            }

            id = R.id.tv_empty_text_content;
            TextView tvEmptyTextContent = rootView.findViewById(id);
            if (tvEmptyTextContent == null) {
                break missingId;
            }

            id = R.id.tv_empty_text_title;
            TextView tvEmptyTextTitle = rootView.findViewById(id);
            if (tvEmptyTextTitle == null) {
                break missingId;
            }

            id = R.id.tv_text_content;
            TextView tvTextContent = rootView.findViewById(id);
            if (tvTextContent == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            ItemAccuratePriorityNoMoreHolderBinding binding = new ItemAccuratePriorityNoMoreHolderBinding(
                    (FrameLayout) rootView, containerEmptyWithData, containerEmptyWithNone, tvEmptyButton,
                    tvEmptyTextContent, tvEmptyTextTitle, tvTextContent);
            AppMethodBeat.o(227425);
            return binding;
        }
        // Entered only via a break; o runs before the throw so the span closes.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227425);
        throw exception;
    }
}
