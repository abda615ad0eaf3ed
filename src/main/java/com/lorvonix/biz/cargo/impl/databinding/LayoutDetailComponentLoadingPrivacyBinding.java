/*
 * Gives typed access to the views of the layout_detail_component_loading_privacy layout, whose
 * root is a FrameLayout. Both inflate methods end in bind, which looks up each required id under
 * the root. bind then either returns a new instance or throws NullPointerException with the
 * resource name of the first missing id. Unlike the other fields, flAddressContainer is not looked
 * up by id; bind assigns it the root itself.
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

/**
 * layout_detail_component_loading_privacy 布局的 ViewBinding 类
 */
public final class LayoutDetailComponentLoadingPrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Same object as rootView, so this field and getRoot_2() refer to one view, and any change
     * made through one is seen through the other.
     */
    @NonNull
    public final FrameLayout flAddressContainer;

    @NonNull
    public final FrameLayout flContainerContainer;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgMedal;

    @NonNull
    public final LinearLayout llSubRightcontainer;

    @NonNull
    public final LinearLayout llTitleContainer;

    @NonNull
    public final TextView title;

    private LayoutDetailComponentLoadingPrivacyBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container, @NonNull FrameLayout flAddressContainer,
            @NonNull FrameLayout flContainerContainer, @NonNull ImageView imgLogo, @NonNull ImageView imgMedal,
            @NonNull LinearLayout llSubRightcontainer, @NonNull LinearLayout llTitleContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.flAddressContainer = flAddressContainer;
        this.flContainerContainer = flContainerContainer;
        this.imgLogo = imgLogo;
        this.imgMedal = imgMedal;
        this.llSubRightcontainer = llSubRightcontainer;
        this.llTitleContainer = llTitleContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228243);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(228243);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    /**
     * With no parent, the returned root carries no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutDetailComponentLoadingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228240);
        LayoutDetailComponentLoadingPrivacyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228240);
        return inflate;
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent only when attachToParent is
     * true, so the binding always wraps the inflated root. In that case parent must be non-null.
     */
    @NonNull
    public static LayoutDetailComponentLoadingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228241);
        View root = inflater.inflate(R.layout.layout_detail_component_loading_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentLoadingPrivacyBinding bind = bind(root);
        AppMethodBeat.o(228241);
        return bind;
    }

    /**
     * rootView must be a FrameLayout. The cast that sets flAddressContainer runs right after the
     * container lookup, so any other root type throws ClassCastException there.
     */
    @NonNull
    public static LayoutDetailComponentLoadingPrivacyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228242);
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of the block, skipping the return, and leaves id at the
        // failed id. For example, if only title is missing, every earlier lookup succeeds and the
        // message names title.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // Needs no lookup or null check because the root itself fills this field. This is also
            // where a root that is not a FrameLayout fails.
            FrameLayout flAddressContainer = (FrameLayout) rootView;

            id = R.id.fl_container_container;
            FrameLayout flContainerContainer = (FrameLayout) rootView.findViewById(id);
            if (flContainerContainer == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = (ImageView) rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgMedal;
            ImageView imgMedal = (ImageView) rootView.findViewById(id);
            if (imgMedal == null) {
                break missingId;
            }

            id = R.id.ll_sub_rightcontainer;
            LinearLayout llSubRightcontainer = (LinearLayout) rootView.findViewById(id);
            if (llSubRightcontainer == null) {
                break missingId;
            }

            id = R.id.ll_title_container;
            LinearLayout llTitleContainer = (LinearLayout) rootView.findViewById(id);
            if (llTitleContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            LayoutDetailComponentLoadingPrivacyBinding ret = new LayoutDetailComponentLoadingPrivacyBinding((FrameLayout) rootView, container, flAddressContainer, flContainerContainer, imgLogo, imgMedal, llSubRightcontainer, llTitleContainer, title);
            AppMethodBeat.o(228242);
            return ret;
        }
        // Reached only through a break. getResourceName turns the id left in id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228242);
        throw nullPointerException;
    }
}
