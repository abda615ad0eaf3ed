/*
 * Binds the broadcast info dialog layout: a RelativeLayout root holding a RecyclerView of items, a
 * top view, and cancel and confirm text views. The inflate overloads load the layout and hand the
 * view to bind. bind looks up the four children in a fixed order and either returns a binding with
 * all of them set or throws a NullPointerException naming the first id it could not find. The
 * binding holds only references and adds no listeners or state of its own.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceBroadcastInfoDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView containerItems;
    public final View topView;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    public View getRoot() {
        AppMethodBeat.i(218988);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(218988);
        return rootView2;
    }

    private LayoutIntelligenceBroadcastInfoDialogBinding(RelativeLayout rootView, RecyclerView containerItems, View topView, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.containerItems = containerItems;
        this.topView = topView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutIntelligenceBroadcastInfoDialogBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(218985);
        LayoutIntelligenceBroadcastInfoDialogBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218985);
        return inflate;
    }

    public static LayoutIntelligenceBroadcastInfoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218986);
        // A non-null viewGroup still supplies layout params for the root even though attaching is
        // deferred. The view joins the group only when attachToParent is true, and in that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_intelligence_broadcast_info_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutIntelligenceBroadcastInfoDialogBinding bind = bind(inflate);
        AppMethodBeat.o(218986);
        return bind;
    }

    public static LayoutIntelligenceBroadcastInfoDialogBinding bind(View view) {
        AppMethodBeat.i(218987);
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was absent. For example, if container_items and top_view are found but tv_cancel is not,
        // the exception message ends with the resource name of tv_cancel.
        int id = R.id.container_items;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.top_view;
            View findViewById = view.findViewById(id);
            if (findViewById != null) {
                id = R.id.tv_cancel;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    id = R.id.tv_confirm;
                    TextView textView2 = (TextView) view.findViewById(id);
                    if (textView2 != null) {
                        // The root is cast to RelativeLayout, so a view whose root is another type
                        // throws ClassCastException even when all four children exist.
                        LayoutIntelligenceBroadcastInfoDialogBinding layoutIntelligenceBroadcastInfoDialogBinding = new LayoutIntelligenceBroadcastInfoDialogBinding((RelativeLayout) view, recyclerView, findViewById, textView, textView2);
                        AppMethodBeat.o(218987);
                        return layoutIntelligenceBroadcastInfoDialogBinding;
                    }
                }
            }
        }
        // Any failed null check falls through to this point. The exit marker is recorded before
        // the throw, so the tracing pair still closes.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218987);
        throw nullPointerException;
    }
}
