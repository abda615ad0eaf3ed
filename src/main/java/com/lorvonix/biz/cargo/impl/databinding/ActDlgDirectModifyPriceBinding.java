/*
 * Binds the thirteen views of the act_dlg_direct_modify_price layout to typed final fields: a
 * LinearLayout root with an EditText, a CheckBox, a MBUrlTextView, two LinearLayouts, an ImageView
 * and seven TextViews. Both inflate methods end in bind, which can also be given a root inflated
 * elsewhere. bind walks the ids in a fixed order and throws a NullPointerException naming the
 * first missing one, so every field of a returned object is set. Matrix AppMethodBeat i and o
 * calls wrap each public static method, each pair sharing one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;

public final class ActDlgDirectModifyPriceBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it with that narrower type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbReadProtocol;

    @NonNull
    public final EditText etCurrentPrice;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llProtocal;

    @NonNull
    public final LinearLayout llSuggest;

    @NonNull
    public final TextView tvModifyLeft;

    @NonNull
    public final TextView tvPositive;

    /**
     * Typed as MBUrlTextView, so the view under tv_protocal must be that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final MBUrlTextView tvProtocal;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvSuggestPrice;

    @NonNull
    public final TextView tvSuggestPriceLeft;

    @NonNull
    public final TextView tvSuggestPriceRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind calls it, after all thirteen lookups returned views, which keeps the
     * NonNull marks true.
     */
    private ActDlgDirectModifyPriceBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbReadProtocol, @NonNull EditText etCurrentPrice, @NonNull ImageView ivClose,
            @NonNull LinearLayout llProtocal, @NonNull LinearLayout llSuggest, @NonNull TextView tvModifyLeft,
            @NonNull TextView tvPositive, @NonNull MBUrlTextView tvProtocal, @NonNull TextView tvSubtitle,
            @NonNull TextView tvSuggestPrice, @NonNull TextView tvSuggestPriceLeft,
            @NonNull TextView tvSuggestPriceRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cbReadProtocol = cbReadProtocol;
        this.etCurrentPrice = etCurrentPrice;
        this.ivClose = ivClose;
        this.llProtocal = llProtocal;
        this.llSuggest = llSuggest;
        this.tvModifyLeft = tvModifyLeft;
        this.tvPositive = tvPositive;
        this.tvProtocal = tvProtocal;
        this.tvSubtitle = tvSubtitle;
        this.tvSuggestPrice = tvSuggestPrice;
        this.tvSuggestPriceLeft = tvSuggestPriceLeft;
        this.tvSuggestPriceRight = tvSuggestPriceRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; the root's layout_ attributes then have no container to apply to
     * and are dropped.
     */
    @NonNull
    public static ActDlgDirectModifyPriceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226524);
        ActDlgDirectModifyPriceBinding _return = inflate(inflater, null, false);
        AppMethodBeat.o(226524);
        return _return;
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called directly.
     */
    @NonNull
    public static ActDlgDirectModifyPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226525);
        // Attach is always false here, so the root is added only by the explicit addView below,
        // before bind checks its children.
        View root = inflater.inflate(R.layout.act_dlg_direct_modify_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActDlgDirectModifyPriceBinding _return = bind(root);
        AppMethodBeat.o(226525);
        return _return;
    }

    @NonNull
    public static ActDlgDirectModifyPriceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        AppMethodBeat.i(226526);
        // Tracks the lookup in progress; when a break leaves the block it still holds the id that
        // was not found.
        int id;
        missingId: {
            // The order below decides which id is reported: with both tv_positive and tv_title
            // absent, tv_positive is named because it is checked first.
            id = R.id.cb_read_protocol;
            CheckBox cbReadProtocol = rootView.findViewById(id);
            if (cbReadProtocol == null) {
                break missingId;
            }

            id = R.id.et_current_price;
            EditText etCurrentPrice = rootView.findViewById(id);
            if (etCurrentPrice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_protocal;
            LinearLayout llProtocal = rootView.findViewById(id);
            if (llProtocal == null) {
                break missingId;
            }

            id = R.id.ll_suggest;
            LinearLayout llSuggest = rootView.findViewById(id);
            if (llSuggest == null) {
                break missingId;
            }

            id = R.id.tv_modify_left;
            TextView tvModifyLeft = rootView.findViewById(id);
            if (tvModifyLeft == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_protocal;
            MBUrlTextView tvProtocal = rootView.findViewById(id);
            if (tvProtocal == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_suggest_price;
            TextView tvSuggestPrice = rootView.findViewById(id);
            if (tvSuggestPrice == null) {
                break missingId;
            }

            id = R.id.tv_suggest_price_left;
            TextView tvSuggestPriceLeft = rootView.findViewById(id);
            if (tvSuggestPriceLeft == null) {
                break missingId;
            }

            id = R.id.tv_suggest_price_right;
            TextView tvSuggestPriceRight = rootView.findViewById(id);
            if (tvSuggestPriceRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            ActDlgDirectModifyPriceBinding _return = new ActDlgDirectModifyPriceBinding((LinearLayout) rootView,
                    cbReadProtocol, etCurrentPrice, ivClose, llProtocal, llSuggest, tvModifyLeft, tvPositive, tvProtocal,
                    tvSubtitle, tvSuggestPrice, tvSuggestPriceLeft, tvSuggestPriceRight, tvTitle);
            AppMethodBeat.o(226526);
            return _return;
        }
        // Resolves the int id to its package:type/entry name so the message identifies the view,
        // for example ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Closes the trace pair before throwing, as the return path above does.
        AppMethodBeat.o(226526);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
