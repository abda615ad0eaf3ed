/*
 * Wraps the location bar layout in an object whose final fields hold its child views, so callers
 * find each view only once. Both inflate overloads parse the layout and pass the resulting root to
 * bind. bind can also be used on a tree inflated elsewhere: it resolves each required id in a
 * fixed order and builds the binding through the private constructor. If any view is absent, bind
 * throws a NullPointerException that names the missing resource rather than returning a partial
 * binding. Every public method except getRootView wraps its body in paired AppMethodBeat.i and o
 * calls that share one numeric tag.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressLint("ResourceType")
public final class LayoutLocationBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnMap;

    @NonNull
    public final FrameLayout clickIvLocationArea;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final RelativeLayout rlChildView;

    @NonNull
    public final RelativeLayout rlLocationInfo;

    @NonNull
    public final TextView tvLocationInfo;

    /**
     * Meets the ViewBinding contract by returning the same object as getRootView, typed only as
     * View.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228451);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(228451);
        return root;
    }

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private LayoutLocationBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnMap,
            @NonNull FrameLayout clickIvLocationArea, @NonNull ImageView ivLocation, @NonNull RelativeLayout rlChildView,
            @NonNull RelativeLayout rlLocationInfo, @NonNull TextView tvLocationInfo) {
        this.rootView = rootView;
        this.btnMap = btnMap;
        this.clickIvLocationArea = clickIvLocationArea;
        this.ivLocation = ivLocation;
        this.rlChildView = rlChildView;
        this.rlLocationInfo = rlLocationInfo;
        this.tvLocationInfo = tvLocationInfo;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutLocationBarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228448);
        // With no parent and no attaching, the returned root is detached, and the caller must add
        // it to a container itself.
        LayoutLocationBarBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228448);
        return inflate;
    }

    @NonNull
    public static LayoutLocationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228449);
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and bind searches from there. Attaching is done by hand on the next lines,
        // which need a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_location_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutLocationBarBinding inflate = bind(root);
        AppMethodBeat.o(228449);
        return inflate;
    }

    @NonNull
    public static LayoutLocationBarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228450);
        // id is reassigned before each lookup, so when the block breaks it still holds the id that
        // failed. Every exit path calls AppMethodBeat.o before returning or throwing.
        int id;
        missingId: {
            id = R.id.btn_map;
            TextView btnMap = rootView.findViewById(id);
            if (btnMap == null) {
                break missingId;
            }

            id = R.id.click_iv_location_area;
            FrameLayout clickIvLocationArea = rootView.findViewById(id);
            if (clickIvLocationArea == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = rootView.findViewById(id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.rl_child_view;
            RelativeLayout rlChildView = rootView.findViewById(id);
            if (rlChildView == null) {
                break missingId;
            }

            // The layout root doubles as this view, so it needs no lookup or null check. The cast
            // throws ClassCastException if bind is given a root that is not a RelativeLayout.
            RelativeLayout rlLocationInfo = (RelativeLayout) rootView;

            id = R.id.tv_location_info;
            TextView tvLocationInfo = rootView.findViewById(id);
            if (tvLocationInfo == null) {
                break missingId;
            }

            LayoutLocationBarBinding inflate = new LayoutLocationBarBinding((RelativeLayout) rootView, btnMap,
                    clickIvLocationArea, ivLocation, rlChildView, rlLocationInfo, tvLocationInfo);
            AppMethodBeat.o(228450);
            return inflate;
        }
        // Example: if btn_map resolves but click_iv_location_area does not, id still holds
        // R.id.click_iv_location_area. The message is then "Missing required view with ID: "
        // followed by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228450);
        throw nullPointerException;
    }
}
