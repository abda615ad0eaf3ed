/*
 * Binds the views of the layout_intelligence_guide layout: a RelativeLayout root holding four
 * ImageViews with ids guide_iv1 to guide_iv4. Both inflate overloads end in bind, which looks up
 * each child by id and either returns a binding holding all four or throws, naming the first id it
 * could not find. Each public static method is wrapped in AppMethodBeat.i and AppMethodBeat.o
 * calls that share one number per method, and in bind the o call runs on both the return path and
 * the throw path.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a
     * layout with any other root type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView guideIv1;

    @NonNull
    public final ImageView guideIv2;

    @NonNull
    public final ImageView guideIv3;

    @NonNull
    public final ImageView guideIv4;

    private LayoutIntelligenceGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideIv1,
            @NonNull ImageView guideIv2, @NonNull ImageView guideIv3, @NonNull ImageView guideIv4) {
        this.rootView = rootView;
        this.guideIv1 = guideIv1;
        this.guideIv2 = guideIv2;
        this.guideIv3 = guideIv3;
        this.guideIv4 = guideIv4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates to the three-argument overload with no parent and no attaching, so the XML layout
     * parameters of the root are not applied.
     */
    @NonNull
    public static LayoutIntelligenceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(219005);
        LayoutIntelligenceGuideBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(219005);
        return binding;
    }

    /**
     * Inflates against parent without attaching, so the inflater returns the layout's own root
     * rather than parent; the root is then added by hand when attachToParent is true, which needs
     * a non-null parent.
     */
    @NonNull
    public static LayoutIntelligenceGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(219006);
        View root = inflater.inflate(R.layout.layout_intelligence_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutIntelligenceGuideBinding binding = bind(root);
        AppMethodBeat.o(219006);
        return binding;
    }

    @NonNull
    public static LayoutIntelligenceGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(219007);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break skips the constructor and lands at the error path below with id still set to
        // the lookup that failed; for example, a missing guide_iv3 leaves id at R.id.guide_iv3,
        // and the message ends with that id's resource name.
        missingId: {
            id = R.id.guide_iv1;
            ImageView guideIv1 = rootView.findViewById(id);
            if (guideIv1 == null) {
                break missingId;
            }

            id = R.id.guide_iv2;
            ImageView guideIv2 = rootView.findViewById(id);
            if (guideIv2 == null) {
                break missingId;
            }

            id = R.id.guide_iv3;
            ImageView guideIv3 = rootView.findViewById(id);
            if (guideIv3 == null) {
                break missingId;
            }

            id = R.id.guide_iv4;
            ImageView guideIv4 = rootView.findViewById(id);
            if (guideIv4 == null) {
                break missingId;
            }

            LayoutIntelligenceGuideBinding binding = new LayoutIntelligenceGuideBinding((RelativeLayout) rootView,
                    guideIv1, guideIv2, guideIv3, guideIv4);
            AppMethodBeat.o(219007);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(219007);
        throw exception;
    }
}
