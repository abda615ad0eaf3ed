/*
 * Binds the dialog_authority layout, rooted at a FrameLayout, to nine children: two ImageViews,
 * four TextViews, one LinearLayout and one plain View. inflate builds the tree and always passes
 * its root to bind. bind resolves the children by id in declaration order and either builds the
 * binding or throws a NullPointerException naming the first absent id. The binding only keeps
 * references; showing, hiding or filling the views is left to the caller.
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

public final class DialogAuthorityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as ImageView, not Button; the assignment in bind casts to ImageView, so a view of
     * another type under this id throws ClassCastException.
     */
    @NonNull
    public final ImageView buttonClose;

    /**
     * Typed as TextView, as is button_right, so only TextView methods are available on them
     * without a cast.
     */
    @NonNull
    public final TextView buttonLeft;

    @NonNull
    public final TextView buttonRight;

    @NonNull
    public final LinearLayout layoutDoubleBtn;

    @NonNull
    public final TextView mainContent;

    @NonNull
    public final ImageView mainPicture;

    @NonNull
    public final TextView tvSingleBtn;

    @NonNull
    public final TextView tvTitle;

    /**
     * A plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View viewSplit;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private DialogAuthorityBinding(@NonNull FrameLayout rootView,
                                   @NonNull ImageView buttonClose,
                                   @NonNull TextView buttonLeft,
                                   @NonNull TextView buttonRight,
                                   @NonNull LinearLayout layoutDoubleBtn,
                                   @NonNull TextView mainContent,
                                   @NonNull ImageView mainPicture,
                                   @NonNull TextView tvSingleBtn,
                                   @NonNull TextView tvTitle,
                                   @NonNull View viewSplit) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.layoutDoubleBtn = layoutDoubleBtn;
        this.mainContent = mainContent;
        this.mainPicture = mainPicture;
        this.tvSingleBtn = tvSingleBtn;
        this.tvTitle = tvTitle;
        this.viewSplit = viewSplit;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootView so the interface gets a View and direct callers can keep the
        // FrameLayout type.
        AppMethodBeat.i(226994);
        FrameLayout root = getRootView();
        AppMethodBeat.o(226994);
        return root;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static DialogAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226991);
        // Null parent and false: the dialog tree comes back detached and without container layout
        // parameters.
        DialogAuthorityBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226991);
        return binding;
    }

    @NonNull
    public static DialogAuthorityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        AppMethodBeat.i(226992);
        // false is fixed so the inflater returns the layout root; parent, if given, only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.dialog_authority, parent, false);
        // Attaching needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        DialogAuthorityBinding binding = bind(root);
        AppMethodBeat.o(226992);
        return binding;
    }

    @NonNull
    public static DialogAuthorityBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226993);
        // On a missing view, break out with its id to report it.
        int id;
        // A null lookup breaks out of this labeled block with id still holding the missing view's
        // id; a full pass ends in the return below.
        missingId:
        {
            // Order matters for the report: with every view missing, button_close is the one
            // named.
            id = R.id.button_close;
            ImageView buttonClose = rootView.findViewById(id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_left;
            TextView buttonLeft = rootView.findViewById(id);
            if (buttonLeft == null) {
                break missingId;
            }

            id = R.id.button_right;
            TextView buttonRight = rootView.findViewById(id);
            if (buttonRight == null) {
                break missingId;
            }

            id = R.id.layout_double_btn;
            LinearLayout layoutDoubleBtn = rootView.findViewById(id);
            if (layoutDoubleBtn == null) {
                break missingId;
            }

            id = R.id.main_content;
            TextView mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.main_picture;
            ImageView mainPicture = rootView.findViewById(id);
            if (mainPicture == null) {
                break missingId;
            }

            id = R.id.tv_single_btn;
            TextView tvSingleBtn = rootView.findViewById(id);
            if (tvSingleBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // view_split is checked last, so its absence is reported only when the other eight
            // views are all present.
            id = R.id.view_split;
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException for any other
            // root type.
            DialogAuthorityBinding binding = new DialogAuthorityBinding((FrameLayout) rootView, buttonClose, buttonLeft, buttonRight, layoutDoubleBtn, mainContent, mainPicture, tvSingleBtn, tvTitle, viewSplit);
            AppMethodBeat.o(226993);
            return binding;
        }
        // The failing numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is written before throwing so this failure path is traced like a normal
        // return.
        AppMethodBeat.o(226993);
        throw e;
    }
}
