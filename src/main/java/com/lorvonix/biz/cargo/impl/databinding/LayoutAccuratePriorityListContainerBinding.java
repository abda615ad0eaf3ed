/*
 * Binds the layout_accurate_priority_list_container layout to typed fields. The inflate overloads
 * build the view tree and hand it to bind, which finds the four required children by ID and either
 * builds the binding or throws, naming the first missing view. Every public method is wrapped in
 * AppMethodBeat.i and AppMethodBeat.o calls that share a number, and the closing call runs on both
 * the return path and the throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAccuratePriorityListContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final LinearLayout layoutRefresh;
    @NonNull
    public final TextView refreshTv;

    private LayoutAccuratePriorityListContainerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv, @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout layoutRefresh, @NonNull TextView refreshTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.layoutContainer = layoutContainer;
        this.layoutRefresh = layoutRefresh;
        this.refreshTv = refreshTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutAccuratePriorityListContainerBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227990);
        // Passes a null parent, so the root gets no layout parameters from a container and is not
        // attached to anything.
        LayoutAccuratePriorityListContainerBinding layoutAccuratePriorityListContainerBindingInflate = inflate(inflater, null, false);
        AppMethodBeat.o(227990);
        return layoutAccuratePriorityListContainerBindingInflate;
    }

    public static LayoutAccuratePriorityListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227991);
        // The inflater is never asked to attach; the view is added by hand afterward. The parent
        // is still passed so the root's layout parameters are built for it. With attachToParent
        // true, parent must not be null or addView fails.
        View view = inflater.inflate(R.layout.layout_accurate_priority_list_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        LayoutAccuratePriorityListContainerBinding layoutAccuratePriorityListContainerBindingBind = bind(view);
        AppMethodBeat.o(227991);
        return layoutAccuratePriorityListContainerBindingBind;
    }

    public static LayoutAccuratePriorityListContainerBinding bind(View rootView) {
        AppMethodBeat.i(227992);
        // id always holds the ID of the most recent lookup, so the exception below names the first
        // view that was not found. For example, if close_iv is found but layout_container is not,
        // the message names layout_container.
        int id = R.id.close_iv;
        ImageView imageView = (ImageView) rootView.findViewById(id);
        if (imageView != null) {
            id = R.id.layout_container;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout != null) {
                id = R.id.layout_refresh;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
                if (linearLayout != null) {
                    id = R.id.refresh_tv;
                    TextView textView = (TextView) rootView.findViewById(id);
                    if (textView != null) {
                        // The root is cast to RelativeLayout, so a tree whose root has another
                        // type throws ClassCastException here.
                        LayoutAccuratePriorityListContainerBinding layoutAccuratePriorityListContainerBinding = new LayoutAccuratePriorityListContainerBinding((RelativeLayout) rootView, imageView, relativeLayout, linearLayout, textView);
                        AppMethodBeat.o(227992);
                        return layoutAccuratePriorityListContainerBinding;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(227992);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
