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
 * <p>The type Layout key value extension green channel binding.</p>
 */
public final class LayoutKeyValueExtensionGreenChannelBinding implements ViewBinding {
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
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    private LayoutKeyValueExtensionGreenChannelBinding(@NonNull LinearLayout rootView,
                                                      @NonNull ImageView imgLeftIcon, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgLeftIcon = imgLeftIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228435);
        LinearLayout root = rootView;
        AppMethodBeat.o(228435);
        return root;
    }

    /**
     * Inflate layout key value extension green channel binding.
     *
     * @param inflater the inflater
     * @return the layout key value extension green channel binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionGreenChannelBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228432);
        LayoutKeyValueExtensionGreenChannelBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228432);
        return binding;
    }

    /**
     * Inflate layout key value extension green channel binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the layout key value extension green channel binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionGreenChannelBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228433);
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_key_value_extension_green_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutKeyValueExtensionGreenChannelBinding binding = bind(root);
        AppMethodBeat.o(228433);
        return binding;
    }

    /**
     * Bind layout key value extension green channel binding.
     *
     * @param rootView the root view
     * @return the layout key value extension green channel binding
     */
    @CheckResult
    @NonNull
    public static LayoutKeyValueExtensionGreenChannelBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228434);
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // img_left_icon is looked up before tv_content, so if both are missing the message
            // names img_left_icon.
            id = R.id.img_left_icon;
            ImageView imgLeftIcon = rootView.findViewById(id);
            if (imgLeftIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Built only after both lookups succeed, so neither field is ever null.
            LayoutKeyValueExtensionGreenChannelBinding binding = new LayoutKeyValueExtensionGreenChannelBinding((LinearLayout) rootView, imgLeftIcon,
                    tvContent);
            AppMethodBeat.o(228434);
            return binding;
        }
        // The exit mark is closed before the throw so entry and exit stay paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228434);
        throw exception;
    }
}
