/*
 * Binds the pop_driver_new_guide_container layout, whose RelativeLayout root holds three images
 * and a text view, to typed fields. Both inflate overloads inflate that layout and hand the result
 * to bind, which is also the entry point for an already inflated view. bind finds each child by id
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class PopDriverNewGuideContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView guideHistory;
    @NonNull
    public final ImageView ivGuide;
    @NonNull
    public final ImageView ivGuideFinger;
    /**
     * Not looked up by id: bind assigns the root itself here, so rlGuide and getRoot() are the
     * same view.
     */
    @NonNull
    public final RelativeLayout rlGuide;
    @NonNull
    public final TextView tvNotifi;

    private PopDriverNewGuideContainerBinding(@NonNull RelativeLayout rootView,
                                              @NonNull ImageView guideHistory, @NonNull ImageView ivGuide, @NonNull ImageView ivGuideFinger,
                                              @NonNull RelativeLayout rlGuide, @NonNull TextView tvNotifi) {
        this.rootView = rootView;
        this.guideHistory = guideHistory;
        this.ivGuide = ivGuide;
        this.ivGuideFinger = ivGuideFinger;
        this.rlGuide = rlGuide;
        this.tvNotifi = tvNotifi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDriverNewGuideContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDriverNewGuideContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the flag below, and when
        // that flag is true parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.pop_driver_new_guide_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopDriverNewGuideContainerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.guide_history;
            ImageView guideHistory = rootView.findViewById(id);
            if (guideHistory == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = rootView.findViewById(id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_guide_finger;
            ImageView ivGuideFinger = rootView.findViewById(id);
            if (ivGuideFinger == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout. tv_notifi is still
            // checked after this line, so a missing tv_notifi is reported even though the root
            // cast already passed.
            RelativeLayout rlGuide = (RelativeLayout) rootView;

            id = R.id.tv_notifi;
            TextView tvNotifi = rootView.findViewById(id);
            if (tvNotifi == null) {
                break missingId;
            }

            // Reached only after guide_history, iv_guide, iv_guide_finger and tv_notifi were all
            // found.
            return new PopDriverNewGuideContainerBinding((RelativeLayout) rootView, guideHistory,
                    ivGuide, ivGuideFinger, rlGuide, tvNotifi);
        }
        // id names the first missing view; for example, it is R.id.iv_guide when guide_history
        // exists but iv_guide does not. getResourceName turns that id into the readable resource
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
