/*
 * Binds the share-screenshot layout, whose root is a LinearLayout, to typed references for its two
 * text views and three image views. Both inflate overloads end in bind, and bind can also be given
 * a root that was inflated elsewhere. bind looks up each child by id in a fixed order and builds
 * the binding only when all five are found, so every public field of a returned instance is
 * non-null. Each method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number
 * before each return or throw, so entry and exit stay paired.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShareScreenshotBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and handed out only through getRoot, while the
     * child views are public final fields.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView appletTipsContent;
    @NonNull
    public final TextView appletTipsTitle;
    @NonNull
    public final ImageView imgContent;
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final ImageView imgQrCode;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     */
    private LayoutShareScreenshotBinding(@NonNull LinearLayout rootView, @NonNull TextView appletTipsContent,
                                         @NonNull TextView appletTipsTitle, @NonNull ImageView imgContent, @NonNull ImageView imgHeader,
                                         @NonNull ImageView imgQrCode) {
        this.rootView = rootView;
        this.appletTipsContent = appletTipsContent;
        this.appletTipsTitle = appletTipsTitle;
        this.imgContent = imgContent;
        this.imgHeader = imgHeader;
        this.imgQrCode = imgQrCode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228577);
        LinearLayout root = rootView;
        AppMethodBeat.o(228577);
        return root;
    }

    @NonNull
    public static LayoutShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228574);
        // Same as passing a null parent and false, so the root is inflated without layout params
        // taken from any parent.
        LayoutShareScreenshotBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228574);
        return binding;
    }

    @NonNull
    public static LayoutShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228575);
        // Always inflates with attachToRoot false. A given parent then only supplies layout
        // params, and inflate returns the layout's own root instead of the parent, which is what
        // bind must receive; attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_share_screenshot, parent, false);
        // Passing true needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShareScreenshotBinding binding = bind(root);
        AppMethodBeat.o(228575);
        return binding;
    }

    @NonNull
    public static LayoutShareScreenshotBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228576);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Lookups run in this order. For example, if img_content is absent, id still holds
            // R.id.img_content when the block is left, and the img_header and img_qr_code lookups
            // never run.
            id = R.id.applet_tips_content;
            TextView appletTipsContent = rootView.findViewById(id);
            if (appletTipsContent == null) {
                break missingId;
            }

            id = R.id.applet_tips_title;
            TextView appletTipsTitle = rootView.findViewById(id);
            if (appletTipsTitle == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageView imgContent = rootView.findViewById(id);
            if (imgContent == null) {
                break missingId;
            }

            id = R.id.img_header;
            ImageView imgHeader = rootView.findViewById(id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.img_qr_code;
            ImageView imgQrCode = rootView.findViewById(id);
            if (imgQrCode == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here even when all five children were found.
            LayoutShareScreenshotBinding binding = new LayoutShareScreenshotBinding((LinearLayout) rootView,
                    appletTipsContent, appletTipsTitle, imgContent, imgHeader, imgQrCode);
            AppMethodBeat.o(228576);
            return binding;
        }
        // Turns the numeric id into its full resource name, so for the example above the message
        // ends in the name of id/img_content rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before throwing so it stays paired with the entry call at
        // the top.
        AppMethodBeat.o(228576);
        throw e;
    }
}
