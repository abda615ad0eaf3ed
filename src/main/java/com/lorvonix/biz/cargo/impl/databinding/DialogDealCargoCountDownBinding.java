/*
 * Inflates or binds the dialog_deal_cargo_count_down layout, a FrameLayout holding a close
 * ImageView and five TextViews, and exposes them as final fields. Callers reach bind either
 * directly with an existing view tree or through the inflate overloads. bind looks the six views
 * up in order and throws a NullPointerException naming the first absent id. Each static method and
 * getRoot pairs AppMethodBeat.i with AppMethodBeat.o on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressWarnings("all")
final public class DialogDealCargoCountDownBinding implements ViewBinding {

    /**
     * Typed as FrameLayout because bind casts the supplied root to that type after the child
     * lookups succeed.
     */
    private final FrameLayout rootView;

    public final ImageView imgClose;

    public final TextView tvBottomBtn;

    public final TextView tvContent;

    public final TextView tvTime;

    public final TextView tvTimePrefix;

    public final TextView tvTimeSuf;

    /**
     * Only bind calls this, after all six children have been found, so none of the public fields
     * is null.
     */
    private DialogDealCargoCountDownBinding(
            final FrameLayout rootView,
            final ImageView imgClose,
            final TextView tvBottomBtn,
            final TextView tvContent,
            final TextView tvTime,
            final TextView tvTimePrefix,
            final TextView tvTimeSuf
    ) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvBottomBtn = tvBottomBtn;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTimePrefix = tvTimePrefix;
        this.tvTimeSuf = tvTimeSuf;
    }

    @Override
    public FrameLayout getRoot() {
       AppMethodBeat.i(227038);
        FrameLayout root = this.rootView;
       AppMethodBeat.o(227038);
        return root;
    }

    public static DialogDealCargoCountDownBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227035);
        DialogDealCargoCountDownBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227035);
        return binding;
    }

    /**
     * Inflation never attaches by itself. When attachToParent is true the root is added with
     * addView, which needs a non-null parent.
     */
    public static DialogDealCargoCountDownBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227036);
        final View root = inflat.inflate(R.layout.dialog_deal_cargo_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDealCargoCountDownBinding binding = bind(root);
       AppMethodBeat.o(227036);
        return binding;
    }

    public static DialogDealCargoCountDownBinding bind(final View rootView) {
       AppMethodBeat.i(227037);
        int id;
        // id is overwritten before each search, so a break carries the failing id out of the
        // block. If img_close and tv_bottom_btn exist but tv_content does not, id is
        // R.id.tv_content and the three time views are not searched.
        missingId:
        {
            id = R.id.img_close;
            final ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_bottom_btn;
            final TextView tvBottomBtn = rootView.findViewById(id);
            if (tvBottomBtn == null) {
                break missingId;
            }

            id = R.id.tv_content;
            final TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            final TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_prefix;
            final TextView tvTimePrefix = rootView.findViewById(id);
            if (tvTimePrefix == null) {
                break missingId;
            }

            id = R.id.tv_time_suf;
            final TextView tvTimeSuf = rootView.findViewById(id);
            if (tvTimeSuf == null) {
                break missingId;
            }

            // The FrameLayout cast is only reached when all lookups succeed, so a wrong root type
            // shows up here as a ClassCastException.
            DialogDealCargoCountDownBinding binding = new DialogDealCargoCountDownBinding(
                    (FrameLayout) rootView, imgClose,
                    tvBottomBtn, tvContent,
                    tvTime, tvTimePrefix,
                    tvTimeSuf);
           AppMethodBeat.o(227037);
            return binding;
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // exception message says which view is missing.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       AppMethodBeat.o(227037);
        throw e;
    }

}
