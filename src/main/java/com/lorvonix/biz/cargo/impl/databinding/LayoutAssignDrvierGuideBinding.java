/*
 * Binds the layout_assign_drvier_guide layout, a RelativeLayout root with three required children,
 * to typed fields. inflate builds the tree and passes it to bind, which finds each child by ID in
 * a fixed order. bind either returns the binding or throws an exception naming the first missing
 * view. Each public method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share a
 * number.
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

public final class LayoutAssignDrvierGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llItemGuideContent;
    @NonNull
    public final TextView tvItemGuideText;
    /**
     * Typed as plain View, so any kind of view with the wx_assign_guide_line ID satisfies bind.
     */
    @NonNull
    public final View wxAssignGuideLine;

    private LayoutAssignDrvierGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llItemGuideContent, @NonNull TextView tvItemGuideText, @NonNull View wxAssignGuideLine) {
        this.rootView = rootView;
        this.llItemGuideContent = llItemGuideContent;
        this.tvItemGuideText = tvItemGuideText;
        this.wxAssignGuideLine = wxAssignGuideLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutAssignDrvierGuideBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(228002);
        // The null parent means the root is built detached, with no container to resolve its
        // layout parameters.
        LayoutAssignDrvierGuideBinding layoutAssignDrvierGuideBindingInflate = inflate(inflater, null, false);
        AppMethodBeat.o(228002);
        return layoutAssignDrvierGuideBindingInflate;
    }

    public static LayoutAssignDrvierGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228003);
        // Attach is always false at inflate time; the view is added manually afterward. A true
        // attachToParent with a null parent fails at addView.
        View view = inflater.inflate(R.layout.layout_assign_drvier_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        LayoutAssignDrvierGuideBinding layoutAssignDrvierGuideBindingBind = bind(view);
        AppMethodBeat.o(228003);
        return layoutAssignDrvierGuideBindingBind;
    }

    public static LayoutAssignDrvierGuideBinding bind(View rootView) {
        AppMethodBeat.i(228004);
        // id keeps the latest ID looked up. For example, if ll_item_guide_content is found but
        // tv_item_guide_text is not, the message names tv_item_guide_text.
        int id = R.id.ll_item_guide_content;
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
        if (linearLayout != null) {
            id = R.id.tv_item_guide_text;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView != null) {
                id = R.id.wx_assign_guide_line;
                // There is no cast here, so this lookup can fail only by returning null, never by
                // a type mismatch.
                View guideLineView = rootView.findViewById(id);
                if (guideLineView != null) {
                    // The root is cast to RelativeLayout, which throws ClassCastException for a
                    // tree rooted in another view type.
                    LayoutAssignDrvierGuideBinding layoutAssignDrvierGuideBinding = new LayoutAssignDrvierGuideBinding((RelativeLayout) rootView, linearLayout, textView, guideLineView);
                    AppMethodBeat.o(228004);
                    return layoutAssignDrvierGuideBinding;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(228004);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
