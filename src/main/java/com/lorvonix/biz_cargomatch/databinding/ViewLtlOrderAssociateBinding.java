/*
 * Holds typed references to the eight child views of the order-associate layout and its
 * LinearLayout root, so callers can reach them without repeated lookups. The one-argument inflate
 * hands off to the three-argument inflate with no parent. That method inflates the layout,
 * optionally adds it to the parent, and passes the root to bind. bind looks up each required id in
 * turn. It builds an instance only when every view is found, and otherwise throws a
 * NullPointerException that names the missing resource.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ViewLtlOrderAssociateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv3Point;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewPointGreen;

    @NonNull
    public final View viewPointOrange;

    private ViewLtlOrderAssociateBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv3Point,
            @NonNull ImageView ivClose, @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit,
            @NonNull TextView tvTitle, @NonNull View viewDivider, @NonNull View viewPointGreen,
            @NonNull View viewPointOrange) {
        this.rootView = rootView;
        this.iv3Point = iv3Point;
        this.ivClose = ivClose;
        this.tvSubTitle = tvSubTitle;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        this.viewPointGreen = viewPointGreen;
        this.viewPointOrange = viewPointOrange;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, widened to View as the ViewBinding contract
        // requires. The AppMethodBeat i/o pair with one shared id brackets the method body.
        AppMethodBeat.i(219086);
        LinearLayout root = getRootView();
        AppMethodBeat.o(219086);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewLtlOrderAssociateBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219083);
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent.
        ViewLtlOrderAssociateBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219083);
        return binding;
    }
    @NonNull
    public static ViewLtlOrderAssociateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(219084);
        // Always inflates with attachToRoot false, so the parent supplies layout params only. The
        // view is attached explicitly below. If attachToParent is true with a null parent, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.view_ltl_order_associate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a layout missing a view throws only after its root has
        // already been added to the parent.
        ViewLtlOrderAssociateBinding binding = bind(root);
        AppMethodBeat.o(219084);
        return binding;
    }
    @NonNull
    public static ViewLtlOrderAssociateBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219085);
        // id always holds the last id looked up, so the code after the block can name the one that
        // failed.
        int id;
        // Each break leaves this labeled block and skips the constructor, going to the error path.
        // The block ends by returning, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.iv_3_point;
            ImageView iv3Point = rootView.findViewById(id);
            if (iv3Point == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.view_point_green;
            View viewPointGreen = rootView.findViewById(id);
            if (viewPointGreen == null) {
                break missingId;
            }

            id = R.id.view_point_orange;
            View viewPointOrange = rootView.findViewById(id);
            if (viewPointOrange == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            ViewLtlOrderAssociateBinding binding = new ViewLtlOrderAssociateBinding((LinearLayout) rootView, iv3Point,
                    ivClose, tvSubTitle, tvSubmit, tvTitle, viewDivider, viewPointGreen, viewPointOrange);
            AppMethodBeat.o(219085);
            return binding;
        }
        // getResourceName gives the "package:type/entry" form, which makes the message name the
        // missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The trace exit is recorded before throwing, so the bracket also closes on the failure
        // path.
        AppMethodBeat.o(219085);
        throw e;
    }
}
