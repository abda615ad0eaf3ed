/*
 * Inflates and wraps the cargo_recycle_item_recommend_contro_empty layout, whose RelativeLayout
 * root holds an image and two text views. Callers reach those views through fields instead of
 * looking them up each time. Both inflate overloads end in bind. bind resolves every child once,
 * then either builds the holder or throws with the name of the first child it could not find. Each
 * public static method is bracketed by AppMethodBeat.i and AppMethodBeat.o using one shared
 * number, and o runs on every exit path, including the throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoRecycleItemRecommendControEmptyBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as the RelativeLayout that bind casts the
     * supplied root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private CargoRecycleItemRecommendControEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivEmpty, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoRecycleItemRecommendControEmptyBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226920);
        // A null parent with no attach means the root's layout_* attributes get no parent to
        // resolve against, and the caller must place the returned root itself.
        CargoRecycleItemRecommendControEmptyBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226920);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemRecommendControEmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226921);
        // Inflating with attach false still lets parent supply layout params for the root.
        // Attaching is done by hand with addView so that bind receives the layout root, not the
        // parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.cargo_recycle_item_recommend_contro_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoRecycleItemRecommendControEmptyBinding binding = bind(root);
        AppMethodBeat.o(226921);
        return binding;
    }

    @NonNull
    public static CargoRecycleItemRecommendControEmptyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226922);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // Each lookup sets id before findViewById, and any null breaks out of this block. The code
        // after it therefore sees the ID of the first missing child in the order iv_empty,
        // tv_subtitle, tv_title, and children after that one are never checked.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a RelativeLayout, even if
            // all three children were found.
            CargoRecycleItemRecommendControEmptyBinding binding = new CargoRecycleItemRecommendControEmptyBinding(
                    (RelativeLayout) rootView, ivEmpty, tvSubtitle, tvTitle);
            AppMethodBeat.o(226922);
            return binding;
        }
        // Example: with tv_subtitle absent, iv_empty is found, id still holds R.id.tv_subtitle,
        // and the message ends with that ID's full resource name; tv_title is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226922);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
