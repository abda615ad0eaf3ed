/*
 * Binds the screen-share title picture layout: a LinearLayout root holding a FrameLayout
 * container, an ImageView and a plain View named view_cover. Both inflate overloads go through
 * inflation and then bind. bind searches container_img, img_screen and view_cover in turn,
 * building the binding only if all three are present and otherwise throwing a NullPointerException
 * for the first absent one. AppMethodBeat.i and o calls bracket every method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutScreenShareTitlePictureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout containerImg;

    @NonNull
    public final ImageView imgScreen;

    /**
     * This field is typed as plain View, so bind accepts any view class under view_cover.
     */
    @NonNull
    public final View viewCover;

    private LayoutScreenShareTitlePictureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerImg, @NonNull ImageView imgScreen, @NonNull View viewCover) {
        this.rootView = rootView;
        this.containerImg = containerImg;
        this.imgScreen = imgScreen;
        this.viewCover = viewCover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScreenShareTitlePictureBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228550);
        // Calls the full overload with no parent, which leaves the result unattached.
        LayoutScreenShareTitlePictureBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228550);
        return inflate;
    }

    @NonNull
    public static LayoutScreenShareTitlePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228551);
        // With false, the inflater returns the layout itself and uses a supplied parent only for
        // layout params. Attaching is left to the addView call.
        View root = inflater.inflate(R.layout.layout_screen_share_title_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutScreenShareTitlePictureBinding bind = bind(root);
        AppMethodBeat.o(228551);
        return bind;
    }

    @NonNull
    public static LayoutScreenShareTitlePictureBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228552);
        // id follows the lookups in order. For example, if container_img and img_screen are found
        // but view_cover is not, id ends at view_cover.
        int id = R.id.container_img;
        FrameLayout containerImg = rootView.findViewById(R.id.container_img);
        if (containerImg != null) {
            id = R.id.img_screen;
            ImageView imgScreen = rootView.findViewById(R.id.img_screen);
            if (imgScreen != null) {
                id = R.id.view_cover;
                View viewCover = rootView.findViewById(R.id.view_cover);
                if (viewCover != null) {
                    // The root must be a LinearLayout to pass this cast.
                    LayoutScreenShareTitlePictureBinding layoutScreenShareTitlePictureBinding = new LayoutScreenShareTitlePictureBinding((LinearLayout) rootView, containerImg, imgScreen, viewCover);
                    AppMethodBeat.o(228552);
                    return layoutScreenShareTitlePictureBinding;
                }
            }
        }
        // getResourceName gives the missing view's full resource name for the message, and
        // AppMethodBeat.o is called before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228552);
        throw nullPointerException;
    }
}
