/*
 * Binds the activity_detail_recommend layout to typed references for its eight named child views
 * under a RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both inflate paths end in bind, which looks up
 * each child by id in a fixed order and then either builds the object or throws. Every reference
 * is final and set once in the private constructor, so a returned binding holds only non-null
 * views. Each public method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls that share one
 * argument per method.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.ui.loading.LoadingDefaultProgress;

public final class ActivityDetailRecommendBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to RelativeLayout only after all
     * child lookups succeed, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonFilterView cfvFilter;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView goback;

    @NonNull
    public final LinearLayout subtitleLayout;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LoadingDefaultProgress viewProgressbar;

    /**
     * Meets the ViewBinding contract by returning the same object as getRootLayout, typed as a
     * plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(218776);
        RelativeLayout root = getRootLayout();
        AppMethodBeat.o(218776);
        return root;
    }

    private ActivityDetailRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonFilterView cfvFilter, @NonNull RelativeLayout dialogLayout,
            @NonNull FrameLayout fragmentContainer, @NonNull TextView goback,
            @NonNull LinearLayout subtitleLayout, @NonNull TextView subtitleTv,
            @NonNull TextView titleTv, @NonNull LoadingDefaultProgress viewProgressbar) {
        this.rootView = rootView;
        this.cfvFilter = cfvFilter;
        this.dialogLayout = dialogLayout;
        this.fragmentContainer = fragmentContainer;
        this.goback = goback;
        this.subtitleLayout = subtitleLayout;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.viewProgressbar = viewProgressbar;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Delegates to the three-argument overload with a null parent and attachToParent false, so the
     * root comes back detached and has no parent from which the inflater could build layout
     * params.
     */
    @NonNull
    public static ActivityDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(218773);
        ActivityDetailRecommendBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(218773);
        return inflate;
    }

    @NonNull
    public static ActivityDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(218774);
        // Inflation always passes false for attachment, and the view is added by hand just below.
        // When a parent is given, it still supplies the layout params for the root.
        View root = inflater.inflate(R.layout.activity_detail_recommend, parent, false);
        // Precondition: parent must be non-null when attachToParent is true; otherwise addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityDetailRecommendBinding bind = bind(root);
        AppMethodBeat.o(218774);
        return bind;
    }

    @NonNull
    public static ActivityDetailRecommendBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(218775);
        // Each lookup first stores its id in id. When a lookup returns null and breaks out of the
        // labeled block, id therefore still names the view that was missing. Lookup order decides
        // which id is reported: with both cfv_filter and title_tv absent, only cfv_filter is
        // named.
        int id;
        missingId:
        {
            id = R.id.cfv_filter;
            CommonFilterView cfvFilter = rootView.findViewById(id);
            if (cfvFilter == null) {
                break missingId;
            }

            id = R.id.dialog_layout;
            RelativeLayout dialogLayout = rootView.findViewById(id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.goback;
            TextView goback = rootView.findViewById(id);
            if (goback == null) {
                break missingId;
            }

            id = R.id.subtitle_layout;
            LinearLayout subtitleLayout = rootView.findViewById(id);
            if (subtitleLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            TextView subtitleTv = rootView.findViewById(id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.view_progressbar;
            LoadingDefaultProgress viewProgressbar = rootView.findViewById(id);
            if (viewProgressbar == null) {
                break missingId;
            }

            // Reached only if all eight lookups found a view; findViewById also matches the root
            // itself as well as its descendants.
            ActivityDetailRecommendBinding binding = new ActivityDetailRecommendBinding(
                    (RelativeLayout) rootView, cfvFilter, dialogLayout, fragmentContainer, goback,
                    subtitleLayout, subtitleTv, titleTv, viewProgressbar);
            AppMethodBeat.o(218775);
            return binding;
        }
        // getResourceName returns a package:type/entry string, so a missing dialog_layout produces
        // a message ending in id/dialog_layout.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call is repeated on this path so that the i call at the top is matched even though
        // the method exits by throwing.
        AppMethodBeat.o(218775);
        throw e;
    }
}
