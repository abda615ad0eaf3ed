/*
 * Binds the left, center and right containers, two ImageViews and two TextViews of the
 * common_impl_widget_common_title_bar layout. It has no parent-less inflate: inflate adds the
 * layout's views straight into the given parent and then binds the parent itself, so getRoot
 * returns that parent rather than a view from the layout. bind looks up the seven ids in a fixed
 * order and throws, naming the first one absent.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class CommonImplWidgetCommonTitleBarBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the views were inflated into, not
     * a fixed layout type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RelativeLayout rlCenter;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private CommonImplWidgetCommonTitleBarBinding(@NonNull View rootView,
            @NonNull ImageView ivLeft,
            @NonNull ImageView ivRight,
            @NonNull RelativeLayout rlCenter,
            @NonNull RelativeLayout rlLeft,
            @NonNull RelativeLayout rlRight,
            @NonNull TextView tvRight,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rlCenter = rlCenter;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonImplWidgetCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front because both the inflate and the bind below depend on parent; a null
        // parent stops here with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, so the new views
        // become parent's children and findViewById on parent in bind can reach them.
        inflater.inflate(R.layout.common_impl_widget_common_title_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonImplWidgetCommonTitleBarBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Order is iv_left, iv_right, rl_center, rl_left, rl_right, tv_right, tv_title; if both
        // rl_left and tv_title are absent, the exception names rl_left.
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.rl_center;
            RelativeLayout rlCenter = (RelativeLayout) rootView.findViewById(id);
            if (rlCenter == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = (RelativeLayout) rootView.findViewById(id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is not cast, so any view type can serve as root as long as all seven
            // children are found under it.
            return new CommonImplWidgetCommonTitleBarBinding(rootView, ivLeft, ivRight, rlCenter,
                    rlLeft, rlRight, tvRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
