/*
 * Holds typed references to the views of the dialog_cargo_recommend layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind looks up thirty-five child
 * views one at a time in a fixed nested order and, only when every one is found, builds the holder
 * through the private constructor. The root is stored twice, in the private rootLayout returned by
 * getRootView and getRoot and in the public rootView field; both come from casts of the same view.
 * Every method pairs AppMethodBeat.i and o around its body and calls o before returning or
 * throwing.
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
import com.fentadex.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.MaxHeightRecyclerView;

public final class DialogCargoRecommendBinding implements ViewBinding {
    /**
     * First view bind looks for; if the layout lacks it, no other lookup runs and the error names
     * container.
     */
    @NonNull
    public final LinearLayout container;
    /**
     * Like every public view field here, final and set once from bind's results, so it is never
     * null after construction and cannot be pointed at another view later.
     */
    @NonNull
    public final ImageView ivAuctionClose;
    @NonNull
    public final ImageView ivAuctionMatchInfo;
    /**
     * Typed RoundImageView, so the view under iv_avator must be that class. bind assigns the
     * generic findViewById result directly, and any other class there fails with
     * ClassCastException on that line rather than with the missing-view error.
     */
    @NonNull
    public final RoundImageView ivAvator;
    @NonNull
    public final ImageView ivCall;
    /**
     * Separate from ivAuctionClose; each has its own id and its own lookup, and the layout must
     * supply both.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llAuctionContainer;
    @NonNull
    public final LinearLayout llBottomContainer;
    /**
     * Looked up under R.id.llButtonContainer, the one camel-case id in the chain. Renaming it in
     * the layout or in bind alone makes bind throw for this view.
     */
    @NonNull
    public final LinearLayout llButtonContainer;
    @NonNull
    public final LinearLayout llConfirm;
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final LinearLayout llLoadAddressContainer;
    @NonNull
    public final LinearLayout llUnloadAddressContainer;
    /**
     * Fourteenth and last lookup before the root is cast. Its declared type must match the layout
     * element, in the same way as for ivAvator.
     */
    @NonNull
    public final MaxHeightRecyclerView mhrvList;
    /**
     * Public, and holding the same RelativeLayout as rootLayout. bind passes its cast rootLayout
     * local into this slot, and a second cast of the same view into the constructor's first slot.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Returned by getRootView and getRoot. Private, unlike the public rootView that refers to the
     * same object.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The seven tvAuction fields are found in one consecutive run, fifteenth to twenty-first in
     * bind, right after the root cast. Any one missing stops the chain there.
     */
    @NonNull
    public final TextView tvAuctionAddress;
    @NonNull
    public final TextView tvAuctionCargoInfo;
    @NonNull
    public final TextView tvAuctionGrabOrders;
    @NonNull
    public final TextView tvAuctionPriceInfo;
    @NonNull
    public final TextView tvAuctionSubtitle;
    @NonNull
    public final TextView tvAuctionTitle;
    @NonNull
    public final TextView tvAuctionTruckType;
    /**
     * tvBottomHint through tvUnloadAddress are looked up in the same order they are declared, so
     * the declaration order here is also the lookup order for these ten TextViews.
     */
    @NonNull
    public final TextView tvBottomHint;
    @NonNull
    public final TextView tvCargoDistance;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvLoadAddress;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final TextView tvPrevious;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnloadAddress;
    /**
     * These four plain View fields accept any view class under their ids, so their lookups can
     * fail only on absence, never on type.
     */
    @NonNull
    public final View viewBlank1;
    @NonNull
    public final View viewBlank2;
    @NonNull
    public final View viewBottomDivider;
    /**
     * Last lookup in bind; the holder is constructed only after this one succeeds.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Satisfies ViewBinding by returning getRootView's RelativeLayout widened to View, between the
     * trace calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227026);
        RelativeLayout root = getRootView();
        AppMethodBeat.o(227026);
        return root;
    }

    /**
     * Thirty-seven parameters, many of the same type side by side, all passed positionally by
     * bind. Swapping two TextView arguments would compile and silently store one view under the
     * other's field. The first argument fills the private rootLayout and the sixteenth fills the
     * public rootView.
     */
    private DialogCargoRecommendBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout container, @NonNull ImageView ivAuctionClose, @NonNull ImageView ivAuctionMatchInfo, @NonNull RoundImageView ivAvator, @NonNull ImageView ivCall, @NonNull ImageView ivClose, @NonNull LinearLayout llAuctionContainer, @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llButtonContainer, @NonNull LinearLayout llConfirm, @NonNull LinearLayout llDistance, @NonNull LinearLayout llLoadAddressContainer, @NonNull LinearLayout llUnloadAddressContainer, @NonNull MaxHeightRecyclerView mhrvList, @NonNull RelativeLayout rootView, @NonNull TextView tvAuctionAddress, @NonNull TextView tvAuctionCargoInfo, @NonNull TextView tvAuctionGrabOrders, @NonNull TextView tvAuctionPriceInfo, @NonNull TextView tvAuctionSubtitle, @NonNull TextView tvAuctionTitle, @NonNull TextView tvAuctionTruckType, @NonNull TextView tvBottomHint, @NonNull TextView tvCargoDistance, @NonNull TextView tvConfirm, @NonNull TextView tvDistance, @NonNull TextView tvLoadAddress, @NonNull TextView tvNext, @NonNull TextView tvPage, @NonNull TextView tvPrevious, @NonNull TextView tvTitle, @NonNull TextView tvUnloadAddress, @NonNull View viewBlank1, @NonNull View viewBlank2, @NonNull View viewBottomDivider, @NonNull View viewDivider) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivAuctionClose = ivAuctionClose;
        this.ivAuctionMatchInfo = ivAuctionMatchInfo;
        this.ivAvator = ivAvator;
        this.ivCall = ivCall;
        this.ivClose = ivClose;
        this.llAuctionContainer = llAuctionContainer;
        this.llBottomContainer = llBottomContainer;
        this.llButtonContainer = llButtonContainer;
        this.llConfirm = llConfirm;
        this.llDistance = llDistance;
        this.llLoadAddressContainer = llLoadAddressContainer;
        this.llUnloadAddressContainer = llUnloadAddressContainer;
        this.mhrvList = mhrvList;
        this.rootView = rootView;
        this.tvAuctionAddress = tvAuctionAddress;
        this.tvAuctionCargoInfo = tvAuctionCargoInfo;
        this.tvAuctionGrabOrders = tvAuctionGrabOrders;
        this.tvAuctionPriceInfo = tvAuctionPriceInfo;
        this.tvAuctionSubtitle = tvAuctionSubtitle;
        this.tvAuctionTitle = tvAuctionTitle;
        this.tvAuctionTruckType = tvAuctionTruckType;
        this.tvBottomHint = tvBottomHint;
        this.tvCargoDistance = tvCargoDistance;
        this.tvConfirm = tvConfirm;
        this.tvDistance = tvDistance;
        this.tvLoadAddress = tvLoadAddress;
        this.tvNext = tvNext;
        this.tvPage = tvPage;
        this.tvPrevious = tvPrevious;
        this.tvTitle = tvTitle;
        this.tvUnloadAddress = tvUnloadAddress;
        this.viewBlank1 = viewBlank1;
        this.viewBlank2 = viewBlank2;
        this.viewBottomDivider = viewBottomDivider;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the private rootLayout, not the public rootView field; the two are the same object
     * whenever the holder comes from bind.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogCargoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227023);
        // With no parent and no attach, the root is inflated without parent layout params.
        DialogCargoRecommendBinding cargoRecommendBinding = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(227023);
        return cargoRecommendBinding;
    }

    @NonNull
    public static DialogCargoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227024);
        // The inflater never attaches on its own here. Passing parent only lets it compute layout
        // params, and the explicit addView below does the attach, so the view is added at most
        // once.
        View root = inflater.inflate(R.layout.dialog_cargo_recommend, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind checks the inflated tree. If the layout lacks any required id, the exception
        // propagates from here, possibly after the root was already added to parent.
        DialogCargoRecommendBinding bind = bind(root);
        AppMethodBeat.o(227024);
        return bind;
    }

    /**
     * Can be called directly on a tree inflated elsewhere. That tree must contain all thirty-five
     * ids, with matching view classes, under a RelativeLayout root.
     */
    @NonNull
    public static DialogCargoRecommendBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227025);
        // id is reassigned before each lookup and read only on failure, so the exception names the
        // first id whose view was not found. For example, if iv_call is absent, the chain stops
        // after four successful lookups, and the message ends in the resource name for iv_call.
        int id = R.id.container;
        LinearLayout container = rootView.findViewById(id);
        if (container != null) {
            id = R.id.iv_auction_close;
            ImageView ivAuctionClose = rootView.findViewById(id);
            if (ivAuctionClose != null) {
                id = R.id.iv_auction_match_info;
                ImageView ivAuctionMatchInfo = rootView.findViewById(id);
                if (ivAuctionMatchInfo != null) {
                    id = R.id.iv_avator;
                    RoundImageView ivAvator = rootView.findViewById(id);
                    if (ivAvator != null) {
                        id = R.id.iv_call;
                        ImageView ivCall = rootView.findViewById(id);
                        if (ivCall != null) {
                            id = R.id.iv_close;
                            ImageView ivClose = rootView.findViewById(id);
                            if (ivClose != null) {
                                id = R.id.ll_auction_container;
                                LinearLayout llAuctionContainer = rootView.findViewById(id);
                                if (llAuctionContainer != null) {
                                    id = R.id.ll_bottom_container;
                                    LinearLayout llBottomContainer = rootView.findViewById(id);
                                    if (llBottomContainer != null) {
                                        // This is the lookup that must track any rename of the
                                        // camel-case llButtonContainer id in the layout.
                                        id = R.id.llButtonContainer;
                                        LinearLayout llButtonContainer = rootView.findViewById(id);
                                        if (llButtonContainer != null) {
                                            id = R.id.ll_confirm;
                                            LinearLayout llConfirm = rootView.findViewById(id);
                                            if (llConfirm != null) {
                                                id = R.id.ll_distance;
                                                LinearLayout llDistance = rootView.findViewById(id);
                                                if (llDistance != null) {
                                                    id = R.id.ll_load_address_container;
                                                    LinearLayout llLoadAddressContainer = rootView.findViewById(id);
                                                    if (llLoadAddressContainer != null) {
                                                        id = R.id.ll_unload_address_container;
                                                        LinearLayout llUnloadAddressContainer = rootView.findViewById(id);
                                                        if (llUnloadAddressContainer != null) {
                                                            id = R.id.mhrv_list;
                                                            MaxHeightRecyclerView mhrvList = rootView.findViewById(id);
                                                            if (mhrvList != null) {
                                                                // The root is cast here, after fourteen successful
                                                                // lookups. A root that is not a RelativeLayout
                                                                // throws ClassCastException at this point, before
                                                                // any tvAuction lookup, instead of the missing-view
                                                                // NullPointerException.
                                                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                id = R.id.tv_auction_address;
                                                                // The lookups keep going through the rootView
                                                                // parameter rather than rootLayout. Both name the
                                                                // same object, so the results are identical.
                                                                TextView tvAuctionAddress = rootView.findViewById(id);
                                                                if (tvAuctionAddress != null) {
                                                                    id = R.id.tv_auction_cargo_info;
                                                                    TextView tvAuctionCargoInfo = rootView.findViewById(id);
                                                                    if (tvAuctionCargoInfo != null) {
                                                                        id = R.id.tv_auction_grab_orders;
                                                                        TextView tvAuctionGrabOrders = rootView.findViewById(id);
                                                                        if (tvAuctionGrabOrders != null) {
                                                                            id = R.id.tv_auction_price_info;
                                                                            TextView tvAuctionPriceInfo = rootView.findViewById(id);
                                                                            if (tvAuctionPriceInfo != null) {
                                                                                id = R.id.tv_auction_subtitle;
                                                                                TextView tvAuctionSubtitle = rootView.findViewById(id);
                                                                                if (tvAuctionSubtitle != null) {
                                                                                    id = R.id.tv_auction_title;
                                                                                    TextView tvAuctionTitle = rootView.findViewById(id);
                                                                                    if (tvAuctionTitle != null) {
                                                                                        id = R.id.tv_auction_truck_type;
                                                                                        TextView tvAuctionTruckType = rootView.findViewById(id);
                                                                                        if (tvAuctionTruckType != null) {
                                                                                            id = R.id.tv_bottom_hint;
                                                                                            TextView tvBottomHint = rootView.findViewById(id);
                                                                                            if (tvBottomHint != null) {
                                                                                                id = R.id.tv_cargo_distance;
                                                                                                TextView tvCargoDistance = rootView.findViewById(id);
                                                                                                if (tvCargoDistance != null) {
                                                                                                    // tv_confirm and ll_confirm are distinct ids and
                                                                                                    // both must exist. The failure message tells them
                                                                                                    // apart by their full resource names.
                                                                                                    id = R.id.tv_confirm;
                                                                                                    TextView tvConfirm = rootView.findViewById(id);
                                                                                                    if (tvConfirm != null) {
                                                                                                        id = R.id.tv_distance;
                                                                                                        TextView tvDistance = rootView.findViewById(id);
                                                                                                        if (tvDistance != null) {
                                                                                                            id = R.id.tv_load_address;
                                                                                                            TextView tvLoadAddress = rootView.findViewById(id);
                                                                                                            if (tvLoadAddress != null) {
                                                                                                                id = R.id.tv_next;
                                                                                                                TextView tvNext = rootView.findViewById(id);
                                                                                                                if (tvNext != null) {
                                                                                                                    id = R.id.tv_page;
                                                                                                                    TextView tvPage = rootView.findViewById(id);
                                                                                                                    if (tvPage != null) {
                                                                                                                        id = R.id.tv_previous;
                                                                                                                        TextView tvPrevious = rootView.findViewById(id);
                                                                                                                        if (tvPrevious != null) {
                                                                                                                            // Thirtieth lookup; by this point twenty-nine child
                                                                                                                            // views have been found, and a miss here reports
                                                                                                                            // tv_title, not any earlier id.
                                                                                                                            id = R.id.tv_title;
                                                                                                                            TextView tvTitle = rootView.findViewById(id);
                                                                                                                            if (tvTitle != null) {
                                                                                                                                id = R.id.tv_unload_address;
                                                                                                                                TextView tvUnloadAddress = rootView.findViewById(id);
                                                                                                                                if (tvUnloadAddress != null) {
                                                                                                                                    // The four plain View lookups close the chain; they
                                                                                                                                    // only require that some view carries each id.
                                                                                                                                    id = R.id.view_blank1;
                                                                                                                                    View viewBlank1 = rootView.findViewById(id);
                                                                                                                                    if (viewBlank1 != null) {
                                                                                                                                        id = R.id.view_blank2;
                                                                                                                                        View viewBlank2 = rootView.findViewById(id);
                                                                                                                                        if (viewBlank2 != null) {
                                                                                                                                            id = R.id.view_bottom_divider;
                                                                                                                                            View viewBottomDivider = rootView.findViewById(id);
                                                                                                                                            if (viewBottomDivider != null) {
                                                                                                                                                id = R.id.view_divider;
                                                                                                                                                View viewDivider = rootView.findViewById(id);
                                                                                                                                                if (viewDivider != null) {
                                                                                                                                                    // The root goes in as a fresh cast for rootLayout
                                                                                                                                                    // and as the earlier local rootLayout for the public
                                                                                                                                                    // rootView slot, so getRootView and the rootView
                                                                                                                                                    // field return the same view.
                                                                                                                                                    DialogCargoRecommendBinding cargoRecommendBinding = new DialogCargoRecommendBinding((RelativeLayout) rootView, container, ivAuctionClose, ivAuctionMatchInfo, ivAvator, ivCall, ivClose, llAuctionContainer, llBottomContainer, llButtonContainer, llConfirm, llDistance, llLoadAddressContainer, llUnloadAddressContainer, mhrvList, rootLayout, tvAuctionAddress, tvAuctionCargoInfo, tvAuctionGrabOrders, tvAuctionPriceInfo, tvAuctionSubtitle, tvAuctionTitle, tvAuctionTruckType, tvBottomHint, tvCargoDistance, tvConfirm, tvDistance, tvLoadAddress, tvNext, tvPage, tvPrevious, tvTitle, tvUnloadAddress, viewBlank1, viewBlank2, viewBottomDivider, viewDivider);
                                                                                                                                                    // The exit trace call precedes the return, matching
                                                                                                                                                    // the entry call at the top on the success path just
                                                                                                                                                    // as the throw path below does.
                                                                                                                                                    AppMethodBeat.o(227025);
                                                                                                                                                    return cargoRecommendBinding;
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
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup returned null, with id still holding that lookup's id.
        // getResourceName turns it into package:type/entry form, so a missing view_divider yields
        // a message ending in :id/view_divider.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // o runs before the throw so the trace pair is closed even when binding fails.
        AppMethodBeat.o(227025);
        throw nullPointerException;
    }
}
