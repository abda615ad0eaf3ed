/*
 * Binds the title-picture layout, whose root is a FrameLayout, to its two image views. Both
 * inflate overloads end in bind. bind looks up the two children by id and builds the binding only
 * when both exist; otherwise it throws a NullPointerException naming the first missing id. Because
 * the constructor is private, every returned instance holds non-null views.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShareTitlePictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView titleMainClose;
    @NonNull
    public final ImageView titleMainPicture;

    /**
     * Reached only from bind, after both views were found.
     */
    private LayoutShareTitlePictureBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView titleMainClose, @NonNull ImageView titleMainPicture) {
        this.rootView = rootView;
        this.titleMainClose = titleMainClose;
        this.titleMainPicture = titleMainPicture;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(228581);
        FrameLayout root = rootView;
        AppMethodBeat.o(228581);
        return root;
    }

    @NonNull
    public static LayoutShareTitlePictureBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228578);
        // The single-argument form passes a null parent and false, so the root is inflated
        // detached and gets no parent layout params.
        LayoutShareTitlePictureBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228578);
        return binding;
    }

    @NonNull
    public static LayoutShareTitlePictureBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228579);
        // Inflated with attachToRoot false so the call returns the layout's own FrameLayout root,
        // not the parent; bind depends on getting that root.
        View root = inflater.inflate(R.layout.layout_share_title_picture, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShareTitlePictureBinding binding = bind(root);
        AppMethodBeat.o(228579);
        return binding;
    }

    @NonNull
    public static LayoutShareTitlePictureBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228580);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // title_main_close is checked first, so if both children are absent the error names
            // title_main_close and the second lookup is skipped.
            id = R.id.title_main_close;
            ImageView titleMainClose = rootView.findViewById(id);
            if (titleMainClose == null) {
                break missingId;
            }

            id = R.id.title_main_picture;
            ImageView titleMainPicture = rootView.findViewById(id);
            if (titleMainPicture == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            LayoutShareTitlePictureBinding binding = new LayoutShareTitlePictureBinding((FrameLayout) rootView,
                    titleMainClose, titleMainPicture);
            AppMethodBeat.o(228580);
            return binding;
        }
        // getResourceName gives the full name of the id, so the message identifies the missing
        // view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228580);
        throw e;
    }
}
