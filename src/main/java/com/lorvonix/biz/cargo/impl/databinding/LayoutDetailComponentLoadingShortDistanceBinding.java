/*
 * Gives typed access to the views of the layout_detail_component_loading_short_distance layout,
 * whose root is a RelativeLayout. It is used on its own through inflate or bind.
 * LayoutDetailComponentLoadingNavBinding.bind also uses it, passing the view with id
 * rl_to_load_place so these lookups run only inside that subtree. bind throws NullPointerException
 * naming the first required id it cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * layout_detail_component_loading_short_distance 布局的 ViewBinding 类
 */
public final class LayoutDetailComponentLoadingShortDistanceBinding implements ViewBinding {
    /**
     * Cast from the bound view in bind. When this binding is built from the nav binding, this is
     * the rl_to_load_place view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout toLoadLocationContainer;

    @NonNull
    public final ImageView toLoadLocationImage;

    @NonNull
    public final TextView toLoadLocationText;

    @NonNull
    public final TextView tvToLoad;

    @NonNull
    public final TextView tvToLoadLabel;

    private LayoutDetailComponentLoadingShortDistanceBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout toLoadLocationContainer, @NonNull ImageView toLoadLocationImage,
            @NonNull TextView toLoadLocationText, @NonNull TextView tvToLoad, @NonNull TextView tvToLoadLabel) {
        this.rootView = rootView;
        this.toLoadLocationContainer = toLoadLocationContainer;
        this.toLoadLocationImage = toLoadLocationImage;
        this.toLoadLocationText = toLoadLocationText;
        this.tvToLoad = tvToLoad;
        this.tvToLoadLabel = tvToLoadLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228247);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(228247);
        return root;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Creates a tree that is not attached to anything and has no LayoutParams from a parent.
     */
    @NonNull
    public static LayoutDetailComponentLoadingShortDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228244);
        LayoutDetailComponentLoadingShortDistanceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228244);
        return inflate;
    }

    /**
     * Passes parent only for LayoutParams and always inflates with attachToRoot false, then adds
     * the root itself when asked. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static LayoutDetailComponentLoadingShortDistanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228245);
        View root = inflater.inflate(R.layout.layout_detail_component_loading_short_distance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentLoadingShortDistanceBinding bind = bind(root);
        AppMethodBeat.o(228245);
        return bind;
    }

    /**
     * The view passed in must be a RelativeLayout with all five ids beneath it. A missing id
     * throws NullPointerException, and a wrong root type throws ClassCastException when the result
     * is built.
     */
    @NonNull
    public static LayoutDetailComponentLoadingShortDistanceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228246);
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the listed order, and the first miss breaks out with id still set. For
        // example, a tree lacking both tvToLoad and tvToLoadLabel reports tvToLoad.
        missingId: {
            id = R.id.to_load_location_container;
            RelativeLayout toLoadLocationContainer = (RelativeLayout) rootView.findViewById(id);
            if (toLoadLocationContainer == null) {
                break missingId;
            }

            id = R.id.to_load_location_image;
            ImageView toLoadLocationImage = (ImageView) rootView.findViewById(id);
            if (toLoadLocationImage == null) {
                break missingId;
            }

            id = R.id.to_load_location_text;
            TextView toLoadLocationText = (TextView) rootView.findViewById(id);
            if (toLoadLocationText == null) {
                break missingId;
            }

            id = R.id.tvToLoad;
            TextView tvToLoad = (TextView) rootView.findViewById(id);
            if (tvToLoad == null) {
                break missingId;
            }

            id = R.id.tvToLoadLabel;
            TextView tvToLoadLabel = (TextView) rootView.findViewById(id);
            if (tvToLoadLabel == null) {
                break missingId;
            }

            LayoutDetailComponentLoadingShortDistanceBinding ret = new LayoutDetailComponentLoadingShortDistanceBinding((RelativeLayout) rootView, toLoadLocationContainer, toLoadLocationImage, toLoadLocationText, tvToLoad, tvToLoadLabel);
            AppMethodBeat.o(228246);
            return ret;
        }
        // Reached only by a break. The resource name is resolved through the bound view's own
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228246);
        throw nullPointerException;
    }
}
