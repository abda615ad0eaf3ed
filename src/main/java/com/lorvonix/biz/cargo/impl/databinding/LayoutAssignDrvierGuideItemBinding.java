/*
 * Binds the layout_assign_drvier_guide_item layout, a RelativeLayout root with five required
 * children, to typed fields. The one-argument inflate delegates to the three-argument one, which
 * inflates the tree and passes it to bind. bind looks up each child by ID in order and either
 * builds the binding or throws, naming the first missing view. Each public method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o calls with the same number, closed on every exit path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAssignDrvierGuideItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llItemGuideContent;
    @NonNull
    public final TextView tvItemGuideAction;
    @NonNull
    public final TextView tvItemGuideText;
    @NonNull
    public final TextView tvItemGuideTitle;
    /**
     * Typed as plain View, so bind accepts any view type carrying the wx_assign_guide_line ID.
     */
    @NonNull
    public final View wxAssignGuideLine;

    /**
     * Three consecutive parameters are TextViews (action, text, title). Passing them in a
     * different order still compiles but puts each view in the wrong field, so the order must
     * match the lookups in bind.
     */
    private LayoutAssignDrvierGuideItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llItemGuideContent, @NonNull TextView tvItemGuideAction, @NonNull TextView tvItemGuideText, @NonNull TextView tvItemGuideTitle, @NonNull View wxAssignGuideLine) {
        this.rootView = rootView;
        this.llItemGuideContent = llItemGuideContent;
        this.tvItemGuideAction = tvItemGuideAction;
        this.tvItemGuideText = tvItemGuideText;
        this.tvItemGuideTitle = tvItemGuideTitle;
        this.wxAssignGuideLine = wxAssignGuideLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutAssignDrvierGuideItemBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(228006);
        // Passing a null parent leaves the root detached and its XML layout parameters unresolved.
        LayoutAssignDrvierGuideItemBinding layoutAssignDrvierGuideItemBindingInflate = inflate(inflater, null, false);
        AppMethodBeat.o(228006);
        return layoutAssignDrvierGuideItemBindingInflate;
    }

    public static LayoutAssignDrvierGuideItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228007);
        // Inflation never attaches; the view is added manually afterward. The parent must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.layout_assign_drvier_guide_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        LayoutAssignDrvierGuideItemBinding layoutAssignDrvierGuideItemBindingBind = bind(view);
        AppMethodBeat.o(228007);
        return layoutAssignDrvierGuideItemBindingBind;
    }

    public static LayoutAssignDrvierGuideItemBinding bind(View rootView) {
        AppMethodBeat.i(228008);
        // id always ends on the last ID looked up. If the first three views are found but
        // tv_item_guide_title is missing, the message names tv_item_guide_title and
        // wx_assign_guide_line is never checked.
        int id = R.id.ll_item_guide_content;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.tv_item_guide_action;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                id = R.id.tv_item_guide_text;
                TextView textView2 = (TextView) rootView.findViewById(id);
                if (textView2 != null) {
                    id = R.id.tv_item_guide_title;
                    TextView textView3 = (TextView) rootView.findViewById(id);
                    if (textView3 != null) {
                        id = R.id.wx_assign_guide_line;
                        // This lookup has no cast, so it can fail only by returning null.
                        View guideLineView = rootView.findViewById(id);
                        if (guideLineView != null) {
                            // The argument order mirrors the constructor: the action, text and
                            // title TextViews bound in that order. The root is cast to
                            // RelativeLayout, so a tree with another root type throws
                            // ClassCastException.
                            LayoutAssignDrvierGuideItemBinding layoutAssignDrvierGuideItemBinding = new LayoutAssignDrvierGuideItemBinding((RelativeLayout) rootView, linearLayout, textView, textView2, textView3, guideLineView);
                            AppMethodBeat.o(228008);
                            return layoutAssignDrvierGuideItemBinding;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(228008);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
