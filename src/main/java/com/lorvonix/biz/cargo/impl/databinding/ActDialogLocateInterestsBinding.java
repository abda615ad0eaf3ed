/*
 * Binds the views of the act_dialog_locate_interests layout to typed final fields: a FrameLayout
 * root holding two images and three texts. The inflate methods create the layout and hand the new
 * root to bind, and bind can also take a root inflated elsewhere. bind looks up each view by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned object has all fields set. Each public static method pairs Matrix AppMethodBeat i and o
 * calls that share one number.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActDialogLocateInterestsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the given root to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every view was found.
     */
    private ActDialogLocateInterestsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBanner,
            @NonNull ImageView imgClose, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
        this.imgClose = imgClose;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActDialogLocateInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226520);
        ActDialogLocateInterestsBinding _return = inflate(inflater, null, false);
        AppMethodBeat.o(226520);
        return _return;
    }

    /**
     * Passes attach false so parent only supplies layout params; adding the root by hand when
     * attachToParent is set needs a non-null parent.
     */
    @NonNull
    public static ActDialogLocateInterestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226521);
        View root = inflater.inflate(R.layout.act_dialog_locate_interests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a missing view throws with the root already in parent.
        ActDialogLocateInterestsBinding _return = bind(root);
        AppMethodBeat.o(226521);
        return _return;
    }

    @NonNull
    public static ActDialogLocateInterestsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        AppMethodBeat.i(226522);
        // After a break this holds the failed id; a root lacking imgClose leaves it at
        // R.id.imgClose, and tvConfirm onward is never looked up.
        int id;
        missingId: {
            id = R.id.imgBanner;
            ImageView imgBanner = rootView.findViewById(id);
            if (imgBanner == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            ActDialogLocateInterestsBinding _return = new ActDialogLocateInterestsBinding((FrameLayout) rootView,
                    imgBanner, imgClose, tvConfirm, tvContent, tvTitle);
            AppMethodBeat.o(226522);
            return _return;
        }
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226522);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
