/*
 * Binds the views of the activity_intelligence_recommend_collection layout to typed, final fields,
 * so callers can use them without looking each one up. The static inflate overloads build the view
 * tree and pass its root to bind. bind looks up six child views by ID in a fixed order, then
 * either builds an instance or throws, naming the first ID it could not find. An instance only
 * holds references that its constructor sets once, and getRoot returns the LinearLayout root
 * through getRootLayout. Each AppMethodBeat.i call is paired with an AppMethodBeat.o call carrying
 * the same number before every return or throw.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceFloatView;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class ActivityIntelligenceRecommendCollectionBinding implements ViewBinding {
    /**
     * Found under the btn_back_to_top ID. Like every public view field here, it is set once in
     * bind and is never null, because bind throws instead of building an instance with a missing
     * view.
     */
    @NonNull
    public final BackToTopView btnBackToTop;

    @NonNull
    public final CommonSwipeRefreshLayout contentContainer;

    @NonNull
    public final RecyclerView contentRecycleView;

    @NonNull
    public final XwEmptyLayout emptyView;

    @NonNull
    public final IntelligenceFloatView floatView;

    /**
     * The view passed to bind, cast to LinearLayout. It is the value that both getRoot and
     * getRootLayout return.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar titleBar;

    /**
     * Private, so instances come only from bind, which has checked every view argument for null
     * before calling it.
     */
    private ActivityIntelligenceRecommendCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull BackToTopView btnBackToTop, @NonNull CommonSwipeRefreshLayout contentContainer,
            @NonNull RecyclerView contentRecycleView, @NonNull XwEmptyLayout emptyView,
            @NonNull IntelligenceFloatView floatView, @NonNull CargoCommonTitleBar titleBar) {
        this.rootView = rootView;
        this.btnBackToTop = btnBackToTop;
        this.contentContainer = contentContainer;
        this.contentRecycleView = contentRecycleView;
        this.emptyView = emptyView;
        this.floatView = floatView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(218804);
        LinearLayout rootLayout = getRootLayout();
        AppMethodBeat.o(218804);
        return rootLayout;
    }

    /**
     * Returns the stored root directly, without the paired AppMethodBeat calls that getRoot adds
     * around it.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityIntelligenceRecommendCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218801);
        // Passes no parent and false, so the root gets no layout params from a parent and is not
        // attached to anything.
        ActivityIntelligenceRecommendCollectionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218801);
        return inflate;
    }

    @NonNull
    public static ActivityIntelligenceRecommendCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218802);
        // attachToRoot is always false here, so parent only supplies layout params. Attaching is
        // done by hand below, which keeps the returned view as the layout's own root rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_intelligence_recommend_collection, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityIntelligenceRecommendCollectionBinding bind = bind(root);
        AppMethodBeat.o(218802);
        return bind;
    }

    @NonNull
    public static ActivityIntelligenceRecommendCollectionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218803);
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // error below names that ID. For example, a layout without empty_View fails with the
        // empty_View ID even though the three views before it were found.
        int id = R.id.btn_back_to_top;
        BackToTopView btnBackToTop = rootView.findViewById(id);
        if (btnBackToTop != null) {
            id = R.id.content_container;
            CommonSwipeRefreshLayout contentContainer = rootView.findViewById(id);
            if (contentContainer != null) {
                id = R.id.content_recycleView;
                RecyclerView contentRecycleView = rootView.findViewById(id);
                if (contentRecycleView != null) {
                    id = R.id.empty_View;
                    XwEmptyLayout emptyView = rootView.findViewById(id);
                    if (emptyView != null) {
                        id = R.id.float_view;
                        IntelligenceFloatView floatView = rootView.findViewById(id);
                        if (floatView != null) {
                            id = R.id.title_bar;
                            CargoCommonTitleBar titleBar = rootView.findViewById(id);
                            if (titleBar != null) {
                                // The root is cast only after all six lookups succeed, so a root
                                // that is not a LinearLayout throws ClassCastException here rather
                                // than the missing-view error.
                                ActivityIntelligenceRecommendCollectionBinding activityIntelligenceRecommendCollectionBinding = new ActivityIntelligenceRecommendCollectionBinding((LinearLayout) rootView, btnBackToTop, contentContainer, contentRecycleView, emptyView, floatView, titleBar);
                                AppMethodBeat.o(218803);
                                return activityIntelligenceRecommendCollectionBinding;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, such as <package>:id/title_bar. A missing
        // title_bar therefore produces "Missing required view with ID: " followed by that name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(218803);
        throw nullPointerException;
    }
}
