/*
 * Binds four child views (a more icon, a subtitle, a title and a bottom line) that the
 * layout_div_title layout adds under a caller's parent. Unlike the other bindings here, the root
 * is the parent passed in, not a new view. inflate always attaches to that parent and then binds
 * the parent itself, so there is no detached inflate variant. bind searches whatever view it is
 * given for the four ids and throws on the first one missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDivTitleBinding implements ViewBinding {
    /**
     * Plain View, so any container can act as the root; bind does no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivDivMore;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tvDivTitle;

    @NonNull
    public final View vBottomLine;

    private LayoutDivTitleBinding(@NonNull View rootView, @NonNull ImageView ivDivMore, @NonNull TextView subTitle,
                                  @NonNull TextView tvDivTitle, @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.ivDivMore = ivDivMore;
        this.subTitle = subTitle;
        this.tvDivTitle = tvDivTitle;
        this.vBottomLine = vBottomLine;
    }

    /**
     * Returns the field directly, with no trace pair, unlike the other bindings here.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDivTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(228324);
        // Throws before inflating, so a null parent never reaches the inflater; the message is
        // just the parameter name.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            AppMethodBeat.o(228324);
            throw exception;
        }
        // Uses the two-argument inflate with a non-null root, which attaches the layout's views to
        // parent at once.
        inflater.inflate(R.layout.layout_div_title, parent);
        // Binds parent rather than the return value of inflate, so the four views are searched for
        // from parent downward and parent becomes the root.
        LayoutDivTitleBinding binding = bind(parent);
        AppMethodBeat.o(228324);
        return binding;
    }

    @NonNull
    public static LayoutDivTitleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228325);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so a missing iv_div_more is reported even if the others
            // are also absent.
            id = R.id.iv_div_more;
            ImageView ivDivMore = rootView.findViewById(id);
            if (ivDivMore == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tv_div_title;
            TextView tvDivTitle = rootView.findViewById(id);
            if (tvDivTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            // Kept as a plain View, so any view type with this id is accepted.
            View vBottomLine = rootView.findViewById(id);
            if (vBottomLine == null) {
                break missingId;
            }

            // The root is stored uncast, so no ClassCastException can come from the root's type.
            LayoutDivTitleBinding binding = new LayoutDivTitleBinding(rootView, ivDivMore, subTitle, tvDivTitle,
                    vBottomLine);
            AppMethodBeat.o(228325);
            return binding;
        }
        // The message carries the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228325);
        throw exception;
    }
}
