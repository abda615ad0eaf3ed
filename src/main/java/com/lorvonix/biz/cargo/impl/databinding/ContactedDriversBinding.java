/*
 * Binds the contacted_drivers layout, rooted at a FrameLayout, to typed references for its two
 * children. Both inflate overloads end in bind, which looks up each child by id and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. Each method
 * is bracketed by a Matrix AppMethodBeat.i/AppMethodBeat.o pair sharing one number, and every
 * return or throw records the exit first.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

public final class ContactedDriversBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final XwEmptyLayout emptyDriverSearch;

    @NonNull
    public final ListView listDriver;

    /**
     * Private, so instances come only from bind, which has already null-checked every view.
     */
    private ContactedDriversBinding(@NonNull FrameLayout rootView,
                                    @NonNull XwEmptyLayout emptyDriverSearch,
                                    @NonNull ListView listDriver) {
        this.rootView = rootView;
        this.emptyDriverSearch = emptyDriverSearch;
        this.listDriver = listDriver;
    }

    @NonNull
    @Override
    public View getRoot() {
        AppMethodBeat.i(226972);
        FrameLayout root = getRootView();
        AppMethodBeat.o(226972);
        return root;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ContactedDriversBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226969);
        // A null parent means the root gets no layout parameters from a container and stays
        // detached.
        ContactedDriversBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226969);
        return binding;
    }

    @NonNull
    public static ContactedDriversBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        AppMethodBeat.i(226970);
        // The parent is passed so the inflater can build the root's layout parameters from it,
        // while false keeps the root detached so this call returns the layout root itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.contacted_drivers, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ContactedDriversBinding binding = bind(root);
        AppMethodBeat.o(226970);
        return binding;
    }

    @NonNull
    public static ContactedDriversBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226971);
        // On a missing view, break out with its id to report it.
        int id;
        // Lookups run in field order, so if both views are absent the error names the empty-state
        // view, not the list.
        missingId:
        {
            id = R.id.empty_driver_search;
            XwEmptyLayout emptyDriverSearch = rootView.findViewById(id);
            if (emptyDriverSearch == null) {
                break missingId;
            }

            id = R.id.list_driver;
            ListView listDriver = rootView.findViewById(id);
            if (listDriver == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            ContactedDriversBinding binding = new ContactedDriversBinding((FrameLayout) rootView, emptyDriverSearch, listDriver);
            AppMethodBeat.o(226971);
            return binding;
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226971);
        throw e;
    }
}
