/*
 * Binds the item_fast_filter layout, a RelativeLayout root holding four TextViews, to final
 * fields. Both inflate overloads inflate the layout unattached, attach it to parent when asked,
 * and then call bind. bind checks the four child ids in a fixed order and throws an exception
 * naming the first one that is missing. Otherwise it returns a binding whose references never
 * change.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemFastFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvBtnLeft;

    @NonNull
    public final TextView tvBtnRight;

    @NonNull
    public final TextView tvNotRemind;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances are created only by bind, after every TextView has been found.
     */
    private ItemFastFilterBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView tvBtnLeft,
            @NonNull TextView tvBtnRight,
            @NonNull TextView tvNotRemind,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvBtnLeft = tvBtnLeft;
        this.tvBtnRight = tvBtnRight;
        this.tvNotRemind = tvNotRemind;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227693);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227693);
        return relativeLayout;
    }

    /**
     * No parent is used, so the root's layout params are not applied and nothing is attached. The
     * caller must add getRoot to a container.
     */
    @NonNull
    public static ItemFastFilterBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227690);
        ItemFastFilterBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227690);
        return binding;
    }

    /**
     * attachToParent set to true requires a non-null parent, because parent.addView is called on
     * it directly. Passing false to the inflater keeps the layout root as the returned view.
     */
    @NonNull
    public static ItemFastFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227691);
        View view = inflater.inflate(R.layout.item_fast_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemFastFilterBinding binding = bind(view);
        AppMethodBeat.o(227691);
        return binding;
    }

    /**
     * rootView must be a RelativeLayout, or the cast at construction throws ClassCastException
     * even after every lookup has succeeded.
     */
    @NonNull
    public static ItemFastFilterBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227692);
        // The lookup order is tv_btn_left, tv_btn_right, tv_not_remind, then tv_title. For
        // example, if both button views are found but tv_not_remind is not, missingId is
        // R.id.tv_not_remind and tv_title is never looked up.
        TextView btnLeftView = (TextView) rootView.findViewById(R.id.tv_btn_left);
        if (btnLeftView != null) {
            TextView btnRightView = (TextView) rootView.findViewById(R.id.tv_btn_right);
            if (btnRightView != null) {
                TextView notRemindView = (TextView) rootView.findViewById(R.id.tv_not_remind);
                if (notRemindView != null) {
                    TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
                    if (titleView != null) {
                        ItemFastFilterBinding binding = new ItemFastFilterBinding((RelativeLayout) rootView, btnLeftView, btnRightView, notRemindView, titleView);
                        AppMethodBeat.o(227692);
                        return binding;
                    }
                    missingId = R.id.tv_title;
                } else {
                    missingId = R.id.tv_not_remind;
                }
            } else {
                missingId = R.id.tv_btn_right;
            }
        } else {
            missingId = R.id.tv_btn_left;
        }
        // getResourceName makes the message carry the id's full resource name. o is called before
        // the throw to match the earlier i call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227692);
        throw nullPointerException;
    }
}
