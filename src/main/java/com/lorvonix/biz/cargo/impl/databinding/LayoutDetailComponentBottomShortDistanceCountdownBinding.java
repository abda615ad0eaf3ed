/*
 * Binds a FrameLayout-rooted countdown bar with left and right ImageViews and a content TextView.
 * inflate creates the tree and forwards it to bind, which resolves the three children by id in the
 * order left icon, right icon, content. It throws a NullPointerException naming the first one
 * missing. Every lookup must succeed before the constructor runs, so all public fields are
 * non-null once an instance exists.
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

public final class LayoutDetailComponentBottomShortDistanceCountdownBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgLeftIcon;

    @NonNull
    public final ImageView imgRightIcon;

    @NonNull
    public final TextView tvContent;

    private LayoutDetailComponentBottomShortDistanceCountdownBinding(@NonNull FrameLayout rootView,
                                                                     @NonNull ImageView imgLeftIcon,
                                                                     @NonNull ImageView imgRightIcon,
                                                                     @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgLeftIcon = imgLeftIcon;
        this.imgRightIcon = imgRightIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentBottomShortDistanceCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the root gets no parent-derived layout params
        // and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentBottomShortDistanceCountdownBinding inflate(@NonNull LayoutInflater inflater,
                                                                                   @Nullable ViewGroup parent,
                                                                                   boolean attachToParent) {
        // Passing parent with the attach flag false lets the inflater build layout params from it,
        // while the add itself stays explicit below.
        View root = inflater.inflate(R.layout.layout_detail_component_bottom_short_distance_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentBottomShortDistanceCountdownBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        missingId:
        {
            // Example: a tree that has img_left_icon and tv_content but lacks img_right_icon
            // breaks at the second check. id is then R.id.img_right_icon and the exception names
            // it; tv_content is never searched.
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

            // The cast throws ClassCastException if the root is not a FrameLayout, even after all
            // three lookups pass.
            return new LayoutDetailComponentBottomShortDistanceCountdownBinding((FrameLayout) rootView, imgLeftIcon,
                    imgRightIcon, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
