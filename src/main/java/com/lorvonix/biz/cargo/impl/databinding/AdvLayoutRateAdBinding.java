/*
 * Wraps a LinearLayout-rooted ad layout and exposes eight required child views as final fields, so
 * callers reach them without repeating lookups. Both inflate overloads load the layout and pass
 * its root to bind. bind looks up each child by id inside that root, throws NullPointerException
 * naming the first one that is absent, and otherwise hands every view to the private constructor.
 * Each public method wraps its body in AppMethodBeat.i and AppMethodBeat.o calls that share one
 * number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;

public final class AdvLayoutRateAdBinding implements ViewBinding {
    @NonNull
    public final AdvertisementImageView advertisementImageView;

    @NonNull
    public final ImageView imgNotice;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout layoutRateAd;

    @NonNull
    public final AdvSingleImageView singleImage;

    @NonNull
    public final RelativeLayout singleImageContainer;

    @NonNull
    public final ImageView topRightClose;

    @NonNull
    public final TextView tvRateAd;

    /**
     * Private, so the only way to create an instance is through bind, which has already checked
     * every argument for null; rootView is the same object that getRoot later returns.
     */
    private AdvLayoutRateAdBinding(@NonNull LinearLayout rootView,
            @NonNull AdvertisementImageView advertisementImageView, @NonNull ImageView imgNotice,
            @NonNull ImageView ivClose, @NonNull RelativeLayout layoutRateAd,
            @NonNull AdvSingleImageView singleImage, @NonNull RelativeLayout singleImageContainer,
            @NonNull ImageView topRightClose, @NonNull TextView tvRateAd) {
        this.rootView = rootView;
        this.advertisementImageView = advertisementImageView;
        this.imgNotice = imgNotice;
        this.ivClose = ivClose;
        this.layoutRateAd = layoutRateAd;
        this.singleImage = singleImage;
        this.singleImageContainer = singleImageContainer;
        this.topRightClose = topRightClose;
        this.tvRateAd = tvRateAd;
    }

    /**
     * Lookups run in field order and stop at the first null, so only one missing view is ever
     * reported. For example, if img_notice is absent, id still holds R.id.img_notice when the
     * block exits, and the message is "Missing required view with ID: " followed by that id's full
     * package:id/img_notice resource name. rootView must be a LinearLayout, or the cast at
     * construction throws ClassCastException.
     */
    @NonNull
    public static AdvLayoutRateAdBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226694);
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A break leaves the labeled block and lands on the throw below; only the success path
        // returns from inside the block.
        missingId: {
            id = R.id.advertisement_image_view;
            AdvertisementImageView advertisementImageView = rootView.findViewById(id);
            if (advertisementImageView == null) {
                break missingId;
            }

            id = R.id.img_notice;
            ImageView imgNotice = rootView.findViewById(id);
            if (imgNotice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_rate_ad;
            RelativeLayout layoutRateAd = rootView.findViewById(id);
            if (layoutRateAd == null) {
                break missingId;
            }

            id = R.id.single_image;
            AdvSingleImageView singleImage = rootView.findViewById(id);
            if (singleImage == null) {
                break missingId;
            }

            id = R.id.single_image_container;
            RelativeLayout singleImageContainer = rootView.findViewById(id);
            if (singleImageContainer == null) {
                break missingId;
            }

            id = R.id.top_right_close;
            ImageView topRightClose = rootView.findViewById(id);
            if (topRightClose == null) {
                break missingId;
            }

            id = R.id.tv_rate_ad;
            TextView tvRateAd = rootView.findViewById(id);
            if (tvRateAd == null) {
                break missingId;
            }

            AdvLayoutRateAdBinding binding = new AdvLayoutRateAdBinding((LinearLayout) rootView,
                    advertisementImageView, imgNotice, ivClose, layoutRateAd, singleImage,
                    singleImageContainer, topRightClose, tvRateAd);
            AppMethodBeat.o(226694);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace exit is recorded before throwing, so the i/o pair stays balanced on the
        // failure path as well as on the return path.
        AppMethodBeat.o(226694);
        throw nPE;
    }

    /**
     * Delegates with a null parent, so the inflated root gets no layout params from a container
     * and is not attached anywhere; the caller must add getRoot() to a view tree.
     */
    @NonNull
    public static AdvLayoutRateAdBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226692);
        AdvLayoutRateAdBinding advLayoutRateAdBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226692);
        return advLayoutRateAdBinding;
    }

    /**
     * parent is given to the inflater with attachToRoot false, so it only supplies LayoutParams
     * for the new root. The root is then added explicitly when attachToParent is true. In either
     * case bind receives the inflated root, never parent.
     */
    @NonNull
    public static AdvLayoutRateAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226693);
        View root = inflater.inflate(R.layout.adv_layout_rate_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvLayoutRateAdBinding bind = bind(root);
        AppMethodBeat.o(226693);
        return bind;
    }

    /**
     * This is the LinearLayout that bind received, and it is the view whose descendants supplied
     * every child field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(226695);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(226695);
        return linearLayout;
    }
}
