/*
 * Binds a small notification layout rooted at a CustomLinearLayout with one ImageView and three
 * TextViews. inflate creates the tree and calls bind. bind resolves the four children by ID in
 * order and fails with a NullPointerException naming the first one it cannot find. The root is
 * exposed both as the public root field and through getRoot_2, and getRoot widens it to View.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.appbanner.CustomLinearLayout;

public final class LayoutYmmNotifier2Binding implements ViewBinding {
    private final CustomLinearLayout rootView;

    public final ImageView ivIcon;

    /**
     * Same instance as rootView; bind assigns the incoming view to both, and root has no ID lookup
     * of its own.
     */
    public final CustomLinearLayout root;

    public final TextView tvContent;

    public final TextView tvMessageType;

    public final TextView tvTime;

    private LayoutYmmNotifier2Binding(CustomLinearLayout rootView, ImageView ivIcon, CustomLinearLayout root, TextView tvContent, TextView tvMessageType, TextView tvTime) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.root = root;
        this.tvContent = tvContent;
        this.tvMessageType = tvMessageType;
        this.tvTime = tvTime;
    }

    public CustomLinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(228639);
        CustomLinearLayout rootView = getRoot_2();
        AppMethodBeat.o(228639);
        return rootView;
    }

    public static LayoutYmmNotifier2Binding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228636);
        LayoutYmmNotifier2Binding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228636);
        return inflate;
    }

    /**
     * The parent is used for layout params only, with attach off; addView attaches afterwards, so
     * viewGroup must be non-null when attachToParent is true.
     */
    public static LayoutYmmNotifier2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228637);
        View inflate = layoutInflater.inflate(R.layout.layout_ymm_notifier2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutYmmNotifier2Binding bind = bind(inflate);
        AppMethodBeat.o(228637);
        return bind;
    }

    public static LayoutYmmNotifier2Binding bind(View view) {
        AppMethodBeat.i(228638);
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            // The cast runs right after iv_icon is found. If iv_icon is missing, the error is the
            // missing-view exception whatever the root type. Otherwise, a root that is not a
            // CustomLinearLayout throws a ClassCastException here, before the text views are
            // checked.
            CustomLinearLayout customLinearLayout = (CustomLinearLayout) view;
            id = R.id.tv_content;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_message_type;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    id = R.id.tv_time;
                    TextView textView3 = (TextView) view.findViewById(id);
                    if (textView3 != null) {
                        LayoutYmmNotifier2Binding layoutYmmNotifier2Binding = new LayoutYmmNotifier2Binding(customLinearLayout, imageView, customLinearLayout, textView, textView2, textView3);
                        AppMethodBeat.o(228638);
                        return layoutYmmNotifier2Binding;
                    }
                }
            }
        }
        // id names the first failed lookup. For example, with iv_icon and tv_content found but
        // tv_message_type absent, the message names tv_message_type and tv_time is never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228638);
        throw nullPointerException;
    }
}
