/*
 * Binds the next-time dialog layout: a RelativeLayout root with a GridLayout of time items, a top
 * view, and cancel and confirm text views. inflate(LayoutInflater) delegates to the three-argument
 * overload with no parent. That overload inflates the layout and optionally adds the root, then
 * calls bind, so all checking happens in bind. The structure mirrors the list-based dialog
 * binding, except that containerTimeItems is a GridLayout. If that id names another view type,
 * bind fails with ClassCastException rather than the NullPointerException used for absent views.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceBroadcastInfoNextTimeDialogBinding implements ViewBinding {
    public final GridLayout containerTimeItems;
    private final RelativeLayout rootView;
    public final View topView;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    /**
     * Returns the View type that ViewBinding requires. The object is the same one getRoot_2
     * returns typed as RelativeLayout.
     */
    public View getRoot() {
        AppMethodBeat.i(218992);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(218992);
        return rootView2;
    }

    private LayoutIntelligenceBroadcastInfoNextTimeDialogBinding(RelativeLayout rootView, GridLayout containerTimeItems, View topView, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.containerTimeItems = containerTimeItems;
        this.topView = topView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeDialogBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(218989);
        LayoutIntelligenceBroadcastInfoNextTimeDialogBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218989);
        return inflate;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218990);
        // Passing false here and attaching through addView keeps one code path for both values of
        // attachToParent. A true value with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.layout_intelligence_broadcast_info_next_time_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutIntelligenceBroadcastInfoNextTimeDialogBinding bind = bind(inflate);
        AppMethodBeat.o(218990);
        return bind;
    }

    public static LayoutIntelligenceBroadcastInfoNextTimeDialogBinding bind(View view) {
        // Lookups run in the order container_time_items, top_view, tv_cancel, tv_confirm, and the
        // first null ends the search. findViewById searches the whole subtree of view, so a
        // matching id at any depth is accepted.
        AppMethodBeat.i(218991);
        int id = R.id.container_time_items;
        GridLayout gridLayout = (GridLayout) view.findViewById(id);
        if (gridLayout != null) {
            id = R.id.top_view;
            View findViewById = view.findViewById(id);
            if (findViewById != null) {
                id = R.id.tv_cancel;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    id = R.id.tv_confirm;
                    TextView textView2 = (TextView) view.findViewById(id);
                    if (textView2 != null) {
                        // This is reached only after all four null checks pass, so the private
                        // constructor never receives a null child.
                        LayoutIntelligenceBroadcastInfoNextTimeDialogBinding layoutIntelligenceBroadcastInfoNextTimeDialogBinding = new LayoutIntelligenceBroadcastInfoNextTimeDialogBinding((RelativeLayout) view, gridLayout, findViewById, textView, textView2);
                        AppMethodBeat.o(218991);
                        return layoutIntelligenceBroadcastInfoNextTimeDialogBinding;
                    }
                }
            }
        }
        // The message uses getResourceName on the last id assigned. If container_time_items was
        // found but top_view was not, the message names top_view.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218991);
        throw nullPointerException;
    }
}
