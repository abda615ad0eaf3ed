/*
 * Wraps the inflated advertisement-image layout so callers get its LinearLayout root and the
 * AdvertisementBanner child as typed fields. Both inflate overloads funnel into bind, which looks
 * the banner up by id and either builds the holder or throws naming the missing id; the
 * one-argument overload inflates with no parent.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.advertisement.view.AdvertisementBanner;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentAdvertisementImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdvertisementBanner banner;

    private LayoutDetailComponentAdvertisementImageBinding(@NonNull LinearLayout rootView,
                                                           @NonNull AdvertisementBanner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentAdvertisementImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailComponentAdvertisementImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while the attach flag is false lets the inflater build layout params from
        // the parent without adding the view. Attaching is then done explicitly below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_component_advertisement_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailComponentAdvertisementImageBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id holds its resource id.
        int id;
        // The labelled block gives every failed lookup one shared error path: break skips the
        // return and reaches the throw with id still set to the view that was not found.
        missingId:
        {
            id = R.id.banner;
            AdvertisementBanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the given root is not a LinearLayout.
            return new LayoutDetailComponentAdvertisementImageBinding((LinearLayout) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
