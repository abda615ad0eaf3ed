/*
 * Binds the view_short_distance_floating_bar layout: a label image, two RelativeLayout rows that
 * each hold a text view and a button text view, and a nested scroll-message section that is
 * wrapped in its own ItemShortAdBinding. inflate creates the layout detached, or adds it to a
 * parent, and then hands the new root to bind. bind resolves every child by id and stops at the
 * first one missing. The nested section is bound as soon as its container is found, so its own
 * binding runs in the middle of this lookup chain.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewShortDistanceFloatingBarBinding implements ViewBinding {
    /**
     * Must be the layout's top element, since bind casts the view it is given to LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView ivCarPaperLabel;

    public final RelativeLayout rlAddInfo;

    public final RelativeLayout rlOrderInfo;

    /**
     * A binding for an included sub-layout rather than a plain view; its children are reached
     * through this object.
     */
    public final ItemShortAdBinding rlScrollMessageShort;

    public final TextView tvAddInfo;

    public final TextView tvAddInfoBtn;

    public final TextView tvOrderInfo;

    public final TextView tvOrderInfoBtn;

    @Override
    public View getRoot() {
        // Delegates to getRoot_2 and widens the result to View for the ViewBinding interface.
        AppMethodBeat.i(228935);
        LinearLayout linearLayout = getRoot_2();
        AppMethodBeat.o(228935);
        return linearLayout;
    }

    private ViewShortDistanceFloatingBarBinding(LinearLayout rootView, ImageView ivCarPaperLabel,
            RelativeLayout rlAddInfo, RelativeLayout rlOrderInfo, ItemShortAdBinding rlScrollMessageShort,
            TextView tvAddInfo, TextView tvAddInfoBtn, TextView tvOrderInfo, TextView tvOrderInfoBtn) {
        this.rootView = rootView;
        this.ivCarPaperLabel = ivCarPaperLabel;
        this.rlAddInfo = rlAddInfo;
        this.rlOrderInfo = rlOrderInfo;
        this.rlScrollMessageShort = rlScrollMessageShort;
        this.tvAddInfo = tvAddInfo;
        this.tvAddInfoBtn = tvAddInfoBtn;
        this.tvOrderInfo = tvOrderInfo;
        this.tvOrderInfoBtn = tvOrderInfoBtn;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static ViewShortDistanceFloatingBarBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228932);
        // Delegates with no parent and no attach, so the view comes back detached.
        ViewShortDistanceFloatingBarBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228932);
        return inflate;
    }

    public static ViewShortDistanceFloatingBarBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228933);
        // Never attaches during inflation; addView attaches only when asked to, which needs a
        // non-null viewGroup. The new root, not the parent, is then bound.
        View inflate = layoutInflater.inflate(R.layout.view_short_distance_floating_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewShortDistanceFloatingBarBinding bind = bind(inflate);
        AppMethodBeat.o(228933);
        return bind;
    }

    public static ViewShortDistanceFloatingBarBinding bind(View view) {
        AppMethodBeat.i(228934);
        // id names the view currently being looked up, so the exception message identifies the
        // first missing one.
        int id = R.id.iv_car_paper_label;
        ImageView ivCarPaperLabel = (ImageView) view.findViewById(id);
        if (ivCarPaperLabel != null) {
            id = R.id.rl_add_info;
            RelativeLayout rlAddInfo = (RelativeLayout) view.findViewById(id);
            if (rlAddInfo != null) {
                id = R.id.rl_order_info;
                RelativeLayout rlOrderInfo = (RelativeLayout) view.findViewById(id);
                if (rlOrderInfo != null) {
                    id = R.id.rl_scroll_message_short;
                    // Fetched as a plain View because the included layout decides its type. Only
                    // null is checked before the view is handed on.
                    View scrollMessageView = view.findViewById(id);
                    if (scrollMessageView != null) {
                        // Because the nested layout is bound here, before the remaining lookups,
                        // whatever checks ItemShortAdBinding.bind makes run before tv_add_info is
                        // looked up.
                        ItemShortAdBinding rlScrollMessageShort = ItemShortAdBinding.bind(scrollMessageView);
                        id = R.id.tv_add_info;
                        TextView tvAddInfo = (TextView) view.findViewById(id);
                        if (tvAddInfo != null) {
                            id = R.id.tv_add_info_btn;
                            TextView tvAddInfoBtn = (TextView) view.findViewById(id);
                            if (tvAddInfoBtn != null) {
                                id = R.id.tv_order_info;
                                TextView tvOrderInfo = (TextView) view.findViewById(id);
                                if (tvOrderInfo != null) {
                                    id = R.id.tv_order_info_btn;
                                    TextView tvOrderInfoBtn = (TextView) view.findViewById(id);
                                    if (tvOrderInfoBtn != null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to LinearLayout here.
                                        ViewShortDistanceFloatingBarBinding viewShortDistanceFloatingBarBinding = new ViewShortDistanceFloatingBarBinding(
                                                (LinearLayout) view, ivCarPaperLabel, rlAddInfo, rlOrderInfo, rlScrollMessageShort,
                                                tvAddInfo, tvAddInfoBtn, tvOrderInfo, tvOrderInfoBtn);
                                        AppMethodBeat.o(228934);
                                        return viewShortDistanceFloatingBarBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit trace call runs before the throw, so the enter and exit pair stays matched.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228934);
        throw nullPointerException;
    }
}
