/*
 * Binds a layout whose views are inflated straight into a container the caller supplies, exposing
 * four images, four LinearLayout rows and five text views as fields. inflate requires a parent,
 * adds the layout's views to it and then calls bind on that same parent, so the parent becomes the
 * binding's root and the children are searched beneath it. bind checks thirteen ids in a fixed
 * order and throws a NullPointerException naming the first one it cannot find; only when all
 * thirteen resolve does it call the private constructor. Unlike the other bindings here, the root
 * is stored as a plain View, and no view is ever cast to a layout type.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressLint("ResourceType")
public final class LayoutNearbyOrderBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever container the views were inflated into, not a view that
     * the layout declares.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivShortDistanceMyOrder;

    @NonNull
    public final ImageView ivShortDistanceMyPackage;

    @NonNull
    public final ImageView ivShortDistanceMyScore;

    @NonNull
    public final ImageView ivShortDistanceMyWelfare;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llPackage;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final LinearLayout llTask;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTask;

    /**
     * Private, so every instance comes from bind after all thirteen lookups have returned
     * non-null.
     */
    private LayoutNearbyOrderBinding(@NonNull View rootView, @NonNull ImageView ivShortDistanceMyOrder,
            @NonNull ImageView ivShortDistanceMyPackage, @NonNull ImageView ivShortDistanceMyScore,
            @NonNull ImageView ivShortDistanceMyWelfare, @NonNull LinearLayout llOrder, @NonNull LinearLayout llPackage,
            @NonNull LinearLayout llScore, @NonNull LinearLayout llTask, @NonNull TextView tvOrder,
            @NonNull TextView tvOrderCount, @NonNull TextView tvPackage, @NonNull TextView tvScore,
            @NonNull TextView tvTask) {
        this.rootView = rootView;
        this.ivShortDistanceMyOrder = ivShortDistanceMyOrder;
        this.ivShortDistanceMyPackage = ivShortDistanceMyPackage;
        this.ivShortDistanceMyScore = ivShortDistanceMyScore;
        this.ivShortDistanceMyWelfare = ivShortDistanceMyWelfare;
        this.llOrder = llOrder;
        this.llPackage = llPackage;
        this.llScore = llScore;
        this.llTask = llTask;
        this.tvOrder = tvOrder;
        this.tvOrderCount = tvOrderCount;
        this.tvPackage = tvPackage;
        this.tvScore = tvScore;
        this.tvTask = tvTask;
    }

    /**
     * Returns the container passed to inflate or bind. Unlike the other getters in these bindings,
     * it has no tracing calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNearbyOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(228456);
        // The explicit check matters because @NonNull is not enforced at run time. It throws with
        // the message "parent", and it still calls AppMethodBeat.o before throwing so the trace
        // pair stays matched.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            AppMethodBeat.o(228456);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the inflated content to parent, so the new views
        // become its children. The return value is ignored because bind is handed the parent
        // itself.
        inflater.inflate(R.layout.layout_nearby_order, parent);
        LayoutNearbyOrderBinding inflate = bind(parent);
        AppMethodBeat.o(228456);
        return inflate;
    }

    @NonNull
    public static LayoutNearbyOrderBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228457);
        // id is set before each lookup, so it holds the failing id when the block breaks. Example:
        // if every image and row resolves but tv_order is missing, id equals R.id.tv_order, and
        // the message ends with that resource's name.
        int id;
        missingId: {
            id = R.id.iv_short_distance_my_order;
            ImageView ivShortDistanceMyOrder = rootView.findViewById(id);
            if (ivShortDistanceMyOrder == null) {
                break missingId;
            }

            id = R.id.iv_short_distance_my_package;
            ImageView ivShortDistanceMyPackage = rootView.findViewById(id);
            if (ivShortDistanceMyPackage == null) {
                break missingId;
            }

            id = R.id.iv_short_distance_my_score;
            ImageView ivShortDistanceMyScore = rootView.findViewById(id);
            if (ivShortDistanceMyScore == null) {
                break missingId;
            }

            id = R.id.iv_short_distance_my_welfare;
            ImageView ivShortDistanceMyWelfare = rootView.findViewById(id);
            if (ivShortDistanceMyWelfare == null) {
                break missingId;
            }

            id = R.id.ll_order;
            LinearLayout llOrder = rootView.findViewById(id);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.ll_package;
            LinearLayout llPackage = rootView.findViewById(id);
            if (llPackage == null) {
                break missingId;
            }

            id = R.id.ll_score;
            LinearLayout llScore = rootView.findViewById(id);
            if (llScore == null) {
                break missingId;
            }

            id = R.id.ll_task;
            LinearLayout llTask = rootView.findViewById(id);
            if (llTask == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = rootView.findViewById(id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_order_count;
            TextView tvOrderCount = rootView.findViewById(id);
            if (tvOrderCount == null) {
                break missingId;
            }

            id = R.id.tv_package;
            TextView tvPackage = rootView.findViewById(id);
            if (tvPackage == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_task;
            TextView tvTask = rootView.findViewById(id);
            if (tvTask == null) {
                break missingId;
            }

            // rootView is passed through uncast, so bind accepts any container type as long as all
            // thirteen ids resolve beneath it.
            LayoutNearbyOrderBinding inflate = new LayoutNearbyOrderBinding(rootView, ivShortDistanceMyOrder,
                    ivShortDistanceMyPackage, ivShortDistanceMyScore, ivShortDistanceMyWelfare,
                    llOrder, llPackage, llScore, llTask, tvOrder, tvOrderCount, tvPackage, tvScore, tvTask);
            AppMethodBeat.o(228457);
            return inflate;
        }
        // getResourceName produces the full resource name for the message. If the id is unknown to
        // the view's resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228457);
        throw nullPointerException;
    }
}
