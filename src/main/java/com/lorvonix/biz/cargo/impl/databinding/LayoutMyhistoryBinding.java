/*
 * Binds the history screen layout, a LinearLayout root with a title bar and a controllable view
 * pager, to typed fields. inflate builds the tree, attaching it to a parent if asked, and passes
 * the root to bind. bind finds both children by id and throws a NullPointerException naming the
 * first one that is missing. Callers then reach the children through the public fields and the
 * root through getRoot or getRootView.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

@SuppressLint("ResourceType")
public final class LayoutMyhistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CargoCommonTitleBar commonTitleBar;

    @NonNull
    public final ControllableViewPager contentViewpager;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228455);
        LinearLayout root = getRootView();
        AppMethodBeat.o(228455);
        return root;
    }

    private LayoutMyhistoryBinding(@NonNull LinearLayout rootView, @NonNull CargoCommonTitleBar commonTitleBar,
            @NonNull ControllableViewPager contentViewpager) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.contentViewpager = contentViewpager;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutMyhistoryBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228452);
        // A null parent with no attaching leaves the returned root detached, so the caller adds it
        // to a container.
        LayoutMyhistoryBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228452);
        return inflate;
    }

    @NonNull
    public static LayoutMyhistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228453);
        // attachToRoot false returns the layout's own root for bind to search. When attachToParent
        // is true, the parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_myhistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutMyhistoryBinding inflate = bind(root);
        AppMethodBeat.o(228453);
        return inflate;
    }

    @NonNull
    public static LayoutMyhistoryBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228454);
        // Lookup order decides which id a failure reports. If the title bar is absent, the message
        // names common_title_bar even when the pager is missing too.
        int id;
        missingId: {
            id = R.id.common_title_bar;
            CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
            if (commonTitleBar == null) {
                break missingId;
            }

            id = R.id.content_viewpager;
            ControllableViewPager contentViewpager = rootView.findViewById(id);
            if (contentViewpager == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout. A root of another type passed to bind
            // fails here with ClassCastException, after both lookups have succeeded.
            LayoutMyhistoryBinding inflate = new LayoutMyhistoryBinding((LinearLayout) rootView, commonTitleBar,
                    contentViewpager);
            AppMethodBeat.o(228454);
            return inflate;
        }
        // getResourceName turns the int id into its full resource name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228454);
        throw nullPointerException;
    }
}
