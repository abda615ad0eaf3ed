/*
 * Binds the dialog_alert_notification_switch layout, rooted at a RelativeLayout, to a Button, two
 * ImageViews and two TextViews. Callers inflate, which creates the tree and passes its root to
 * bind, or call bind on an already inflated view. bind looks up each child by id in declaration
 * order and throws a NullPointerException naming the first one absent. Each method is wrapped in a
 * matching pair of Matrix AppMethodBeat entry and exit markers.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogAlertNotificationSwitchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnJustOpen;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private constructor; instances exist only once bind has confirmed all five children.
     */
    private DialogAlertNotificationSwitchBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull Button btnJustOpen,
                                                 @NonNull ImageView ivCancel,
                                                 @NonNull ImageView ivImg,
                                                 @NonNull TextView tvContent,
                                                 @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJustOpen = btnJustOpen;
        this.ivCancel = ivCancel;
        this.ivImg = ivImg;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot returns the same object as getRootView, typed as View for the ViewBinding
        // interface.
        AppMethodBeat.i(226990);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(226990);
        return root;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static DialogAlertNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226987);
        // Same as the three-argument form with a null parent and false, so the result is a
        // detached tree.
        DialogAlertNotificationSwitchBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226987);
        return binding;
    }

    @NonNull
    public static DialogAlertNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        AppMethodBeat.i(226988);
        // The parent supplies layout parameters only; false keeps the inflater from attaching and
        // makes it return the layout root.
        View root = inflater.inflate(R.layout.dialog_alert_notification_switch, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        DialogAlertNotificationSwitchBinding binding = bind(root);
        AppMethodBeat.o(226988);
        return binding;
    }

    @NonNull
    public static DialogAlertNotificationSwitchBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226989);
        // On a missing view, break out with its id to report it.
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the view
        // that was not found.
        missingId:
        {
            id = R.id.btn_just_open;
            // Assigning findViewById's generic result to Button casts it, so a view of another
            // type under this id throws ClassCastException rather than failing the null check.
            Button btnJustOpen = rootView.findViewById(id);
            if (btnJustOpen == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            DialogAlertNotificationSwitchBinding binding = new DialogAlertNotificationSwitchBinding((RelativeLayout) rootView, btnJustOpen, ivCancel, ivImg, tvContent, tvTitle);
            AppMethodBeat.o(226989);
            return binding;
        }
        // getResourceName gives the readable name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before the throw so it pairs with the entry marker on this
        // path too.
        AppMethodBeat.o(226989);
        throw e;
    }
}
