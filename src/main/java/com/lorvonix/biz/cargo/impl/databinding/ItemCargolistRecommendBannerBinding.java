/*
 * Binds item_cargolist_recommend_banner, a LinearLayout root holding one image view and one text
 * view, to typed fields. Callers obtain an instance through inflate, which inflates the layout and
 * passes its root to bind, or by calling bind directly. bind checks banner_iv and then banner_tv,
 * and throws NullPointerException naming the first one missing. getRoot and getRoot_2 return the
 * same root object.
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

public final class ItemCargolistRecommendBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerIv;

    @NonNull
    public final TextView bannerTv;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private ItemCargolistRecommendBannerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bannerIv, @NonNull TextView bannerTv) {
        this.rootView = rootView;
        this.bannerIv = bannerIv;
        this.bannerTv = bannerTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Paired markers with one shared tag wrap the delegation, and the exit is logged before
        // returning.
        AppMethodBeat.i(227545);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227545);
        return rootLayout;
    }

    /**
     * The typed accessor, which logs no tracing markers; use it when LinearLayout methods are
     * needed.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227542);
        // A null parent with no attaching means no parent layout params, and the caller must add
        // the root itself.
        ItemCargolistRecommendBannerBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227542);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227543);
        // attachToRoot is fixed at false, and attaching happens below only if asked. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_cargolist_recommend_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendBannerBinding bind = bind(root);
        AppMethodBeat.o(227543);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendBannerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227544);
        // The lookup order decides which id the error reports: banner_iv is checked first.
        int id = R.id.banner_iv;
        ImageView bannerIv = (ImageView) rootView.findViewById(id);
        if (bannerIv != null) {
            id = R.id.banner_tv;
            TextView bannerTv = (TextView) rootView.findViewById(id);
            if (bannerTv != null) {
                // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
                ItemCargolistRecommendBannerBinding itemCargolistRecommendBannerBinding = new ItemCargolistRecommendBannerBinding(
                        (LinearLayout) rootView, bannerIv, bannerTv);
                AppMethodBeat.o(227544);
                return itemCargolistRecommendBannerBinding;
            }
        }
        // Example: if banner_iv is missing, id is still R.id.banner_iv, so the message names
        // banner_iv even if banner_tv is missing as well.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before the throw.
        AppMethodBeat.o(227544);
        throw nullPointerException;
    }
}
