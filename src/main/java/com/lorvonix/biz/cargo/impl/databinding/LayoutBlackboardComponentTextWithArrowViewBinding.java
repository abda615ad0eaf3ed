/*
 * Binds the text-with-arrow component: a LinearLayout root holding an arrow ImageView and a
 * content TextView. inflate builds the layout, attaches it only when asked, and passes the root to
 * bind. bind looks up img_bottom_arrow and then tv_content, failing on the first one missing. The
 * root is reachable three ways: getRoot as a View, getRoot_2 as a LinearLayout, and the llContent
 * field.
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

public final class LayoutBlackboardComponentTextWithArrowViewBinding implements ViewBinding {
    public final ImageView imgBottomArrow;
    public final LinearLayout llContent;

    private final LinearLayout rootView;

    public final TextView tvContent;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228047);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228047);
        return rootView2;
    }

    /**
     * rootView and llContent are the same root LinearLayout, because bind passes the root for
     * both.
     */
    private LayoutBlackboardComponentTextWithArrowViewBinding(LinearLayout rootView, ImageView imgBottomArrow, LinearLayout llContent, TextView tvContent) {
        this.rootView = rootView;
        this.imgBottomArrow = imgBottomArrow;
        this.llContent = llContent;
        this.tvContent = tvContent;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * For callers with no parent: the result is detached and is inflated without layout params
     * from a parent.
     */
    public static LayoutBlackboardComponentTextWithArrowViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228044);
        LayoutBlackboardComponentTextWithArrowViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228044);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    public static LayoutBlackboardComponentTextWithArrowViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228045);
        View inflate = layoutInflater.inflate(R.layout.layout_blackboard_component_text_with_arrow_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBlackboardComponentTextWithArrowViewBinding bind = bind(inflate);
        AppMethodBeat.o(228045);
        return bind;
    }

    public static LayoutBlackboardComponentTextWithArrowViewBinding bind(View view) {
        AppMethodBeat.i(228046);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.img_bottom_arrow;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            // This cast also requires the root to be a LinearLayout, and it runs before tv_content
            // is looked up, so a root of another type throws ClassCastException even when
            // tv_content exists.
            LinearLayout linearLayout = (LinearLayout) view;
            // id is reassigned before each lookup so that the message at the end names the exact
            // view that was missing; for example, if the arrow exists but tv_content does not, the
            // error names tv_content.
            id = R.id.tv_content;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                LayoutBlackboardComponentTextWithArrowViewBinding layoutBlackboardComponentTextWithArrowViewBinding = new LayoutBlackboardComponentTextWithArrowViewBinding((LinearLayout) view, imageView, linearLayout, textView);
                AppMethodBeat.o(228046);
                return layoutBlackboardComponentTextWithArrowViewBinding;
            }
        }
        // Both failed lookups fall out of the nested ifs to this one throw, and id still holds the
        // id that was not found.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228046);
        throw nullPointerException;
    }
}
