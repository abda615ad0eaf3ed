/*
 * Binds a layout whose root is a single ImageView and has no children to look up. bind casts the
 * given view and stores it both as rootView and as iv, and inflate loads the layout and forwards
 * its root to bind.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class AdvSingleImageItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iv;

    private AdvSingleImageItemBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    @NonNull
    public static AdvSingleImageItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226702);
        if (rootView == null) {
            NullPointerException nPE = new NullPointerException("rootView");
            AppMethodBeat.o(226702);
            throw nPE;
        }
        ImageView iv = (ImageView) rootView;
        AdvSingleImageItemBinding binding = new AdvSingleImageItemBinding((ImageView) rootView, iv);
        AppMethodBeat.o(226702);
        return binding;
    }

    /**
     * Delegates with a null parent, so the inflated ImageView has no container layout params and
     * is not attached.
     */
    @NonNull
    public static AdvSingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226700);
        AdvSingleImageItemBinding advSingleImageItemBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226700);
        return advSingleImageItemBinding;
    }

    @NonNull
    public static AdvSingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226701);
        View root = inflater.inflate(R.layout.adv_single_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AdvSingleImageItemBinding bind = bind(root);
        AppMethodBeat.o(226701);
        return bind;
    }

    /**
     * This is the same object as iv.
     */
    @NonNull
    private final ImageView rootView;

    @NonNull
    @Override
    public ImageView getRoot() {
        AppMethodBeat.i(226703);
        ImageView imageView = this.rootView;
        AppMethodBeat.o(226703);
        return imageView;
    }
}
