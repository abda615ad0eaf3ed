/*
 * Binds the dialog_notification_switch_tip layout, a RelativeLayout root holding one button, two
 * images and two text views, to typed fields. The inflate overloads build the view tree and hand
 * it to bind. bind looks up each child by id and builds the binding only once all five are found.
 * Otherwise the first missing id produces a NullPointerException that names that resource. The
 * fields are final and set once, so a binding points at the views of a single inflation.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogNotificationSwitchTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnJustOpen;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogNotificationSwitchTipBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnJustOpen, @NonNull ImageView ivCancel, @NonNull ImageView ivImg,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJustOpen = btnJustOpen;
        this.ivCancel = ivCancel;
        this.ivImg = ivImg;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationSwitchTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationSwitchTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater uses parent only for the root's layout params; the view
        // is attached separately, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_notification_switch_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationSwitchTipBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are missing the error names the
            // earliest one, which is btn_just_open if that view is absent.
            id = R.id.btn_just_open;
            Button btnJustOpen = rootView.findViewById(id);
            if (btnJustOpen == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
            // otherwise.
            return new DialogNotificationSwitchTipBinding((RelativeLayout) rootView, btnJustOpen,
                    ivCancel, ivImg, tvContent, tvTitle);
        }
        // getResourceName turns the int id back into its package:type/entry name, for example one
        // ending in id/iv_img when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
