/*
 * Binds the main_filter_layout layout, a LinearLayout root, to its single RecyclerView child. With
 * only one required view, bind needs no labeled block and checks the lookup with a plain if,
 * throwing NullPointerException named after main_filter_container when it is absent. Both inflate
 * overloads end in that bind call.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class MainFilterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mainFilterContainer;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228671);
        View root = getRoot_2();
        AppMethodBeat.o(228671);
        return root;
    }

    private MainFilterLayoutBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView mainFilterContainer) {
        this.rootView = rootView;
        this.mainFilterContainer = mainFilterContainer;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MainFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228668);
        // Without a parent the root is neither attached nor given container LayoutParams.
        MainFilterLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228668);
        return binding;
    }

    @NonNull
    public static MainFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228669);
        // attachToRoot stays false; when attachToParent is true the view is added by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.main_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        MainFilterLayoutBinding binding = bind(root);
        AppMethodBeat.o(228669);
        return binding;
    }

    @NonNull
    public static MainFilterLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228670);
        int id = R.id.main_filter_container;
        RecyclerView mainFilterContainer = rootView.findViewById(id);
        // On a missing view, o is called before the throw so the traced entry from i is closed on
        // this path as well.
        if (mainFilterContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(228670);
            throw e;
        }

        // Casting fails with ClassCastException if the root passed to bind is not a LinearLayout.
        MainFilterLayoutBinding binding = new MainFilterLayoutBinding((LinearLayout) rootView,
                mainFilterContainer);
        AppMethodBeat.o(228670);
        return binding;
    }
}
