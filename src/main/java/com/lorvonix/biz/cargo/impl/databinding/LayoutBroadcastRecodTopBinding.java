/*
 * Binds the broadcast top layout: a LinearLayout root with a back-button container, an image, a
 * check area and two status TextViews. inflate creates the root, attaches it only when asked, and
 * passes it to bind. bind looks up btn_back, img_dynamic, layout_check, tv_status_desc and
 * tv_status_display in that order and throws on the first one missing. postTopLayout and rootView
 * hold the same root, reachable through the field or through getRoot_2.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBroadcastRecodTopBinding implements ViewBinding {
    /**
     * The back control is typed as a FrameLayout, matching the cast in bind, rather than as a
     * Button.
     */
    public final FrameLayout btnBack;
    public final ImageView imgDynamic;
    /**
     * A child found by id and distinct from the root, unlike postTopLayout.
     */
    public final LinearLayout layoutCheck;
    public final LinearLayout postTopLayout;
    public final TextView tvStatusDesc;
    public final TextView tvStatusDisplay;

    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228063);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228063);
        return rootView2;
    }

    /**
     * postTopLayout is the same object as the root passed first.
     */
    private LayoutBroadcastRecodTopBinding(LinearLayout rootView, FrameLayout btnBack, ImageView imgDynamic, LinearLayout layoutCheck, LinearLayout postTopLayout, TextView tvStatusDesc, TextView tvStatusDisplay) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgDynamic = imgDynamic;
        this.layoutCheck = layoutCheck;
        this.postTopLayout = postTopLayout;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusDisplay = tvStatusDisplay;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Detached inflate with no parent; the caller adds getRoot() to a hierarchy itself.
     */
    public static LayoutBroadcastRecodTopBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228060);
        LayoutBroadcastRecodTopBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228060);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    public static LayoutBroadcastRecodTopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228061);
        View inflate = layoutInflater.inflate(R.layout.layout_broadcast_recod_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBroadcastRecodTopBinding bind = bind(inflate);
        AppMethodBeat.o(228061);
        return bind;
    }

    public static LayoutBroadcastRecodTopBinding bind(View view) {
        AppMethodBeat.i(228062);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.btn_back;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
        if (frameLayout != null) {
            id = R.id.img_dynamic;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.layout_check;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                if (linearLayout != null) {
                    // The root cast sits between the layout_check and tv_status_desc lookups, so a
                    // root that is not a LinearLayout throws ClassCastException there, after the
                    // first three children were found.
                    LinearLayout linearLayout2 = (LinearLayout) view;
                    id = R.id.tv_status_desc;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        // Each id assignment comes before its lookup so that the final message
                        // names the view that failed; for example, if only tv_status_display is
                        // missing, four lookups succeed and the message names that id.
                        id = R.id.tv_status_display;
                        TextView textView2 = (TextView) view.findViewById(id);
                        if (textView2 != null) {
                            // Arguments follow the constructor's order: the root, then the five
                            // views, with linearLayout2 (the root again) in the postTopLayout
                            // slot.
                            LayoutBroadcastRecodTopBinding layoutBroadcastRecodTopBinding = new LayoutBroadcastRecodTopBinding((LinearLayout) view, frameLayout, imageView, linearLayout, linearLayout2, textView, textView2);
                            AppMethodBeat.o(228062);
                            return layoutBroadcastRecodTopBinding;
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the remaining id into a readable
        // resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228062);
        throw nullPointerException;
    }
}
