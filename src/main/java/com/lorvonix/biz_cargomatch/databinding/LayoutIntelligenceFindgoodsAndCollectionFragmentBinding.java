/*
 * Binds the find-goods and collection fragment layout. Its FrameLayout root holds a back-to-top
 * button, a CommonSwipeRefreshLayout content container, a RecyclerView for content, an
 * XwEmptyLayout and an IntelligenceFloatView. Both inflate overloads lead into bind, which
 * resolves the five children in field order and throws a NullPointerException with the resource
 * name of the first one absent. Each findViewById result is cast to its field's class. A layout
 * that places a different class under one of these ids therefore fails with ClassCastException
 * instead.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceFloatView;
import com.lorvonix.biz_cargomatch.biz.intelligence.view.BackToTopView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class LayoutIntelligenceFindgoodsAndCollectionFragmentBinding implements ViewBinding {
    public final BackToTopView btnBackToTop;
    public final CommonSwipeRefreshLayout contentContainer;
    public final RecyclerView contentRecycleView;
    public final XwEmptyLayout emptyView;
    public final IntelligenceFloatView floatView;
    private final FrameLayout rootView;

    /**
     * getRoot and getRoot_2 return the same FrameLayout. The first is typed as View to meet
     * ViewBinding, and the second keeps the concrete type.
     */
    public View getRoot() {
        AppMethodBeat.i(219000);
        FrameLayout rootView2 = getRoot_2();
        AppMethodBeat.o(219000);
        return rootView2;
    }

    /**
     * Only bind calls this constructor, and only after every child has been null-checked, so no
     * public field is ever null.
     */
    private LayoutIntelligenceFindgoodsAndCollectionFragmentBinding(FrameLayout rootView, BackToTopView btnBackToTop, CommonSwipeRefreshLayout contentContainer, RecyclerView contentRecycleView, XwEmptyLayout emptyView, IntelligenceFloatView floatView) {
        this.rootView = rootView;
        this.btnBackToTop = btnBackToTop;
        this.contentContainer = contentContainer;
        this.contentRecycleView = contentRecycleView;
        this.emptyView = emptyView;
        this.floatView = floatView;
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutIntelligenceFindgoodsAndCollectionFragmentBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(218997);
        LayoutIntelligenceFindgoodsAndCollectionFragmentBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218997);
        return inflate;
    }

    public static LayoutIntelligenceFindgoodsAndCollectionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218998);
        // Inflation never attaches by itself. The root is added to viewGroup only through addView
        // when attachToParent is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_intelligence_findgoods_and_collection_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutIntelligenceFindgoodsAndCollectionFragmentBinding bind = bind(inflate);
        AppMethodBeat.o(218998);
        return bind;
    }

    public static LayoutIntelligenceFindgoodsAndCollectionFragmentBinding bind(View view) {
        AppMethodBeat.i(218999);
        // Lookups go btn_back_to_top, content_container, content_recycleView, empty_View,
        // float_view, and the first null ends them. The ids content_recycleView and empty_View
        // keep their mixed case, and resource ids are case-sensitive, so the layout must spell
        // them the same way.
        int id = R.id.btn_back_to_top;
        BackToTopView backToTopView = (BackToTopView) view.findViewById(id);
        if (backToTopView != null) {
            id = R.id.content_container;
            CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) view.findViewById(id);
            if (commonSwipeRefreshLayout != null) {
                id = R.id.content_recycleView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.empty_View;
                    XwEmptyLayout xwEmptyLayout = (XwEmptyLayout) view.findViewById(id);
                    if (xwEmptyLayout != null) {
                        id = R.id.float_view;
                        IntelligenceFloatView intelligenceFloatView = (IntelligenceFloatView) view.findViewById(id);
                        if (intelligenceFloatView != null) {
                            // The root is cast to FrameLayout only after all five children are
                            // found. A root of another type therefore throws ClassCastException
                            // here.
                            LayoutIntelligenceFindgoodsAndCollectionFragmentBinding layoutIntelligenceFindgoodsAndCollectionFragmentBinding = new LayoutIntelligenceFindgoodsAndCollectionFragmentBinding((FrameLayout) view, backToTopView, commonSwipeRefreshLayout, recyclerView, xwEmptyLayout, intelligenceFloatView);
                            AppMethodBeat.o(218999);
                            return layoutIntelligenceFindgoodsAndCollectionFragmentBinding;
                        }
                    }
                }
            }
        }
        // id still holds the last id tried. If float_view is absent, the four earlier views are
        // found and discarded, and the message names float_view.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(218999);
        throw nullPointerException;
    }
}
