/*
 * Gives typed access to the views of the notification_normal_layout resource: a LinearLayout root
 * holding cargo, order, chat and close controls along with icon, content and time views. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass an already inflated view straight to bind. bind resolves thirteen child ids in a fixed
 * order and builds the binding through the private constructor only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first absent id. All fields are final, so
 * one instance stays tied to the single view tree it was bound from.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

/**
 * Holds one final reference per bound view. All of them are non-null once construction succeeds,
 * because bind is the only caller of the private constructor and it null-checks each looked-up
 * view first.
 */
public final class NotificationNormalLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as llNotification.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cargo;
    @NonNull
    public final TextView cargoCount;
    @NonNull
    public final LinearLayout cargoLayout;
    @NonNull
    public final TextView chat;
    /**
     * Not looked up by id: bind assigns the root view itself here, so llNotification and getRoot()
     * are one view.
     */
    @NonNull
    public final LinearLayout llNotification;
    @NonNull
    public final LinearLayout navigateLayout;
    @NonNull
    public final RelativeLayout notificationClose;
    @NonNull
    public final TextView notificationContent;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final TextView notificationTime;
    @NonNull
    public final TextView order;
    @NonNull
    public final LinearLayout orderBtn;
    @NonNull
    public final TextView orderCount;
    @NonNull
    public final LinearLayout orderLayout;

    /**
     * Only stores references and does no checking of its own. It relies on bind to pass views that
     * are already known to be non-null.
     */
    private NotificationNormalLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cargo,
                                            @NonNull TextView cargoCount, @NonNull LinearLayout cargoLayout, @NonNull TextView chat,
                                            @NonNull LinearLayout llNotification, @NonNull LinearLayout navigateLayout,
                                            @NonNull RelativeLayout notificationClose, @NonNull TextView notificationContent,
                                            @NonNull ImageView notificationIcon, @NonNull TextView notificationTime, @NonNull TextView order,
                                            @NonNull LinearLayout orderBtn, @NonNull TextView orderCount, @NonNull LinearLayout orderLayout) {
        this.rootView = rootView;
        this.cargo = cargo;
        this.cargoCount = cargoCount;
        this.cargoLayout = cargoLayout;
        this.chat = chat;
        this.llNotification = llNotification;
        this.navigateLayout = navigateLayout;
        this.notificationClose = notificationClose;
        this.notificationContent = notificationContent;
        this.notificationIcon = notificationIcon;
        this.notificationTime = notificationTime;
        this.order = order;
        this.orderBtn = orderBtn;
        this.orderCount = orderCount;
        this.orderLayout = orderLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static NotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container.
        // attachToRoot is false so that the returned view is the layout root rather than the
        // parent, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.notification_normal_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Validation happens in bind, so a layout lacking a required id fails here too, after the
        // view may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static NotificationNormalLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.cargo;
            TextView cargo = rootView.findViewById(id);
            if (cargo == null) {
                break missingId;
            }

            id = R.id.cargo_count;
            TextView cargoCount = rootView.findViewById(id);
            if (cargoCount == null) {
                break missingId;
            }

            id = R.id.cargo_layout;
            LinearLayout cargoLayout = rootView.findViewById(id);
            if (cargoLayout == null) {
                break missingId;
            }

            id = R.id.chat;
            TextView chat = rootView.findViewById(id);
            if (chat == null) {
                break missingId;
            }

            // The root doubles as llNotification. This cast and the one in the constructor call
            // assume the layout's top element is a LinearLayout, and a ClassCastException results
            // otherwise.
            LinearLayout llNotification = (LinearLayout) rootView;

            id = R.id.navigate_layout;
            LinearLayout navigateLayout = rootView.findViewById(id);
            if (navigateLayout == null) {
                break missingId;
            }

            id = R.id.notification_close;
            RelativeLayout notificationClose = rootView.findViewById(id);
            if (notificationClose == null) {
                break missingId;
            }

            id = R.id.notification_content;
            TextView notificationContent = rootView.findViewById(id);
            if (notificationContent == null) {
                break missingId;
            }

            id = R.id.notification_icon;
            ImageView notificationIcon = rootView.findViewById(id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notification_time;
            TextView notificationTime = rootView.findViewById(id);
            if (notificationTime == null) {
                break missingId;
            }

            id = R.id.order;
            TextView order = rootView.findViewById(id);
            if (order == null) {
                break missingId;
            }

            id = R.id.order_btn;
            LinearLayout orderBtn = rootView.findViewById(id);
            if (orderBtn == null) {
                break missingId;
            }

            id = R.id.order_count;
            TextView orderCount = rootView.findViewById(id);
            if (orderCount == null) {
                break missingId;
            }

            id = R.id.order_layout;
            LinearLayout orderLayout = rootView.findViewById(id);
            if (orderLayout == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new NotificationNormalLayoutBinding((LinearLayout) rootView, cargo, cargoCount,
                    cargoLayout, chat, llNotification, navigateLayout, notificationClose,
                    notificationContent, notificationIcon, notificationTime, order, orderBtn,
                    orderCount, orderLayout);
        }
        // id holds the first absent view. For example, if cargo, cargo_count and cargo_layout are
        // found but chat is not, id is R.id.chat and the message ends with that resource's full
        // name in package:type/entry form. Views after chat are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
