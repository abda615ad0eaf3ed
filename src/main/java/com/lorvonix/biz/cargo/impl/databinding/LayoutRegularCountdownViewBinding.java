/*
 * Binds the regular count-down view: a FrameLayout root with a background ImageView, a right-hand
 * ImageView, and content, time and unit TextViews. Callers either inflate a new instance, with
 * optional attachment to a parent, or bind an existing tree. Either way bind does the lookups,
 * passing the five children to the private constructor only when all are found. Each public method
 * opens with AppMethodBeat.i and calls AppMethodBeat.o with the same argument before it returns or
 * throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutRegularCountdownViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * All five child fields are final and set once in the constructor, and bind guarantees that
     * none is null.
     */
    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnit;

    private LayoutRegularCountdownViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg, @NonNull ImageView imgRight, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.imgRight = imgRight;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRegularCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228546);
        // The result is detached and inflated without parent layout params, which suits callers
        // that add it themselves.
        LayoutRegularCountdownViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228546);
        return inflate;
    }

    @NonNull
    public static LayoutRegularCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228547);
        // Inflation never attaches the view, so the count-down root is what comes back. The parent
        // matters only for layout params unless attachToParent is true.
        View root = inflater.inflate(R.layout.layout_regular_countdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutRegularCountdownViewBinding bind = bind(root);
        AppMethodBeat.o(228547);
        return bind;
    }

    @NonNull
    public static LayoutRegularCountdownViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228548);
        // The lookups run bg_img, img_right, tv_content, tv_time, tv_unit, and id tracks the
        // current one. Example: if tv_time is missing, id is tv_time when the lookups stop,
        // tv_unit is never searched, and the message names tv_time.
        int id = R.id.bg_img;
        ImageView bgImg = rootView.findViewById(R.id.bg_img);
        if (bgImg != null) {
            id = R.id.img_right;
            ImageView imgRight = rootView.findViewById(R.id.img_right);
            if (imgRight != null) {
                id = R.id.tv_content;
                TextView tvContent = rootView.findViewById(R.id.tv_content);
                if (tvContent != null) {
                    id = R.id.tv_time;
                    TextView tvTime = rootView.findViewById(R.id.tv_time);
                    if (tvTime != null) {
                        id = R.id.tv_unit;
                        TextView tvUnit = rootView.findViewById(R.id.tv_unit);
                        if (tvUnit != null) {
                            // The cast requires a FrameLayout root; other layouts fail with
                            // ClassCastException.
                            LayoutRegularCountdownViewBinding layoutRegularCountdownViewBinding = new LayoutRegularCountdownViewBinding((FrameLayout) rootView, bgImg, imgRight, tvContent, tvTime, tvUnit);
                            AppMethodBeat.o(228548);
                            return layoutRegularCountdownViewBinding;
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to this point, and the resource name of the
        // last id tried becomes the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228548);
        throw nullPointerException;
    }
}
