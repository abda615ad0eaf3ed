/*
 * Binds the bottom pop layout: a LinearLayout root with an arrow icon, a close icon and a content
 * TextView. inflate creates the root, attaches it only when asked, and passes it to bind. bind
 * checks img_arrow_icon, img_close_pop and tv_content in that order and stops at the first one
 * missing. The binding is built only after all three lookups succeed.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBottomPopBinding implements ViewBinding {
    public final ImageView imgArrowIcon;
    public final ImageView imgClosePop;

    private final LinearLayout rootView;

    public final TextView tvContent;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228055);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228055);
        return rootView2;
    }

    private LayoutBottomPopBinding(LinearLayout rootView, ImageView imgArrowIcon, ImageView imgClosePop, TextView tvContent) {
        this.rootView = rootView;
        this.imgArrowIcon = imgArrowIcon;
        this.imgClosePop = imgClosePop;
        this.tvContent = tvContent;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Detached inflate with no parent; the caller owns adding getRoot() to a hierarchy.
     */
    public static LayoutBottomPopBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228052);
        LayoutBottomPopBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228052);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false. Otherwise it is used only for layout params.
     */
    public static LayoutBottomPopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228053);
        View inflate = layoutInflater.inflate(R.layout.layout_bottom_pop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBottomPopBinding bind = bind(inflate);
        AppMethodBeat.o(228053);
        return bind;
    }

    public static LayoutBottomPopBinding bind(View view) {
        AppMethodBeat.i(228054);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.img_arrow_icon;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            // id tracks the lookup in progress; for example, with the arrow present and the close
            // icon missing, the message names img_close_pop.
            id = R.id.img_close_pop;
            ImageView imageView2 = (ImageView) view.findViewById(id);
            if (imageView2 != null) {
                id = R.id.tv_content;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // The root is cast only here, after all lookups, so a root that is not a
                    // LinearLayout throws ClassCastException only once all three children were
                    // found.
                    LayoutBottomPopBinding layoutBottomPopBinding = new LayoutBottomPopBinding((LinearLayout) view, imageView, imageView2, textView);
                    AppMethodBeat.o(228054);
                    return layoutBottomPopBinding;
                }
            }
        }
        // One throw serves all three failed lookups, and id still holds whichever id was last
        // looked up and not found.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228054);
        throw nullPointerException;
    }
}
