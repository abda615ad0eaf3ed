/*
 * Binds the cargo_dialog_cancel_low_feedback_suggest_price layout, a FrameLayout root with seven
 * required children: a button row, a divider, a CardLayout container, a RecyclerView of options
 * and three TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves each id in declaration order. bind throws a NullPointerException with the first missing
 * id's resource name, so callers never receive a partly filled binding. Each method records entry
 * and exit through AppMethodBeat with one shared id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 取消低反馈建议价格弹窗的视图绑定
 */
public final class CargoDialogCancelLowFeedbackSuggestPriceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnContainer;

    /**
     * Typed as plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View btnDivider;

    @NonNull
    public final CardLayout frContainer;

    /**
     * Only located here; this binding sets no adapter or layout manager, so the caller must
     * configure the list.
     */
    @NonNull
    public final RecyclerView rvOptions;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind constructs it, after all seven views were found.
     */
    private CargoDialogCancelLowFeedbackSuggestPriceBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnContainer, @NonNull View btnDivider, @NonNull CardLayout frContainer,
            @NonNull RecyclerView rvOptions, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnDivider = btnDivider;
        this.frContainer = frContainer;
        this.rvOptions = rvOptions;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226833);
        FrameLayout root = rootView;
        AppMethodBeat.o(226833);
        return root;
    }

    @NonNull
    public static CargoDialogCancelLowFeedbackSuggestPriceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226830);
        CargoDialogCancelLowFeedbackSuggestPriceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226830);
        return binding;
    }

    @NonNull
    public static CargoDialogCancelLowFeedbackSuggestPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226831);
        View root = inflater.inflate(R.layout.cargo_dialog_cancel_low_feedback_suggest_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogCancelLowFeedbackSuggestPriceBinding binding = bind(root);
        AppMethodBeat.o(226831);
        return binding;
    }

    @NonNull
    public static CargoDialogCancelLowFeedbackSuggestPriceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226832);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id of the current lookup, so a break reports exactly the view that
        // was missing. Order matters for the message: if tv_negative and tv_title are both absent,
        // tv_negative is named.
        missingId: {
            id = R.id.btn_container;
            LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_divider;
            // No cast here, matching the View-typed field.
            View btnDivider = rootView.findViewById(id);
            if (btnDivider == null) {
                break missingId;
            }

            id = R.id.fr_container;
            // A view with this id that is not a CardLayout throws ClassCastException instead of
            // the missing-view error.
            CardLayout frContainer = (CardLayout) rootView.findViewById(id);
            if (frContainer == null) {
                break missingId;
            }

            id = R.id.rv_options;
            RecyclerView rvOptions = (RecyclerView) rootView.findViewById(id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = (TextView) rootView.findViewById(id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = (TextView) rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root that is not a FrameLayout fails
            // only here.
            CargoDialogCancelLowFeedbackSuggestPriceBinding binding = new CargoDialogCancelLowFeedbackSuggestPriceBinding((FrameLayout) rootView,
                    btnContainer, btnDivider, frContainer, rvOptions, tvNegative, tvPositive, tvTitle);
            AppMethodBeat.o(226832);
            return binding;
        }
        // Resolves the failing id to its resource name and closes the trace before throwing,
        // keeping the i/o pair matched on the error path.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226832);
        throw e;
    }
}
