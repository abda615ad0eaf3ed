/*
 * Binds the nearby title bar layout, a LinearLayout root holding a message button, scan, filter
 * and heatmap controls, status and title text, and a floating bar, to typed fields. inflate parses
 * the layout, optionally adds it to a parent, and passes the root to bind. bind performs fifteen
 * id lookups in a fixed order and fills postTopLayout by casting the root itself. Any missing id
 * stops the lookups and throws a NullPointerException naming that id. A binding is built only when
 * every lookup succeeds, so all of its fields are non-null.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.ShortCargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;

@SuppressLint("ResourceType")
public final class LayoutNearbyTitlebarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShortCargoCommonTitleBtn btnMessage;

    @NonNull
    public final ImageView ivCircleIcon;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivHeatmap;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final RelativeLayout layoutCheck;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llHeatmap;

    @NonNull
    public final LinearLayout llScan;

    /**
     * Same object as rootView, because bind fills it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final LinearLayout postTopLayout;

    @NonNull
    public final ShortDistanceFloatingBar shortDistanceFloatingBar;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvHeatmap;

    @NonNull
    public final TextView tvScan;

    @NonNull
    public final TextView tvStatusDisplay;

    @NonNull
    public final TextView tvTitle;

    /**
     * Meets the ViewBinding contract by returning the root under the plain View type, inside a
     * matched AppMethodBeat.i and o pair.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228461);
        LinearLayout root = getRootView();
        AppMethodBeat.o(228461);
        return root;
    }

    /**
     * Private, so every instance comes from bind with all sixteen child references already
     * resolved.
     */
    private LayoutNearbyTitlebarBinding(@NonNull LinearLayout rootView, @NonNull ShortCargoCommonTitleBtn btnMessage,
            @NonNull ImageView ivCircleIcon, @NonNull ImageView ivFilter, @NonNull ImageView ivHeatmap,
            @NonNull ImageView ivScan, @NonNull RelativeLayout layoutCheck, @NonNull LinearLayout llFilter,
            @NonNull LinearLayout llHeatmap, @NonNull LinearLayout llScan, @NonNull LinearLayout postTopLayout,
            @NonNull ShortDistanceFloatingBar shortDistanceFloatingBar, @NonNull TextView tvFilter,
            @NonNull TextView tvHeatmap, @NonNull TextView tvScan, @NonNull TextView tvStatusDisplay,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnMessage = btnMessage;
        this.ivCircleIcon = ivCircleIcon;
        this.ivFilter = ivFilter;
        this.ivHeatmap = ivHeatmap;
        this.ivScan = ivScan;
        this.layoutCheck = layoutCheck;
        this.llFilter = llFilter;
        this.llHeatmap = llHeatmap;
        this.llScan = llScan;
        this.postTopLayout = postTopLayout;
        this.shortDistanceFloatingBar = shortDistanceFloatingBar;
        this.tvFilter = tvFilter;
        this.tvHeatmap = tvHeatmap;
        this.tvScan = tvScan;
        this.tvStatusDisplay = tvStatusDisplay;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutNearbyTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228458);
        // A null parent with no attaching returns a detached root, which the caller must add to a
        // container.
        LayoutNearbyTitlebarBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228458);
        return inflate;
    }

    @NonNull
    public static LayoutNearbyTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228459);
        // attachToRoot false makes inflate return the layout's own root for bind. If
        // attachToParent is true, the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_nearby_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutNearbyTitlebarBinding inflate = bind(root);
        AppMethodBeat.o(228459);
        return inflate;
    }

    @NonNull
    public static LayoutNearbyTitlebarBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228460);
        int id;
        // id is reassigned before each lookup, so on a break it names the view that was not found.
        // Because the order is fixed, only the first missing id is ever reported.
        missingId: {
            id = R.id.btn_message;
            // findViewById infers the target type from the variable. If a view with this id exists
            // but has another type, this line throws ClassCastException rather than breaking out.
            ShortCargoCommonTitleBtn btnMessage = rootView.findViewById(id);
            if (btnMessage == null) {
                break missingId;
            }

            id = R.id.iv_circle_icon;
            ImageView ivCircleIcon = rootView.findViewById(id);
            if (ivCircleIcon == null) {
                break missingId;
            }

            id = R.id.iv_filter;
            ImageView ivFilter = rootView.findViewById(id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.iv_heatmap;
            ImageView ivHeatmap = rootView.findViewById(id);
            if (ivHeatmap == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = rootView.findViewById(id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.layout_check;
            RelativeLayout layoutCheck = rootView.findViewById(id);
            if (layoutCheck == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = rootView.findViewById(id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_heatmap;
            LinearLayout llHeatmap = rootView.findViewById(id);
            if (llHeatmap == null) {
                break missingId;
            }

            id = R.id.ll_scan;
            LinearLayout llScan = rootView.findViewById(id);
            if (llScan == null) {
                break missingId;
            }

            // No id is set here, because the cast cannot break out. It throws ClassCastException
            // if the root is not a LinearLayout.
            LinearLayout postTopLayout = (LinearLayout) rootView;

            id = R.id.short_distance_floating_bar;
            ShortDistanceFloatingBar shortDistanceFloatingBar = rootView.findViewById(id);
            if (shortDistanceFloatingBar == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView tvFilter = rootView.findViewById(id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tv_heatmap;
            TextView tvHeatmap = rootView.findViewById(id);
            if (tvHeatmap == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = rootView.findViewById(id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tv_status_display;
            TextView tvStatusDisplay = rootView.findViewById(id);
            if (tvStatusDisplay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time here and stored both as rootView and as
            // postTopLayout, so the two fields always refer to the same view.
            LayoutNearbyTitlebarBinding inflate = new LayoutNearbyTitlebarBinding((LinearLayout) rootView,
                    btnMessage, ivCircleIcon, ivFilter, ivHeatmap, ivScan, layoutCheck, llFilter, llHeatmap,
                    llScan, postTopLayout, shortDistanceFloatingBar, tvFilter, tvHeatmap, tvScan, tvStatusDisplay,
                    tvTitle);
            AppMethodBeat.o(228460);
            return inflate;
        }
        // Example: if the lookups through ll_scan and the floating bar succeed but tv_filter is
        // absent, id still holds R.id.tv_filter. The message then ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228460);
        throw nullPointerException;
    }
}
