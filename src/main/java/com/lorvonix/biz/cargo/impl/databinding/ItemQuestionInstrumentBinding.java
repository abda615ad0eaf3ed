/*
 * Wraps the LinearLayout root of the item_question_instrument layout, which has no children
 * exposed by ID. Either inflate overload produces the view and hands it to bind. bind rejects null
 * and casts the root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemQuestionInstrumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemQuestionInstrumentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionInstrumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation. Attaching is left to addView below
        // and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.item_question_instrument, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionInstrumentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the given view is not a LinearLayout.
        return new ItemQuestionInstrumentBinding((LinearLayout) rootView);
    }
}
