/*
 * Binds the views of the fragment_traded_driver layout to final, typed fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an existing view tree straight to bind. bind
 * resolves fifteen child ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first id that is missing. Each method
 * except getRoot_2 brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that carry the
 * same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;

/**
 * Instances are created only by bind, through the private constructor, so every field refers to a
 * view found inside the same root tree.
 */
public final class FragmentTradedDriverBinding implements ViewBinding {
    /**
     * Root of the bound layout. bind casts the view passed to it to RelativeLayout, so a root of
     * any other type fails with ClassCastException before a binding exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionButtons;

    @NonNull
    public final TextView authStatus;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView carInfo;

    @NonNull
    public final TextView driverName;

    /**
     * Typed as plain View, so bind accepts a view of any class carrying the id line.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llDriver;

    /**
     * bind requests ll_tags as a FlowLayout, so a view of another class under that id fails with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final FlowLayout llTags;

    @NonNull
    public final RelativeLayout rlAssignBubble;

    @NonNull
    public final LinearLayout rlOtherInfo;

    @NonNull
    public final TextView telephoneOrCarno;

    @NonNull
    public final TextView tvCallTime;

    @NonNull
    public final TextView tvFavRate;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationTime;

    private FragmentTradedDriverBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionButtons,
                                        @NonNull TextView authStatus, @NonNull ImageView avatar, @NonNull TextView carInfo,
                                        @NonNull TextView driverName, @NonNull View line, @NonNull LinearLayout llDriver,
                                        @NonNull FlowLayout llTags, @NonNull RelativeLayout rlAssignBubble,
                                        @NonNull LinearLayout rlOtherInfo, @NonNull TextView telephoneOrCarno,
                                        @NonNull TextView tvCallTime, @NonNull TextView tvFavRate, @NonNull TextView tvLocation,
                                        @NonNull TextView tvLocationTime) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.authStatus = authStatus;
        this.avatar = avatar;
        this.carInfo = carInfo;
        this.driverName = driverName;
        this.line = line;
        this.llDriver = llDriver;
        this.llTags = llTags;
        this.rlAssignBubble = rlAssignBubble;
        this.rlOtherInfo = rlOtherInfo;
        this.telephoneOrCarno = telephoneOrCarno;
        this.tvCallTime = tvCallTime;
        this.tvFavRate = tvFavRate;
        this.tvLocation = tvLocation;
        this.tvLocationTime = tvLocationTime;
    }

    /**
     * Meets the ViewBinding contract, which returns a View, by delegating to getRoot_2. Both
     * return the same object, and getRoot_2 keeps the RelativeLayout type.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227380);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(227380);
        return root;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    /**
     * Passes a null parent, so nothing is attached, and LayoutInflater does not turn the root's
     * layout_ attributes into LayoutParams.
     */
    @NonNull
    public static FragmentTradedDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227377);
        FragmentTradedDriverBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227377);
        return inflate;
    }

    @NonNull
    public static FragmentTradedDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        AppMethodBeat.i(227378);
        // attachToRoot is always false here. parent can then still supply LayoutParams for the
        // root, and inflate returns the layout root rather than parent, which is the view bind
        // must receive.
        View root = inflater.inflate(R.layout.fragment_traded_driver, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentTradedDriverBinding bind = bind(root);
        AppMethodBeat.o(227378);
        return bind;
    }

    @NonNull
    public static FragmentTradedDriverBinding bind(@NonNull View rootView) {
        // Before each findViewById call, the id being looked up is stored in id. When a lookup
        // returns null, control falls out of the nested ifs with id still naming that view.
        AppMethodBeat.i(227379);
        // findViewById searches rootView and its descendants. Lookups stop at the first null, so
        // the order decides which missing id is reported when several are absent.
        int id = R.id.action_buttons;
        LinearLayout actionButtons = rootView.findViewById(id);
        if (actionButtons != null) {
            id = R.id.auth_status;
            TextView authStatus = rootView.findViewById(id);
            if (authStatus != null) {
                id = R.id.avatar;
                ImageView avatar = rootView.findViewById(id);
                if (avatar != null) {
                    id = R.id.car_info;
                    TextView carInfo = rootView.findViewById(id);
                    if (carInfo != null) {
                        id = R.id.driver_name;
                        TextView driverName = rootView.findViewById(id);
                        if (driverName != null) {
                            id = R.id.line;
                            View line = rootView.findViewById(id);
                            if (line != null) {
                                id = R.id.ll_driver;
                                LinearLayout llDriver = rootView.findViewById(id);
                                if (llDriver != null) {
                                    id = R.id.ll_tags;
                                    FlowLayout llTags = rootView.findViewById(id);
                                    if (llTags != null) {
                                        id = R.id.rl_assign_bubble;
                                        RelativeLayout rlAssignBubble = rootView.findViewById(id);
                                        if (rlAssignBubble != null) {
                                            id = R.id.rl_other_info;
                                            LinearLayout rlOtherInfo = rootView.findViewById(id);
                                            if (rlOtherInfo != null) {
                                                id = R.id.telephone_or_carno;
                                                TextView telephoneOrCarno = rootView.findViewById(id);
                                                if (telephoneOrCarno != null) {
                                                    id = R.id.tv_call_time;
                                                    TextView tvCallTime = rootView.findViewById(id);
                                                    if (tvCallTime != null) {
                                                        id = R.id.tv_fav_rate;
                                                        TextView tvFavRate = rootView.findViewById(id);
                                                        if (tvFavRate != null) {
                                                            id = R.id.tv_location;
                                                            TextView tvLocation = rootView.findViewById(id);
                                                            if (tvLocation != null) {
                                                                id = R.id.tv_location_time;
                                                                TextView tvLocationTime = rootView.findViewById(id);
                                                                if (tvLocationTime != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The cast ties this binding to a RelativeLayout
                                                                    // root.
                                                                    FragmentTradedDriverBinding fragmentTradedDriverBinding = new FragmentTradedDriverBinding((RelativeLayout) rootView,
                                                                            actionButtons, authStatus, avatar, carInfo, driverName,
                                                                            line, llDriver, llTags, rlAssignBubble,
                                                                            rlOtherInfo, telephoneOrCarno, tvCallTime, tvFavRate,
                                                                            tvLocation, tvLocationTime);
                                                                    AppMethodBeat.o(227379);
                                                                    return fragmentTradedDriverBinding;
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
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the stored id into a
        // package:type/entry name; for example, a missing avatar gives a message ending in
        // id/avatar. AppMethodBeat.o runs before the throw so the trace pair still closes.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227379);
        throw nullPointerException;
    }
}
