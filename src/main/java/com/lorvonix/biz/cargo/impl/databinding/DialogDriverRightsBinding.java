/*
 * Binds the driver rights dialog: a LinearLayout root holding a close image, left and right texts,
 * a main content text and a main picture. The one-argument inflate passes a null parent to the
 * three-argument inflate, which inflates detached, adds the root to the parent only on request,
 * and then calls bind. bind checks the five children in a fixed order and either returns a filled
 * holder or throws NullPointerException naming the first missing ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogDriverRightsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView while buttonLeft and buttonRight are TextViews; bind casts each lookup to these
     * types, so a layout using other classes fails with ClassCastException.
     */
    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final TextView buttonLeft;

    @NonNull
    public final TextView buttonRight;

    @NonNull
    public final TextView mainContent;

    @NonNull
    public final ImageView mainPicture;

    private DialogDriverRightsBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView buttonClose,
                                      @NonNull TextView buttonLeft, @NonNull TextView buttonRight,
                                      @NonNull TextView mainContent,
                                      @NonNull ImageView mainPicture) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.mainContent = mainContent;
        this.mainPicture = mainPicture;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDriverRightsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227067);
        // No parent and no attachment, so the returned root has no parent and takes no layout
        // params from one.
        DialogDriverRightsBinding driverRightsBinding = inflate(inflater, null, false);
        AppMethodBeat.o(227067);
        return driverRightsBinding;
    }

    @NonNull
    public static DialogDriverRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227068);
        // The parent only supplies layout params here; the addView below attaches, and throws
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.dialog_driver_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDriverRightsBinding driverRightsBinding = bind(root);
        AppMethodBeat.o(227068);
        return driverRightsBinding;
    }

    @NonNull
    public static DialogDriverRightsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227069);
        int id;
        // id tracks the lookup in progress; if button_close, button_left and button_right are
        // found but main_content is not, the exception names main_content and main_picture is
        // never searched.
        missingId:
        {
            id = R.id.button_close;
            ImageView button_close = (ImageView) rootView.findViewById(id);
            if (button_close != null) {
                id = R.id.button_left;
                TextView button_left = (TextView) rootView.findViewById(id);
                if (button_left != null) {
                    id = R.id.button_right;
                    TextView button_right = (TextView) rootView.findViewById(id);
                    if (button_right != null) {
                        id = R.id.main_content;
                        TextView main_content = (TextView) rootView.findViewById(id);
                        if (main_content != null) {
                            id = R.id.main_picture;
                            ImageView main_picture = (ImageView) rootView.findViewById(id);
                            if (main_picture != null) {
                                // Assumes the root is a LinearLayout; any other root type throws
                                // ClassCastException before the holder is built.
                                DialogDriverRightsBinding driverRightsBinding = new DialogDriverRightsBinding((LinearLayout) rootView,
                                        button_close, button_left, button_right,
                                        main_content, main_picture);
                                AppMethodBeat.o(227069);
                                return driverRightsBinding;
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The full resource name of the missing ID is appended to the message, so the failure
        // shows which view the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227069);
        throw e;
    }

}
