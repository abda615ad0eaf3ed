/*
 * Gives typed access to the views of the layout_detail_component_loading_nav layout, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or call bind on a view tree they already hold. bind looks up each required id
 * under the root and then either builds an instance through the private constructor or throws
 * NullPointerException naming the first id it could not find. The rl_to_load_place subtree is
 * wrapped in its own LayoutDetailComponentLoadingShortDistanceBinding, so its inner views are
 * reached through rlToLoadPlace. Each public method brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o, using one number per method.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * layout_detail_component_loading_nav 布局的 ViewBinding 类
 */
public final class LayoutDetailComponentLoadingNavBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast to LinearLayout in bind. It is returned as View by getRoot and
     * as LinearLayout by getRoot_2.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerNavigatorOldStyle;

    @NonNull
    public final LinearLayout distanceLabelContainer;

    @NonNull
    public final LinearLayout llDistance;

    @NonNull
    public final RelativeLayout llLoad;

    @NonNull
    public final RelativeLayout llLoadUnload;

    @NonNull
    public final LinearLayout llNavi;

    @NonNull
    public final LinearLayout newCheckLineContainer;

    @NonNull
    public final ImageView newCheckLineImage;

    @NonNull
    public final TextView newCheckLineText;

    /**
     * Holds the nested binding over the view with id rl_to_load_place, not that view itself. Its
     * fields were looked up only inside that subtree.
     */
    @NonNull
    public final LayoutDetailComponentLoadingShortDistanceBinding rlToLoadPlace;

    /**
     * Found by searching the whole tree from the root. The nested short-distance binding looks up
     * views with the same to_load_location ids inside rl_to_load_place, and findViewById returns
     * the first match in traversal order. Whether this field and
     * rlToLoadPlace.toLoadLocationContainer refer to one view therefore depends on the layout.
     */
    @NonNull
    public final RelativeLayout toLoadLocationContainer;

    @NonNull
    public final ImageView toLoadLocationImage;

    @NonNull
    public final TextView toLoadLocationText;

    /**
     * Bound as a plain View, so bind applies no cast and the layout may use any view class for
     * this id.
     */
    @NonNull
    public final View toLoadView;

    @NonNull
    public final View toMapView;

    @NonNull
    public final ImageView trafficLog;

    @NonNull
    public final LinearLayout trafficRestrictionContainer;

    @NonNull
    public final TextView trafficRestrictionText;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceLabel;

    @NonNull
    public final TextView tvDriverToBtnInfo;

    @NonNull
    public final TextView tvLoadUnloadDistance;

    @NonNull
    public final TextView tvLoadUnloadDistanceLabel;

    @NonNull
    public final TextView tvLoadingDistance;

    @NonNull
    public final TextView tvLoadingDistanceLabel;

    @NonNull
    public final ImageView tvLoadingDistanceQuestion;

    @NonNull
    public final TextView tvNavigator;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. The constructor only stores the references and does no checks of its own.
     */
    private LayoutDetailComponentLoadingNavBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerNavigatorOldStyle, @NonNull LinearLayout distanceLabelContainer,
            @NonNull LinearLayout llDistance, @NonNull RelativeLayout llLoad, @NonNull RelativeLayout llLoadUnload,
            @NonNull LinearLayout llNavi, @NonNull LinearLayout newCheckLineContainer,
            @NonNull ImageView newCheckLineImage, @NonNull TextView newCheckLineText,
            @NonNull LayoutDetailComponentLoadingShortDistanceBinding rlToLoadPlace,
            @NonNull RelativeLayout toLoadLocationContainer, @NonNull ImageView toLoadLocationImage,
            @NonNull TextView toLoadLocationText, @NonNull View toLoadView, @NonNull View toMapView,
            @NonNull ImageView trafficLog, @NonNull LinearLayout trafficRestrictionContainer,
            @NonNull TextView trafficRestrictionText, @NonNull TextView tvDistance, @NonNull TextView tvDistanceLabel,
            @NonNull TextView tvDriverToBtnInfo, @NonNull TextView tvLoadUnloadDistance,
            @NonNull TextView tvLoadUnloadDistanceLabel, @NonNull TextView tvLoadingDistance,
            @NonNull TextView tvLoadingDistanceLabel, @NonNull ImageView tvLoadingDistanceQuestion,
            @NonNull TextView tvNavigator) {
        this.rootView = rootView;
        this.containerNavigatorOldStyle = containerNavigatorOldStyle;
        this.distanceLabelContainer = distanceLabelContainer;
        this.llDistance = llDistance;
        this.llLoad = llLoad;
        this.llLoadUnload = llLoadUnload;
        this.llNavi = llNavi;
        this.newCheckLineContainer = newCheckLineContainer;
        this.newCheckLineImage = newCheckLineImage;
        this.newCheckLineText = newCheckLineText;
        this.rlToLoadPlace = rlToLoadPlace;
        this.toLoadLocationContainer = toLoadLocationContainer;
        this.toLoadLocationImage = toLoadLocationImage;
        this.toLoadLocationText = toLoadLocationText;
        this.toLoadView = toLoadView;
        this.toMapView = toMapView;
        this.trafficLog = trafficLog;
        this.trafficRestrictionContainer = trafficRestrictionContainer;
        this.trafficRestrictionText = trafficRestrictionText;
        this.tvDistance = tvDistance;
        this.tvDistanceLabel = tvDistanceLabel;
        this.tvDriverToBtnInfo = tvDriverToBtnInfo;
        this.tvLoadUnloadDistance = tvLoadUnloadDistance;
        this.tvLoadUnloadDistanceLabel = tvLoadUnloadDistanceLabel;
        this.tvLoadingDistance = tvLoadingDistance;
        this.tvLoadingDistanceLabel = tvLoadingDistanceLabel;
        this.tvLoadingDistanceQuestion = tvLoadingDistanceQuestion;
        this.tvNavigator = tvNavigator;
    }

    /**
     * Meets the ViewBinding contract with the broad View type. It delegates to getRoot_2, so both
     * methods return the same LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228239);
        LinearLayout root = getRoot_2();
        AppMethodBeat.o(228239);
        return root;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere. The caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static LayoutDetailComponentLoadingNavBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228236);
        LayoutDetailComponentLoadingNavBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228236);
        return inflate;
    }

    /**
     * Always inflates with attachToRoot false and passes parent only so LayoutInflater can build
     * the root's LayoutParams from it. Attaching is then done with addView, so bind receives the
     * inflated root rather than the parent. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static LayoutDetailComponentLoadingNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228237);
        View root = inflater.inflate(R.layout.layout_detail_component_loading_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentLoadingNavBinding bind = bind(root);
        AppMethodBeat.o(228237);
        return bind;
    }

    /**
     * Works on any existing view tree whose root is a LinearLayout and holds every required id
     * beneath it. A missing id throws NullPointerException, and a wrong root type throws
     * ClassCastException when the result is built.
     */
    @NonNull
    public static LayoutDetailComponentLoadingNavBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228238);
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control reaches the
        // constructor call only when every lookup succeeds. Lookups run in a fixed order, so the
        // error names the first absent id. For example, if both llDistance and tvNavigator are
        // missing, it reports llDistance.
        missingId: {
            id = R.id.container_navigator_old_style;
            // A view that has the right id but a different class makes this cast throw
            // ClassCastException instead of the NullPointerException below.
            LinearLayout containerNavigatorOldStyle = (LinearLayout) rootView.findViewById(id);
            if (containerNavigatorOldStyle == null) {
                break missingId;
            }

            id = R.id.distance_label_container;
            LinearLayout distanceLabelContainer = (LinearLayout) rootView.findViewById(id);
            if (distanceLabelContainer == null) {
                break missingId;
            }

            id = R.id.llDistance;
            LinearLayout llDistance = (LinearLayout) rootView.findViewById(id);
            if (llDistance == null) {
                break missingId;
            }

            id = R.id.llLoad;
            RelativeLayout llLoad = (RelativeLayout) rootView.findViewById(id);
            if (llLoad == null) {
                break missingId;
            }

            id = R.id.llLoadUnload;
            RelativeLayout llLoadUnload = (RelativeLayout) rootView.findViewById(id);
            if (llLoadUnload == null) {
                break missingId;
            }

            id = R.id.ll_navi;
            LinearLayout llNavi = (LinearLayout) rootView.findViewById(id);
            if (llNavi == null) {
                break missingId;
            }

            id = R.id.new_check_line_container;
            LinearLayout newCheckLineContainer = (LinearLayout) rootView.findViewById(id);
            if (newCheckLineContainer == null) {
                break missingId;
            }

            id = R.id.new_check_line_image;
            ImageView newCheckLineImage = (ImageView) rootView.findViewById(id);
            if (newCheckLineImage == null) {
                break missingId;
            }

            id = R.id.new_check_line_text;
            TextView newCheckLineText = (TextView) rootView.findViewById(id);
            if (newCheckLineText == null) {
                break missingId;
            }

            id = R.id.rl_to_load_place;
            // Kept as a plain View because it is handed to the nested binding rather than stored.
            View rlToLoadPlace = rootView.findViewById(id);
            if (rlToLoadPlace == null) {
                break missingId;
            }
            // The nested bind searches only inside rlToLoadPlace and throws its own
            // NullPointerException, naming its own id, if a child is missing. It also casts
            // rlToLoadPlace to RelativeLayout when it builds its result.
            LayoutDetailComponentLoadingShortDistanceBinding binding_rlToLoadPlace = LayoutDetailComponentLoadingShortDistanceBinding.bind(rlToLoadPlace);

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

            id = R.id.to_load_view;
            View toLoadView = rootView.findViewById(id);
            if (toLoadView == null) {
                break missingId;
            }

            id = R.id.to_map_view;
            View toMapView = rootView.findViewById(id);
            if (toMapView == null) {
                break missingId;
            }

            id = R.id.traffic_log;
            ImageView trafficLog = (ImageView) rootView.findViewById(id);
            if (trafficLog == null) {
                break missingId;
            }

            id = R.id.traffic_restriction_container;
            LinearLayout trafficRestrictionContainer = (LinearLayout) rootView.findViewById(id);
            if (trafficRestrictionContainer == null) {
                break missingId;
            }

            id = R.id.traffic_restriction_text;
            TextView trafficRestrictionText = (TextView) rootView.findViewById(id);
            if (trafficRestrictionText == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = (TextView) rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvDistanceLabel;
            TextView tvDistanceLabel = (TextView) rootView.findViewById(id);
            if (tvDistanceLabel == null) {
                break missingId;
            }

            id = R.id.tvDriverToBtnInfo;
            TextView tvDriverToBtnInfo = (TextView) rootView.findViewById(id);
            if (tvDriverToBtnInfo == null) {
                break missingId;
            }

            id = R.id.tvLoadUnloadDistance;
            TextView tvLoadUnloadDistance = (TextView) rootView.findViewById(id);
            if (tvLoadUnloadDistance == null) {
                break missingId;
            }

            id = R.id.tvLoadUnloadDistanceLabel;
            TextView tvLoadUnloadDistanceLabel = (TextView) rootView.findViewById(id);
            if (tvLoadUnloadDistanceLabel == null) {
                break missingId;
            }

            id = R.id.tvLoadingDistance;
            TextView tvLoadingDistance = (TextView) rootView.findViewById(id);
            if (tvLoadingDistance == null) {
                break missingId;
            }

            id = R.id.tvLoadingDistanceLabel;
            TextView tvLoadingDistanceLabel = (TextView) rootView.findViewById(id);
            if (tvLoadingDistanceLabel == null) {
                break missingId;
            }

            id = R.id.tvLoadingDistanceQuestion;
            ImageView tvLoadingDistanceQuestion = (ImageView) rootView.findViewById(id);
            if (tvLoadingDistanceQuestion == null) {
                break missingId;
            }

            id = R.id.tvNavigator;
            TextView tvNavigator = (TextView) rootView.findViewById(id);
            if (tvNavigator == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a LinearLayout but
            // has all its children fails with ClassCastException at this point.
            LayoutDetailComponentLoadingNavBinding ret = new LayoutDetailComponentLoadingNavBinding((LinearLayout) rootView, containerNavigatorOldStyle, distanceLabelContainer, llDistance, llLoad, llLoadUnload, llNavi, newCheckLineContainer, newCheckLineImage, newCheckLineText, binding_rlToLoadPlace, toLoadLocationContainer, toLoadLocationImage, toLoadLocationText, toLoadView, toMapView, trafficLog, trafficRestrictionContainer, trafficRestrictionText, tvDistance, tvDistanceLabel, tvDriverToBtnInfo, tvLoadUnloadDistance, tvLoadUnloadDistanceLabel, tvLoadingDistance, tvLoadingDistanceLabel, tvLoadingDistanceQuestion, tvNavigator);
            AppMethodBeat.o(228238);
            return ret;
        }
        // Reached only through a break, with id still holding the id that failed. getResourceName
        // turns that id into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit hook runs before the throw, so this path out of the method is also paired with
        // the AppMethodBeat.i call at the top.
        AppMethodBeat.o(228238);
        throw nullPointerException;
    }
}
