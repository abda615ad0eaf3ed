/*
 * Binds the item_detail_component_route layout: a RelativeLayout whose twelve children become
 * public final fields. These are two plain Views, a LinearLayout, a FrameLayout, four ImageViews
 * and four TextViews. Inflating goes through bind, which walks the ids in a fixed order and stops
 * at the first one that is missing, throwing with that id's resource name. The root stays private
 * behind getRoot, and each method pairs AppMethodBeat.i with AppMethodBeat.o under its own tag
 * before every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemDetailComponentRouteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as View rather than a widget class, so bind stores whatever the id resolves to without
     * a cast; topLine is held the same way.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final LinearLayout containerFloor;

    @NonNull
    public final FrameLayout flEndIcon;

    @NonNull
    public final ImageView imgCityEndIcon;

    @NonNull
    public final ImageView imgFloor;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgTime;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvFloor;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, so each argument has already been checked for null.
     */
    private ItemDetailComponentRouteBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
            @NonNull LinearLayout containerFloor, @NonNull FrameLayout flEndIcon,
            @NonNull ImageView imgCityEndIcon, @NonNull ImageView imgFloor, @NonNull ImageView imgIcon,
            @NonNull ImageView imgTime, @NonNull View topLine, @NonNull TextView tvAddress,
            @NonNull TextView tvCity, @NonNull TextView tvFloor, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.containerFloor = containerFloor;
        this.flEndIcon = flEndIcon;
        this.imgCityEndIcon = imgCityEndIcon;
        this.imgFloor = imgFloor;
        this.imgIcon = imgIcon;
        this.imgTime = imgTime;
        this.topLine = topLine;
        this.tvAddress = tvAddress;
        this.tvCity = tvCity;
        this.tvFloor = tvFloor;
        this.tvTime = tvTime;
    }

    /**
     * Returns the RelativeLayout root under a narrower type than ViewBinding declares, so no cast
     * is needed at the call site.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227649);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227649);
        return relativeLayout;
    }

    /**
     * Delegates with a null parent and no attach, so the inflated root gets no parent-derived
     * layout params.
     */
    @NonNull
    public static ItemDetailComponentRouteBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227646);
        ItemDetailComponentRouteBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227646);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227647);
        // Inflation never attaches; addView runs afterwards only when asked, which keeps the
        // parent's layout params either way and requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_detail_component_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentRouteBinding bind = bind(root);
        AppMethodBeat.o(227647);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentRouteBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227648);
        // Lookups run in this order, each nested under the success of the one before; id always
        // holds the latest id tried, and that is the one reported when a lookup fails.
        int id = R.id.bottomLine;
        View bottomLine = rootView.findViewById(id);
        if (bottomLine != null) {
            id = R.id.container_floor;
            LinearLayout containerFloor = (LinearLayout) rootView.findViewById(id);
            if (containerFloor != null) {
                id = R.id.fl_end_icon;
                FrameLayout flEndIcon = (FrameLayout) rootView.findViewById(id);
                if (flEndIcon != null) {
                    id = R.id.img_city_end_icon;
                    ImageView imgCityEndIcon = (ImageView) rootView.findViewById(id);
                    if (imgCityEndIcon != null) {
                        id = R.id.img_floor;
                        ImageView imgFloor = (ImageView) rootView.findViewById(id);
                        if (imgFloor != null) {
                            // Worked case: if the first five views resolve and imgIcon is absent,
                            // the search stops here, the message ends with imgIcon's resource
                            // name, and the six later ids are never looked up.
                            id = R.id.imgIcon;
                            ImageView imgIcon = (ImageView) rootView.findViewById(id);
                            if (imgIcon != null) {
                                id = R.id.imgTime;
                                ImageView imgTime = (ImageView) rootView.findViewById(id);
                                if (imgTime != null) {
                                    id = R.id.topLine;
                                    View topLine = rootView.findViewById(id);
                                    if (topLine != null) {
                                        id = R.id.tvAddress;
                                        TextView tvAddress = (TextView) rootView.findViewById(id);
                                        if (tvAddress != null) {
                                            id = R.id.tvCity;
                                            TextView tvCity = (TextView) rootView.findViewById(id);
                                            if (tvCity != null) {
                                                id = R.id.tv_floor;
                                                TextView tvFloor = (TextView) rootView.findViewById(id);
                                                if (tvFloor != null) {
                                                    id = R.id.tvTime;
                                                    TextView tvTime = (TextView) rootView.findViewById(id);
                                                    if (tvTime != null) {
                                                        // The cast of rootView assumes the layout's root is
                                                        // a RelativeLayout; the earlier casts likewise
                                                        // assume each id names a view of the declared class.
                                                        ItemDetailComponentRouteBinding itemDetailComponentRouteBinding = new ItemDetailComponentRouteBinding((RelativeLayout) rootView, bottomLine, containerFloor, flEndIcon, imgCityEndIcon, imgFloor, imgIcon, imgTime, topLine, tvAddress, tvCity, tvFloor, tvTime);
                                                        AppMethodBeat.o(227648);
                                                        return  itemDetailComponentRouteBinding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName expands the int id into its
        // package:type/entry form for the message text.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closes the trace bracket before throwing, so the exit is still marked.
        AppMethodBeat.o(227648);
        throw nullPointerException;
    }
}
