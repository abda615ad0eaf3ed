/*
 * Gives typed access to the children of the share-moment picture list layout, whose root is a
 * LinearLayout: two text views, two image views and an inner LinearLayout. Callers either use
 * inflate, which creates the view tree and hands its root to bind, or call bind on a tree they
 * already hold. bind resolves each child by ID in a fixed order and throws a NullPointerException
 * naming the first one absent, so a returned binding always has all five child fields non-null.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutShareMomentPictureListBinding implements ViewBinding {
    public final TextView appletTipsContent;
    public final TextView appletTipsTitle;
    public final ImageView imgHeader;
    public final ImageView imgQrCode;
    public final LinearLayout layoutContainer;
    private final LinearLayout rootView;

    /**
     * Satisfies the ViewBinding contract by returning the same LinearLayout as getRoot_2, typed as
     * a plain View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219042);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219042);
        return rootLayout;
    }

    private LayoutShareMomentPictureListBinding(LinearLayout rootView, TextView appletTipsContent, TextView appletTipsTitle, ImageView imgHeader, ImageView imgQrCode, LinearLayout layoutContainer) {
        this.rootView = rootView;
        this.appletTipsContent = appletTipsContent;
        this.appletTipsTitle = appletTipsTitle;
        this.imgHeader = imgHeader;
        this.imgQrCode = imgQrCode;
        this.layoutContainer = layoutContainer;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutShareMomentPictureListBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219039);
        // Inflates with no parent and without attaching, so the returned root is detached and gets
        // no layout params from a parent.
        LayoutShareMomentPictureListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219039);
        return inflate;
    }

    public static LayoutShareMomentPictureListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219040);
        // Passing viewGroup while attachToRoot is false lets the inflater use it for the root's
        // layout params and still return the layout's own root, which bind needs; adding is left
        // to the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.layout_share_moment_picture_list, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly; the view goes after the parent's existing children.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutShareMomentPictureListBinding bind = bind(inflate);
        AppMethodBeat.o(219040);
        return bind;
    }

    public static LayoutShareMomentPictureListBinding bind(View view) {
        AppMethodBeat.i(219041);
        // viewId always holds the ID being looked up, so the exception below names the first
        // missing child; if img_qr_code is absent, for instance, the two text views and img_header
        // resolve first and the message reports img_qr_code.
        int viewId = R.id.applet_tips_content;
        TextView textView = (TextView) view.findViewById(viewId);
        if (textView != null) {
            viewId = R.id.applet_tips_title;
            TextView textView2 = (TextView) view.findViewById(viewId);
            if (textView2 != null) {
                viewId = R.id.img_header;
                ImageView imageView = (ImageView) view.findViewById(viewId);
                if (imageView != null) {
                    viewId = R.id.img_qr_code;
                    ImageView imageView2 = (ImageView) view.findViewById(viewId);
                    if (imageView2 != null) {
                        viewId = R.id.layout_container;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(viewId);
                        if (linearLayout != null) {
                            // The cast requires the bound view itself to be a LinearLayout; it
                            // runs only after all five lookups succeed.
                            LayoutShareMomentPictureListBinding layoutShareMomentPictureListBinding = new LayoutShareMomentPictureListBinding((LinearLayout) view, textView, textView2, imageView, imageView2, linearLayout);
                            AppMethodBeat.o(219041);
                            return layoutShareMomentPictureListBinding;
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its package:type/entry name for the message,
        // and AppMethodBeat.o is called before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219041);
        throw nullPointerException;
    }
}
