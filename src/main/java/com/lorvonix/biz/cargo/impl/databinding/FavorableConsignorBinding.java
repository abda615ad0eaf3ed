/*
 * Binds the favorable_consignor layout, a FrameLayout root with a main title, a close control, a
 * button description and two sections of icon, subtitle and description text, into a holder of ten
 * child views. The inflate variants parse the layout, optionally attach it, and delegate to bind.
 * bind looks up the ten ids in a fixed order and returns the holder only when every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id. Every method
 * brackets its body with AppMethodBeat i/o calls that close on each exit.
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

public final class FavorableConsignorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView buttonDesc;

    /**
     * Typed as a FrameLayout, not a button, so click handling is attached to this container.
     */
    @NonNull
    public final FrameLayout closeButton;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView oneHandConsignorDescription;

    @NonNull
    public final ImageView oneHandConsignorIcon;

    @NonNull
    public final TextView oneHandConsignorSubTitle;

    /**
     * The platform section has two description texts while the one-hand section has one; this
     * binding fixes those counts, and each must exist in the layout.
     */
    @NonNull
    public final TextView platformProtectDescriptionOne;

    @NonNull
    public final TextView platformProtectDescriptionTwo;

    @NonNull
    public final ImageView platformProtectIcon;

    @NonNull
    public final TextView platformProtectSubTitle;

    /**
     * Only bind calls this, and only after all ten lookups succeeded, so every field is non-null.
     */
    private FavorableConsignorBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonDesc,
            @NonNull FrameLayout closeButton, @NonNull TextView mainTitle,
            @NonNull TextView oneHandConsignorDescription, @NonNull ImageView oneHandConsignorIcon,
            @NonNull TextView oneHandConsignorSubTitle,
            @NonNull TextView platformProtectDescriptionOne,
            @NonNull TextView platformProtectDescriptionTwo, @NonNull ImageView platformProtectIcon,
            @NonNull TextView platformProtectSubTitle) {
        this.rootView = rootView;
        this.buttonDesc = buttonDesc;
        this.closeButton = closeButton;
        this.mainTitle = mainTitle;
        this.oneHandConsignorDescription = oneHandConsignorDescription;
        this.oneHandConsignorIcon = oneHandConsignorIcon;
        this.oneHandConsignorSubTitle = oneHandConsignorSubTitle;
        this.platformProtectDescriptionOne = platformProtectDescriptionOne;
        this.platformProtectDescriptionTwo = platformProtectDescriptionTwo;
        this.platformProtectIcon = platformProtectIcon;
        this.platformProtectSubTitle = platformProtectSubTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavorableConsignorBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227277);
        // The no-parent form returns a detached root without parent-derived layout params.
        FavorableConsignorBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227277);
        return binding;
    }

    @NonNull
    public static FavorableConsignorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227278);
        // Attachment is left to the addView call below, so attachToParent true with a null parent
        // fails there.
        View root = inflater.inflate(R.layout.favorable_consignor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup failures surface here, after any attachment has happened.
        FavorableConsignorBinding binding = bind(root);
        AppMethodBeat.o(227278);
        return binding;
    }

    @NonNull
    public static FavorableConsignorBinding bind(@NonNull View rootView) {
        // Opens the trace pair that the return and the throw below both close.
        AppMethodBeat.i(227279);
        // On a missing view, id holds its resource id for the error below.
        int id;
        // Each failed lookup leaves this labeled block with id naming the missing view, skipping
        // construction.
        missingId: {
            // Lookups follow this order, so if for example both main_title and
            // platform_protect_icon are absent, the error names main_title.
            id = R.id.button_desc;
            TextView buttonDesc = (TextView) rootView.findViewById(id);
            if (buttonDesc == null) {
                break missingId;
            }

            id = R.id.close_button;
            // A close_button of a different view class throws ClassCastException rather than the
            // missing-view error.
            FrameLayout closeButton = (FrameLayout) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = (TextView) rootView.findViewById(id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.one_hand_consignor_description;
            TextView oneHandConsignorDescription = (TextView) rootView.findViewById(id);
            if (oneHandConsignorDescription == null) {
                break missingId;
            }

            id = R.id.one_hand_consignor_icon;
            ImageView oneHandConsignorIcon = (ImageView) rootView.findViewById(id);
            if (oneHandConsignorIcon == null) {
                break missingId;
            }

            id = R.id.one_hand_consignor_subTitle;
            TextView oneHandConsignorSubTitle = (TextView) rootView.findViewById(id);
            if (oneHandConsignorSubTitle == null) {
                break missingId;
            }

            id = R.id.platform_protect_description_one;
            TextView platformProtectDescriptionOne = (TextView) rootView.findViewById(id);
            if (platformProtectDescriptionOne == null) {
                break missingId;
            }

            id = R.id.platform_protect_description_two;
            TextView platformProtectDescriptionTwo = (TextView) rootView.findViewById(id);
            if (platformProtectDescriptionTwo == null) {
                break missingId;
            }

            id = R.id.platform_protect_icon;
            ImageView platformProtectIcon = (ImageView) rootView.findViewById(id);
            if (platformProtectIcon == null) {
                break missingId;
            }

            id = R.id.platform_protect_subTitle;
            TextView platformProtectSubTitle = (TextView) rootView.findViewById(id);
            if (platformProtectSubTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only at this point, after all lookups have
            // succeeded.
            FavorableConsignorBinding binding = new FavorableConsignorBinding((FrameLayout) rootView, buttonDesc,
                    closeButton, mainTitle, oneHandConsignorDescription, oneHandConsignorIcon,
                    oneHandConsignorSubTitle, platformProtectDescriptionOne,
                    platformProtectDescriptionTwo, platformProtectIcon, platformProtectSubTitle);
            AppMethodBeat.o(227279);
            return binding;
        }
        // Reached only via a break. getResourceName converts the int id into its resource name,
        // and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before throwing, keeping the trace pair balanced on failure.
        AppMethodBeat.o(227279);
        throw exception;
    }
}
