/*
 * Binds four views of the activity_accuracy_recommend layout to typed final fields: a
 * RelativeLayout root holding a CargoCommonTitleBar, two FrameLayouts and a plain View. The
 * inflate methods create the layout and pass its root to bind, which also serves roots inflated
 * elsewhere. bind checks the ids in field order and throws a NullPointerException naming the first
 * absent one. Each public static method is wrapped by Matrix AppMethodBeat i and o calls sharing
 * one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityAccuracyRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The lookup is typed, so the view under common_title_bar must be a CargoCommonTitleBar or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CargoCommonTitleBar commonTitleBar;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout title;

    /**
     * Declared as a plain View, so any view class under view_splitter is accepted.
     */
    @NonNull
    public final View viewSplitter;

    /**
     * Private; bind calls it only after all four lookups have succeeded.
     */
    private ActivityAccuracyRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull CargoCommonTitleBar commonTitleBar, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout title, @NonNull View viewSplitter) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.fragmentContainer = fragmentContainer;
        this.title = title;
        this.viewSplitter = viewSplitter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccuracyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226532);
        ActivityAccuracyRecommendBinding _return = inflate(inflater, null, false);
        AppMethodBeat.o(226532);
        return _return;
    }

    @NonNull
    public static ActivityAccuracyRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226533);
        // Attach is false so parent only shapes layout params; the root is added below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_accuracy_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityAccuracyRecommendBinding _return = bind(root);
        AppMethodBeat.o(226533);
        return _return;
    }

    @NonNull
    public static ActivityAccuracyRecommendBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        AppMethodBeat.i(226534);
        // After a break this holds the failed id; a root without title stops before view_splitter
        // is looked up.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.title;
            FrameLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_splitter;
            View viewSplitter = rootView.findViewById(id);
            if (viewSplitter == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a RelativeLayout.
            ActivityAccuracyRecommendBinding _return = new ActivityAccuracyRecommendBinding((RelativeLayout) rootView,
                    commonTitleBar, fragmentContainer, title, viewSplitter);
            AppMethodBeat.o(226534);
            return _return;
        }
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226534);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
