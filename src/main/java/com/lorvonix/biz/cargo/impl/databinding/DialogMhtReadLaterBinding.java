/*
 * Binds the dialog_mht_read_later layout, rooted in a FrameLayout, to seven typed children: two
 * ImageViews, a LinearLayout and four TextViews. The one-argument inflate hands off to the
 * three-argument one, which inflates detached, adds the root to the given parent when asked and
 * calls bind; bind can also be used on a view that is already inflated. bind resolves the children
 * one by one in field order and throws a NullPointerException naming the first one absent, so a
 * returned binding always has every field set. AppMethodBeat i and o calls with one shared number
 * wrap each method, and o runs before each return and before the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtReadLaterBinding implements ViewBinding {

    /**
     * Cast from the view given to bind with no other check, so a root that is not a FrameLayout
     * makes bind throw ClassCastException after all lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnDial;

    @NonNull
    public final ImageView ivClose;

    /**
     * Found by id under the root rather than being the root itself, unlike the root-backed layout
     * field in DialogMhtPaymentDepositBinding.
     */
    @NonNull
    public final LinearLayout layoutReadLater;

    @NonNull
    public final TextView tvEntranceTip;

    @NonNull
    public final TextView tvInfoStr;

    @NonNull
    public final TextView tvRemainedTime;

    @NonNull
    public final TextView tvRemindTip;

    private DialogMhtReadLaterBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnDial, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutReadLater, @NonNull TextView tvEntranceTip,
            @NonNull TextView tvInfoStr, @NonNull TextView tvRemainedTime,
            @NonNull TextView tvRemindTip) {
        this.rootView = rootView;
        this.btnDial = btnDial;
        this.ivClose = ivClose;
        this.layoutReadLater = layoutReadLater;
        this.tvEntranceTip = tvEntranceTip;
        this.tvInfoStr = tvInfoStr;
        this.tvRemainedTime = tvRemainedTime;
        this.tvRemindTip = tvRemindTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(227134);
        FrameLayout root = rootView;
        AppMethodBeat.o(227134);
        return root;
    }

    @NonNull
    public static DialogMhtReadLaterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227131);
        DialogMhtReadLaterBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227131);
        return inflate;
    }

    @NonNull
    public static DialogMhtReadLaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227132);
        // Inflated with attachToRoot false even when attachToParent is true, so the root still has
        // no parent when bind runs; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_mht_read_later, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogMhtReadLaterBinding bind = bind(root);
        AppMethodBeat.o(227132);
        return bind;
    }

    @NonNull
    public static DialogMhtReadLaterBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227133);
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block with its id, which is then reported below.
        int id;
        missingId:
        {
            id = R.id.btn_dial;
            ImageView btnDial = rootView.findViewById(id);
            if (btnDial == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_read_later;
            // A view with this id but of another class fails the implicit cast of findViewById's
            // generic result with ClassCastException, not with the missing-view error.
            LinearLayout layoutReadLater = rootView.findViewById(id);
            if (layoutReadLater == null) {
                break missingId;
            }

            id = R.id.tv_entrance_tip;
            TextView tvEntranceTip = rootView.findViewById(id);
            if (tvEntranceTip == null) {
                break missingId;
            }

            id = R.id.tv_info_str;
            TextView tvInfoStr = rootView.findViewById(id);
            if (tvInfoStr == null) {
                break missingId;
            }

            id = R.id.tv_remained_time;
            TextView tvRemainedTime = rootView.findViewById(id);
            if (tvRemainedTime == null) {
                break missingId;
            }

            id = R.id.tv_remind_tip;
            TextView tvRemindTip = rootView.findViewById(id);
            if (tvRemindTip == null) {
                break missingId;
            }

            DialogMhtReadLaterBinding dialogMhtReadLaterBinding = new DialogMhtReadLaterBinding(
                    (FrameLayout) rootView, btnDial, ivClose, layoutReadLater, tvEntranceTip,
                    tvInfoStr, tvRemainedTime, tvRemindTip);
            AppMethodBeat.o(227133);
            return dialogMhtReadLaterBinding;
        }
        // Reports by resource name rather than number: if btn_dial and tv_remind_tip are both
        // absent, btn_dial is looked up first and the message ends in id/btn_dial.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227133);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
