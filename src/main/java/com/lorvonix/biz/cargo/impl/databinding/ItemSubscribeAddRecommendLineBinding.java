/*
 * Binds the item_subscribe_add_recommend_line layout, a LinearLayout root with two ImageViews, two
 * inner LinearLayouts and three TextViews found by id, plus llLineAddSubscribe, which is the root
 * itself. The inflate overloads inflate detached, optionally attach the root, and call bind. bind
 * checks seven ids in order and throws a NullPointerException naming the first id that is absent.
 * Every constructed binding therefore has all eight child fields non-null.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemSubscribeAddRecommendLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLineAddClose;

    @NonNull
    public final ImageView ivLocate;

    @NonNull
    public final LinearLayout llAddLineRecommend;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Refers to the same object as rootView; it is never looked up by id, so it cannot be the view
     * reported as missing.
     */
    @NonNull
    public final LinearLayout llLineAddSubscribe;

    @NonNull
    public final TextView tvAllSubscribe;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private ItemSubscribeAddRecommendLineBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ImageView ivLineAddClose, @NonNull ImageView ivLocate,
                                                 @NonNull LinearLayout llAddLineRecommend, @NonNull LinearLayout llContainer,
                                                 @NonNull LinearLayout llLineAddSubscribe, @NonNull TextView tvAllSubscribe,
                                                 @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLineAddClose = ivLineAddClose;
        this.ivLocate = ivLocate;
        this.llAddLineRecommend = llAddLineRecommend;
        this.llContainer = llContainer;
        this.llLineAddSubscribe = llLineAddSubscribe;
        this.tvAllSubscribe = tvAllSubscribe;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227905);
        LinearLayout root = getRootView();
        AppMethodBeat.o(227905);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ItemSubscribeAddRecommendLineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227902);
        ItemSubscribeAddRecommendLineBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227902);
        return inflate;
    }

    @NonNull
    public static ItemSubscribeAddRecommendLineBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227903);
        // Inflating detached keeps the returned view the layout root instead of the parent; with
        // attachToParent true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_subscribe_add_recommend_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribeAddRecommendLineBinding bind = bind(root);
        AppMethodBeat.o(227903);
        return bind;
    }

    @NonNull
    public static ItemSubscribeAddRecommendLineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227904);
        // id is reassigned before each lookup so the failure path after the nesting reports the
        // right view. For example, if iv_line_add_close and iv_locate exist but
        // ll_add_line_recommend does not, id holds ll_add_line_recommend when the exception is
        // built.
        int id = R.id.iv_line_add_close;
        ImageView ivLineAddClose = rootView.findViewById(id);
        if (ivLineAddClose != null) {
            id = R.id.iv_locate;
            ImageView ivLocate = rootView.findViewById(id);
            if (ivLocate != null) {
                id = R.id.ll_add_line_recommend;
                LinearLayout llAddLineRecommend = rootView.findViewById(id);
                if (llAddLineRecommend != null) {
                    id = R.id.ll_container;
                    LinearLayout llContainer = rootView.findViewById(id);
                    if (llContainer != null) {
                        // The root layout itself is the "line add subscribe" container
                        LinearLayout llLineAddSubscribe = (LinearLayout) rootView;
                        // The cast just before this runs ahead of the last three lookups, so a
                        // root of another type throws ClassCastException there even when a later
                        // view is also missing.
                        id = R.id.tv_all_subscribe;
                        TextView tvAllSubscribe = rootView.findViewById(id);
                        if (tvAllSubscribe != null) {
                            id = R.id.tv_sub_title;
                            TextView tvSubTitle = rootView.findViewById(id);
                            if (tvSubTitle != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = rootView.findViewById(id);
                                if (tvTitle != null) {
                                    // Reached only after all seven lookups succeed; the root is
                                    // passed twice, once as rootView and once as
                                    // llLineAddSubscribe.
                                    ItemSubscribeAddRecommendLineBinding itemSubscribeAddRecommendLineBinding = new ItemSubscribeAddRecommendLineBinding((LinearLayout) rootView, ivLineAddClose, ivLocate, llAddLineRecommend, llContainer, llLineAddSubscribe, tvAllSubscribe, tvSubTitle, tvTitle);
                                    AppMethodBeat.o(227904);
                                    return itemSubscribeAddRecommendLineBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path: getResourceName turns the unfound id into its resource name, and
        // the trace exit is recorded before the throw so i and o stay paired.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(227904);
        throw nullPointerException;
    }
}
