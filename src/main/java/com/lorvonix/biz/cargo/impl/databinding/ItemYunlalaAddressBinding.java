/*
 * Binds the item_yunlala_address layout: a LinearLayout root with an ImageView, a TextView and
 * three plain Views (bottomLine, topLine, viewPlaceholder). inflate creates the view tree, and
 * bind resolves bottomLine, imgCircle, topLine, tvAddress and view_placeholder in that order. It
 * builds the binding only when all five exist, and otherwise throws a NullPointerException with
 * the name of the first missing id.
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

public final class ItemYunlalaAddressBinding implements ViewBinding {

    /**
     * Kept as a plain View, so bind applies no cast and accepts any view class under id
     * bottomLine. The same holds for topLine and viewPlaceholder.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView imgCircle;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final View viewPlaceholder;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227985);
        LinearLayout rootView = getRoot_2();
        AppMethodBeat.o(227985);
        return rootView;
    }

    private ItemYunlalaAddressBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine, @NonNull ImageView imgCircle, @NonNull View topLine, @NonNull TextView tvAddress, @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.imgCircle = imgCircle;
        this.topLine = topLine;
        this.tvAddress = tvAddress;
        this.viewPlaceholder = viewPlaceholder;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemYunlalaAddressBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227982);
        // With no parent, the item is inflated detached and gets no LayoutParams from a container.
        ItemYunlalaAddressBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227982);
        return inflate;
    }

    @NonNull
    public static ItemYunlalaAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227983);
        // attachToRoot false keeps the returned view the item root. The manual addView for a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_yunlala_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemYunlalaAddressBinding bind = bind(root);
        AppMethodBeat.o(227983);
        return bind;
    }

    @NonNull
    public static ItemYunlalaAddressBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227984);
        // findViewById matches the root or any descendant. This lookup has no cast, so it can fail
        // only by returning null.
        View bottomLine = rootView.findViewById(R.id.bottomLine);
        if (bottomLine != null) {
            ImageView imgCircle = (ImageView) rootView.findViewById(R.id.imgCircle);
            if (imgCircle != null) {
                View topLine = rootView.findViewById(R.id.topLine);
                if (topLine != null) {
                    TextView tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
                    if (tvAddress != null) {
                        View viewPlaceholder = rootView.findViewById(R.id.view_placeholder);
                        if (viewPlaceholder != null) {
                            // The root is cast to LinearLayout. Any other root type throws
                            // ClassCastException here.
                            ItemYunlalaAddressBinding itemYunlalaAddressBinding = new ItemYunlalaAddressBinding((LinearLayout) rootView, bottomLine, imgCircle, topLine, tvAddress, viewPlaceholder);
                            AppMethodBeat.o(227984);
                            return itemYunlalaAddressBinding;
                        }
                        i = R.id.view_placeholder;
                    } else {
                        i = R.id.tvAddress;
                    }
                } else {
                    i = R.id.topLine;
                }
            } else {
                i = R.id.imgCircle;
            }
        } else {
            i = R.id.bottomLine;
        }
        // Example: if bottomLine, imgCircle and topLine are found but tvAddress is not, i is
        // R.id.tvAddress. The message names that id, and view_placeholder is never checked.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(227984);
        throw nullPointerException;
    }
}
