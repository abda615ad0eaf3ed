/*
 * Binds R.layout.fragment_offshelve. inflate builds the tree, can add it to a parent, and hands it
 * to bind. bind finds seven required views by ID and stores them in final fields through the
 * private constructor. bind throws NullPointerException naming the first absent ID, and it
 * requires the root to be a LinearLayout. getRoot, both inflate methods and bind each pair
 * AppMethodBeat.i with AppMethodBeat.o.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.DropDownTabView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

/**
 * All views are public final fields fixed at construction, and the root is reachable only through
 * getRoot as a LinearLayout.
 */
public final class FragmentOffshelveBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot and never reassigned.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XwEmptyLayout emptyLayout;

    @NonNull
    public final XRecyclerView listview;

    @NonNull
    public final YmmPtrLayout refreshLayout;

    @NonNull
    public final DropDownTabView tabDate;

    @NonNull
    public final DropDownTabView tabEnd;

    @NonNull
    public final DropDownTabView tabStart;

    @NonNull
    public final LinearLayout tabs;

    private FragmentOffshelveBinding(@NonNull LinearLayout rootView,
            @NonNull XwEmptyLayout emptyLayout, @NonNull XRecyclerView listview,
            @NonNull YmmPtrLayout refreshLayout, @NonNull DropDownTabView tabDate,
            @NonNull DropDownTabView tabEnd, @NonNull DropDownTabView tabStart,
            @NonNull LinearLayout tabs) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.listview = listview;
        this.refreshLayout = refreshLayout;
        this.tabDate = tabDate;
        this.tabEnd = tabEnd;
        this.tabStart = tabStart;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227368);
        LinearLayout root = rootView;
        AppMethodBeat.o(227368);
        return root;
    }

    @NonNull
    public static FragmentOffshelveBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227365);
        // With a null parent and false, the root is neither attached nor given parent layout
        // params. The caller adds it to a container.
        FragmentOffshelveBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227365);
        return binding;
    }

    @NonNull
    public static FragmentOffshelveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227366);
        // The parent is passed only to shape layout params, with attachToRoot false. The add below
        // happens only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_offshelve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentOffshelveBinding binding = bind(root);
        AppMethodBeat.o(227366);
        return binding;
    }

    /**
     * Looks up empty_layout, listview, refreshLayout, tab_date, tab_end, tab_start and tabs in
     * that order. Example: with tab_end absent, the first four lookups succeed, id holds
     * R.id.tab_end at the break, and the message names tab_end.
     */
    @NonNull
    public static FragmentOffshelveBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227367);
        int id;
        // Every break jumps past the success return to the code that builds the error message from
        // id.
        missingId:
        {
            id = R.id.empty_layout;
            XwEmptyLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.listview;
            XRecyclerView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            YmmPtrLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_date;
            DropDownTabView tabDate = rootView.findViewById(id);
            if (tabDate == null) {
                break missingId;
            }

            id = R.id.tab_end;
            DropDownTabView tabEnd = rootView.findViewById(id);
            if (tabEnd == null) {
                break missingId;
            }

            id = R.id.tab_start;
            DropDownTabView tabStart = rootView.findViewById(id);
            if (tabStart == null) {
                break missingId;
            }

            id = R.id.tabs;
            LinearLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. A root that is not a
            // LinearLayout throws ClassCastException here.
            FragmentOffshelveBinding binding = new FragmentOffshelveBinding((LinearLayout) rootView, emptyLayout, listview,
                    refreshLayout, tabDate, tabEnd, tabStart, tabs);
            AppMethodBeat.o(227367);
            return binding;
        }
        // The resource name of the last ID tried, which is the missing one, is placed after the
        // fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw, so both exits of bind close the i made at its top.
        AppMethodBeat.o(227367);
        throw e;
    }
}
