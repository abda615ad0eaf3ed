/*
 * Binds the views of the layout_dialog_coldtruck_driver layout to typed fields: a close image, two
 * text buttons, two linear containers and a title and a content text, all under a FrameLayout
 * root. Both inflate methods end in bind, and a caller that already has an inflated view can call
 * bind directly. bind looks up each required view by id in a fixed order and throws on the first
 * one it cannot find, so a binding exists only when every field is non-null. Each method is
 * wrapped in an AppMethodBeat.i and .o pair that uses one number per method, and every exit closes
 * the pair, including the throw.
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

public final class LayoutDialogColdtruckDriverBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it
     * receives.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final LinearLayout llContainerIcon;

    @NonNull
    public final TextView textviewContent;

    @NonNull
    public final TextView textviewTitle;

    /**
     * Private, so instances come only from bind after all seven child views have been found.
     */
    private LayoutDialogColdtruckDriverBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
                                               @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout buttonsContainer,
                                               @NonNull LinearLayout llContainerIcon, @NonNull TextView textviewContent,
                                               @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.buttonsContainer = buttonsContainer;
        this.llContainerIcon = llContainerIcon;
        this.textviewContent = textviewContent;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The root is copied to a local so that the closing trace call can run before the return.
        AppMethodBeat.i(228319);
        FrameLayout root = rootView;
        AppMethodBeat.o(228319);
        return root;
    }

    @NonNull
    public static LayoutDialogColdtruckDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228316);
        // Passes a null parent and no attach, so the root gets no layout params from a container
        // and stays detached.
        LayoutDialogColdtruckDriverBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228316);
        return binding;
    }

    @NonNull
    public static LayoutDialogColdtruckDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        AppMethodBeat.i(228317);
        // The inflater uses parent only to build layout params for the root and does not attach
        // it; attaching is done by hand below. With attachToParent true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_dialog_coldtruck_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDialogColdtruckDriverBinding binding = bind(root);
        AppMethodBeat.o(228317);
        return binding;
    }

    @NonNull
    public static LayoutDialogColdtruckDriverBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228318);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, and id always holds the id currently being looked up. If
            // btn_close and btn_left exist but btn_right does not, the break leaves id equal to
            // R.id.btn_right.
            id = R.id.btn_close;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_left;
            TextView btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.buttons_container;
            LinearLayout buttonsContainer = rootView.findViewById(id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.ll_container_icon;
            LinearLayout llContainerIcon = rootView.findViewById(id);
            if (llContainerIcon == null) {
                break missingId;
            }

            id = R.id.textview_content;
            TextView textviewContent = rootView.findViewById(id);
            if (textviewContent == null) {
                break missingId;
            }

            id = R.id.textview_title;
            TextView textviewTitle = rootView.findViewById(id);
            if (textviewTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a FrameLayout,
            // even when every child was found.
            LayoutDialogColdtruckDriverBinding binding = new LayoutDialogColdtruckDriverBinding((FrameLayout) rootView,
                    btnClose, btnLeft, btnRight, buttonsContainer, llContainerIcon, textviewContent, textviewTitle);
            AppMethodBeat.o(228318);
            return binding;
        }
        // getResourceName gives the full package:type/entry name of the kept id, so the message
        // ends in id/textview_title when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace pair before throwing, so the pair opened at entry is also closed when a
        // view is missing.
        AppMethodBeat.o(228318);
        throw exception;
    }
}
