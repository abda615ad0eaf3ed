/*
 * Binds the dialog_permission_switch layout to typed fields: a RelativeLayout root with the
 * btn_just_open button, the iv_cancel and iv_img images, and the tv_content and tv_title texts.
 * Both inflate overloads funnel into bind, which resolves the five ids one after another and
 * builds the binding only if every lookup succeeds. A failed lookup jumps past the constructor to
 * code that reports the missing resource name in a NullPointerException.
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

public final class DialogPermissionSwitchBinding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private DialogPermissionSwitchBinding(@NonNull RelativeLayout rootView,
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
    public static DialogPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards still gives the root
        // the parent's layout params; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_permission_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionSwitchBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        missingId: {
            id = R.id.btn_just_open;
            // findViewById searches rootView and its descendants, so a view with this id anywhere
            // in the tree satisfies the lookup.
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

            return new DialogPermissionSwitchBinding((RelativeLayout) rootView, btnJustOpen,
                    ivCancel, ivImg, tvContent, tvTitle);
        }
        // Reached only through a break, when id still holds the identifier whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
