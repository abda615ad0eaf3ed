/*
 * Binds the item_cargo_text_unit layout to typed fields: a LinearLayout root with two image views,
 * two plain views and eight text views beneath it. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind on a root they already hold. bind
 * looks up each child by id in a fixed order and throws on the first one absent. getRoot and
 * getRoot_2 return the same root. Each public method except getRoot_2 brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o calls that share one numeric tag.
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

public final class ItemCargoTextUnitBinding implements ViewBinding {
    /**
     * Holds the view handed to bind itself, not a child of it; bind casts that view to
     * LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCall;

    @NonNull
    public final View consignorTag;

    @NonNull
    public final View guaranteeTag;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final TextView tvCargoInfo;

    @NonNull
    public final TextView tvCommentTradeInfo;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvShipperInfo;

    @NonNull
    public final TextView tvStartEnd;

    @NonNull
    public final TextView tvTruckInfo;

    /**
     * Private, so instances come only from bind, which calls this only after all twelve lookups
     * returned non-null; no field is ever null.
     */
    private ItemCargoTextUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
            @NonNull View consignorTag, @NonNull View guaranteeTag, @NonNull ImageView imgAvatar,
            @NonNull TextView tvCargoInfo, @NonNull TextView tvCommentTradeInfo,
            @NonNull TextView tvContact, @NonNull TextView tvDistance,
            @NonNull TextView tvPublishTime, @NonNull TextView tvShipperInfo,
            @NonNull TextView tvStartEnd, @NonNull TextView tvTruckInfo) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.consignorTag = consignorTag;
        this.guaranteeTag = guaranteeTag;
        this.imgAvatar = imgAvatar;
        this.tvCargoInfo = tvCargoInfo;
        this.tvCommentTradeInfo = tvCommentTradeInfo;
        this.tvContact = tvContact;
        this.tvDistance = tvDistance;
        this.tvPublishTime = tvPublishTime;
        this.tvShipperInfo = tvShipperInfo;
        this.tvStartEnd = tvStartEnd;
        this.tvTruckInfo = tvTruckInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The entry and exit markers carry the same tag so the tracer can pair them; the exit is
        // logged before the value is returned.
        AppMethodBeat.i(227537);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227537);
        return rootLayout;
    }

    /**
     * Returns the same object as getRoot, but typed as LinearLayout so callers can use
     * layout-specific methods without casting.
     */
    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout params from a parent and
     * stays detached until the caller adds it.
     */
    @NonNull
    public static ItemCargoTextUnitBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227534);
        ItemCargoTextUnitBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227534);
        return inflate;
    }

    @NonNull
    public static ItemCargoTextUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227535);
        // attachToRoot is always false here, so a given parent only supplies layout params;
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.item_cargo_text_unit, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it; with a null
        // parent this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception comes after
        // the root is already in the parent.
        ItemCargoTextUnitBinding bind = bind(root);
        AppMethodBeat.o(227535);
        return bind;
    }

    @NonNull
    public static ItemCargoTextUnitBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227536);
        // id is reassigned before every lookup, so after a null result it still holds the id of
        // the view that was not found.
        int id = R.id.btn_call;
        ImageView btnCall = (ImageView) rootView.findViewById(id);
        // The order is btn_call, consignor_tag, guarantee_tag, img_avatar, then the eight text
        // views; the first null ends the chain, and later views are never looked up.
        if (btnCall != null) {
            id = R.id.consignor_tag;
            View consignorTag = rootView.findViewById(id);
            if (consignorTag != null) {
                id = R.id.guarantee_tag;
                View guaranteeTag = rootView.findViewById(id);
                if (guaranteeTag != null) {
                    id = R.id.img_avatar;
                    ImageView imgAvatar = (ImageView) rootView.findViewById(id);
                    if (imgAvatar != null) {
                        id = R.id.tv_cargo_info;
                        TextView tvCargoInfo = (TextView) rootView.findViewById(id);
                        if (tvCargoInfo != null) {
                            id = R.id.tv_comment_trade_info;
                            TextView tvCommentTradeInfo = (TextView) rootView.findViewById(id);
                            if (tvCommentTradeInfo != null) {
                                id = R.id.tv_contact;
                                TextView tvContact = (TextView) rootView.findViewById(id);
                                if (tvContact != null) {
                                    id = R.id.tv_distance;
                                    TextView tvDistance = (TextView) rootView.findViewById(id);
                                    if (tvDistance != null) {
                                        id = R.id.tv_publish_time;
                                        TextView tvPublishTime = (TextView) rootView.findViewById(id);
                                        if (tvPublishTime != null) {
                                            id = R.id.tv_shipper_info;
                                            TextView tvShipperInfo = (TextView) rootView.findViewById(id);
                                            if (tvShipperInfo != null) {
                                                id = R.id.tv_start_end;
                                                TextView tvStartEnd = (TextView) rootView.findViewById(id);
                                                if (tvStartEnd != null) {
                                                    id = R.id.tv_truck_info;
                                                    TextView tvTruckInfo = (TextView) rootView.findViewById(id);
                                                    if (tvTruckInfo != null) {
                                                        // The cast requires the root given to bind to be a
                                                        // LinearLayout; a root of any other type throws
                                                        // ClassCastException here.
                                                        ItemCargoTextUnitBinding itemCargoTextUnitBinding = new ItemCargoTextUnitBinding(
                                                                (LinearLayout) rootView, btnCall, consignorTag, guaranteeTag, imgAvatar, tvCargoInfo,
                                                                tvCommentTradeInfo, tvContact, tvDistance, tvPublishTime, tvShipperInfo, tvStartEnd, tvTruckInfo);
                                                        AppMethodBeat.o(227536);
                                                        return itemCargoTextUnitBinding;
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
        // Example: if every lookup through tv_contact succeeds but tv_distance returns null, id is
        // R.id.tv_distance, and getResourceName yields a name of the form package:id/tv_distance,
        // which ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged on the failure path as well, before the throw, so each entry
        // marker still gets its match.
        AppMethodBeat.o(227536);
        throw nullPointerException;
    }
}
