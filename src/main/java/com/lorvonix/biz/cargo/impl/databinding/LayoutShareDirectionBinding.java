/*
 * Holds typed references to the views of the layout_share_direction layout: one image view, five
 * linear layouts and eight text views under a FrameLayout root. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind on a view that
 * is already inflated. bind looks up every child by id and throws if any is absent, so a returned
 * instance always holds all fourteen child references non-null. Each method wraps its body in
 * AppMethodBeat.i and AppMethodBeat.o calls that share one id per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShareDirectionBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it, and every child field was
     * found under it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView eqCode;

    @NonNull
    public final LinearLayout llCargo;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llRemark;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final LinearLayout llTruck;

    @NonNull
    public final TextView tvCargo;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvLoad;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTruck;

    @NonNull
    public final TextView tvUnload;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private LayoutShareDirectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView eqCode,
            @NonNull LinearLayout llCargo, @NonNull LinearLayout llPrice, @NonNull LinearLayout llRemark,
            @NonNull LinearLayout llTime, @NonNull LinearLayout llTruck, @NonNull TextView tvCargo,
            @NonNull TextView tvDistance, @NonNull TextView tvLoad, @NonNull TextView tvPrice,
            @NonNull TextView tvRemark, @NonNull TextView tvTime, @NonNull TextView tvTruck,
            @NonNull TextView tvUnload) {
        this.rootView = rootView;
        this.eqCode = eqCode;
        this.llCargo = llCargo;
        this.llPrice = llPrice;
        this.llRemark = llRemark;
        this.llTime = llTime;
        this.llTruck = llTruck;
        this.tvCargo = tvCargo;
        this.tvDistance = tvDistance;
        this.tvLoad = tvLoad;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.tvTime = tvTime;
        this.tvTruck = tvTruck;
        this.tvUnload = tvUnload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The i and o calls with the same id mark this method's entry and exit for AppMethodBeat;
        // o runs before the return so each entry is matched by an exit.
        AppMethodBeat.i(228561);
        FrameLayout root = rootView;
        AppMethodBeat.o(228561);
        return root;
    }

    @NonNull
    public static LayoutShareDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228558);
        // Delegates with no parent and no attach, so the returned root has no parent and must be
        // added to a hierarchy by the caller.
        LayoutShareDirectionBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228558);
        return binding;
    }

    @NonNull
    public static LayoutShareDirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228559);
        // attachToRoot is always false here; parent is passed only so the inflater can build the
        // root's layout params from it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_share_direction, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown with the
        // root already attached to parent.
        LayoutShareDirectionBinding binding = bind(root);
        AppMethodBeat.o(228559);
        return binding;
    }

    @NonNull
    public static LayoutShareDirectionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228560);
        // id always holds the id of the lookup in progress, so when a lookup fails and control
        // breaks out of the labelled block, id names the first missing view and the later views
        // are not looked up.
        int id = R.id.eqCode;
        missingId:
        {
            // findViewById searches rootView and its descendants; a view that has this id but
            // another class fails the cast with ClassCastException instead of the missing-view
            // error.
            ImageView eqCode = (ImageView) rootView.findViewById(id);
            if (eqCode == null) {
                break missingId;
            }
            id = R.id.llCargo;
            LinearLayout llCargo = (LinearLayout) rootView.findViewById(id);
            if (llCargo == null) {
                break missingId;
            }
            id = R.id.llPrice;
            LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }
            id = R.id.llRemark;
            LinearLayout llRemark = (LinearLayout) rootView.findViewById(id);
            if (llRemark == null) {
                break missingId;
            }
            id = R.id.llTime;
            LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
            if (llTime == null) {
                break missingId;
            }
            id = R.id.llTruck;
            LinearLayout llTruck = (LinearLayout) rootView.findViewById(id);
            if (llTruck == null) {
                break missingId;
            }
            id = R.id.tvCargo;
            TextView tvCargo = (TextView) rootView.findViewById(id);
            if (tvCargo == null) {
                break missingId;
            }
            id = R.id.tvDistance;
            TextView tvDistance = (TextView) rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }
            id = R.id.tvLoad;
            TextView tvLoad = (TextView) rootView.findViewById(id);
            if (tvLoad == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            TextView tvRemark = (TextView) rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvTruck;
            TextView tvTruck = (TextView) rootView.findViewById(id);
            if (tvTruck == null) {
                break missingId;
            }
            id = R.id.tvUnload;
            TextView tvUnload = (TextView) rootView.findViewById(id);
            // Only this last lookup tests for non-null, because reaching it means all thirteen
            // earlier views were found; the cast of rootView to FrameLayout throws if the layout
            // root is another type.
            if (tvUnload != null) {
                LayoutShareDirectionBinding layoutShareDirectionBinding = new LayoutShareDirectionBinding(
                        (FrameLayout) rootView, eqCode, llCargo, llPrice, llRemark, llTime, llTruck, tvCargo, tvDistance,
                        tvLoad, tvPrice, tvRemark, tvTime, tvTruck, tvUnload);
                AppMethodBeat.o(228560);
                return layoutShareDirectionBinding;
            }
        }
        // Reached only by a break or a null tvUnload. getResourceName gives the full name as
        // package:id/entry, so a missing llPrice yields a message ending in :id/llPrice.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        // o is called before the throw so the traced exit still matches the entry.
        AppMethodBeat.o(228560);
        throw exception;
    }
}
