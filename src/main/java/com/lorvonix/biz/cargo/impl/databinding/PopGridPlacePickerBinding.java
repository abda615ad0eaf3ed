/*
 * Binds the pop_grid_place_picker layout to typed fields: a ListenedDrawRelativeLayout root around
 * a NestedScrollView, a NewStyleGridPlacePicker, a FlowLayout of selected places, history and
 * nearby sections, and clear and confirm controls. Inflating through either inflate overload ends
 * in bind, which can also be called on a tree inflated elsewhere. bind resolves thirteen ids in a
 * fixed order. It then either passes all the views to the private constructor or throws a
 * NullPointerException naming the first id it could not resolve. The root itself has no id lookup:
 * it is the view passed in, cast to the custom root type.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

/**
 * Each public field is final and non-null after construction, because the private constructor is
 * reached only from bind after every lookup succeeds.
 */
public final class PopGridPlacePickerBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawRelativeLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView clearBtn;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final NewStyleGridPlacePicker gridPlacePicker;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout selectPlaceHistoryContainer;
    @NonNull
    public final LinearLayout selectPlaceHistoryWrapper;
    @NonNull
    public final CheckBox selectPlaceNearby;
    @NonNull
    public final RelativeLayout selectPlaceNearbyLayout;
    @NonNull
    public final TextView selectedPlaceClearBtn;
    @NonNull
    public final FlowLayout selectedPlaceContainer;
    @NonNull
    public final RelativeLayout selectedTopLayout;
    /**
     * Typed only as View, so any view class can carry view_divder. It is still required and
     * null-checked like the others.
     */
    @NonNull
    public final View viewDivder;

    /**
     * Stores the references without checking them; bind is the only caller and has already
     * rejected null views.
     */
    private PopGridPlacePickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
                                      @NonNull LinearLayout bottomLayout, @NonNull TextView clearBtn, @NonNull TextView confirmBtn,
                                      @NonNull NewStyleGridPlacePicker gridPlacePicker, @NonNull NestedScrollView scrollView,
                                      @NonNull LinearLayout selectPlaceHistoryContainer,
                                      @NonNull LinearLayout selectPlaceHistoryWrapper, @NonNull CheckBox selectPlaceNearby,
                                      @NonNull RelativeLayout selectPlaceNearbyLayout,
                                      @NonNull TextView selectedPlaceClearBtn, @NonNull FlowLayout selectedPlaceContainer,
                                      @NonNull RelativeLayout selectedTopLayout, @NonNull View viewDivder) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.clearBtn = clearBtn;
        this.confirmBtn = confirmBtn;
        this.gridPlacePicker = gridPlacePicker;
        this.scrollView = scrollView;
        this.selectPlaceHistoryContainer = selectPlaceHistoryContainer;
        this.selectPlaceHistoryWrapper = selectPlaceHistoryWrapper;
        this.selectPlaceNearby = selectPlaceNearby;
        this.selectPlaceNearbyLayout = selectPlaceNearbyLayout;
        this.selectedPlaceClearBtn = selectedPlaceClearBtn;
        this.selectedPlaceContainer = selectedPlaceContainer;
        this.selectedTopLayout = selectedTopLayout;
        this.viewDivder = viewDivder;
    }

    /**
     * Returns the custom root type rather than plain View, so callers can use
     * ListenedDrawRelativeLayout's own methods without casting.
     */
    @Override
    @NonNull
    public ListenedDrawRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGridPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGridPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params, since attachToRoot is false. The returned view is
        // therefore always the layout's own root, which bind expects.
        View root = inflater.inflate(R.layout.pop_grid_place_picker, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, because addView is called on parent
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be a ListenedDrawRelativeLayout for the final cast to succeed. That
     * cast runs only after all thirteen lookups pass, so a missing child is reported before a
     * wrong root type.
     */
    @NonNull
    public static PopGridPlacePickerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.clear_btn;
            TextView clearBtn = rootView.findViewById(id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            // The generic findViewById casts to NewStyleGridPlacePicker at this assignment. A view
            // of another class under this id therefore throws ClassCastException instead of
            // reaching the null check.
            id = R.id.gridPlacePicker;
            NewStyleGridPlacePicker gridPlacePicker = rootView.findViewById(id);
            if (gridPlacePicker == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.select_place_history_container;
            LinearLayout selectPlaceHistoryContainer = rootView.findViewById(id);
            if (selectPlaceHistoryContainer == null) {
                break missingId;
            }

            id = R.id.select_place_history_wrapper;
            LinearLayout selectPlaceHistoryWrapper = rootView.findViewById(id);
            if (selectPlaceHistoryWrapper == null) {
                break missingId;
            }

            id = R.id.select_place_nearby;
            CheckBox selectPlaceNearby = rootView.findViewById(id);
            if (selectPlaceNearby == null) {
                break missingId;
            }

            id = R.id.select_place_nearby_layout;
            RelativeLayout selectPlaceNearbyLayout = rootView.findViewById(id);
            if (selectPlaceNearbyLayout == null) {
                break missingId;
            }

            id = R.id.selected_place_clear_btn;
            TextView selectedPlaceClearBtn = rootView.findViewById(id);
            if (selectedPlaceClearBtn == null) {
                break missingId;
            }

            id = R.id.selected_place_container;
            // As with the picker, the view under selected_place_container must be a FlowLayout, or
            // the assignment throws before the null check.
            FlowLayout selectedPlaceContainer = rootView.findViewById(id);
            if (selectedPlaceContainer == null) {
                break missingId;
            }

            id = R.id.selected_top_layout;
            RelativeLayout selectedTopLayout = rootView.findViewById(id);
            if (selectedTopLayout == null) {
                break missingId;
            }

            // Only View is expected here, so this lookup cannot fail on class, only on absence.
            id = R.id.view_divder;
            View viewDivder = rootView.findViewById(id);
            if (viewDivder == null) {
                break missingId;
            }

            // Reached only when every one of the thirteen lookups returned a view.
            return new PopGridPlacePickerBinding((ListenedDrawRelativeLayout) rootView, bottomLayout,
                    clearBtn, confirmBtn, gridPlacePicker, scrollView, selectPlaceHistoryContainer,
                    selectPlaceHistoryWrapper, selectPlaceNearby, selectPlaceNearbyLayout,
                    selectedPlaceClearBtn, selectedPlaceContainer, selectedTopLayout, viewDivder);
        }
        // id is the first id that failed. For example, if bottom_layout, clear_btn and confirm_btn
        // exist but gridPlacePicker does not, id is R.id.gridPlacePicker and the message carries
        // its full resource name; the later ids are never examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
