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
 * <p>The type Layout key value extension ltl binding.</p>
 */
public final class LayoutKeyValueExtensionLtlBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Img left icon.
     */
    @NonNull
    public final ImageView imgLeftIcon;

    /**
     * The Img right icon.
     */
    @NonNull
    public final ImageView imgRightIcon;

    /**
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    private LayoutKeyValueExtensionLtlBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView imgLeftIcon, @NonNull ImageView imgRightIcon,
                                             @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgLeftIcon = imgLeftIcon;
        this.imgRightIcon = imgRightIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228439);
        LinearLayout root = rootView;
        AppMethodBeat.o(228439);
        return root;
    }

    /**
     * Inflate layout key value extension ltl binding.
     *
     * @param inflater the inflater
     * @return the layout key value extension ltl binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionLtlBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228436);
        LayoutKeyValueExtensionLtlBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228436);
        return binding;
    }

    /**
     * Inflate layout key value extension ltl binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout key value extension ltl binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionLtlBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228437);
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_key_value_extension_ltl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutKeyValueExtensionLtlBinding binding = bind(root);
        AppMethodBeat.o(228437);
        return binding;
    }

    /**
     * Bind layout key value extension ltl binding.
     *
     * @param rootView the root view
     * @return the layout key value extension ltl binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionLtlBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228438);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Lookups run in the order img_left_icon, img_right_icon, tv_content. If the right
            // icon and content are both missing, the message names img_right_icon.
            id = R.id.img_left_icon;
            ImageView imgLeftIcon = rootView.findViewById(id);
            if (imgLeftIcon == null) {
                break missingId;
            }

            id = R.id.img_right_icon;
            ImageView imgRightIcon = rootView.findViewById(id);
            if (imgRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Built only after all three lookups succeed, so none of the fields is ever null.
            LayoutKeyValueExtensionLtlBinding binding = new LayoutKeyValueExtensionLtlBinding((LinearLayout) rootView, imgLeftIcon,
                    imgRightIcon, tvContent);
            AppMethodBeat.o(228438);
            return binding;
        }
        // The exit mark is closed before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228438);
        throw exception;
    }
}
