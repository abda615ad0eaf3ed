/*
 * Binds the grid_multiple_old_place_picker layout, whose root is a ListenedDrawRelativeLayout, to
 * fourteen typed child fields, including a GridPlaceIntegratePicker, a NestedScrollView and a
 * FlowLayout. Callers inflate through either inflate method, which ends in bind, or call bind on
 * an existing tree. bind resolves the child ids one after another and builds the binding only when
 * none is missing; the first null lookup ends the chain with a NullPointerException naming that
 * id. Except for getRoot_2, each method is wrapped in matching AppMethodBeat.i and AppMethodBeat.o
 * calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.GridPlaceIntegratePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

/**
 * Only bind can build an instance, so every field belongs to the tree rooted at rootView.
 */
public final class GridMultipleOldPlacePickerBinding implements ViewBinding {
    /**
     * bind casts the passed root to ListenedDrawRelativeLayout, so binding a tree with a different
     * root class throws ClassCastException.
     */
    @NonNull
    private final ListenedDrawRelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView clearBtn;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final GridPlaceIntegratePicker gridPlacePicker;

    /**
     * The id scrollView must resolve to an androidx NestedScrollView; bind fails with
     * ClassCastException on any other class.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout selectPlaceHistoryContainer;

    @NonNull
    public final LinearLayout selectPlaceHistoryWrapper;

    @NonNull
    public final TextView selectedPlaceClearBtn;

    @NonNull
    public final FlowLayout selectedPlaceContainer;

    @NonNull
    public final RelativeLayout selectedTopLayout;

    @NonNull
    public final TextView tvHistoryNotice;

    @NonNull
    public final TextView tvSelectTitle;

    /**
     * Typed as plain View, so any view class with the id view_divder passes bind.
     */
    @NonNull
    public final View viewDivder;

    private GridMultipleOldPlacePickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
                                              @NonNull LinearLayout bottomLayout, @NonNull TextView clearBtn,
                                              @NonNull TextView confirmBtn, @NonNull GridPlaceIntegratePicker gridPlacePicker,
                                              @NonNull NestedScrollView scrollView,
                                              @NonNull LinearLayout selectPlaceHistoryContainer,
                                              @NonNull LinearLayout selectPlaceHistoryWrapper,
                                              @NonNull TextView selectedPlaceClearBtn,
                                              @NonNull FlowLayout selectedPlaceContainer,
                                              @NonNull RelativeLayout selectedTopLayout, @NonNull TextView tvHistoryNotice,
                                              @NonNull TextView tvSelectTitle, @NonNull View viewDivder) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.clearBtn = clearBtn;
        this.confirmBtn = confirmBtn;
        this.gridPlacePicker = gridPlacePicker;
        this.scrollView = scrollView;
        this.selectPlaceHistoryContainer = selectPlaceHistoryContainer;
        this.selectPlaceHistoryWrapper = selectPlaceHistoryWrapper;
        this.selectedPlaceClearBtn = selectedPlaceClearBtn;
        this.selectedPlaceContainer = selectedPlaceContainer;
        this.selectedTopLayout = selectedTopLayout;
        this.tvHistoryNotice = tvHistoryNotice;
        this.tvSelectTitle = tvSelectTitle;
        this.viewDivder = viewDivder;
    }

    /**
     * Satisfies ViewBinding by returning getRoot_2's result typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227392);
        ListenedDrawRelativeLayout root = getRoot_2();
        AppMethodBeat.o(227392);
        return root;
    }

    /**
     * Same object as getRoot, kept as ListenedDrawRelativeLayout for callers that need that class.
     */
    @NonNull
    public ListenedDrawRelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static GridMultipleOldPlacePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached, and the root's layout_ attributes are not
        // turned into LayoutParams.
        AppMethodBeat.i(227389);
        GridMultipleOldPlacePickerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227389);
        return inflate;
    }

    @NonNull
    public static GridMultipleOldPlacePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        AppMethodBeat.i(227390);
        // attachToRoot stays false so that inflate returns the layout root, not parent; parent is
        // passed only so it can produce LayoutParams for that root.
        View root = inflater.inflate(R.layout.grid_multiple_old_place_picker, parent, false);
        // Attachment is done here instead of by inflate, and it requires a non-null parent
        // whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so an attached view and its binding
        // refer to the same instance.
        GridMultipleOldPlacePickerBinding bind = bind(root);
        AppMethodBeat.o(227390);
        return bind;
    }

    @NonNull
    public static GridMultipleOldPlacePickerBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id. If, say, confirm_btn is missing, the chain stops
        // with id equal to R.id.confirm_btn, and gridPlacePicker and the later views are never
        // searched.
        AppMethodBeat.i(227391);
        // findViewById searches rootView and its descendants. The fixed order decides which
        // missing id is reported when more than one is absent.
        int id = R.id.bottom_layout;
        LinearLayout bottomLayout = rootView.findViewById(id);
        if (bottomLayout != null) {
            id = R.id.clear_btn;
            TextView clearBtn = rootView.findViewById(id);
            if (clearBtn != null) {
                id = R.id.confirm_btn;
                TextView confirmBtn = rootView.findViewById(id);
                if (confirmBtn != null) {
                    id = R.id.gridPlacePicker;
                    GridPlaceIntegratePicker gridPlaceIntegratePicker = rootView.findViewById(id);
                    if (gridPlaceIntegratePicker != null) {
                        id = R.id.scrollView;
                        NestedScrollView nestedScrollView = rootView.findViewById(id);
                        if (nestedScrollView != null) {
                            id = R.id.select_place_history_container;
                            LinearLayout selectPlaceHistoryContainer = rootView.findViewById(id);
                            if (selectPlaceHistoryContainer != null) {
                                id = R.id.select_place_history_wrapper;
                                LinearLayout selectPlaceHistoryWrapper = rootView.findViewById(id);
                                if (selectPlaceHistoryWrapper != null) {
                                    id = R.id.selected_place_clear_btn;
                                    TextView selectedPlaceClearBtn = rootView.findViewById(id);
                                    if (selectedPlaceClearBtn != null) {
                                        id = R.id.selected_place_container;
                                        FlowLayout selectedPlaceContainer = rootView.findViewById(id);
                                        if (selectedPlaceContainer != null) {
                                            id = R.id.selected_top_layout;
                                            RelativeLayout selectedTopLayout = rootView.findViewById(id);
                                            if (selectedTopLayout != null) {
                                                id = R.id.tv_history_notice;
                                                TextView tvHistoryNotice = rootView.findViewById(id);
                                                if (tvHistoryNotice != null) {
                                                    id = R.id.tv_select_title;
                                                    TextView tvSelectTitle = rootView.findViewById(id);
                                                    if (tvSelectTitle != null) {
                                                        id = R.id.view_divder;
                                                        View viewDivder = rootView.findViewById(id);
                                                        if (viewDivder != null) {
                                                            // Reached only when all fourteen lookups succeeded.
                                                            // The cast is the last point where a wrong root
                                                            // class can fail.
                                                            GridMultipleOldPlacePickerBinding gridMultipleOldPlacePickerBinding = new GridMultipleOldPlacePickerBinding((ListenedDrawRelativeLayout) rootView, bottomLayout, clearBtn, confirmBtn, gridPlaceIntegratePicker, nestedScrollView, selectPlaceHistoryContainer, selectPlaceHistoryWrapper, selectedPlaceClearBtn, selectedPlaceContainer, selectedTopLayout, tvHistoryNotice, tvSelectTitle, viewDivder);
                                                            AppMethodBeat.o(227391);
                                                            return gridMultipleOldPlacePickerBinding;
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
            }
        }
        // Only reached after a null lookup. getResourceName gives a package:type/entry name for
        // the stored id, so a missing tv_select_title yields a message ending in
        // id/tv_select_title. AppMethodBeat.o runs first so the trace pair also closes on this
        // path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227391);
        throw nullPointerException;
    }
}
