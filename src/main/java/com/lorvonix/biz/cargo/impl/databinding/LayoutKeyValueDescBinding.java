package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * <p>The type Layout key value desc binding.</p>
 */
public final class LayoutKeyValueDescBinding implements ViewBinding {
    /**
     * The same object is also exposed as llKeyValueDesc, so changes through either field affect
     * one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Desc.
     */
    @NonNull
    public final TextView desc;

    /**
     * The Icon.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The Ll key value desc.
     */
    @NonNull
    public final LinearLayout llKeyValueDesc;

    private LayoutKeyValueDescBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
                                      @NonNull ImageView icon, @NonNull LinearLayout llKeyValueDesc) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.llKeyValueDesc = llKeyValueDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228431);
        LinearLayout root = rootView;
        AppMethodBeat.o(228431);
        return root;
    }

    /**
     * Inflate layout key value desc binding.
     *
     * @param inflater the inflater
     * @return the layout key value desc binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueDescBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228428);
        LayoutKeyValueDescBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228428);
        return binding;
    }

    /**
     * Inflate layout key value desc binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout key value desc binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueDescBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228429);
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_key_value_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutKeyValueDescBinding binding = bind(root);
        AppMethodBeat.o(228429);
        return binding;
    }

    /**
     * Bind layout key value desc binding.
     *
     * @param rootView the root view
     * @return the layout key value desc binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueDescBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228430);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // desc is looked up before icon, so if both are missing the message names desc.
            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The root itself is the ll_key_value_desc view. No lookup is made, so it can never be
            // reported missing; only the cast can fail.
            LinearLayout ll_key_value_desc = (LinearLayout) rootView;

            // A root that is not a LinearLayout throws ClassCastException here.
            LayoutKeyValueDescBinding binding = new LayoutKeyValueDescBinding((LinearLayout) rootView, desc,
                    icon, ll_key_value_desc);
            AppMethodBeat.o(228430);
            return binding;
        }
        // The exit mark is closed before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228430);
        throw exception;
    }
}
