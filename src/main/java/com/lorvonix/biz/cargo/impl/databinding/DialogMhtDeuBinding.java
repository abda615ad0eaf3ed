/*
 * Binds the dialog_mht_deu layout, whose root is a RelativeLayout, to an ImageView, a plain View
 * and two TextViews found by id. inflate creates the tree and passes it to bind. bind checks the
 * four child views in order and throws a NullPointerException naming the first missing one. The
 * root is exposed twice, through getRoot and through the public talkSuccessTopLayout field.
 * AppMethodBeat.i and o bracket every method with one number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtDeuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHeadInfo;

    /**
     * Typed as plain View, so bind accepts a view of any class at mht_edu_line; only its absence
     * fails.
     */
    @NonNull
    public final View mhtEduLine;

    @NonNull
    public final TextView mhtLeftTv;

    @NonNull
    public final TextView mhtRightTv;

    /**
     * The same object as rootView: bind fills it by casting the root, not by a lookup, so it can
     * never cause the missing-view exception.
     */
    @NonNull
    public final RelativeLayout talkSuccessTopLayout;

    /**
     * Private; the only caller is bind, which passes rootView for both the rootView and
     * talkSuccessTopLayout parameters.
     */
    private DialogMhtDeuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeadInfo,
            @NonNull View mhtEduLine, @NonNull TextView mhtLeftTv, @NonNull TextView mhtRightTv,
            @NonNull RelativeLayout talkSuccessTopLayout) {
        this.rootView = rootView;
        this.ivHeadInfo = ivHeadInfo;
        this.mhtEduLine = mhtEduLine;
        this.mhtLeftTv = mhtLeftTv;
        this.mhtRightTv = mhtRightTv;
        this.talkSuccessTopLayout = talkSuccessTopLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227114);
        AppMethodBeat.o(227114);
        return rootView;
    }

    @NonNull
    public static DialogMhtDeuBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227111);
        DialogMhtDeuBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227111);
        return binding;
    }

    @NonNull
    public static DialogMhtDeuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227112);
        // With attachToRoot false, a non-null parent only shapes the root's layout params; the
        // addView below attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_mht_deu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtDeuBinding binding = bind(root);
        AppMethodBeat.o(227112);
        return binding;
    }

    @NonNull
    public static DialogMhtDeuBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227113);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_head_info;
            ImageView ivHeadInfo = rootView.findViewById(id);
            if (ivHeadInfo == null) {
                break missingId;
            }

            id = R.id.mht_edu_line;
            View mhtEduLine = rootView.findViewById(id);
            if (mhtEduLine == null) {
                break missingId;
            }

            id = R.id.mht_left_tv;
            TextView mhtLeftTv = rootView.findViewById(id);
            if (mhtLeftTv == null) {
                break missingId;
            }

            id = R.id.mht_right_tv;
            TextView mhtRightTv = rootView.findViewById(id);
            if (mhtRightTv == null) {
                break missingId;
            }

            // No findViewById here because this view is the root itself. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout, and the cast on the
            // next line would do the same.
            RelativeLayout talkSuccessTopLayout = (RelativeLayout) rootView;

            DialogMhtDeuBinding binding = new DialogMhtDeuBinding((RelativeLayout) rootView, ivHeadInfo,
                    mhtEduLine, mhtLeftTv, mhtRightTv, talkSuccessTopLayout);
            AppMethodBeat.o(227113);
            return binding;
        }
        // id names the failed lookup. For example, if iv_head_info is found but mht_edu_line is
        // not, the message ends in id/mht_edu_line.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227113);
        throw nullPointerException;
    }
}
