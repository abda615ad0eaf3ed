/*
 * Wraps the inflated dialog_new_shipper layout, whose root is itself an AdvSingleImageView, and
 * exposes that one view as both root and advContainer. Both inflate overloads end in bind, so bind
 * is the single place where the root is checked and cast.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;

public final class DialogNewShipperBinding implements ViewBinding {
    @NonNull
    private final AdvSingleImageView rootView;

    /**
     * The same object as rootView, because bind passes the one cast view for both.
     */
    @NonNull
    public final AdvSingleImageView advContainer;

    private DialogNewShipperBinding(@NonNull AdvSingleImageView rootView,
            @NonNull AdvSingleImageView advContainer) {
        this.rootView = rootView;
        this.advContainer = advContainer;
    }

    @Override
    @NonNull
    public AdvSingleImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewShipperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewShipperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for the root's layout params; attaching happens by hand below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_new_shipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewShipperBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is any other view type.
        AdvSingleImageView advContainer = (AdvSingleImageView) rootView;
        return new DialogNewShipperBinding((AdvSingleImageView) rootView, advContainer);
    }
}
