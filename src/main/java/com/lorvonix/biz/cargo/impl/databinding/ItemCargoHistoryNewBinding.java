/*
 * Binds the cargo history list item, whose LinearLayout root holds image buttons, many TextViews
 * and a QuoteCargoTimerView. The inflate overloads create the tree and pass it to bind. bind
 * performs 18 child lookups in field order, plus one cast of the root itself. The first lookup
 * that returns null stops the search, and bind throws a NullPointerException naming that id; if
 * every view is present, all of them are passed to the private constructor together. The resulting
 * binding holds final references, so callers read the views directly from its public fields. Each
 * public method brackets its work with matching AppMethodBeat.i and o calls.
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
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;

public final class ItemCargoHistoryNewBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView callBtn;

    @NonNull
    public final TextView distanceInfo;

    @NonNull
    public final ImageView ivColdChainExclusive;

    /**
     * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llayoutRoot;

    @NonNull
    public final TextView qiangTv;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final ImageView rvConsignor;

    @NonNull
    public final TextView sevCalllog;

    @NonNull
    public final TextView talkTime;

    @NonNull
    public final TextView tvCargoInfo;

    /**
     * Typed as QuoteCargoTimerView, so the view inflated under tv_cold_chain_countdown must be
     * that class or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final QuoteCargoTimerView tvColdChainCountdown;

    @NonNull
    public final TextView tvConsignorName;

    @NonNull
    public final TextView tvContactTime;

    @NonNull
    public final TextView tvDealCount;

    @NonNull
    public final TextView tvGrabView;

    @NonNull
    public final TextView tvOffBoard;

    @NonNull
    public final TextView tvOtherInfo;

    @NonNull
    public final TextView tvPayFee;

    @NonNull
    public final TextView tvSendCertificate;

    /**
     * Private, so instances come only from bind, after every required view has been found. The
     * argument order must match the field order used by bind.
     */
    private ItemCargoHistoryNewBinding(LinearLayout rootView, ImageView callBtn, TextView distanceInfo,
                                       ImageView ivColdChainExclusive, LinearLayout llayoutRoot, TextView qiangTv,
                                       TextView recommendTv, ImageView rvConsignor, TextView sevCalllog,
                                       TextView talkTime, TextView tvCargoInfo, QuoteCargoTimerView tvColdChainCountdown,
                                       TextView tvConsignorName, TextView tvContactTime, TextView tvDealCount,
                                       TextView tvGrabView, TextView tvOffBoard, TextView tvOtherInfo, TextView tvPayFee,
                                       TextView tvSendCertificate) {
        this.rootView = rootView;
        this.callBtn = callBtn;
        this.distanceInfo = distanceInfo;
        this.ivColdChainExclusive = ivColdChainExclusive;
        this.llayoutRoot = llayoutRoot;
        this.qiangTv = qiangTv;
        this.recommendTv = recommendTv;
        this.rvConsignor = rvConsignor;
        this.sevCalllog = sevCalllog;
        this.talkTime = talkTime;
        this.tvCargoInfo = tvCargoInfo;
        this.tvColdChainCountdown = tvColdChainCountdown;
        this.tvConsignorName = tvConsignorName;
        this.tvContactTime = tvContactTime;
        this.tvDealCount = tvDealCount;
        this.tvGrabView = tvGrabView;
        this.tvOffBoard = tvOffBoard;
        this.tvOtherInfo = tvOtherInfo;
        this.tvPayFee = tvPayFee;
        this.tvSendCertificate = tvSendCertificate;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(227510);
        LinearLayout root = rootView;
        AppMethodBeat.o(227510);
        return root;
    }

    @NonNull
    public static ItemCargoHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227507);
        // Delegates with a null parent and no attach, so the new root is left detached and gets no
        // layout params from a parent.
        ItemCargoHistoryNewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227507);
        return binding;
    }

    @NonNull
    public static ItemCargoHistoryNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        AppMethodBeat.i(227508);
        // attachToRoot is false so that inflate returns the item root. With true, it would return
        // parent, and bind would then look up ids on the wrong view.
        View root = inflater.inflate(R.layout.item_cargo_history_new, parent, false);
        // Requires a non-null parent when the flag is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoHistoryNewBinding binding = bind(root);
        AppMethodBeat.o(227508);
        return binding;
    }

    @NonNull
    public static ItemCargoHistoryNewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227509);
        // The id of the current lookup, kept outside the block so that the error path can report
        // the view that was missing.
        int id;
        // Any break jumps past the success return to the error code below. Only a full set of
        // found views reaches the constructor call.
        missingId:
        {
            id = R.id.call_btn;
            // The search covers rootView and all its descendants. The first null result ends the
            // search, so the views after it are never looked up.
            ImageView callBtn = rootView.findViewById(id);
            if (callBtn == null) {
                break missingId;
            }

            id = R.id.distance_info;
            TextView distanceInfo = rootView.findViewById(id);
            if (distanceInfo == null) {
                break missingId;
            }

            id = R.id.iv_cold_chain_exclusive;
            ImageView ivColdChainExclusive = rootView.findViewById(id);
            if (ivColdChainExclusive == null) {
                break missingId;
            }

            // Because this line does no lookup, id still holds iv_cold_chain_exclusive here. That
            // is harmless, since the next lookup sets id again before any break can occur. The
            // cast needs the root to be a LinearLayout.
            LinearLayout llayoutRoot = (LinearLayout) rootView;

            id = R.id.qiang_tv;
            TextView qiangTv = rootView.findViewById(id);
            if (qiangTv == null) {
                break missingId;
            }

            id = R.id.recommend_tv;
            TextView recommendTv = rootView.findViewById(id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.rv_consignor;
            ImageView rvConsignor = rootView.findViewById(id);
            if (rvConsignor == null) {
                break missingId;
            }

            id = R.id.sev_calllog;
            TextView sevCalllog = rootView.findViewById(id);
            if (sevCalllog == null) {
                break missingId;
            }

            id = R.id.talk_time;
            TextView talkTime = rootView.findViewById(id);
            if (talkTime == null) {
                break missingId;
            }

            id = R.id.tv_cargo_info;
            TextView tvCargoInfo = rootView.findViewById(id);
            if (tvCargoInfo == null) {
                break missingId;
            }

            id = R.id.tv_cold_chain_countdown;
            // The generic findViewById cast happens at this assignment, so a view of the wrong
            // type throws ClassCastException rather than returning null.
            QuoteCargoTimerView tvColdChainCountdown = rootView.findViewById(id);
            if (tvColdChainCountdown == null) {
                break missingId;
            }

            id = R.id.tv_consignor_name;
            TextView tvConsignorName = rootView.findViewById(id);
            if (tvConsignorName == null) {
                break missingId;
            }

            id = R.id.tv_contact_time;
            TextView tvContactTime = rootView.findViewById(id);
            if (tvContactTime == null) {
                break missingId;
            }

            id = R.id.tv_deal_count;
            TextView tvDealCount = rootView.findViewById(id);
            if (tvDealCount == null) {
                break missingId;
            }

            id = R.id.tv_grab_view;
            TextView tvGrabView = rootView.findViewById(id);
            if (tvGrabView == null) {
                break missingId;
            }

            id = R.id.tv_off_board;
            TextView tvOffBoard = rootView.findViewById(id);
            if (tvOffBoard == null) {
                break missingId;
            }

            id = R.id.tv_other_info;
            TextView tvOtherInfo = rootView.findViewById(id);
            if (tvOtherInfo == null) {
                break missingId;
            }

            id = R.id.tv_pay_fee;
            TextView tvPayFee = rootView.findViewById(id);
            if (tvPayFee == null) {
                break missingId;
            }

            id = R.id.tv_send_certificate;
            TextView tvSendCertificate = rootView.findViewById(id);
            if (tvSendCertificate == null) {
                break missingId;
            }

            // By this point all 18 lookups have returned non-null views. The first argument and
            // llayoutRoot are the same root object.
            ItemCargoHistoryNewBinding binding = new ItemCargoHistoryNewBinding((LinearLayout) rootView, callBtn,
                    distanceInfo, ivColdChainExclusive,
                    llayoutRoot, qiangTv, recommendTv, rvConsignor, sevCalllog, talkTime, tvCargoInfo,
                    tvColdChainCountdown, tvConsignorName, tvContactTime, tvDealCount, tvGrabView, tvOffBoard,
                    tvOtherInfo, tvPayFee, tvSendCertificate);
            AppMethodBeat.o(227509);
            return binding;
        }
        // Example: if call_btn and distance_info are found but iv_cold_chain_exclusive is not, id
        // holds R.id.iv_cold_chain_exclusive at the break. getResourceName then gives a name
        // ending in ":id/iv_cold_chain_exclusive", and that name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Matches the i call at entry, so that the trace bracket closes before the exception
        // leaves the method.
        AppMethodBeat.o(227509);
        throw e;
    }
}
