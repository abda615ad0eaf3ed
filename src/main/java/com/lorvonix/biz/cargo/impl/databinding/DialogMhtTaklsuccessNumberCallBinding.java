/*
 * Binds the views of the dialog_mht_taklsuccess_number_call layout to typed fields, so callers
 * reach each child through one object instead of repeated lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id, throws a
 * NullPointerException naming the first one that is absent, and otherwise passes the found views
 * to the private constructor. The root must be a RelativeLayout, and talkSuccessTopLayout is that
 * same root rather than a separate child.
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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.StartEndView;

public final class DialogMhtTaklsuccessNumberCallBinding implements ViewBinding {
    @NonNull
    public final TextView bottomTips;

    @NonNull
    public final LinearLayout cargoBottomTfpLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeadInfo;

    @NonNull
    public final TextView mhtDetailOthers;

    @NonNull
    public final StartEndView startToEnd;

    /**
     * Holds the same object as rootView, because bind assigns the root here instead of looking up
     * a child by id.
     */
    @NonNull
    public final RelativeLayout talkSuccessTopLayout;

    @NonNull
    public final TextView tvContinueGo;

    @NonNull
    public final TextView tvMhtDiscount;

    @NonNull
    public final TextView tvPayGo;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind (directly or through inflate), after every child
     * has passed its null check.
     */
    private DialogMhtTaklsuccessNumberCallBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bottomTips, @NonNull LinearLayout cargoBottomTfpLayout,
            @NonNull ImageView ivClose, @NonNull ImageView ivHeadInfo,
            @NonNull TextView mhtDetailOthers, @NonNull StartEndView startToEnd,
            @NonNull RelativeLayout talkSuccessTopLayout, @NonNull TextView tvContinueGo,
            @NonNull TextView tvMhtDiscount, @NonNull TextView tvPayGo) {
        this.rootView = rootView;
        this.bottomTips = bottomTips;
        this.cargoBottomTfpLayout = cargoBottomTfpLayout;
        this.ivClose = ivClose;
        this.ivHeadInfo = ivHeadInfo;
        this.mhtDetailOthers = mhtDetailOthers;
        this.startToEnd = startToEnd;
        this.talkSuccessTopLayout = talkSuccessTopLayout;
        this.tvContinueGo = tvContinueGo;
        this.tvMhtDiscount = tvMhtDiscount;
        this.tvPayGo = tvPayGo;
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, and the root stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root and not the
        // parent. A non-null parent still supplies layout params of its own type.
        View root = inflater.inflate(R.layout.dialog_mht_taklsuccess_number_call, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        // The view is added before bind runs, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMhtTaklsuccessNumberCallBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // id is set before each lookup, so a break reports the first absent view. For example,
            // if bottom_tips and cargo_bottom_tfp_layout exist but iv_close does not, the block
            // breaks with id = R.id.iv_close and the later ids are never searched.
            id = R.id.bottom_tips;
            TextView bottomTips = rootView.findViewById(id);
            if (bottomTips == null) {
                break missingId;
            }

            id = R.id.cargo_bottom_tfp_layout;
            LinearLayout cargoBottomTfpLayout = rootView.findViewById(id);
            if (cargoBottomTfpLayout == null) {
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

            id = R.id.start_to_end;
            StartEndView startToEnd = rootView.findViewById(id);
            if (startToEnd == null) {
                break missingId;
            }

            // The root itself is used here, so there is no lookup or null check. The cast throws
            // ClassCastException if the root is not a RelativeLayout, but only after the six
            // lookups above have passed.
            RelativeLayout talkSuccessTopLayout = (RelativeLayout) rootView;

            id = R.id.tv_continue_go;
            TextView tvContinueGo = rootView.findViewById(id);
            if (tvContinueGo == null) {
                break missingId;
            }

            id = R.id.tv_mht_discount;
            TextView tvMhtDiscount = rootView.findViewById(id);
            if (tvMhtDiscount == null) {
                break missingId;
            }

            id = R.id.tv_pay_go;
            TextView tvPayGo = rootView.findViewById(id);
            if (tvPayGo == null) {
                break missingId;
            }

            return new DialogMhtTaklsuccessNumberCallBinding((RelativeLayout) rootView, bottomTips,
                    cargoBottomTfpLayout, ivClose, ivHeadInfo, mhtDetailOthers, startToEnd,
                    talkSuccessTopLayout, tvContinueGo, tvMhtDiscount, tvPayGo);
        }
        // Reached only through a break. getResourceName expands the int id to its full
        // package:type/entry name for the message. The String shares its name with the label,
        // which Java keeps in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
