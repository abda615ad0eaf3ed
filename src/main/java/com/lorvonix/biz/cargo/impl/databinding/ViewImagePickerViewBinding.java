/*
 * Binds the views of the view_image_picker_view layout. The inflate methods build the view tree,
 * then bind finds eight child views by ID and passes them, with the FrameLayout root, to the
 * private constructor. Every field of a returned instance is therefore non-null. The one-argument
 * inflate delegates to the three-argument one, which ends in bind, so all instances pass the same
 * lookups. Each public method wraps its body in AppMethodBeat.i and AppMethodBeat.o with one
 * shared number, so Matrix tracing records paired entry and exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewImagePickerViewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to FrameLayout, so a different
     * root type fails there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnRetry;

    @NonNull
    public final ImageView iconAdd;

    @NonNull
    public final ImageView img;

    @NonNull
    public final FrameLayout imgContainer;

    @NonNull
    public final FrameLayout mask;

    @NonNull
    public final RelativeLayout pickBtn;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView uploadState;

    private ViewImagePickerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnRetry,
            @NonNull ImageView iconAdd, @NonNull ImageView img, @NonNull FrameLayout imgContainer,
            @NonNull FrameLayout mask, @NonNull RelativeLayout pickBtn, @NonNull ProgressBar progress,
            @NonNull TextView uploadState) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.iconAdd = iconAdd;
        this.img = img;
        this.imgContainer = imgContainer;
        this.mask = mask;
        this.pickBtn = pickBtn;
        this.progress = progress;
        this.uploadState = uploadState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(228841);
        FrameLayout frameLayout = rootView;
        AppMethodBeat.o(228841);
        return frameLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static ViewImagePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228838);
        ViewImagePickerViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228838);
        return inflate;
    }

    /**
     * The inflater always gets false, so it returns the layout root rather than the parent, and
     * attaching is done by hand. Passing attachToParent as true therefore needs a non-null parent,
     * because addView is called on it directly.
     */
    @NonNull
    public static ViewImagePickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228839);
        View root = inflater.inflate(R.layout.view_image_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewImagePickerViewBinding bind = bind(root);
        AppMethodBeat.o(228839);
        return bind;
    }

    /**
     * Lookups run in a fixed order, and id always holds the ID being looked up. On the first null,
     * the break leaves the labelled block with that ID still set, and it becomes the exception
     * message. findViewById matches anywhere under rootView, and each cast throws
     * ClassCastException if the found view has another type.
     */
    @NonNull
    public static ViewImagePickerViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        AppMethodBeat.i(228840);
        int id;
        missingId: {
            id = R.id.btn_retry;
            ImageView btnRetry = (ImageView) rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.icon_add;
            ImageView iconAdd = (ImageView) rootView.findViewById(id);
            if (iconAdd == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_container;
            FrameLayout imgContainer = (FrameLayout) rootView.findViewById(id);
            if (imgContainer == null) {
                break missingId;
            }

            id = R.id.mask;
            FrameLayout mask = (FrameLayout) rootView.findViewById(id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.pick_btn;
            RelativeLayout pickBtn = (RelativeLayout) rootView.findViewById(id);
            if (pickBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.upload_state;
            TextView uploadState = (TextView) rootView.findViewById(id);
            if (uploadState == null) {
                break missingId;
            }

            // Reached only after all eight lookups found views.
            ViewImagePickerViewBinding viewImagePickerViewBinding = new ViewImagePickerViewBinding((FrameLayout) rootView, btnRetry, iconAdd, img, imgContainer, mask, pickBtn, progress, uploadState);
            AppMethodBeat.o(228840);
            return viewImagePickerViewBinding;
        }
        // Example: if upload_state is absent, the first seven lookups pass and id holds
        // R.id.upload_state. getResourceName then yields its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace call runs before the throw so that entry and exit stay paired on this
        // path as well.
        AppMethodBeat.o(228840);
        throw nullPointerException;
    }
}
