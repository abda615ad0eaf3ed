/*
 * Gives typed access to the views of the item_broadcast_record_new layout, whose root is a
 * FrameLayout. The single-argument inflate calls the three-argument one, which inflates,
 * optionally attaches to a parent and calls bind. bind resolves seventeen children by id in a
 * fixed order, throwing a NullPointerException with the resource name of the first one missing,
 * and otherwise builds the holder through the private constructor. Two fields are
 * QuoteCargoTimerView and one is GrabOrdersView, so the layout must declare those classes at the
 * matching ids. Every method balances an AppMethodBeat.i with an AppMethodBeat.o that uses the
 * same tag on each exit path.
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
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;
import com.lorvonix.biz.cargomatch.common.list.GrabOrdersView;

public final class ItemBroadcastRecordNewBinding implements ViewBinding {
    @NonNull
    public final ImageView btnAuctionQuote;
    @NonNull
    public final ImageView btnCall;
    /**
     * Declared as GrabOrdersView, so the view at btn_quote must be that class or a subclass, or
     * bind fails when it assigns the lookup result.
     */
    @NonNull
    public final GrabOrdersView btnQuote;
    @NonNull
    public final ImageView ivColdChainExclusive;
    @NonNull
    public final ImageView ivGoodCargoFastCarLogo;
    @NonNull
    public final ImageView ivSuperior;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final LinearLayout layoutTags;
    /**
     * The field name mirrors the layout id relt_id1, because bind looks the view up by that id.
     */
    @NonNull
    public final LinearLayout reltId1;
    /**
     * Private and reachable only through getRoot(). Unlike the children, it is not looked up: bind
     * casts the view it was given.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvCargoInfo;
    /**
     * Both countdown fields share the QuoteCargoTimerView type but come from separate ids, so they
     * are distinct views.
     */
    @NonNull
    public final QuoteCargoTimerView tvColdChainCountdown;
    @NonNull
    public final TextView tvDealRate;
    @NonNull
    public final TextView tvExpectFee;
    @NonNull
    public final QuoteCargoTimerView tvGoodCargoFastCarCountdown;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvMybInfo;
    @NonNull
    public final TextView tvTimeDistance;

    /**
     * Private so that construction goes through bind, which has verified that each looked-up view
     * is non-null. The constructor only assigns its arguments.
     */
    private ItemBroadcastRecordNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAuctionQuote,
                                          @NonNull ImageView btnCall, @NonNull GrabOrdersView btnQuote,
                                          @NonNull ImageView ivColdChainExclusive,
                                          @NonNull ImageView ivGoodCargoFastCarLogo, @NonNull ImageView ivSuperior,
                                          @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout layoutTags,
                                          @NonNull LinearLayout reltId1, @NonNull TextView tvCargoInfo,
                                          @NonNull QuoteCargoTimerView tvColdChainCountdown,
                                          @NonNull TextView tvDealRate, @NonNull TextView tvExpectFee,
                                          @NonNull QuoteCargoTimerView tvGoodCargoFastCarCountdown,
                                          @NonNull TextView tvLine, @NonNull TextView tvMybInfo,
                                          @NonNull TextView tvTimeDistance) {
        this.rootView = rootView;
        this.btnAuctionQuote = btnAuctionQuote;
        this.btnCall = btnCall;
        this.btnQuote = btnQuote;
        this.ivColdChainExclusive = ivColdChainExclusive;
        this.ivGoodCargoFastCarLogo = ivGoodCargoFastCarLogo;
        this.ivSuperior = ivSuperior;
        this.layoutContainer = layoutContainer;
        this.layoutTags = layoutTags;
        this.reltId1 = reltId1;
        this.tvCargoInfo = tvCargoInfo;
        this.tvColdChainCountdown = tvColdChainCountdown;
        this.tvDealRate = tvDealRate;
        this.tvExpectFee = tvExpectFee;
        this.tvGoodCargoFastCarCountdown = tvGoodCargoFastCarCountdown;
        this.tvLine = tvLine;
        this.tvMybInfo = tvMybInfo;
        this.tvTimeDistance = tvTimeDistance;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The local copy lets AppMethodBeat.o run after the read and before the value is returned.
        AppMethodBeat.i(227454);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(227454);
        return rootView;
    }

    @NonNull
    public static ItemBroadcastRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227451);
        // Calls the full overload with a null parent and attachToParent false, so the returned
        // root is not in any hierarchy.
        ItemBroadcastRecordNewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227451);
        return inflate;
    }

    @NonNull
    public static ItemBroadcastRecordNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        AppMethodBeat.i(227452);
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. attachToParent then decides separately whether addView is called, and in that
        // case parent must not be null.
        View root = inflater.inflate(R.layout.item_broadcast_record_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child id throws while the root is already
        // attached to parent.
        ItemBroadcastRecordNewBinding bind = bind(root);
        AppMethodBeat.o(227452);
        return bind;
    }

    @NonNull
    public static ItemBroadcastRecordNewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227453);
        String missingId;
        // The ids mix snake_case and camelCase names, such as btn_auction_quote and tvCargoInfo;
        // each must match the layout's id exactly or the lookup returns null.
        int id = R.id.btn_auction_quote;
        // The generic findViewById result is cast to the declared type on assignment, so a
        // mismatched class at an id fails with a ClassCastException, not with the missing-view
        // message.
        ImageView btnAuctionQuote = rootView.findViewById(id);
        if (btnAuctionQuote == null) {
            // Only the first missing id in this sequence is reported, because each check throws at
            // once.
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.btn_call;
        ImageView btnCall = rootView.findViewById(id);
        if (btnCall == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.btn_quote;
        // GrabOrdersView is checked like any other child; nothing is called on it here, so its
        // setup depends on the layout inflation alone.
        GrabOrdersView btnQuote = rootView.findViewById(id);
        if (btnQuote == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.iv_cold_chain_exclusive;
        ImageView ivColdChainExclusive = rootView.findViewById(id);
        if (ivColdChainExclusive == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.iv_good_cargo_fast_car_logo;
        ImageView ivGoodCargoFastCarLogo = rootView.findViewById(id);
        if (ivGoodCargoFastCarLogo == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.iv_superior;
        ImageView ivSuperior = rootView.findViewById(id);
        if (ivSuperior == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.layout_container;
        RelativeLayout layoutContainer = rootView.findViewById(id);
        if (layoutContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.layout_tags;
        LinearLayout layoutTags = rootView.findViewById(id);
        if (layoutTags == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.relt_id1;
        LinearLayout reltId1 = rootView.findViewById(id);
        if (reltId1 == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvCargoInfo;
        TextView tvCargoInfo = rootView.findViewById(id);
        if (tvCargoInfo == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tv_cold_chain_countdown;
        // This is the first of the two QuoteCargoTimerView lookups; the second,
        // tv_good_cargo_fast_car_countdown, comes after tvDealRate and tvExpectFee.
        QuoteCargoTimerView tvColdChainCountdown = rootView.findViewById(id);
        if (tvColdChainCountdown == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvDealRate;
        TextView tvDealRate = rootView.findViewById(id);
        if (tvDealRate == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvExpectFee;
        TextView tvExpectFee = rootView.findViewById(id);
        if (tvExpectFee == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tv_good_cargo_fast_car_countdown;
        QuoteCargoTimerView tvGoodCargoFastCarCountdown = rootView.findViewById(id);
        if (tvGoodCargoFastCarCountdown == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvLine;
        TextView tvLine = rootView.findViewById(id);
        if (tvLine == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvMybInfo;
        TextView tvMybInfo = rootView.findViewById(id);
        if (tvMybInfo == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        id = R.id.tvTimeDistance;
        TextView tvTimeDistance = rootView.findViewById(id);
        if (tvTimeDistance == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(227453);
            throw missingIdException;
        }

        // The argument order must match the constructor's parameter list. Several parameters share
        // a type, such as the ImageViews and TextViews, so swapped arguments would compile but
        // wire views to the wrong fields. The FrameLayout cast fails if the layout root is of
        // another class.
        ItemBroadcastRecordNewBinding inflate = new ItemBroadcastRecordNewBinding((FrameLayout) rootView, btnAuctionQuote, btnCall, btnQuote, ivColdChainExclusive, ivGoodCargoFastCarLogo, ivSuperior, layoutContainer, layoutTags, reltId1, tvCargoInfo, tvColdChainCountdown, tvDealRate, tvExpectFee, tvGoodCargoFastCarCountdown, tvLine, tvMybInfo, tvTimeDistance);
        AppMethodBeat.o(227453);
        return inflate;
    }
}
