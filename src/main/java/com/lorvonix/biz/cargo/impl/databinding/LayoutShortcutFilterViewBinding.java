/*
 * Binds the shortcut filter layout, whose root is a LinearLayout, to a single child LinearLayout.
 * Both inflate overloads end in bind, which builds the binding when that child is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutShortcutFilterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout shortCutContainer;

    /**
     * Private; only bind creates instances, after confirming the child exists.
     */
    private LayoutShortcutFilterViewBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout shortCutContainer) {
        this.rootView = rootView;
        this.shortCutContainer = shortCutContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(228597);
        LinearLayout root = rootView;
        AppMethodBeat.o(228597);
        return root;
    }

    @NonNull
    public static LayoutShortcutFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228594);
        // Passes a null parent and false, so the root comes back detached.
        LayoutShortcutFilterViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228594);
        return binding;
    }

    @NonNull
    public static LayoutShortcutFilterViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228595);
        // Inflated with attachToRoot false so the LinearLayout root is returned for bind rather
        // than the parent; a parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.layout_shortcut_filter_view, parent, false);
        // When attachToParent is true, parent must be non-null for this call.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutShortcutFilterViewBinding binding = bind(root);
        AppMethodBeat.o(228595);
        return binding;
    }

    @NonNull
    public static LayoutShortcutFilterViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228596);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // With one required child, the break can only leave id as R.id.short_cut_container, so
            // the error always names that id.
            id = R.id.short_cut_container;
            LinearLayout shortCutContainer = rootView.findViewById(id);
            if (shortCutContainer == null) {
                break missingId;
            }

            // The root has to be a LinearLayout, or the cast throws ClassCastException.
            LayoutShortcutFilterViewBinding binding = new LayoutShortcutFilterViewBinding((LinearLayout) rootView,
                    shortCutContainer);
            AppMethodBeat.o(228596);
            return binding;
        }
        // Uses the full resource name of the id so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228596);
        throw e;
    }
}
