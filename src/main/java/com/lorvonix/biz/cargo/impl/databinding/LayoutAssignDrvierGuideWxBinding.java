/*
 * Wraps one inflated layout in an object whose final fields hold its RelativeLayout root and five
 * child views: a LinearLayout, three TextViews and a plain View. Callers reach these views without
 * repeated lookups. Both inflate overloads end in bind, which finds each child by id and throws if
 * any is absent. Because bind is the only caller of the private constructor, every instance holds
 * non-null views. Each public method opens with AppMethodBeat.i and closes with AppMethodBeat.o
 * under one shared number, on the throwing path as well as the returning one.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAssignDrvierGuideWxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llWxGuideContent;
    @NonNull
    public final TextView tvWxGuideAction;
    @NonNull
    public final TextView tvWxGuideText;
    @NonNull
    public final TextView tvWxGuideTitle;
    @NonNull
    public final View wxAssignGuideLine;

    private LayoutAssignDrvierGuideWxBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llWxGuideContent, @NonNull TextView tvWxGuideAction, @NonNull TextView tvWxGuideText, @NonNull TextView tvWxGuideTitle, @NonNull View wxAssignGuideLine) {
        this.rootView = rootView;
        this.llWxGuideContent = llWxGuideContent;
        this.tvWxGuideAction = tvWxGuideAction;
        this.tvWxGuideText = tvWxGuideText;
        this.tvWxGuideTitle = tvWxGuideTitle;
        this.wxAssignGuideLine = wxAssignGuideLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228013);
        AppMethodBeat.o(228013);
        return rootView;
    }

    @NonNull
    public static LayoutAssignDrvierGuideWxBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228010);
        // A null parent and false mean the root gets no parent to resolve its layout params
        // against and stays detached, so the caller must add getRoot() to a hierarchy.
        LayoutAssignDrvierGuideWxBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228010);
        return binding;
    }

    @NonNull
    public static LayoutAssignDrvierGuideWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228011);
        // Passing parent while inflating lets the root's layout params be built for that parent
        // type, and attaching is done separately by addView; when attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_assign_drvier_guide_wx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAssignDrvierGuideWxBinding binding = bind(root);
        AppMethodBeat.o(228011);
        return binding;
    }

    @NonNull
    public static LayoutAssignDrvierGuideWxBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228012);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            // id is overwritten before each lookup, so on a break it names the view that was
            // missing: if ll_wx_guide_content is found but tv_wx_guide_action is not, id is left
            // at R.id.tv_wx_guide_action.
            id = R.id.ll_wx_guide_content;
            LinearLayout llWxGuideContent = rootView.findViewById(id);
            if (llWxGuideContent == null) {
                break missingId;
            }

            id = R.id.tv_wx_guide_action;
            TextView tvWxGuideAction = rootView.findViewById(id);
            if (tvWxGuideAction == null) {
                break missingId;
            }

            id = R.id.tv_wx_guide_text;
            TextView tvWxGuideText = rootView.findViewById(id);
            if (tvWxGuideText == null) {
                break missingId;
            }

            id = R.id.tv_wx_guide_title;
            TextView tvWxGuideTitle = rootView.findViewById(id);
            if (tvWxGuideTitle == null) {
                break missingId;
            }

            id = R.id.wx_assign_guide_line;
            View wxAssignGuideLine = rootView.findViewById(id);
            if (wxAssignGuideLine == null) {
                break missingId;
            }

            LayoutAssignDrvierGuideWxBinding binding = new LayoutAssignDrvierGuideWxBinding((RelativeLayout) rootView, llWxGuideContent,
                    tvWxGuideAction, tvWxGuideText, tvWxGuideTitle, wxAssignGuideLine);
            AppMethodBeat.o(228012);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228012);
        throw e;
    }
}
