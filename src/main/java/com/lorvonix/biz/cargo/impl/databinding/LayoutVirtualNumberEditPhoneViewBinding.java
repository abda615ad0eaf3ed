/*
 * Binds a FrameLayout-rooted layout with nine required children: a FrameLayout, an ImageView, two
 * LinearLayouts and five TextViews. inflate builds the tree, optionally adds it to a parent, and
 * then calls bind. bind resolves every child by ID in a fixed order and constructs the binding
 * only when all nine are found. The fields are public and final, so after one successful bind
 * callers read the views straight off the binding for as long as they keep it.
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

public final class LayoutVirtualNumberEditPhoneViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flDelPhoneNumber;

    public final ImageView imgAddPhone;

    public final LinearLayout layoutVirtualNumberAddPhone;

    public final LinearLayout layoutVirtualNumberEditPhone;

    public final TextView tvAddPhone;

    public final TextView tvAddPhoneTips;

    public final TextView tvDelPhoneNumber;

    public final TextView tvEditPhoneNumber;

    public final TextView tvVirtualNumber;

    private LayoutVirtualNumberEditPhoneViewBinding(FrameLayout rootView, FrameLayout flDelPhoneNumber, ImageView imgAddPhone, LinearLayout layoutVirtualNumberAddPhone, LinearLayout layoutVirtualNumberEditPhone, TextView tvAddPhone, TextView tvAddPhoneTips, TextView tvDelPhoneNumber, TextView tvEditPhoneNumber, TextView tvVirtualNumber) {
        this.rootView = rootView;
        this.flDelPhoneNumber = flDelPhoneNumber;
        this.imgAddPhone = imgAddPhone;
        this.layoutVirtualNumberAddPhone = layoutVirtualNumberAddPhone;
        this.layoutVirtualNumberEditPhone = layoutVirtualNumberEditPhone;
        this.tvAddPhone = tvAddPhone;
        this.tvAddPhoneTips = tvAddPhoneTips;
        this.tvDelPhoneNumber = tvDelPhoneNumber;
        this.tvEditPhoneNumber = tvEditPhoneNumber;
        this.tvVirtualNumber = tvVirtualNumber;
    }

    /**
     * Typed access to the root; getRoot wraps this call in trace marks and returns it as a plain
     * View.
     */
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(228629);
        FrameLayout rootView = getRoot_2();
        AppMethodBeat.o(228629);
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params generated from a parent and
     * stays detached until the caller adds it.
     */
    public static LayoutVirtualNumberEditPhoneViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228626);
        LayoutVirtualNumberEditPhoneViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228626);
        return inflate;
    }

    /**
     * The parent is handed to the inflater only as a source of layout params, with attach off;
     * addView does the attaching, so viewGroup must be non-null when attachToParent is true.
     */
    public static LayoutVirtualNumberEditPhoneViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228627);
        View inflate = layoutInflater.inflate(R.layout.layout_virtual_number_edit_phone_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutVirtualNumberEditPhoneViewBinding bind = bind(inflate);
        AppMethodBeat.o(228627);
        return bind;
    }

    public static LayoutVirtualNumberEditPhoneViewBinding bind(View view) {
        AppMethodBeat.i(228628);
        // Lookups are nested, so the first null stops the chain, and id is reassigned before each
        // findViewById so that the single throw below reports exactly the missing view. For
        // example, if the first seven children are found and tv_edit_phone_number is absent, the
        // message names tv_edit_phone_number and tv_virtual_number is never searched.
        int id = R.id.fl_del_phone_number;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
        if (frameLayout != null) {
            id = R.id.img_add_phone;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.layout_virtual_number_add_phone;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                if (linearLayout != null) {
                    id = R.id.layout_virtual_number_edit_phone;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
                    if (linearLayout2 != null) {
                        id = R.id.tv_add_phone;
                        TextView textView = (TextView) view.findViewById(id);
                        if (textView != null) {
                            id = R.id.tv_add_phone_tips;
                            TextView textView2 = (TextView) view.findViewById(id);
                            if (textView2 != null) {
                                id = R.id.tv_del_phone_number;
                                TextView textView3 = (TextView) view.findViewById(id);
                                if (textView3 != null) {
                                    id = R.id.tv_edit_phone_number;
                                    TextView textView4 = (TextView) view.findViewById(id);
                                    if (textView4 != null) {
                                        id = R.id.tv_virtual_number;
                                        TextView textView5 = (TextView) view.findViewById(id);
                                        if (textView5 != null) {
                                            // The root is cast to FrameLayout only here, after all
                                            // nine lookups succeed, so a missing child is reported
                                            // before a wrong root type would be.
                                            LayoutVirtualNumberEditPhoneViewBinding layoutVirtualNumberEditPhoneViewBinding = new LayoutVirtualNumberEditPhoneViewBinding((FrameLayout) view, frameLayout, imageView, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5);
                                            AppMethodBeat.o(228628);
                                            return layoutVirtualNumberEditPhoneViewBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/entry form for the message. The
        // exit trace call runs before the throw, so the enter and exit pair stays balanced on the
        // failure path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228628);
        throw nullPointerException;
    }
}
