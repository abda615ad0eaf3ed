/*
 * Gives typed, non-null references to the nine child views of the driver status layout: six
 * ImageViews and three TextViews, where each of the license, permit and persion ids has an image,
 * a pass image and a text view. inflate attaches the layout to a caller's parent and then binds
 * against that parent, and bind alone works on any view already holding the layout. bind checks
 * the ids in a fixed order and either builds the binding with all nine or throws naming the first
 * missing one. inflate and bind call AppMethodBeat.i on entry and the matching AppMethodBeat.o on
 * each return or throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewDriverStatusBinding implements ViewBinding {
    /**
     * After inflate this holds the parent passed in, not a freshly created view, so getRoot
     * returns the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivLicense;

    @NonNull
    public final ImageView ivLicenseIsPass;

    @NonNull
    public final ImageView ivPermit;

    @NonNull
    public final ImageView ivPermitPass;

    @NonNull
    public final ImageView ivPersion;

    @NonNull
    public final ImageView ivPersionPass;

    @NonNull
    public final TextView tvLicense;

    @NonNull
    public final TextView tvPermit;

    @NonNull
    public final TextView tvPersion;

    /**
     * Only bind calls this, so every field is set from a successful lookup.
     */
    private ViewDriverStatusBinding(@NonNull View rootView, @NonNull ImageView ivLicense,
            @NonNull ImageView ivLicenseIsPass, @NonNull ImageView ivPermit,
            @NonNull ImageView ivPermitPass, @NonNull ImageView ivPersion,
            @NonNull ImageView ivPersionPass, @NonNull TextView tvLicense,
            @NonNull TextView tvPermit, @NonNull TextView tvPersion) {
        this.rootView = rootView;
        this.ivLicense = ivLicense;
        this.ivLicenseIsPass = ivLicenseIsPass;
        this.ivPermit = ivPermit;
        this.ivPermitPass = ivPermitPass;
        this.ivPersion = ivPersion;
        this.ivPersionPass = ivPersionPass;
        this.tvLicense = tvLicense;
        this.tvPermit = tvPermit;
        this.tvPersion = tvPersion;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDriverStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228802);
        // Rejects a null parent with NullPointerException("parent") before any inflation; the exit
        // marker runs before the throw to keep the tracer balanced.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228802);
            throw e;
        }
        // With a non-null parent this inflate call attaches the layout's views to parent, so bind
        // must search parent for them.
        inflater.inflate(R.layout.view_driver_status, parent);
        ViewDriverStatusBinding bind = bind(parent);
        AppMethodBeat.o(228802);
        return bind;
    }

    @NonNull
    public static ViewDriverStatusBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228803);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups run in the order below and stop at the first miss. If iv_license and
        // iv_license_is_pass exist but iv_permit does not, the block is left at the third check
        // and the remaining six ids are never searched.
        missingId: {
            id = R.id.iv_license;
            ImageView ivLicense = rootView.findViewById(id);
            if (ivLicense == null) {
                break missingId;
            }

            id = R.id.iv_license_is_pass;
            ImageView ivLicenseIsPass = rootView.findViewById(id);
            if (ivLicenseIsPass == null) {
                break missingId;
            }

            id = R.id.iv_permit;
            ImageView ivPermit = rootView.findViewById(id);
            if (ivPermit == null) {
                break missingId;
            }

            id = R.id.iv_permit_pass;
            ImageView ivPermitPass = rootView.findViewById(id);
            if (ivPermitPass == null) {
                break missingId;
            }

            id = R.id.iv_persion;
            ImageView ivPersion = rootView.findViewById(id);
            if (ivPersion == null) {
                break missingId;
            }

            id = R.id.iv_persion_pass;
            ImageView ivPersionPass = rootView.findViewById(id);
            if (ivPersionPass == null) {
                break missingId;
            }

            id = R.id.tv_license;
            TextView tvLicense = rootView.findViewById(id);
            if (tvLicense == null) {
                break missingId;
            }

            id = R.id.tv_permit;
            TextView tvPermit = rootView.findViewById(id);
            if (tvPermit == null) {
                break missingId;
            }

            id = R.id.tv_persion;
            TextView tvPersion = rootView.findViewById(id);
            if (tvPersion == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views.
            ViewDriverStatusBinding binding = new ViewDriverStatusBinding(rootView, ivLicense, ivLicenseIsPass, ivPermit, ivPermitPass, ivPersion, ivPersionPass, tvLicense, tvPermit, tvPersion);
            AppMethodBeat.o(228803);
            return binding;
        }
        // getResourceName converts the int id to its package:id/entry name for the message; the
        // exit marker precedes the throw, as on every other exit path.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228803);
        throw e;
    }
}
