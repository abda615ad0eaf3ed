/*
 * Holds typed references to the views of the item_template_dynamic layout, whose root is a
 * SwipeMenuLayout. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * seventeen child views by id, in a fixed order, and reuses the root itself as swipeLayout. It
 * builds the binding only when every lookup succeeds, and otherwise throws a NullPointerException
 * that names the first id it could not find. getRoot, both inflate overloads and bind wrap their
 * bodies in AppMethodBeat.i and AppMethodBeat.o calls that pass the same number, for the Matrix
 * method tracer.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemTemplateDynamicBinding implements ViewBinding {
    /**
     * This is the inflated layout root. bind also stores the same object in swipeLayout, so the
     * two fields always refer to one view.
     */
    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnDismiss;

    @NonNull
    public final Button btnFindFamiliar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final RelativeLayout rlBackground;

    /**
     * Unlike the other rl fields, this one is typed as ImageView. The view found under
     * rl_background_color must therefore be an ImageView or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView rlBackgroundColor;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlForeground;

    @NonNull
    public final RelativeLayout rlForegroundLine;

    @NonNull
    public final RelativeLayout rlItem;

    /**
     * bind does not look this view up by id. It casts the root view passed to bind, so this field
     * is identical to rootView and to what getRoot_2 returns.
     */
    @NonNull
    public final SwipeMenuLayout swipeLayout;

    @NonNull
    public final TextView tvClickClose;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvNoInterest;

    @NonNull
    public final View viewItemSeparator;

    @NonNull
    public final View viewLineBottom;

    @NonNull
    public final View viewLineTop;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private ItemTemplateDynamicBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDelete,
            @NonNull Button btnDismiss, @NonNull Button btnFindFamiliar, @NonNull FrameLayout container,
            @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlBackground,
            @NonNull ImageView rlBackgroundColor, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlForeground, @NonNull RelativeLayout rlForegroundLine,
            @NonNull RelativeLayout rlItem, @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView tvClickClose,
            @NonNull TextView tvExpired, @NonNull TextView tvNoInterest, @NonNull View viewItemSeparator,
            @NonNull View viewLineBottom, @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnDismiss = btnDismiss;
        this.btnFindFamiliar = btnFindFamiliar;
        this.container = container;
        this.llContainer = llContainer;
        this.rlBackground = rlBackground;
        this.rlBackgroundColor = rlBackgroundColor;
        this.rlContainer = rlContainer;
        this.rlForeground = rlForeground;
        this.rlForegroundLine = rlForegroundLine;
        this.rlItem = rlItem;
        this.swipeLayout = swipeLayout;
        this.tvClickClose = tvClickClose;
        this.tvExpired = tvExpired;
        this.tvNoInterest = tvNoInterest;
        this.viewItemSeparator = viewItemSeparator;
        this.viewLineBottom = viewLineBottom;
        this.viewLineTop = viewLineTop;
    }

    /**
     * Satisfies the ViewBinding contract by returning a plain View. It delegates to getRoot_2, so
     * the typed getter and the untyped getter always return the same root.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227945);
        SwipeMenuLayout root = getRoot_2();
        AppMethodBeat.o(227945);
        return root;
    }

    /**
     * This typed accessor lets callers use SwipeMenuLayout methods without a cast.
     */
    @NonNull
    public SwipeMenuLayout getRoot_2() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything. The caller must add the returned root to a container.
     */
    @NonNull
    public static ItemTemplateDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227942);
        ItemTemplateDynamicBinding itemTemplateDynamicBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227942);
        return itemTemplateDynamicBinding;
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ItemTemplateDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227943);
        // false is passed here even when attachToParent is true. The parent only supplies layout
        // params during inflation, and the view is attached below, so inflate returns the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.item_template_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached. If a view is missing, the throw happens
        // while the root is already inside parent.
        ItemTemplateDynamicBinding bind = bind(root);
        AppMethodBeat.o(227943);
        return bind;
    }

    /**
     * bind works on any view whose subtree contains these ids. The root itself must be a
     * SwipeMenuLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static ItemTemplateDynamicBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227944);
        // id always holds the id searched last. When a lookup returns null and control drops out
        // of the nested ifs, the exception names exactly that view. For example, if btn_delete and
        // btn_dismiss are found but btn_find_familiar is not, id equals R.id.btn_find_familiar at
        // the throw, and no later ids are searched.
        int id = R.id.btn_delete;
        Button btnDelete = rootView.findViewById(id);
        if (btnDelete != null) {
            id = R.id.btn_dismiss;
            Button btnDismiss = rootView.findViewById(id);
            if (btnDismiss != null) {
                id = R.id.btn_find_familiar;
                Button btnFindFamiliar = rootView.findViewById(id);
                if (btnFindFamiliar != null) {
                    id = R.id.container;
                    FrameLayout container = rootView.findViewById(id);
                    if (container != null) {
                        id = R.id.ll_container;
                        LinearLayout llContainer = rootView.findViewById(id);
                        if (llContainer != null) {
                            id = R.id.rl_background;
                            RelativeLayout rlBackground = rootView.findViewById(id);
                            if (rlBackground != null) {
                                id = R.id.rl_background_color;
                                ImageView rlBackgroundColor = rootView.findViewById(id);
                                if (rlBackgroundColor != null) {
                                    id = R.id.rl_container;
                                    RelativeLayout rlContainer = rootView.findViewById(id);
                                    if (rlContainer != null) {
                                        id = R.id.rl_foreground;
                                        RelativeLayout rlForeground = rootView.findViewById(id);
                                        if (rlForeground != null) {
                                            id = R.id.rl_foreground_line;
                                            RelativeLayout rlForegroundLine = rootView.findViewById(id);
                                            if (rlForegroundLine != null) {
                                                id = R.id.rl_item;
                                                RelativeLayout rlItem = rootView.findViewById(id);
                                                if (rlItem != null) {
                                                    // This cast runs only after rl_item has been found,
                                                    // so a root of the wrong type fails here rather than
                                                    // at the first lookup.
                                                    SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;
                                                    id = R.id.tv_click_close;
                                                    TextView tvClickClose = rootView.findViewById(id);
                                                    if (tvClickClose != null) {
                                                        id = R.id.tv_expired;
                                                        TextView tvExpired = rootView.findViewById(id);
                                                        if (tvExpired != null) {
                                                            id = R.id.tv_no_interest;
                                                            TextView tvNoInterest = rootView.findViewById(id);
                                                            if (tvNoInterest != null) {
                                                                id = R.id.view_item_separator;
                                                                View viewItemSeparator = rootView.findViewById(id);
                                                                if (viewItemSeparator != null) {
                                                                    id = R.id.view_line_bottom;
                                                                    View viewLineBottom = rootView.findViewById(id);
                                                                    if (viewLineBottom != null) {
                                                                        id = R.id.view_line_top;
                                                                        View viewLineTop = rootView.findViewById(id);
                                                                        if (viewLineTop != null) {
                                                                            // Control reaches this point only when all seventeen
                                                                            // lookups returned non-null views.
                                                                            ItemTemplateDynamicBinding itemTemplateDynamicBinding = new ItemTemplateDynamicBinding(
                                                                                    (SwipeMenuLayout) rootView, btnDelete,
                                                                                    btnDismiss, btnFindFamiliar, container,
                                                                                    llContainer, rlBackground,
                                                                                    rlBackgroundColor, rlContainer,
                                                                                    rlForeground, rlForegroundLine,
                                                                                    rlItem, swipeLayout, tvClickClose,
                                                                                    tvExpired, tvNoInterest,
                                                                                    viewItemSeparator, viewLineBottom,
                                                                                    viewLineTop);
                                                                            AppMethodBeat.o(227944);
                                                                            return itemTemplateDynamicBinding;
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
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name, ending in id/tv_expired
        // for example. It throws Resources.NotFoundException if the id has no name.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // The tracer exit is recorded before the throw, so the entry recorded at the top of bind
        // is balanced on the failure path too.
        AppMethodBeat.o(227944);
        throw nullPointerException;
    }
}
