/*
 * Binds a layout whose root is a LinearLayout to typed references for its child views. Both
 * inflate overloads end in bind. bind looks up each required child by ID in a fixed order. It then
 * either builds the binding or throws an exception naming the first ID it could not find. Each
 * method wraps its work in AppMethodBeat.i and AppMethodBeat.o calls that share one number per
 * method. bind also makes the closing call before it throws.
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
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;

/**
 * Only bind creates instances, and every field is final, so a binding keeps the views that were
 * found when it was built and never updates them.
 */
public final class NewLayoutBroadcastRecodTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final ImageView imgDynamic;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivHeatmap;

    @NonNull
    public final LinearLayout layoutCheck;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llHeatmap;

    /**
     * This is the root view itself rather than a child found by ID, so it is the same object that
     * getRoot returns.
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
    public final TextView tvStatusDisplay;

    /**
     * The constructor stores the references without checking them. It relies on bind having
     * already rejected any null lookup.
     */
    private NewLayoutBroadcastRecodTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
                                              @NonNull ImageView imgDynamic, @NonNull ImageView ivFilter,
                                              @NonNull ImageView ivHeatmap, @NonNull LinearLayout layoutCheck,
                                              @NonNull LinearLayout llFilter, @NonNull LinearLayout llHeatmap,
                                              @NonNull LinearLayout postTopLayout,
                                              @NonNull ShortDistanceFloatingBar shortDistanceFloatingBar,
                                              @NonNull TextView tvFilter, @NonNull TextView tvHeatmap,
                                              @NonNull TextView tvStatusDisplay) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgDynamic = imgDynamic;
        this.ivFilter = ivFilter;
        this.ivHeatmap = ivHeatmap;
        this.layoutCheck = layoutCheck;
        this.llFilter = llFilter;
        this.llHeatmap = llHeatmap;
        this.postTopLayout = postTopLayout;
        this.shortDistanceFloatingBar = shortDistanceFloatingBar;
        this.tvFilter = tvFilter;
        this.tvHeatmap = tvHeatmap;
        this.tvStatusDisplay = tvStatusDisplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, which is the same instance held in postTopLayout.
        return rootView;
    }

    @NonNull
    public static NewLayoutBroadcastRecodTopBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228680);
        // Calls the three-argument overload with a null parent and no attaching, so the view is
        // inflated without layout params from a parent and is left detached.
        NewLayoutBroadcastRecodTopBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(228680);
        return result;
    }

    @NonNull
    public static NewLayoutBroadcastRecodTopBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228681);
        // Inflates with attachToRoot set to false and attaches by hand. This way the returned root
        // is always the layout's own root and never the parent. A call with attachToParent true
        // and a null parent fails at addView.
        View root = inflater.inflate(R.layout.new_layout_broadcast_recod_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added to the parent. If a required child is missing,
        // the exception is thrown while the root is already attached.
        NewLayoutBroadcastRecodTopBinding result = bind(root);
        AppMethodBeat.o(228681);
        return result;
    }

    @NonNull
    public static NewLayoutBroadcastRecodTopBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228682);

        // missing required view exception
        int id = R.id.btn_back;
        // id is assigned before each lookup. When a lookup returns null, id therefore still holds
        // that view's ID for the error. For example, if iv_filter is absent, the checks stop at
        // that lookup with id equal to R.id.iv_filter, and no later view is searched.
        FrameLayout btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.img_dynamic;
            ImageView imgDynamic = rootView.findViewById(id);
            if (imgDynamic != null) {
                id = R.id.iv_filter;
                ImageView ivFilter = rootView.findViewById(id);
                if (ivFilter != null) {
                    id = R.id.iv_heatmap;
                    ImageView ivHeatmap = rootView.findViewById(id);
                    if (ivHeatmap != null) {
                        id = R.id.layout_check;
                        LinearLayout layoutCheck = rootView.findViewById(id);
                        if (layoutCheck != null) {
                            id = R.id.ll_filter;
                            LinearLayout llFilter = rootView.findViewById(id);
                            if (llFilter != null) {
                                id = R.id.ll_heatmap;
                                LinearLayout llHeatmap = rootView.findViewById(id);
                                if (llHeatmap != null) {
                                    // No lookup is done here, and id keeps the previous value. A
                                    // root that is not a LinearLayout fails this cast with a
                                    // ClassCastException rather than the missing-view message.
                                    LinearLayout postTopLayout = (LinearLayout) rootView;
                                    id = R.id.short_distance_floating_bar;
                                    ShortDistanceFloatingBar shortDistanceFloatingBar = rootView.findViewById(id);
                                    if (shortDistanceFloatingBar != null) {
                                        id = R.id.tv_filter;
                                        TextView tvFilter = rootView.findViewById(id);
                                        if (tvFilter != null) {
                                            id = R.id.tv_heatmap;
                                            TextView tvHeatmap = rootView.findViewById(id);
                                            if (tvHeatmap != null) {
                                                id = R.id.tv_status_display;
                                                TextView tvStatusDisplay = rootView.findViewById(id);
                                                if (tvStatusDisplay != null) {
                                                    // The root is cast again to fill rootView, so
                                                    // rootView and postTopLayout refer to the same view.
                                                    NewLayoutBroadcastRecodTopBinding result =
                                                            new NewLayoutBroadcastRecodTopBinding((LinearLayout) rootView, btnBack, imgDynamic, ivFilter,
                                                                    ivHeatmap, layoutCheck, llFilter, llHeatmap, postTopLayout, shortDistanceFloatingBar, tvFilter,
                                                                    tvHeatmap, tvStatusDisplay);
                                                    AppMethodBeat.o(228682);
                                                    return result;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only when a lookup returned null. getResourceName turns the
        // numeric ID into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: " + missingId);
        // The closing trace call comes before the throw, so the opening call in bind is still
        // matched when the binding fails.
        AppMethodBeat.o(228682);
        throw exception;
    }
}
