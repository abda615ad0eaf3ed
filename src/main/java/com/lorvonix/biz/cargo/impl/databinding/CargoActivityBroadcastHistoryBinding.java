/*
 * Gives typed access to seven child views of the cargo_activity_broadcast_history layout beneath
 * its LinearLayout root: a CheckBox, a FrameLayout, three LinearLayouts, a title bar and a
 * TextView. inflate builds the tree and calls bind. bind looks up each child by ID in a fixed
 * order and either returns a fully populated binding or throws on the first ID it cannot find.
 * Fields are final and set once in the private constructor.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;

public final class CargoActivityBroadcastHistoryBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind, returned unchanged by getRoot; the seven child fields were
     * all found by searching from it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbOnline;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout llOnline;

    @NonNull
    public final LinearLayout llWarn;

    @NonNull
    public final LinearLayout preTopLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView tvWarn;

    private CargoActivityBroadcastHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbOnline, @NonNull FrameLayout fragmentContainer,
            @NonNull LinearLayout llOnline, @NonNull LinearLayout llWarn,
            @NonNull LinearLayout preTopLayout, @NonNull CommonTitleBar titleBar,
            @NonNull TextView tvWarn) {
        this.rootView = rootView;
        this.cbOnline = cbOnline;
        this.fragmentContainer = fragmentContainer;
        this.llOnline = llOnline;
        this.llWarn = llWarn;
        this.preTopLayout = preTopLayout;
        this.titleBar = titleBar;
        this.tvWarn = tvWarn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(226733);
        LinearLayout root = rootView;
        AppMethodBeat.o(226733);
        return root;
    }

    @NonNull
    public static CargoActivityBroadcastHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226730);
        // Creates a standalone tree: no parent supplies layout params and nothing is attached.
        CargoActivityBroadcastHistoryBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226730);
        return binding;
    }

    @NonNull
    public static CargoActivityBroadcastHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226731);
        // attachToParent is applied after inflating rather than passed through, because
        // LayoutInflater would otherwise return the parent and bind would receive the parent as
        // its root.
        View root = inflater.inflate(R.layout.cargo_activity_broadcast_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivityBroadcastHistoryBinding binding = bind(root);
        AppMethodBeat.o(226731);
        return binding;
    }

    @NonNull
    public static CargoActivityBroadcastHistoryBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226732);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seven lookups share one exit: any null result breaks out of this block with id still
        // holding that lookup's ID. Order decides which view is reported; with cb_online present
        // but fragment_container absent, the exception names fragment_container and later IDs are
        // never tried.
        missingId: {
            id = R.id.cb_online;
            CheckBox cbOnline = rootView.findViewById(id);
            if (cbOnline == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ll_online;
            LinearLayout llOnline = rootView.findViewById(id);
            if (llOnline == null) {
                break missingId;
            }

            id = R.id.ll_warn;
            LinearLayout llWarn = rootView.findViewById(id);
            if (llWarn == null) {
                break missingId;
            }

            id = R.id.pre_top_layout;
            LinearLayout preTopLayout = rootView.findViewById(id);
            if (preTopLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CommonTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            TextView tvWarn = rootView.findViewById(id);
            if (tvWarn == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the root is cast to LinearLayout last,
            // so a wrong root type surfaces as ClassCastException after the lookups.
            CargoActivityBroadcastHistoryBinding binding = new CargoActivityBroadcastHistoryBinding((LinearLayout) rootView,
                    cbOnline, fragmentContainer, llOnline, llWarn, preTopLayout, titleBar, tvWarn);
            AppMethodBeat.o(226732);
            return binding;
        }
        // The missing ID is turned into its resource name so the message is readable, and the
        // trace exit call is made before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226732);
        throw e;
    }
}
