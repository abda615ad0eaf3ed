/*
 * Binds the four text views of the dialog_mht_virtual_number_auth layout (tv_agree, tv_content,
 * tv_disagree and tv_title) under a RelativeLayout root. inflate builds the tree and calls bind.
 * bind looks each view up by id, throws a NullPointerException naming the first one absent, and
 * otherwise wraps them in a new instance.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtVirtualNumberAuthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final TextView tvTitle;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, with bind as the only caller, so every field is non-null once an instance exists.
     */
    private DialogMhtVirtualNumberAuthBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvAgree, @NonNull TextView tvContent, @NonNull TextView tvDisagree,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogMhtVirtualNumberAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMhtVirtualNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; a non-null parent only shapes the root's layout params
        // here.
        View root = inflater.inflate(R.layout.dialog_mht_virtual_number_auth, parent, false);
        // attachToParent true with a null parent fails with a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMhtVirtualNumberAuthBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Lookup order decides which id is reported. If both tv_agree and tv_title are absent,
            // the message names tv_agree, because the block breaks at the first failure.
            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            TextView tvDisagree = rootView.findViewById(id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all four lookups succeed.
            return new DialogMhtVirtualNumberAuthBinding((RelativeLayout) rootView, tvAgree,
                    tvContent, tvDisagree, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
