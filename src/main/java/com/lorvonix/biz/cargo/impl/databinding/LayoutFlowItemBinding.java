/*
 * Binds layout_flow_item, whose root must be a LinearLayout, to an ImageView and two TextViews.
 * The one-argument inflate delegates with no parent and no attach. The three-argument inflate
 * inflates the layout detached, adds the root to parent only when attachToParent is true, and then
 * calls bind. bind looks up iv, tv_end and tv_star in that order, throws a NullPointerException
 * naming the first one missing, and otherwise casts the root and builds the binding.
 * AppMethodBeat.i and .o calls with matching numbers bracket each method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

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
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutFlowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvStar;

    private LayoutFlowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
                                  @NonNull TextView tvEnd, @NonNull TextView tvStar) {
        this.rootView = rootView;
        this.iv = iv;
        this.tvEnd = tvEnd;
        this.tvStar = tvStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228360);
        // Without a parent, the returned root has no layout params from a container and is not
        // attached anywhere.
        LayoutFlowItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228360);
        return binding;
    }

    @NonNull
    public static LayoutFlowItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        AppMethodBeat.i(228361);
        // The false flag keeps the inflater from attaching. Parent is used only to size the layout
        // params, and the add happens at most once, below.
        View root = inflater.inflate(R.layout.layout_flow_item, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }

        LayoutFlowItemBinding binding = bind(root);
        AppMethodBeat.o(228361);
        return binding;
    }

    @NonNull
    public static LayoutFlowItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228362);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            // Lookup order is iv, tv_end, then tv_star. For example, a layout lacking only tv_star
            // passes the first two checks and then reports tv_star.
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = rootView.findViewById(id);
            if (tvStar == null) {
                break missingId;
            }

            // Casting here means rootView must be a LinearLayout; otherwise a ClassCastException
            // replaces the normal return.
            LayoutFlowItemBinding binding = new LayoutFlowItemBinding((LinearLayout) rootView, iv, tvEnd, tvStar);
            AppMethodBeat.o(228362);
            return binding;
        }

        // Only the first missing id reaches this message; ids after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228362);
        throw e;
    }
}
