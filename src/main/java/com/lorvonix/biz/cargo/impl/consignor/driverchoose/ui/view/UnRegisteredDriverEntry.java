/*
 * Shows a searched driver who is not registered or not verified, with a status title, a hint and
 * up to two action buttons built at runtime. showData saves the phone, rebuilds the buttons, then
 * picks the title and hint. The contact button dials directly, goes through a virtual number, or
 * refuses, depending on callType. The assign button opens the deal-success dialog, sends a guide
 * request, refuses with a toast, or hands a ChooseResult to the delegate. locateHim parses and
 * forwards the phone saved by showData, so showData must run before any tap.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.GuideAssignDriverRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.GuideAssignDriverResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverButton;
import com.lorvonix.biz.cargo.impl.mht.model.ConsignorDealSuccessManager;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 未注册待拉司机
 */
public class UnRegisteredDriverEntry extends LinearLayout {
    private static final String TAG = UnRegisteredDriverEntry.class.getSimpleName();
    /**
     * Receives the ChooseResult when an unregistered or unverified driver is assigned; while it is
     * null that assignment is skipped without notice.
     */
    protected ChooseUnRegDriverDelegate delegate;
    protected TextView tvDriverStatus;
    protected TextView tvDriverStatusHint;
    protected LinearLayout actionButtons;

    /**
     * Phone saved by showData; locateHim parses it as a long for the guide request and copies it
     * into ChooseResult.
     */
    protected String phone;
    /**
     * Only 0 adds the assign button; any other value leaves the contact button or none. It must be
     * set before showData, since the buttons are built there.
     */
    protected int depositPayee;

    public void setDepositPayee(int depositPayee) {
        this.depositPayee = depositPayee;
    }

    public UnRegisteredDriverEntry(Context context) {
        this(context, null);
    }

    public UnRegisteredDriverEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(226352);
        // Inflates with this view as root, so the children found below sit inside this entry.
        View view = inflate(context, R.layout.layout_driver_not_register, this);
        tvDriverStatus = (TextView) view.findViewById(R.id.tv_driver_status);
        tvDriverStatusHint = (TextView) view.findViewById(R.id.tv_driver_status_hint);
        actionButtons = (LinearLayout) view.findViewById(R.id.action_buttons);
        AppMethodBeat.o(226352);
    }

    public void showData(DriverSearchItem item, int userPublishOrderPerson, int deliveryMode, String
            phone, boolean isOnce) {
        AppMethodBeat.i(226353);
        setVisibility(View.VISIBLE);

        this.phone = phone;

        // Buttons are rebuilt before the texts are set; item is read without a null check here and
        // below.
        addButtons(actionButtons, item, userPublishOrderPerson, deliveryMode, isOnce);

        // A value of 2 selects the unverified title and hint, and any other value the unregistered
        // ones. In both cases a non-empty server tip, rendered as rich text, replaces the default
        // hint.
        if (userPublishOrderPerson != 2) {
            tvDriverStatus.setText(R.string.status_locate_driver_unreg);
            if (TextUtils.isEmpty(item.unRegisterOrUnAuthTips)) {
                tvDriverStatusHint.setText(getContext().getString(R.string.status_hint_locate_driver_unregister));
            } else {
                tvDriverStatusHint.setText(RichTextUtil.rich(item.unRegisterOrUnAuthTips));
            }
        } else {
            tvDriverStatus.setText(R.string.status_locate_driver_unauth);
            if (TextUtils.isEmpty(item.unRegisterOrUnAuthTips)) {
                tvDriverStatusHint.setText(getContext().getString(R.string.status_hint_locate_driver_unauth));
            } else {
                tvDriverStatusHint.setText(RichTextUtil.rich(item.unRegisterOrUnAuthTips));
            }
        }
        AppMethodBeat.o(226353);
    }


    /**
     * Packs the choice into a ChooseResult: price and danbaoPrice go to price and freight,
     * subContract to add-to-my-car, reallyAssign to my-car, and driver auth is true when
     * isPictureAuth is positive. locateHim passes zero prices, subContract false and its own
     * isOnce as reallyAssign.
     */
    protected void onChooseUnRegDriver(DriverSearchItem driverSearchItem, String phone, int price, boolean isOnce,
                                       boolean subContract, boolean reallyAssign, int danbaoPrice) {
        AppMethodBeat.i(226354);
        if (delegate != null) {
            ChooseResult chooseResult = new ChooseResult();
            chooseResult.setCargoId(driverSearchItem.cargoId);
            chooseResult.setTelephone(phone);
            chooseResult.setDriverId(driverSearchItem.driverUserId);
            chooseResult.setAddToMyCar(subContract);
            chooseResult.setPrice(price);
            chooseResult.setMyCar(reallyAssign);
            chooseResult.setDriverAuth(driverSearchItem.isPictureAuth > 0);
            chooseResult.setFreight(danbaoPrice);
            delegate.onChooseUnRegDriver(chooseResult);
        }
        AppMethodBeat.o(226354);
    }


    public void setChooseUnRegDriverDelegate(ChooseUnRegDriverDelegate delegate) {
        this.delegate = delegate;
    }

    protected void addButtons(LinearLayout actionButtons, final DriverSearchItem item, final int userPublishOrderPerson,
                              final int deliveryMode, boolean isOnce) {
        AppMethodBeat.i(226355);
        // Clears buttons from an earlier showData so that repeated calls don't stack them.
        actionButtons.removeAllViews();

        List<TradedDriverButton> buttons = new ArrayList<>();

        // Roaming drivers get no contact button. The index values, 0 for contact and 1 for assign,
        // are what createBtn and the click handler branch on, not the list position. Blacklisted
        // drivers get faded text; for example #66FFFFFF is white at alpha 0x66, about 40%.
        if (!item.roamDriver) {
            TradedDriverButton btn = new TradedDriverButton();
            btn.index = 0;

            if (item.isBlackListDriver) {
                btn.text = "<font color=\"#CCCCCC\">联系他</font>";
            } else {
                btn.text = "<font color=\"#333333\">联系他</font>";
            }
            buttons.add(btn);
        }
        if (depositPayee == 0) {
            TradedDriverButton btn = new TradedDriverButton();
            btn.index = 1;

            if (item.isBlackListDriver) {
                btn.text = "<font color=\"#66FFFFFF\">指定承运</font>";
            } else {
                btn.text = "<font color=\"#FFFFFF\">指定承运</font>";
            }
            buttons.add(btn);
        }
        // With roamDriver true and a non-zero depositPayee, the list is empty and the whole button
        // row is hidden.
        actionButtons.setVisibility(CollectionUtil.isEmpty(buttons) ? GONE : VISIBLE);
        // Copied to a final local so the anonymous listener can capture it.
        final boolean finalIsOnce = isOnce;
        for (int i = 0; i < buttons.size(); i++) {
            final TradedDriverButton bean = buttons.get(i);
            TextView textView = createBtn(bean, item);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(226349);
                    // Rapid repeat taps are dropped as ConfigableFastClickUtil.isCanClick(1000)
                    // decides. AppMethodBeat.o runs before each early return so that every i call
                    // keeps its matching o.
                    if (!ConfigableFastClickUtil.isCanClick(1000)) {
                        AppMethodBeat.o(226349);
                        return;
                    }

                    // Blacklisted drivers still see both buttons, faded, but a tap only shows the
                    // server's toast, if one is given, and does nothing else.
                    if (item.isBlackListDriver) {
                        if (!TextUtils.isEmpty(item.assignDriverToast)) {
                            ToastUtil.showToast(getContext(), item.assignDriverToast);
                        }
                        AppMethodBeat.o(226349);
                        return;
                    }

                    // Each tap is logged with its element id before its action runs.
                    if (bean.index == 0) {
                        reportTapClick("call_driver", item);
                        callDriver(item);
                    } else if (bean.index == 1) {
                        reportTapClick("designated_carrier", item);
                        // 指定
                        locateHim(item, userPublishOrderPerson, deliveryMode, finalIsOnce);
                    } else {
                        Toast.makeText(getContext(), "未知事件", Toast.LENGTH_LONG).show();
                    }
                    AppMethodBeat.o(226349);
                }

            });
            actionButtons.addView(textView);
        }
        AppMethodBeat.o(226355);
    }


    /**
     * Builds one wrap-content button 14 dp from its left neighbour, at least 32 dp tall, with 10
     * dp side padding and 2 dp corners. The contact button, index 0, gets a 1 px grey outline. Any
     * other index gets a left-to-right orange gradient, at alpha 0x66 for blacklisted drivers and
     * opaque otherwise.
     */
    private TextView createBtn(TradedDriverButton bean, DriverSearchItem item) {
        AppMethodBeat.i(226356);
        TextView btn = new TextView(getContext());
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(dp2px(2f));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(14f);
        btn.setLayoutParams(params);
        btn.setMinHeight(dp2px(32f));
        if (!TextUtils.isEmpty(bean.text)) {
            btn.setText(Html.fromHtml(bean.text));
        }
        btn.setTextSize(14f);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(dp2px(10f), 0, dp2px(10f), 0);

        int[] colors;
        if (bean.index == 0) {
            bgDrawable.setStroke(1, Color.parseColor(item.isBlackListDriver ? "#66CCCCCC" :
                    "#CCCCCC"));
        } else {
            if (item.isBlackListDriver) {
                colors = new int[]{0x66FF8000, 0x66FF5B00};
            } else {
                colors = new int[]{0xFFFF8000, 0xFFFF5B00};
            }
            bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            bgDrawable.setColors(colors);
        }
        btn.setBackground(bgDrawable);
        AppMethodBeat.o(226356);
        return btn;
    }


    /**
     * Rounds to the nearest pixel: at density 2.75, 14 dp gives 14*2.75+0.5 = 39.0, which casts to
     * 39, and 2 dp gives 5.5+0.5 = 6.
     */
    private int dp2px(float dpValue) {
        AppMethodBeat.i(226357);
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int px = (int) (dpValue * scale + 0.5f);
        AppMethodBeat.o(226357);
        return px;
    }


    /**
     * callType 0 refuses with a toast. callType 2 starts a virtual-number contact for this driver
     * and cargo, with an empty success callback. Any other value dials longTelephone when it is
     * non-empty, else telephone turned into text.
     */
    protected void callDriver(DriverSearchItem item) {
        AppMethodBeat.i(226358);
        if (item.callType == 0) {
            Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法拨打电话！", Toast.LENGTH_SHORT).show();
        } else if (item.callType == 2) {
            // 虚拟号
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(), String.valueOf
                    (item.driverUserId), item.cargoId, "cargoDetail",
                    "pick_driver",
                    new PrivateCallListener() {
                        @Override
                        public void onSuccess(String failUrl) {

                        }

                    });
        } else {
            UiTools.sendToCall(getContext(), !TextUtils.isEmpty(item.longTelephone) ?
                    item.longTelephone : "" + item.telephone);
        }
        AppMethodBeat.o(226358);
    }


    protected void locateHim(DriverSearchItem item, int userPublishOrderPerson, int
            deliveryMode, boolean isOnce) {
        AppMethodBeat.i(226359);
        // Branches are checked in order. assignActionType 2 opens the dialog. Otherwise
        // onlyGuideDriver sends a guide request. Otherwise a driver who is not both registered and
        // verified is refused, unless supportAssignUnregisteredDriver is set, in which case the
        // delegate gets the choice. A registered, verified driver opens the dialog.
        if (item.assignActionType == 2) {
            //指定弹窗的情况
            showChooseDriverDialog(item, isOnce);
        }
        //没有指定弹窗的情况
        else if (item.onlyGuideDriver) {
            // 引导看找人订车
            try {
                // Long.valueOf throws NumberFormatException for a null, empty or non-numeric
                // phone; the catch logs it and no request is sent. On success the server's toast
                // is shown only when it is non-empty.
                DriverChooseBiz.guideAssignDriver(new GuideAssignDriverRequest(Long.valueOf(phone), item
                        .cargoId)).enqueue(getContext(), new YmmSilentCallback<GuideAssignDriverResponse>() {
                    @Override
                    public void onBizSuccess(GuideAssignDriverResponse response) {
                        AppMethodBeat.i(226350);
                        super.onBizSuccess(response);
                        if (response != null && !TextUtils.isEmpty(response.successToast)) {
                            Toast.makeText(getContext(), response.successToast, Toast.LENGTH_SHORT).show();
                        }
                        AppMethodBeat.o(226350);
                    }
                });
            } catch (NumberFormatException e) {
                Ymmlog.e(TAG, Log.getStackTraceString(e));
            }
            AppMethodBeat.o(226359);
            return;
        } else if (!item.supportAssignUnregisteredDriver
                && (!item.isRegistered() || !item.isAuth())) {
            Toast.makeText(getContext(), "该司机未注册或者未通过审核，无法指定！", Toast.LENGTH_SHORT).show();
            AppMethodBeat.o(226359);
            return;
            // 是否注册
        } else if (!item.isRegistered() || !item.isAuth()) {
            onChooseUnRegDriver(item, phone, 0, false, false, isOnce, 0);
        } else {
            //指定司机
            showChooseDriverDialog(item, isOnce);
        }

        AppMethodBeat.o(226359);
    }

    private void showChooseDriverDialog(DriverSearchItem item, boolean isOnce) {
        AppMethodBeat.i(226360);
        // Opens the deal-success dialog for this cargo and driver with the compact phone and an
        // empty final argument.
        ConsignorDealSuccessManager.getInstance().showConsignorDealSuccessDialog(getContext(),
                item.cargoId, item.driverUserId, item.getTelephoneCompact(), "");
        AppMethodBeat.o(226360);
    }

    /**
     * 点击事件埋点
     *
     * @param elementId 控件ID
     * @param item      司机信息
     */
    private void reportTapClick(String elementId, DriverSearchItem item) {
        AppMethodBeat.i(226361);
        // Sends one tap event on the designate_search page, carrying the cargo id.
        YmmLogger.commonLog()
                .page("designate_search")
                .elementId(elementId)
                .param("cargo_id", item.cargoId)
                .tap()
                .enqueue();
        AppMethodBeat.o(226361);
    }

    /**
     * Implemented by the host screen to receive the result built in onChooseUnRegDriver.
     */
    public interface ChooseUnRegDriverDelegate {
        void onChooseUnRegDriver(ChooseResult chooseResult);
    }

}
