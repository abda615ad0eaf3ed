/*
 * Binds the views of the dialog_mht_taklsuccess_number_call_new layout, whose root is a
 * ScrollView, to eighteen typed fields. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves every child by id in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException carrying the resource name of the first view
 * it could not find. Unlike DialogMhtTaklsuccessNumberCallBinding, this class looks up
 * talkSuccessTopLayout as a child rather than taking it from the root, and bottomTips is a
 * LinearLayout rather than a TextView.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtTaklsuccessNumberCallNewBinding implements ViewBinding {
    /**
     * The ScrollView root of the inflated tree; every public field below is found within its tree
     * by id.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout bottomTips;

    /**
     * Typed as EditText, so callers can work with editable text and input settings directly,
     * without a cast.
     */
    @NonNull
    public final EditText etDjRangeTip;

    @NonNull
    public final EditText etFreightRangeTip;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeadInfo;

    @NonNull
    public final TextView mhtDetailOthers;

    @NonNull
    public final RelativeLayout rlDjLayout;

    /**
     * A distinct child looked up by R.id.talk_success_top_layout, not an alias of the root.
     */
    @NonNull
    public final RelativeLayout talkSuccessTopLayout;

    @NonNull
    public final TextView tvContinueGo;

    @NonNull
    public final TextView tvDeparture;

    @NonNull
    public final TextView tvDjTitle;

    @NonNull
    public final TextView tvDjUnit;

    @NonNull
    public final TextView tvFinalMoney;

    @NonNull
    public final TextView tvFreightTips;

    @NonNull
    public final TextView tvFreightTitle;

    @NonNull
    public final TextView tvFreightUnit;

    @NonNull
    public final TextView tvPayGo;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vBottomPadding;

    /**
     * Returns ScrollView rather than View, matching the cast bind applies to the root.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Reached only from bind, which passes nineteen non-null views in the same order as this
     * parameter list.
     */
    private DialogMhtTaklsuccessNumberCallNewBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout bottomTips, @NonNull EditText etDjRangeTip,
            @NonNull EditText etFreightRangeTip, @NonNull ImageView ivClose,
            @NonNull ImageView ivHeadInfo, @NonNull TextView mhtDetailOthers,
            @NonNull RelativeLayout rlDjLayout, @NonNull RelativeLayout talkSuccessTopLayout,
            @NonNull TextView tvContinueGo, @NonNull TextView tvDeparture,
            @NonNull TextView tvDjTitle, @NonNull TextView tvDjUnit,
            @NonNull TextView tvFinalMoney, @NonNull TextView tvFreightTips,
            @NonNull TextView tvFreightTitle, @NonNull TextView tvFreightUnit,
            @NonNull TextView tvPayGo, @NonNull View vBottomPadding) {
        this.rootView = rootView;
        this.bottomTips = bottomTips;
        this.etDjRangeTip = etDjRangeTip;
        this.etFreightRangeTip = etFreightRangeTip;
        this.ivClose = ivClose;
        this.ivHeadInfo = ivHeadInfo;
        this.mhtDetailOthers = mhtDetailOthers;
        this.rlDjLayout = rlDjLayout;
        this.talkSuccessTopLayout = talkSuccessTopLayout;
        this.tvContinueGo = tvContinueGo;
        this.tvDeparture = tvDeparture;
        this.tvDjTitle = tvDjTitle;
        this.tvDjUnit = tvDjUnit;
        this.tvFinalMoney = tvFinalMoney;
        this.tvFreightTips = tvFreightTips;
        this.tvFreightTitle = tvFreightTitle;
        this.tvFreightUnit = tvFreightUnit;
        this.tvPayGo = tvPayGo;
        this.vBottomPadding = vBottomPadding;
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Any attaching happens by hand below, so inflate hands
        // the layout root, not the parent, to bind.
        View root = inflater.inflate(R.layout.dialog_mht_taklsuccess_number_call_new, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        // With a valid parent, the view stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallNewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so a break leaves id pointing at the
            // absent view. For example, a layout lacking only tv_final_money passes the first
            // twelve checks and breaks with id = R.id.tv_final_money.
            id = R.id.bottom_tips;
            LinearLayout bottomTips = rootView.findViewById(id);
            if (bottomTips == null) {
                break missingId;
            }

            id = R.id.et_dj_range_tip;
            EditText etDjRangeTip = rootView.findViewById(id);
            if (etDjRangeTip == null) {
                break missingId;
            }

            id = R.id.et_freight_range_tip;
            EditText etFreightRangeTip = rootView.findViewById(id);
            if (etFreightRangeTip == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_head_info;
            ImageView ivHeadInfo = rootView.findViewById(id);
            if (ivHeadInfo == null) {
                break missingId;
            }

            id = R.id.mht_detail_others;
            TextView mhtDetailOthers = rootView.findViewById(id);
            if (mhtDetailOthers == null) {
                break missingId;
            }

            id = R.id.rl_dj_layout;
            RelativeLayout rlDjLayout = rootView.findViewById(id);
            if (rlDjLayout == null) {
                break missingId;
            }

            // Resolved by id like the rest, so nothing here constrains the root's type; only the
            // final ScrollView cast does.
            id = R.id.talk_success_top_layout;
            RelativeLayout talkSuccessTopLayout = rootView.findViewById(id);
            if (talkSuccessTopLayout == null) {
                break missingId;
            }

            id = R.id.tv_continue_go;
            TextView tvContinueGo = rootView.findViewById(id);
            if (tvContinueGo == null) {
                break missingId;
            }

            id = R.id.tv_departure;
            TextView tvDeparture = rootView.findViewById(id);
            if (tvDeparture == null) {
                break missingId;
            }

            id = R.id.tv_dj_title;
            TextView tvDjTitle = rootView.findViewById(id);
            if (tvDjTitle == null) {
                break missingId;
            }

            id = R.id.tv_dj_unit;
            TextView tvDjUnit = rootView.findViewById(id);
            if (tvDjUnit == null) {
                break missingId;
            }

            id = R.id.tv_final_money;
            TextView tvFinalMoney = rootView.findViewById(id);
            if (tvFinalMoney == null) {
                break missingId;
            }

            id = R.id.tv_freight_tips;
            TextView tvFreightTips = rootView.findViewById(id);
            if (tvFreightTips == null) {
                break missingId;
            }

            id = R.id.tv_freight_title;
            TextView tvFreightTitle = rootView.findViewById(id);
            if (tvFreightTitle == null) {
                break missingId;
            }

            id = R.id.tv_freight_unit;
            TextView tvFreightUnit = rootView.findViewById(id);
            if (tvFreightUnit == null) {
                break missingId;
            }

            id = R.id.tv_pay_go;
            TextView tvPayGo = rootView.findViewById(id);
            if (tvPayGo == null) {
                break missingId;
            }

            id = R.id.v_bottom_padding;
            View vBottomPadding = rootView.findViewById(id);
            if (vBottomPadding == null) {
                break missingId;
            }

            // Runs only after all eighteen lookups succeed. Because the ScrollView cast on the
            // root comes last, a root of another type fails with ClassCastException only once
            // every child was found.
            return new DialogMhtTaklsuccessNumberCallNewBinding((ScrollView) rootView, bottomTips,
                    etDjRangeTip, etFreightRangeTip, ivClose, ivHeadInfo, mhtDetailOthers,
                    rlDjLayout, talkSuccessTopLayout, tvContinueGo, tvDeparture, tvDjTitle,
                    tvDjUnit, tvFinalMoney, tvFreightTips, tvFreightTitle, tvFreightUnit, tvPayGo,
                    vBottomPadding);
        }
        // Runs only after a break from the labelled block. getResourceName expands the int id to
        // its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
