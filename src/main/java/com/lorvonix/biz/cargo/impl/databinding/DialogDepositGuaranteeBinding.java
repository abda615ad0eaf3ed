/*
 * Inflates the deposit guarantee dialog layout and keeps typed references to its CardLayout root,
 * a confirm text, a picture and a rule text. The one-argument inflate forwards a null parent to
 * the three-argument inflate. That method inflates without attaching, adds the root to the parent
 * only when asked, then hands the root to bind. bind looks up each required child in turn and
 * either builds the holder through the private constructor or throws. Each static method wraps its
 * work in matching AppMethodBeat entry and exit calls, the throw path included.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogDepositGuaranteeBinding implements ViewBinding {
    /**
     * Private so callers reach it only through getRoot, whose return type narrows ViewBinding's
     * View to CardLayout.
     */
    @NonNull
    private final CardLayout rootView;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final ImageView ivGuaranteePic;

    @NonNull
    public final TextView tvGuaranteeRule;

    private DialogDepositGuaranteeBinding(@NonNull CardLayout rootView,
                                          @NonNull TextView btnPositive,
                                          @NonNull ImageView ivGuaranteePic, @NonNull TextView tvGuaranteeRule) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.ivGuaranteePic = ivGuaranteePic;
        this.tvGuaranteeRule = tvGuaranteeRule;
    }

    @NonNull
    @Override
    public CardLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDepositGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227051);
        DialogDepositGuaranteeBinding depositGuaranteeBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227051);
        return depositGuaranteeBinding;
    }

    @NonNull
    public static DialogDepositGuaranteeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227052);
        // The parent is given only so the inflater can build layout params, and false stops it
        // from attaching; attachment happens by hand below, and attachToParent true with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_deposit_guarantee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDepositGuaranteeBinding depositGuaranteeBinding = bind(root);
        AppMethodBeat.o(227052);
        return depositGuaranteeBinding;
    }

    @NonNull
    public static DialogDepositGuaranteeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227053);
        int id;
        // id is set before each lookup, so when the chain falls through it names the first child
        // not found; if btn_positive is found but iv_guarantee_pic is not, the message names
        // iv_guarantee_pic.
        missingId:
        {
            id = R.id.btn_positive;
            TextView btn_positive = (TextView) rootView.findViewById(id);
            if (btn_positive != null) {
                id = R.id.iv_guarantee_pic;
                ImageView iv_guarantee_pic = (ImageView) rootView.findViewById(id);
                if (iv_guarantee_pic != null) {
                    id = R.id.tv_guarantee_rule;
                    TextView tv_guarantee_rule = (TextView) rootView.findViewById(id);
                    if (tv_guarantee_rule != null) {
                        // Assumes the root is a CardLayout; binding any other view type throws
                        // ClassCastException here.
                        DialogDepositGuaranteeBinding depositGuaranteeBinding = new DialogDepositGuaranteeBinding(
                                (CardLayout) rootView, btn_positive,
                                iv_guarantee_pic, tv_guarantee_rule);
                        AppMethodBeat.o(227053);
                        return depositGuaranteeBinding;
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227053);
        throw e;
    }

}
