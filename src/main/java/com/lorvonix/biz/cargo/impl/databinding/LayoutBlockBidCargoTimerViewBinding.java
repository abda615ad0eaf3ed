/*
 * Binds the bid cargo timer layout: a LinearLayout root with minute and second TextViews. inflate
 * creates the root and passes it to bind, which casts the root and then looks up tv_min before
 * tv_sec. The public parent field is the root itself, so the container and the root are the same
 * object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBlockBidCargoTimerViewBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root in both positions.
     */
    public final LinearLayout parent;

    private final LinearLayout rootView;

    public final TextView tvMin;

    public final TextView tvSec;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228051);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228051);
        return rootView2;
    }

    private LayoutBlockBidCargoTimerViewBinding(LinearLayout rootView, LinearLayout parent, TextView tvMin, TextView tvSec) {
        this.rootView = rootView;
        this.parent = parent;
        this.tvMin = tvMin;
        this.tvSec = tvSec;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Detached inflate with no parent; the caller is responsible for adding getRoot() to a
     * hierarchy.
     */
    public static LayoutBlockBidCargoTimerViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228048);
        LayoutBlockBidCargoTimerViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228048);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    public static LayoutBlockBidCargoTimerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228049);
        View inflate = layoutInflater.inflate(R.layout.layout_block_bid_cargo_timer_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBlockBidCargoTimerViewBinding bind = bind(inflate);
        AppMethodBeat.o(228049);
        return bind;
    }

    public static LayoutBlockBidCargoTimerViewBinding bind(View view) {
        AppMethodBeat.i(228050);
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if both TextViews exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // id of the view currently looked up, reported if it is missing
        int id = R.id.tv_min;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            // Updated before the second lookup so the thrown message names tv_sec rather than
            // tv_min when only the seconds view is missing.
            id = R.id.tv_sec;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                LayoutBlockBidCargoTimerViewBinding layoutBlockBidCargoTimerViewBinding = new LayoutBlockBidCargoTimerViewBinding((LinearLayout) view, linearLayout, textView, textView2);
                AppMethodBeat.o(228050);
                return layoutBlockBidCargoTimerViewBinding;
            }
        }
        // Reached when either lookup returns null; getResourceName turns the id left in id into a
        // readable name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228050);
        throw nullPointerException;
    }
}
