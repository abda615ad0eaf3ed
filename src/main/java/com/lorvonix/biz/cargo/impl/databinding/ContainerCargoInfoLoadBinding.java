/*
 * Binds the container_cargo_info_load layout, whose root is a LinearLayout, to two nested
 * LinearLayouts and four TextViews. inflate creates the view tree and always hands its root to
 * bind; bind resolves each child by id in declaration order and throws a NullPointerException
 * naming the first id it cannot find. The binding holds final references only, so a new binding is
 * needed for each inflated tree.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ContainerCargoInfoLoadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final LinearLayout llAddressProtectionTip;

    @NonNull
    public final TextView tvAddressProtectionTip;

    @NonNull
    public final TextView tvCurrentDistance;

    @NonNull
    public final TextView tvLoadingMethod;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes through bind with all six children already confirmed
     * non-null.
     */
    private ContainerCargoInfoLoadBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout containerContent,
                                          @NonNull LinearLayout llAddressProtectionTip,
                                          @NonNull TextView tvAddressProtectionTip,
                                          @NonNull TextView tvCurrentDistance,
                                          @NonNull TextView tvLoadingMethod,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.llAddressProtectionTip = llAddressProtectionTip;
        this.tvAddressProtectionTip = tvAddressProtectionTip;
        this.tvCurrentDistance = tvCurrentDistance;
        this.tvLoadingMethod = tvLoadingMethod;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootView so the ViewBinding interface gets a plain View while direct
        // callers keep the LinearLayout type.
        AppMethodBeat.i(226980);
        LinearLayout root = getRootView();
        AppMethodBeat.o(226980);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ContainerCargoInfoLoadBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226977);
        // Inflates with no parent and no attachment, so the root carries no container layout
        // parameters.
        ContainerCargoInfoLoadBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226977);
        return binding;
    }

    @NonNull
    public static ContainerCargoInfoLoadBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        AppMethodBeat.i(226978);
        // false is passed whatever the flag says, so the inflater returns the layout's own root;
        // parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.container_cargo_info_load, parent, false);
        // Attaching by hand after inflating gives the same tree as attaching during inflation, but
        // keeps the returned root pointing at the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        ContainerCargoInfoLoadBinding binding = bind(root);
        AppMethodBeat.o(226978);
        return binding;
    }

    @NonNull
    public static ContainerCargoInfoLoadBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226979);
        // On a missing view, break out with its id to report it.
        int id;
        // A lookup that returns null breaks out of this labeled block, leaving id set to that
        // view's id for the error below.
        missingId:
        {
            // The first lookup decides the error when everything is missing: a root from the wrong
            // layout reports container_content.
            id = R.id.container_content;
            LinearLayout containerContent = rootView.findViewById(id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.ll_address_protection_tip;
            LinearLayout llAddressProtectionTip = rootView.findViewById(id);
            if (llAddressProtectionTip == null) {
                break missingId;
            }

            id = R.id.tv_address_protection_tip;
            TextView tvAddressProtectionTip = rootView.findViewById(id);
            if (tvAddressProtectionTip == null) {
                break missingId;
            }

            // Id names mix snake_case and camelCase; each field name is the id with underscores
            // dropped and the following letter upper-cased.
            id = R.id.tv_currentDistance;
            TextView tvCurrentDistance = rootView.findViewById(id);
            if (tvCurrentDistance == null) {
                break missingId;
            }

            id = R.id.tv_loadingMethod;
            TextView tvLoadingMethod = rootView.findViewById(id);
            if (tvLoadingMethod == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException after all six
            // lookups have succeeded.
            ContainerCargoInfoLoadBinding binding = new ContainerCargoInfoLoadBinding((LinearLayout) rootView, containerContent, llAddressProtectionTip, tvAddressProtectionTip, tvCurrentDistance, tvLoadingMethod, tvTitle);
            AppMethodBeat.o(226979);
            return binding;
        }
        // getResourceName resolves the failing numeric id to its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Exit is recorded before the throw, matching the entry recorded at the top of bind.
        AppMethodBeat.o(226979);
        throw e;
    }
}
