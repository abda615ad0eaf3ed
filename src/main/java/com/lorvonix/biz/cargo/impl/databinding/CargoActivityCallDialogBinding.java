/*
 * Maps the cargo_activity_call_dialog layout onto typed fields under a RelativeLayout root: image
 * views, a card, a RecyclerView, a MagicSurfaceView, text views and the layouts that hold them.
 * inflate creates the tree and passes it to bind, which checks fifteen child IDs one by one and
 * throws on the first one missing. The root is stored twice, as the private rootLayout behind
 * getRoot and as the public rootView field, so both name the same object.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.magicsurfaceview.MagicSurfaceView;
import com.lorvonix.biz.advertisement.view.AdvertisementFilterImageView;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoActivityCallDialogBinding implements ViewBinding {
    /**
     * Backs getRoot; it is the same RelativeLayout as the public rootView field, since bind passes
     * the one root view for both.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final CardView contentView;

    @NonNull
    public final AdvertisementFilterImageView ivAd;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final RelativeLayout layoutCall;

    @NonNull
    public final LinearLayout llCargoInfo;

    @NonNull
    public final LinearLayout llLoadAddress;

    @NonNull
    public final LinearLayout llUploadAddress;

    /**
     * Not found by ID: bind fills it by casting the root itself, so it is never a separate child
     * view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvCall;

    @NonNull
    public final MagicSurfaceView surfaceView;

    @NonNull
    public final TextView tvAuxiliary;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCallHint;

    @NonNull
    public final TextView tvLoadAddress;

    @NonNull
    public final TextView tvUploadAddress;

    /**
     * Argument order must match the call in bind; two parameters are RelativeLayout and five are
     * TextView, so a swap would still compile but wire the wrong view to a field.
     */
    private CargoActivityCallDialogBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView btnExit, @NonNull CardView contentView,
            @NonNull AdvertisementFilterImageView ivAd, @NonNull ImageView ivCall,
            @NonNull RelativeLayout layoutCall, @NonNull LinearLayout llCargoInfo,
            @NonNull LinearLayout llLoadAddress, @NonNull LinearLayout llUploadAddress,
            @NonNull RelativeLayout rootView, @NonNull RecyclerView rvCall,
            @NonNull MagicSurfaceView surfaceView, @NonNull TextView tvAuxiliary,
            @NonNull TextView tvCall, @NonNull TextView tvCallHint,
            @NonNull TextView tvLoadAddress, @NonNull TextView tvUploadAddress) {
        this.rootLayout = rootLayout;
        this.btnExit = btnExit;
        this.contentView = contentView;
        this.ivAd = ivAd;
        this.ivCall = ivCall;
        this.layoutCall = layoutCall;
        this.llCargoInfo = llCargoInfo;
        this.llLoadAddress = llLoadAddress;
        this.llUploadAddress = llUploadAddress;
        this.rootView = rootView;
        this.rvCall = rvCall;
        this.surfaceView = surfaceView;
        this.tvAuxiliary = tvAuxiliary;
        this.tvCall = tvCall;
        this.tvCallHint = tvCallHint;
        this.tvLoadAddress = tvLoadAddress;
        this.tvUploadAddress = tvUploadAddress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226737);
        RelativeLayout root = rootLayout;
        AppMethodBeat.o(226737);
        return root;
    }

    @NonNull
    public static CargoActivityCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226734);
        // A null parent with no attach leaves the dialog's root detached; the caller decides where
        // to add it.
        CargoActivityCallDialogBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226734);
        return binding;
    }

    @NonNull
    public static CargoActivityCallDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226735);
        // Always inflated unattached so the returned view is the layout root that bind casts to
        // RelativeLayout; with attach true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.cargo_activity_call_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityCallDialogBinding binding = bind(root);
        AppMethodBeat.o(226735);
        return binding;
    }

    @NonNull
    public static CargoActivityCallDialogBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226736);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup that yields null breaks here to the shared error path; id is reassigned
        // just before each lookup, so it names the first view missing, e.g. iv_call when btn_exit,
        // content_view and iv_ad were all found.
        missingId: {
            id = R.id.btn_exit;
            ImageView btnExit = rootView.findViewById(id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.content_view;
            CardView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            // The generic findViewById infers the custom type from the assignment, so a view of
            // another class under iv_ad would throw ClassCastException here rather than take the
            // missing-view path.
            AdvertisementFilterImageView ivAd = rootView.findViewById(id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = rootView.findViewById(id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.layout_call;
            RelativeLayout layoutCall = rootView.findViewById(id);
            if (layoutCall == null) {
                break missingId;
            }

            id = R.id.ll_cargo_info;
            LinearLayout llCargoInfo = rootView.findViewById(id);
            if (llCargoInfo == null) {
                break missingId;
            }

            id = R.id.ll_load_address;
            LinearLayout llLoadAddress = rootView.findViewById(id);
            if (llLoadAddress == null) {
                break missingId;
            }

            id = R.id.ll_upload_address;
            LinearLayout llUploadAddress = rootView.findViewById(id);
            if (llUploadAddress == null) {
                break missingId;
            }

            // The root becomes the public rootView field without any lookup; this cast sits
            // between the ll_upload_address and rv_call checks, so a root that is not a
            // RelativeLayout fails here before the later views are checked.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            // Lookups continue against the original View reference; rootView2 is only the typed
            // copy used for the field.
            id = R.id.rv_call;
            RecyclerView rvCall = rootView.findViewById(id);
            if (rvCall == null) {
                break missingId;
            }

            id = R.id.surface_view;
            MagicSurfaceView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.tv_auxiliary;
            TextView tvAuxiliary = rootView.findViewById(id);
            if (tvAuxiliary == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = rootView.findViewById(id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_call_hint;
            TextView tvCallHint = rootView.findViewById(id);
            if (tvCallHint == null) {
                break missingId;
            }

            id = R.id.tv_load_address;
            TextView tvLoadAddress = rootView.findViewById(id);
            if (tvLoadAddress == null) {
                break missingId;
            }

            id = R.id.tv_upload_address;
            TextView tvUploadAddress = rootView.findViewById(id);
            if (tvUploadAddress == null) {
                break missingId;
            }

            // The root is cast again for rootLayout, so both fields end up holding the same
            // RelativeLayout.
            CargoActivityCallDialogBinding binding = new CargoActivityCallDialogBinding((RelativeLayout) rootView,
                    btnExit, contentView, ivAd, ivCall, layoutCall, llCargoInfo, llLoadAddress, llUploadAddress,
                    rootView2, rvCall, surfaceView, tvAuxiliary, tvCall, tvCallHint, tvLoadAddress, tvUploadAddress);
            AppMethodBeat.o(226736);
            return binding;
        }
        // Converts the stored numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226736);
        throw e;
    }
}
