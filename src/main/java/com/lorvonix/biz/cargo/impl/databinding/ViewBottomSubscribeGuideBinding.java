/*
 * Binds the subscribe-guide bottom layout: a RelativeLayout root with a close icon, an item
 * LinearLayout, a subscription ListView and two text views. inflate creates the views with or
 * without attaching them to a parent and then binds them. bind checks all five children in a fixed
 * order and throws NullPointerException naming the first missing one. Each method wraps its work
 * in AppMethodBeat i and o calls with a shared number, and the o call is also made before the
 * throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewBottomSubscribeGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llItem;

    /**
     * Only the ListView itself is bound here; its adapter and rows are not touched by this class.
     */
    @NonNull
    public final ListView lvSubscribeList;

    @NonNull
    public final TextView tvChangeLine;

    @NonNull
    public final TextView tvTitle;

    private ViewBottomSubscribeGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
                                            @NonNull LinearLayout llItem, @NonNull ListView lvSubscribeList, @NonNull TextView tvChangeLine,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llItem = llItem;
        this.lvSubscribeList = lvSubscribeList;
        this.tvChangeLine = tvChangeLine;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates with a null parent and no attach, returning a binding whose root is not yet in any
     * hierarchy.
     */
    public static ViewBottomSubscribeGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228788);
        ViewBottomSubscribeGuideBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228788);
        return inflate;
    }

    public static ViewBottomSubscribeGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228789);
        // attachToRoot is false even when a parent is given, so the returned root is the inflated
        // layout rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.view_bottom_subscribe_guide, viewGroup, false);
        // The parent must be non-null on this branch, because addView is called without a check.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewBottomSubscribeGuideBinding bind = bind(inflate);
        AppMethodBeat.o(228789);
        return bind;
    }

    @NonNull
    public static ViewBottomSubscribeGuideBinding bind(@NonNull View view) {
        AppMethodBeat.i(228790);
        // Resolution order is iv_close, ll_item, lv_subscribe_list, tv_change_line, tv_title, with
        // id updated before each lookup. For example, if the first three resolve and
        // tv_change_line is absent, the message reports tv_change_line and tv_title is never
        // searched.
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.ll_item;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
            if (linearLayout != null) {
                id = R.id.lv_subscribe_list;
                ListView listView = (ListView) view.findViewById(id);
                if (listView != null) {
                    id = R.id.tv_change_line;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        id = R.id.tv_title;
                        TextView textView2 = (TextView) view.findViewById(id);
                        if (textView2 != null) {
                            // The root cast requires a RelativeLayout; another type raises
                            // ClassCastException.
                            ViewBottomSubscribeGuideBinding viewBottomSubscribeGuideBinding = new ViewBottomSubscribeGuideBinding((RelativeLayout) view, imageView, linearLayout, listView, textView, textView2);
                            AppMethodBeat.o(228790);
                            return viewBottomSubscribeGuideBinding;
                        }
                    }
                }
            }
        }
        // The message appends the full resource name from Resources.getResourceName for whichever
        // id failed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228790);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
