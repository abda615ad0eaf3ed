/*
 * Binds the dialog_selection_detail layout to typed fields: a LinearLayout root holding two inner
 * LinearLayouts, a logo, a divider, a RecyclerView, a title text and a dismiss view. inflate
 * builds the tree and passes it to bind. bind looks up seven ids in a fixed order and builds the
 * binding only when none is missing. The first id whose lookup returns null is turned into its
 * resource name and thrown in a NullPointerException, so no field of a constructed binding is
 * null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogSelectionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any widget with the divider_line id satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llNewMyb;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * An androidx RecyclerView; its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView rvDelail;

    @NonNull
    public final TextView tvTitle;

    /**
     * A plain View like dividerLine; bind checks it last, so it is reported missing only when the
     * six earlier ids all resolve.
     */
    @NonNull
    public final View viewDismiss;

    private DialogSelectionDetailBinding(@NonNull LinearLayout rootView,
            @NonNull View dividerLine, @NonNull ImageView ivLogo, @NonNull LinearLayout llNewMyb,
            @NonNull LinearLayout llTitle, @NonNull RecyclerView rvDelail,
            @NonNull TextView tvTitle, @NonNull View viewDismiss) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.ivLogo = ivLogo;
        this.llNewMyb = llNewMyb;
        this.llTitle = llTitle;
        this.rvDelail = rvDelail;
        this.tvTitle = tvTitle;
        this.viewDismiss = viewDismiss;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params to the inflater; the addView below runs when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_selection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectionDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which goes into the error message.
        int id;
        missingId: {
            id = R.id.divider_line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_new_myb;
            LinearLayout llNewMyb = rootView.findViewById(id);
            if (llNewMyb == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rv_delail;
            // The lookup's result is assigned to a RecyclerView, so a view with the rv_delail id
            // but a different class fails with ClassCastException rather than the missing-view
            // error.
            RecyclerView rvDelail = rootView.findViewById(id);
            if (rvDelail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_dismiss;
            View viewDismiss = rootView.findViewById(id);
            if (viewDismiss == null) {
                break missingId;
            }

            return new DialogSelectionDetailBinding((LinearLayout) rootView, dividerLine, ivLogo,
                    llNewMyb, llTitle, rvDelail, tvTitle, viewDismiss);
        }
        // Reached only through a break; for example, if ll_title is absent the message ends with
        // the resource name for ll_title, even when later ids are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
