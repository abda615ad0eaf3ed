/*
 * Binds the mht_secure_phone_dialog_layout layout, a LinearLayout root, to seven required child
 * views: three images, two layouts and two text views. Both inflate overloads route through bind,
 * which is also the entry point for views inflated elsewhere. bind searches the IDs in a fixed
 * order and stops at the first one not found, throwing NullPointerException with its resource
 * name, so a returned binding never holds a null field. The methods other than getRoot_2 bracket
 * their work with AppMethodBeat.i and o calls sharing one number per method.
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

public final class MhtSecurePhoneDialogLayoutBinding implements ViewBinding {
    /**
     * Held private; exposed as View by getRoot and as LinearLayout by getRoot_2.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlayAudio;

    @NonNull
    public final ImageView ivSecurePhone;

    @NonNull
    public final ImageView ivSecurePhoneClose;

    @NonNull
    public final LinearLayout llSecureInfo;

    @NonNull
    public final RelativeLayout rlSecurePhone;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvSecureInfoTips;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228675);
        View root = getRoot_2();
        AppMethodBeat.o(228675);
        return root;
    }

    /**
     * Only bind calls this, after confirming every argument is non-null.
     */
    private MhtSecurePhoneDialogLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView ivPlayAudio, @NonNull ImageView ivSecurePhone,
                                              @NonNull ImageView ivSecurePhoneClose, @NonNull LinearLayout llSecureInfo,
                                              @NonNull RelativeLayout rlSecurePhone, @NonNull TextView tvCountDown,
                                              @NonNull TextView tvSecureInfoTips) {
        this.rootView = rootView;
        this.ivPlayAudio = ivPlayAudio;
        this.ivSecurePhone = ivSecurePhone;
        this.ivSecurePhoneClose = ivSecurePhoneClose;
        this.llSecureInfo = llSecureInfo;
        this.rlSecurePhone = rlSecurePhone;
        this.tvCountDown = tvCountDown;
        this.tvSecureInfoTips = tvSecureInfoTips;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MhtSecurePhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228672);
        // Same as the three-argument inflate with a null parent and no attaching.
        MhtSecurePhoneDialogLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228672);
        return binding;
    }

    @NonNull
    public static MhtSecurePhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228673);
        // Passing parent with attachToRoot false gives the root LayoutParams built from the parent
        // without adding it; adding happens below only on request.
        View root = inflater.inflate(R.layout.mht_secure_phone_dialog_layout, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        MhtSecurePhoneDialogLayoutBinding binding = bind(root);
        AppMethodBeat.o(228673);
        return binding;
    }

    @NonNull
    public static MhtSecurePhoneDialogLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228674);
        // Declared before the block so the code after it can read the last ID tried.
        int id;
        // Example: if iv_play_audio and iv_secure_phone resolve but iv_secure_phone_close does
        // not, the break exits with id set to R.id.iv_secure_phone_close and the remaining four
        // IDs are never searched.
        missingId:
        {
            id = R.id.iv_play_audio;
            ImageView ivPlayAudio = rootView.findViewById(id);
            if (ivPlayAudio == null) {
                break missingId;
            }

            id = R.id.iv_secure_phone;
            ImageView ivSecurePhone = rootView.findViewById(id);
            if (ivSecurePhone == null) {
                break missingId;
            }

            id = R.id.iv_secure_phone_close;
            ImageView ivSecurePhoneClose = rootView.findViewById(id);
            if (ivSecurePhoneClose == null) {
                break missingId;
            }

            id = R.id.ll_secure_info;
            LinearLayout llSecureInfo = rootView.findViewById(id);
            if (llSecureInfo == null) {
                break missingId;
            }

            id = R.id.rl_secure_phone;
            RelativeLayout rlSecurePhone = rootView.findViewById(id);
            if (rlSecurePhone == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_secure_info_tips;
            TextView tvSecureInfoTips = rootView.findViewById(id);
            if (tvSecureInfoTips == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout; otherwise ClassCastException is thrown instead
            // of the missing-view error.
            MhtSecurePhoneDialogLayoutBinding binding =
                    new MhtSecurePhoneDialogLayoutBinding((LinearLayout) rootView, ivPlayAudio,
                    ivSecurePhone, ivSecurePhoneClose, llSecureInfo, rlSecurePhone, tvCountDown,
                    tvSecureInfoTips);
            AppMethodBeat.o(228674);
            return binding;
        }
        // Reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so the i call at entry is matched on this exit path too.
        AppMethodBeat.o(228674);
        throw e;
    }
}
