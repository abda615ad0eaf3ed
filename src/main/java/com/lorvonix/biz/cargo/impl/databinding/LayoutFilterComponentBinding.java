/*
 * Binds nine views of layout_filter_component to typed fields. They are a LinearLayout container,
 * two ImageViews, a RelativeLayout, a plain TextView and four DrawableCenterTextViews. inflate
 * inflates the layout into a parent that must be given and passes that parent to bind, so every
 * field is found among parent's descendants and parent is the root. bind checks the ids in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that carries its
 * resource name. AppMethodBeat.i and .o with matching numbers bracket each method, and .o runs
 * before each return and each explicit throw.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutFilterComponentBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, because bind stores whatever view it is given
     * without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final ImageView ivTransfer;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final RelativeLayout rlVoice;

    /**
     * The four DrawableCenterTextView fields need views of that class at their ids. A view of
     * another class at the same id fails with ClassCastException when findViewById's result is
     * assigned, not with the missing-view exception.
     */
    @NonNull
    public final DrawableCenterTextView tvEnd;

    /**
     * Unlike its neighbours, tvNear is a plain TextView, so any TextView subclass at tv_near
     * passes the lookup.
     */
    @NonNull
    public final TextView tvNear;

    @NonNull
    public final DrawableCenterTextView tvOrderFilter;

    @NonNull
    public final DrawableCenterTextView tvStart;

    @NonNull
    public final DrawableCenterTextView tvTruckLengthAndType;

    /**
     * Private, so bind is the only way to obtain an instance, and it calls the constructor only
     * once all nine views were found.
     */
    private LayoutFilterComponentBinding(@NonNull View rootView,
                                         @NonNull LinearLayout filterContainer,
                                         @NonNull ImageView ivTransfer,
                                         @NonNull ImageView ivVoice,
                                         @NonNull RelativeLayout rlVoice,
                                         @NonNull DrawableCenterTextView tvEnd,
                                         @NonNull TextView tvNear,
                                         @NonNull DrawableCenterTextView tvOrderFilter,
                                         @NonNull DrawableCenterTextView tvStart,
                                         @NonNull DrawableCenterTextView tvTruckLengthAndType) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.ivTransfer = ivTransfer;
        this.ivVoice = ivVoice;
        this.rlVoice = rlVoice;
        this.tvEnd = tvEnd;
        this.tvNear = tvNear;
        this.tvOrderFilter = tvOrderFilter;
        this.tvStart = tvStart;
        this.tvTruckLengthAndType = tvTruckLengthAndType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFilterComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        AppMethodBeat.i(228354);
        // A null parent causes a NullPointerException with the message "parent", after the exit
        // trace mark is recorded.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228354);
            throw e;
        } else {
            // The content is attached directly under parent, and parent, not a new inflated root,
            // is handed to bind.
            inflater.inflate(R.layout.layout_filter_component, parent);
            LayoutFilterComponentBinding binding = bind(parent);
            AppMethodBeat.o(228354);
            return binding;
        }
    }

    @NonNull
    public static LayoutFilterComponentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228355);

        // On a missing view, id holds the id that was looked up last.
        int id;
        // A break from any lookup below leaves this block with id still set to the view that
        // failed. The construction and return are skipped, and control reaches the throw.
        missingId:
        {
            // The order runs from filter_container to tv_truck_length_and_type. For example, if
            // rl_voice and tv_end are both missing, the block breaks at rl_voice, so the message
            // names rl_voice and tv_end is never tried.
            id = R.id.filter_container;
            LinearLayout filterContainer = rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.iv_transfer;
            ImageView ivTransfer = rootView.findViewById(id);
            if (ivTransfer == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = rootView.findViewById(id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.rl_voice;
            RelativeLayout rlVoice = rootView.findViewById(id);
            if (rlVoice == null) {
                break missingId;
            }

            id = R.id.tv_end;
            DrawableCenterTextView tvEnd = rootView.findViewById(id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_near;
            TextView tvNear = rootView.findViewById(id);
            if (tvNear == null) {
                break missingId;
            }

            id = R.id.tv_order_filter;
            DrawableCenterTextView tvOrderFilter = rootView.findViewById(id);
            if (tvOrderFilter == null) {
                break missingId;
            }

            id = R.id.tv_start;
            DrawableCenterTextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_truck_length_and_type;
            DrawableCenterTextView tvTruckLengthAndType = rootView.findViewById(id);
            if (tvTruckLengthAndType == null) {
                break missingId;
            }

            // This line is reached only when all nine findViewById calls have returned non-null
            // views.
            LayoutFilterComponentBinding binding = new LayoutFilterComponentBinding(rootView, filterContainer, ivTransfer, ivVoice, rlVoice, tvEnd, tvNear, tvOrderFilter, tvStart, tvTruckLengthAndType);
            AppMethodBeat.o(228355);
            return binding;
        }

        // The resource name of the failed id is added after the fixed prefix, so the message
        // identifies exactly which entry of the layout was missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228355);
        throw e;
    }
}
