/*
 * Binds the item_detail_bottom_slide_text layout, which has a LinearLayout root holding one
 * SlideTextView. The inflate overloads create the tree detached, attach it when asked, and pass it
 * to bind. bind's single lookup decides between returning the binding and throwing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.view.SlideTextView;

public final class ItemDetailBottomSlideTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * SlideTextView comes from this module's common.view package. The lookup result is cast to it,
     * so a different view type under the slideText id throws ClassCastException.
     */
    @NonNull
    public final SlideTextView slideText;

    private ItemDetailBottomSlideTextBinding(@NonNull LinearLayout rootView,
        @NonNull SlideTextView slideText) {
        this.rootView = rootView;
        this.slideText = slideText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227633);
        LinearLayout root = rootView;
        AppMethodBeat.o(227633);
        return root;
    }

    @NonNull
    public static ItemDetailBottomSlideTextBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227630);
        ItemDetailBottomSlideTextBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227630);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomSlideTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227631);
        View root = inflater.inflate(R.layout.item_detail_bottom_slide_text, parent, false);
        if (attachToParent) {
            // Precondition: attaching requires a non-null parent.
            parent.addView(root);
        }
        ItemDetailBottomSlideTextBinding binding = bind(root);
        AppMethodBeat.o(227631);
        return binding;
    }

    @NonNull
    public static ItemDetailBottomSlideTextBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227632);
        // With a single child no labeled block is needed, and the failure path sits directly
        // inside the null check.
        int id = R.id.slideText;
        SlideTextView slideText = rootView.findViewById(id);
        if (slideText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            // AppMethodBeat.o still runs before the throw, so every exit from bind has its
            // matching o.
            AppMethodBeat.o(227632);
            throw exception;
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException after the child
        // was found.
        ItemDetailBottomSlideTextBinding binding = new ItemDetailBottomSlideTextBinding((LinearLayout) rootView, slideText);
        AppMethodBeat.o(227632);
        return binding;
    }
}
