/*
 * Binds the detail starting dialog layout: a LinearLayout root with an audio play image, a secure
 * phone block and its close image, a secure info container with a tips text, and a countdown text.
 * Control runs from the one-argument inflate to the three-argument inflate to bind, and only bind
 * does lookups. bind requires all seven child views, so a layout missing any of them cannot be
 * bound at all. Each static method wraps its work in paired AppMethodBeat entry and exit calls,
 * and bind also records the exit before it throws.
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

/**
 * 详情页启动View的视图绑定类。
 */
public final class DialogDetailStartingLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot returns the layout's real root type and callers need no
     * cast.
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

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DialogDetailStartingLayoutBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView ivPlayAudio,
                                              @NonNull ImageView ivSecurePhone,
                                              @NonNull ImageView ivSecurePhoneClose,
                                              @NonNull LinearLayout llSecureInfo,
                                              @NonNull RelativeLayout rlSecurePhone,
                                              @NonNull TextView tvCountDown, @NonNull TextView tvSecureInfoTips) {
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
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDetailStartingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent and
        // the caller must add it to a window or view itself.
        AppMethodBeat.i(227059);
        DialogDetailStartingLayoutBinding startingLayoutBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227059);
        return startingLayoutBinding;
    }

    @NonNull
    public static DialogDetailStartingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227060);
        // The parent is passed only for layout params; false keeps the inflater from attaching, so
        // the addView below is the single attachment path, and it throws NullPointerException when
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.dialog_detail_starting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDetailStartingLayoutBinding startingLayoutBinding = bind(root);
        AppMethodBeat.o(227060);
        return startingLayoutBinding;
    }

    @NonNull
    public static DialogDetailStartingLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227061);
        int id;
        // The nested checks run in a fixed order and stop at the first null; id keeps the last ID
        // tried, so if the first five views are found and tv_count_down is not, the message names
        // tv_count_down and tv_secure_info_tips is never searched.
        missingId:
        {
            id = R.id.iv_play_audio;
            ImageView iv_play_audio = (ImageView) rootView.findViewById(id);
            if (iv_play_audio != null) {
                id = R.id.iv_secure_phone;
                ImageView iv_secure_phone = (ImageView) rootView.findViewById(id);
                if (iv_secure_phone != null) {
                    id = R.id.iv_secure_phone_close;
                    ImageView iv_secure_phone_close = (ImageView) rootView.findViewById(id);
                    if (iv_secure_phone_close != null) {
                        id = R.id.ll_secure_info;
                        LinearLayout ll_secure_info = (LinearLayout) rootView.findViewById(id);
                        if (ll_secure_info != null) {
                            id = R.id.rl_secure_phone;
                            RelativeLayout rl_secure_phone = (RelativeLayout) rootView.findViewById(id);
                            if (rl_secure_phone != null) {
                                id = R.id.tv_count_down;
                                TextView tv_count_down = (TextView) rootView.findViewById(id);
                                if (tv_count_down != null) {
                                    id = R.id.tv_secure_info_tips;
                                    TextView tv_secure_info_tips = (TextView) rootView.findViewById(id);
                                    if (tv_secure_info_tips != null) {
                                        // The root is cast to LinearLayout whatever view was
                                        // passed in, so binding a view of another type throws
                                        // ClassCastException here.
                                        DialogDetailStartingLayoutBinding startingLayoutBinding = new DialogDetailStartingLayoutBinding((LinearLayout) rootView,
                                                iv_play_audio, iv_secure_phone, iv_secure_phone_close,
                                                ll_secure_info, rl_secure_phone, tv_count_down, tv_secure_info_tips);
                                        AppMethodBeat.o(227061);
                                        return startingLayoutBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name of the missing ID, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227061);
        throw e;
    }
}
