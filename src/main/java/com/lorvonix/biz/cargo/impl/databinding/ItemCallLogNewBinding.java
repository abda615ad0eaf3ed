/*
 * Binds the item_call_log_new layout, whose root is a LinearLayout, to typed final fields so
 * callers reach eighteen child views and the root without doing their own lookups. An instance
 * comes from one of the two inflate methods, which inflate the layout and pass its root to bind,
 * or from calling bind directly on a root that is already inflated. bind resolves each required ID
 * in a fixed order and calls the private constructor only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first ID it could not find. getRoot, both inflate
 * methods and bind bracket their bodies with AppMethodBeat.i and AppMethodBeat.o under one tag per
 * method, and each return or throw path calls o first.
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

public final class ItemCallLogNewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot and getRoot_2; bind
     * stores the same object in llayoutRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView callBtn;

    @NonNull
    public final TextView distanceInfo;

    @NonNull
    public final ImageView ivColdChainExclusive;

    /**
     * Never looked up by ID: bind fills it with the root itself cast to LinearLayout, so it always
     * refers to the same object as rootView.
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
     * Typed as QuoteCargoTimerView, not TextView; bind casts the view under
     * tv_cold_chain_countdown to this class, so the layout must declare that widget there or
     * binding fails with ClassCastException instead of the missing-view exception.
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
     * Private so instances come only from bind, which passes views it has already checked for
     * null. The parameter order must match the argument order in bind: most parameters are
     * TextViews, so swapping two of them would still compile but point the fields at the wrong
     * views.
     */
    private ItemCallLogNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView callBtn, @NonNull TextView distanceInfo, @NonNull ImageView ivColdChainExclusive, @NonNull LinearLayout llayoutRoot, @NonNull TextView qiangTv, @NonNull TextView recommendTv, @NonNull ImageView rvConsignor, @NonNull TextView sevCalllog, @NonNull TextView talkTime, @NonNull TextView tvCargoInfo, @NonNull QuoteCargoTimerView tvColdChainCountdown, @NonNull TextView tvConsignorName, @NonNull TextView tvContactTime, @NonNull TextView tvDealCount, @NonNull TextView tvGrabView, @NonNull TextView tvOffBoard, @NonNull TextView tvOtherInfo, @NonNull TextView tvPayFee, @NonNull TextView tvSendCertificate) {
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding by returning the root typed as View, delegating to getRoot_2 for
        // the value.
        AppMethodBeat.i(227458);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(227458);
        return rootView2;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        // Returns the root with its concrete LinearLayout type, so callers that need LinearLayout
        // methods need no cast.
        return this.rootView;
    }

    @NonNull
    public static ItemCallLogNewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227455);
        // With no parent, LayoutInflater has nothing to build layout params from, so the root's
        // layout attributes from XML are not applied until some container adds it.
        ItemCallLogNewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227455);
        return inflate;
    }

    @NonNull
    public static ItemCallLogNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227456);
        // Always passes false even when attachToParent is true: attaching here would make inflate
        // return the parent, and bind must receive the layout root. The parent, when given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_call_log_new, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCallLogNewBinding bind = bind(root);
        AppMethodBeat.o(227456);
        return bind;
    }

    @NonNull
    public static ItemCallLogNewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(227457);
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the failing ID for the message below. Lookups stop at the first miss: if call_btn and
        // distance_info resolve but iv_cold_chain_exclusive does not, id stays
        // R.id.iv_cold_chain_exclusive and that name is reported.
        int id = R.id.call_btn;
        ImageView callBtn2 = (ImageView) rootView2.findViewById(id);
        if (callBtn2 != null) {
            id = R.id.distance_info;
            TextView distanceInfo2 = (TextView) rootView2.findViewById(id);
            if (distanceInfo2 != null) {
                id = R.id.iv_cold_chain_exclusive;
                ImageView ivColdChainExclusive2 = (ImageView) rootView2.findViewById(id);
                if (ivColdChainExclusive2 != null) {
                    // The root is cast here before the remaining IDs are checked, so a root that
                    // is not a LinearLayout fails with ClassCastException at this point rather
                    // than with a missing-view message.
                    LinearLayout llayoutRoot2 = (LinearLayout) rootView2;
                    id = R.id.qiang_tv;
                    TextView qiangTv2 = (TextView) rootView2.findViewById(id);
                    if (qiangTv2 != null) {
                        id = R.id.recommend_tv;
                        TextView recommendTv2 = (TextView) rootView2.findViewById(id);
                        if (recommendTv2 != null) {
                            id = R.id.rv_consignor;
                            ImageView rvConsignor2 = (ImageView) rootView2.findViewById(id);
                            if (rvConsignor2 != null) {
                                id = R.id.sev_calllog;
                                TextView sevCalllog2 = (TextView) rootView2.findViewById(id);
                                if (sevCalllog2 != null) {
                                    id = R.id.talk_time;
                                    TextView talkTime2 = (TextView) rootView2.findViewById(id);
                                    if (talkTime2 != null) {
                                        id = R.id.tv_cargo_info;
                                        TextView tvCargoInfo2 = (TextView) rootView2.findViewById(id);
                                        if (tvCargoInfo2 != null) {
                                            id = R.id.tv_cold_chain_countdown;
                                            QuoteCargoTimerView tvColdChainCountdown2 = (QuoteCargoTimerView) rootView2.findViewById(id);
                                            if (tvColdChainCountdown2 != null) {
                                                id = R.id.tv_consignor_name;
                                                TextView tvConsignorName2 = (TextView) rootView2.findViewById(id);
                                                if (tvConsignorName2 != null) {
                                                    id = R.id.tv_contact_time;
                                                    TextView tvContactTime2 = (TextView) rootView2.findViewById(id);
                                                    if (tvContactTime2 != null) {
                                                        id = R.id.tv_deal_count;
                                                        TextView tvDealCount2 = (TextView) rootView2.findViewById(id);
                                                        if (tvDealCount2 != null) {
                                                            id = R.id.tv_grab_view;
                                                            TextView tvGrabView2 = (TextView) rootView2.findViewById(id);
                                                            if (tvGrabView2 != null) {
                                                                id = R.id.tv_off_board;
                                                                TextView tvOffBoard2 = (TextView) rootView2.findViewById(id);
                                                                if (tvOffBoard2 != null) {
                                                                    id = R.id.tv_other_info;
                                                                    TextView tvOtherInfo2 = (TextView) rootView2.findViewById(id);
                                                                    if (tvOtherInfo2 != null) {
                                                                        id = R.id.tv_pay_fee;
                                                                        TextView tvPayFee2 = (TextView) rootView2.findViewById(id);
                                                                        if (tvPayFee2 != null) {
                                                                            id = R.id.tv_send_certificate;
                                                                            TextView tvSendCertificate2 = (TextView) rootView2.findViewById(id);
                                                                            if (tvSendCertificate2 != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null views; the root is cast to LinearLayout
                                                                                // again for the rootView parameter.
                                                                                ItemCallLogNewBinding itemCallLogNewBinding = new ItemCallLogNewBinding((LinearLayout) rootView2, callBtn2, distanceInfo2, ivColdChainExclusive2, llayoutRoot2, qiangTv2, recommendTv2, rvConsignor2, sevCalllog2, talkTime2, tvCargoInfo2, tvColdChainCountdown2, tvConsignorName2, tvContactTime2, tvDealCount2, tvGrabView2, tvOffBoard2, tvOtherInfo2, tvPayFee2, tvSendCertificate2);
                                                                                AppMethodBeat.o(227457);
                                                                                return itemCallLogNewBinding;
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
        // getResourceName turns the numeric ID left in id into its resource name for the message;
        // o is called before throw so every exit path is bracketed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
        AppMethodBeat.o(227457);
        throw nullPointerException;
    }
}
