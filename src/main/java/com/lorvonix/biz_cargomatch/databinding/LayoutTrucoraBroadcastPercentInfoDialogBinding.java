/*
 * Binds the broadcast percent info dialog layout: a LinearLayout root, a RelativeLayout, a plain
 * top view, two text views and a WheelView. The inflate overloads create the tree and delegate to
 * bind. bind resolves five children by ID in a fixed order and either returns a binding with all
 * of them set or throws a NullPointerException naming the first absent one.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView;

public final class LayoutTrucoraBroadcastPercentInfoDialogBinding implements ViewBinding {
    public final RelativeLayout buttonArea;
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so the layout may use any view class for top_view without breaking the
     * binding.
     */
    public final View topView;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    /**
     * bind casts the vm_view child to this WheelView type, so the layout must declare that same
     * class for vm_view.
     */
    public final WheelView vmView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219054);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219054);
        return rootLayout;
    }

    private LayoutTrucoraBroadcastPercentInfoDialogBinding(LinearLayout rootView, RelativeLayout buttonArea, View topView, TextView tvCancel, TextView tvConfirm, WheelView vmView) {
        this.rootView = rootView;
        this.buttonArea = buttonArea;
        this.topView = topView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.vmView = vmView;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutTrucoraBroadcastPercentInfoDialogBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219051);
        // No parent and no attachment: the returned root is detached and carries no parent layout
        // params.
        LayoutTrucoraBroadcastPercentInfoDialogBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219051);
        return inflate;
    }

    public static LayoutTrucoraBroadcastPercentInfoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219052);
        // attachToRoot stays false so inflate returns the dialog's root LinearLayout, not the
        // parent; attachment happens only through addView when attachToParent is true, which then
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_trucora_broadcast_percent_info_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutTrucoraBroadcastPercentInfoDialogBinding bind = bind(inflate);
        AppMethodBeat.o(219052);
        return bind;
    }

    public static LayoutTrucoraBroadcastPercentInfoDialogBinding bind(View view) {
        AppMethodBeat.i(219053);
        // viewId tracks the lookup in progress; if tv_confirm is absent, button_area, top_view and
        // tv_cancel resolve first and the message names tv_confirm.
        int viewId = R.id.button_area;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(viewId);
        if (relativeLayout != null) {
            viewId = R.id.top_view;
            // No cast here, matching the plain View field.
            View findViewById = view.findViewById(viewId);
            if (findViewById != null) {
                viewId = R.id.tv_cancel;
                TextView textView = (TextView) view.findViewById(viewId);
                if (textView != null) {
                    viewId = R.id.tv_confirm;
                    TextView textView2 = (TextView) view.findViewById(viewId);
                    if (textView2 != null) {
                        viewId = R.id.vm_view;
                        WheelView wheelView = (WheelView) view.findViewById(viewId);
                        if (wheelView != null) {
                            // The root is cast to LinearLayout only after every lookup has
                            // succeeded.
                            LayoutTrucoraBroadcastPercentInfoDialogBinding layoutTrucoraBroadcastPercentInfoDialogBinding = new LayoutTrucoraBroadcastPercentInfoDialogBinding((LinearLayout) view, relativeLayout, findViewById, textView, textView2, wheelView);
                            AppMethodBeat.o(219053);
                            return layoutTrucoraBroadcastPercentInfoDialogBinding;
                        }
                    }
                }
            }
        }
        // The exit marker is recorded before throwing, keeping the AppMethodBeat calls paired on
        // the failure path as well.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219053);
        throw nullPointerException;
    }
}
