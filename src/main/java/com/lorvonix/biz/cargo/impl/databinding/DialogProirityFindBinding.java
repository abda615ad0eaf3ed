/*
 * Binds the dialog_proirity_find layout, a FrameLayout root holding a background image, a close
 * image and two text views, to typed fields. The root appears twice, as rootView and as tvMain,
 * because bind takes tvMain from the root itself rather than from a lookup. inflate creates the
 * tree and calls bind. bind resolves four ids in order and throws a NullPointerException naming
 * the first one not found.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogProirityFindBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView tvBackground;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final ImageView tvCloseButton;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final FrameLayout tvMain;

    @NonNull
    public final TextView tvTips;

    private DialogProirityFindBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView tvBackground, @NonNull TextView tvButton,
            @NonNull ImageView tvCloseButton, @NonNull FrameLayout tvMain,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvBackground = tvBackground;
        this.tvButton = tvButton;
        this.tvCloseButton = tvCloseButton;
        this.tvMain = tvMain;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProirityFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProirityFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; parent only supplies layout params, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_proirity_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProirityFindBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        missingId: {
            id = R.id.tv_background;
            ImageView tvBackground = rootView.findViewById(id);
            if (tvBackground == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = rootView.findViewById(id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_close_button;
            ImageView tvCloseButton = rootView.findViewById(id);
            if (tvCloseButton == null) {
                break missingId;
            }

            // There is no lookup here, so tvMain can never be the reported missing id; the cast
            // throws ClassCastException if the root is not a FrameLayout, before tv_tips is
            // checked.
            FrameLayout tvMain = (FrameLayout) rootView;

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new DialogProirityFindBinding((FrameLayout) rootView, tvBackground, tvButton,
                    tvCloseButton, tvMain, tvTips);
        }
        // id holds whichever of tv_background, tv_button, tv_close_button or tv_tips returned
        // null, and getResourceName turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
