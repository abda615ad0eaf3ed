/*
 * Binds the message-notification bottom layout, a RelativeLayout root holding a close icon, a
 * notification text and a separate close view. The inflate overloads create the hierarchy
 * detached, attach it when requested, and call bind. bind resolves iv_close, tv_notification and
 * view_close in that order and throws on the first one that is absent. AppMethodBeat entry and
 * exit calls share one number per method on every exit path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewBottomMsgNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNotification;

    /**
     * Kept apart from ivClose as an untyped View, since its lookup is not cast.
     */
    @NonNull
    public final View viewClose;

    private ViewBottomMsgNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
                                             @NonNull TextView tvNotification, @NonNull View viewClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNotification = tvNotification;
        this.viewClose = viewClose;
    }

    /**
     * Equivalent to passing a null parent and false, so the result has no layout parameters from a
     * container.
     */
    public static ViewBottomMsgNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(228784);
        ViewBottomMsgNotificationBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228784);
        return inflate;
    }

    public static ViewBottomMsgNotificationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228785);
        View inflate = layoutInflater.inflate(R.layout.view_bottom_msg_notification, viewGroup, false);
        // A true flag with a null viewGroup throws when addView is reached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ViewBottomMsgNotificationBinding bind = bind(inflate);
        AppMethodBeat.o(228785);
        return bind;
    }

    @NonNull
    public static ViewBottomMsgNotificationBinding bind(@NonNull View view) {
        // Definitely assigned only when the compound condition below holds.
        View closeView;
        AppMethodBeat.i(228786);
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_notification;
            TextView textView = (TextView) view.findViewById(id);
            // The id assignment sits inside the second operand, so it only moves to
            // R.id.view_close after tv_notification resolves. A missing tv_notification therefore
            // reports tv_notification, not view_close.
            if (textView != null && (closeView = view.findViewById((id = R.id.view_close))) != null) {
                // Casting the argument to RelativeLayout fails with ClassCastException for any
                // other root type.
                ViewBottomMsgNotificationBinding viewBottomMsgNotificationBinding = new ViewBottomMsgNotificationBinding((RelativeLayout) view, imageView, textView, closeView);
                AppMethodBeat.o(228786);
                return viewBottomMsgNotificationBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228786);
        throw nullPointerException;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
