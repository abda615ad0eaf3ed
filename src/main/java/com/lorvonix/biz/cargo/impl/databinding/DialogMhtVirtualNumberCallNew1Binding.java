/*
 * Binds the views of the dialog_mht_virtual_number_call_new1 layout to typed fields, including one
 * nested binding. inflate builds the tree and passes its root to bind. bind first takes the root
 * itself as bottomLayout, then resolves the other children by id in a fixed order, wrapping the
 * rl_dial subtree with ItemMhtPhoneListBinding.bind. Any absent child ends the lookups with a
 * NullPointerException carrying that child's resource name. Otherwise the private constructor
 * stores everything, and bottomLayout and the private root field refer to the same RelativeLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollListView;

public final class DialogMhtVirtualNumberCallNew1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind assigns the root here instead of searching for a
     * child.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeadInfo;

    @NonNull
    public final ImageView ivModifyArrow;

    @NonNull
    public final LinearLayout llAddPhoneNum;

    @NonNull
    public final NoScrollListView lvPhoneList;

    /**
     * A binding rather than a view, built from the view found under R.id.rl_dial, so that
     * subtree's children are reached through it.
     */
    @NonNull
    public final ItemMhtPhoneListBinding rlDial;

    @NonNull
    public final ScrollView svDialog;

    @NonNull
    public final TextView tvAddPhoneNotice;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvPhoneNumFirst;

    @NonNull
    public final TextView tvPhoneNumSec;

    /**
     * Returns the RelativeLayout root, which is also what bottomLayout holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so only bind creates instances, after every lookup has passed.
     */
    private DialogMhtVirtualNumberCallNew1Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull ImageView ivClose,
            @NonNull ImageView ivHeadInfo, @NonNull ImageView ivModifyArrow,
            @NonNull LinearLayout llAddPhoneNum, @NonNull NoScrollListView lvPhoneList,
            @NonNull ItemMhtPhoneListBinding rlDial, @NonNull ScrollView svDialog,
            @NonNull TextView tvAddPhoneNotice, @NonNull TextView tvNotice,
            @NonNull TextView tvPhoneNumFirst, @NonNull TextView tvPhoneNumSec) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.ivClose = ivClose;
        this.ivHeadInfo = ivHeadInfo;
        this.ivModifyArrow = ivModifyArrow;
        this.llAddPhoneNum = llAddPhoneNum;
        this.lvPhoneList = lvPhoneList;
        this.rlDial = rlDial;
        this.svDialog = svDialog;
        this.tvAddPhoneNotice = tvAddPhoneNotice;
        this.tvNotice = tvNotice;
        this.tvPhoneNumFirst = tvPhoneNumFirst;
        this.tvPhoneNumSec = tvPhoneNumSec;
    }

    @NonNull
    public static DialogMhtVirtualNumberCallNew1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMhtVirtualNumberCallNew1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.dialog_mht_virtual_number_call_new1, parent, false);
        // A true value needs a non-null parent, or addView throws a NullPointerException. The view
        // is added before bind runs, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMhtVirtualNumberCallNew1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException rather than the missing-view error. No null check is needed
            // because this is the argument itself.
            RelativeLayout bottomLayout = (RelativeLayout) rootView;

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

            id = R.id.iv_modify_arrow;
            ImageView ivModifyArrow = rootView.findViewById(id);
            if (ivModifyArrow == null) {
                break missingId;
            }

            id = R.id.ll_add_phone_num;
            LinearLayout llAddPhoneNum = rootView.findViewById(id);
            if (llAddPhoneNum == null) {
                break missingId;
            }

            // findViewById's generic result is inferred as NoScrollListView. A view of another
            // type under this id therefore fails with ClassCastException at this assignment.
            id = R.id.lv_phone_list;
            NoScrollListView lvPhoneList = rootView.findViewById(id);
            if (lvPhoneList == null) {
                break missingId;
            }

            id = R.id.rl_dial;
            // Looked up as a plain View because only the nested binding needs its concrete
            // structure.
            View rlDial = rootView.findViewById(id);
            if (rlDial == null) {
                break missingId;
            }
            // The nested bind runs before sv_dialog and the later ids are searched, so anything it
            // throws escapes here and those ids are never checked or reported.
            ItemMhtPhoneListBinding binding_rlDial = ItemMhtPhoneListBinding.bind(rlDial);

            // If both sv_dialog and tv_notice are missing, sv_dialog is reported, since it is
            // checked first and id is not advanced after a break.
            id = R.id.sv_dialog;
            ScrollView svDialog = rootView.findViewById(id);
            if (svDialog == null) {
                break missingId;
            }

            id = R.id.tv_add_phone_notice;
            TextView tvAddPhoneNotice = rootView.findViewById(id);
            if (tvAddPhoneNotice == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_phone_num_first;
            TextView tvPhoneNumFirst = rootView.findViewById(id);
            if (tvPhoneNumFirst == null) {
                break missingId;
            }

            id = R.id.tv_phone_num_sec;
            TextView tvPhoneNumSec = rootView.findViewById(id);
            if (tvPhoneNumSec == null) {
                break missingId;
            }

            return new DialogMhtVirtualNumberCallNew1Binding((RelativeLayout) rootView, bottomLayout,
                    ivClose, ivHeadInfo, ivModifyArrow, llAddPhoneNum, lvPhoneList,
                    binding_rlDial, svDialog, tvAddPhoneNotice, tvNotice, tvPhoneNumFirst,
                    tvPhoneNumSec);
        }
        // Reached only via a break. getResourceName expands id to its full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
