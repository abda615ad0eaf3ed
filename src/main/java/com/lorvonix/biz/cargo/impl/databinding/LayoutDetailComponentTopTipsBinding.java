/*
 * Binds a view inflated from layout_detail_component_top_tips, rooted in a LinearLayout, to a
 * TextView content and two ImageViews, imgLeftIcon and imgRightIcon. The one-argument inflate
 * passes a null parent to the three-argument overload; that overload inflates the layout and
 * passes the root to bind. bind resolves each child by id and returns a binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first id it could not find.
 * Matching AppMethodBeat.i and AppMethodBeat.o calls enclose each method body on every path.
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

public final class LayoutDetailComponentTopTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView imgLeftIcon;

    @NonNull
    public final ImageView imgRightIcon;

    private LayoutDetailComponentTopTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView content, @NonNull ImageView imgLeftIcon,
            @NonNull ImageView imgRightIcon) {
        this.rootView = rootView;
        this.content = content;
        this.imgLeftIcon = imgLeftIcon;
        this.imgRightIcon = imgRightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228307);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228307);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentTopTipsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228304);
        LayoutDetailComponentTopTipsBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228304);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentTopTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228305);
        LayoutDetailComponentTopTipsBinding bind;
        // false keeps the returned View as the inflated root, which bind needs; attaching is done
        // manually, so passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_detail_component_top_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228305);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentTopTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228306);
        String missingId;
        // Order is content, then img_left_icon, then img_right_icon; i is set before each lookup
        // so the failure message names the first view that is absent.
        int i = R.id.content;
        TextView content = (TextView) rootView.findViewById(i);
        if (content != null) {
            i = R.id.img_left_icon;
            ImageView imgLeftIcon = (ImageView) rootView.findViewById(i);
            if (imgLeftIcon != null) {
                i = R.id.img_right_icon;
                ImageView imgRightIcon = (ImageView) rootView.findViewById(i);
                if (imgRightIcon != null) {
                    // The root is cast rather than looked up, so a non-LinearLayout root fails
                    // with ClassCastException instead of the missing-view error.
                    LayoutDetailComponentTopTipsBinding linearLayout = new LayoutDetailComponentTopTipsBinding((LinearLayout) rootView, content, imgLeftIcon, imgRightIcon);
                    AppMethodBeat.o(228306);
                    return linearLayout;
                }
            }
        }
        // Example: if content and img_left_icon resolve but img_right_icon does not, i equals
        // R.id.img_right_icon and its resource name ends the message.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228306);
        throw nullPointerException;
    }
}
