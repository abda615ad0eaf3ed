/*
 * Binds the add-subscribe bottom layout, a RelativeLayout root holding a close icon and three text
 * views, to typed fields. The one-argument inflate uses the three-argument form with no parent.
 * That form inflates detached, optionally adds the result to the parent, and then calls bind,
 * which resolves every child by id or throws. AppMethodBeat i and o calls bracket each method with
 * matching numbers on every return and throw.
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

public final class ViewBottomAddSubscribeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDescrip;

    @NonNull
    public final TextView tvLineInfo;

    @NonNull
    public final TextView tvSubmit;

    private ViewBottomAddSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
                                          @NonNull TextView tvDescrip, @NonNull TextView tvLineInfo, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvDescrip = tvDescrip;
        this.tvLineInfo = tvLineInfo;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Produces a detached hierarchy; the caller must add getRoot() to a container itself.
     */
    public static ViewBottomAddSubscribeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228772);
        ViewBottomAddSubscribeBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228772);
        return inflate;
    }

    public static ViewBottomAddSubscribeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228773);
        // attachToRoot is false, so a non-null parent only supplies layout parameters for the new
        // root; attaching happens separately below.
        View inflate = layoutInflater.inflate(R.layout.view_bottom_add_subscribe, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewBottomAddSubscribeBinding bind = bind(inflate);
        AppMethodBeat.o(228773);
        return bind;
    }

    @NonNull
    public static ViewBottomAddSubscribeBinding bind(@NonNull View view) {
        AppMethodBeat.i(228774);
        // Lookups run in the order iv_close, tv_descrip, tv_line_info, tv_submit, and id is
        // updated before each one. For example, a missing tv_line_info leaves id at
        // R.id.tv_line_info for the error message.
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_descrip;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_line_info;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    id = R.id.tv_submit;
                    TextView textView3 = (TextView) view.findViewById(id);
                    if (textView3 != null) {
                        // The cast requires the bound view to be a RelativeLayout; any other root
                        // type throws ClassCastException instead of the missing-view error.
                        ViewBottomAddSubscribeBinding viewBottomAddSubscribeBinding = new ViewBottomAddSubscribeBinding((RelativeLayout) view, imageView, textView, textView2, textView3);
                        AppMethodBeat.o(228774);
                        return viewBottomAddSubscribeBinding;
                    }
                }
            }
        }
        // Resources.getResourceName gives the full package:type/entry name of the id that failed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228774);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
