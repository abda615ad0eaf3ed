/*
 * Wraps one inflated item_allnewfilter_empty layout, exposing its FrameLayout root, a LinearLayout
 * container and three TextViews as final fields. inflate in either form ends in bind, which checks
 * four ids in a fixed order and builds the binding only if all are present. Otherwise bind throws
 * a NullPointerException carrying the resource name of the first absent id. Each public method
 * opens and closes an AppMethodBeat span on every exit path.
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

public final class ItemAllnewfilterEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * btnCancel is bound as a TextView, so the view under R.id.btn_cancel must be a TextView or a
     * subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final LinearLayout containerEmptyWithNone;

    @NonNull
    public final TextView tvEmptyTextContent;

    @NonNull
    public final TextView tvEmptyTextTitle;

    /**
     * Called only from bind after all four lookups succeed, so every field is non-null.
     */
    private ItemAllnewfilterEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
            @NonNull LinearLayout containerEmptyWithNone, @NonNull TextView tvEmptyTextContent,
            @NonNull TextView tvEmptyTextTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.containerEmptyWithNone = containerEmptyWithNone;
        this.tvEmptyTextContent = tvEmptyTextContent;
        this.tvEmptyTextTitle = tvEmptyTextTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227438);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(227438);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    /**
     * Returns a root that is not attached and has no container layout params.
     */
    @NonNull
    public static ItemAllnewfilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227435);
        ItemAllnewfilterEmptyBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227435);
        return binding;
    }

    /**
     * The inflater is never asked to attach; addView does so only when attachToParent is true, and
     * parent must then be non-null.
     */
    @NonNull
    public static ItemAllnewfilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227436);
        View root = inflater.inflate(R.layout.item_allnewfilter_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAllnewfilterEmptyBinding binding = bind(root);
        AppMethodBeat.o(227436);
        return binding;
    }

    /**
     * Example: if container_empty_with_none is missing, btn_cancel is found first, id then holds
     * R.id.container_empty_with_none, and the message ends with that resource name. The two text
     * ids are not checked.
     */
    @NonNull
    public static ItemAllnewfilterEmptyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227437);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.container_empty_with_none;
            LinearLayout containerEmptyWithNone = rootView.findViewById(id);
            if (containerEmptyWithNone == null) {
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

            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            ItemAllnewfilterEmptyBinding binding = new ItemAllnewfilterEmptyBinding((FrameLayout) rootView,
                    btnCancel, containerEmptyWithNone, tvEmptyTextContent, tvEmptyTextTitle);
            AppMethodBeat.o(227437);
            return binding;
        }
        // Only a break reaches here; o precedes the throw so the span closes.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227437);
        throw exception;
    }
}
