package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ResponseUtils;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreeInfo;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreementDialog;
import com.lorvonix.biz.order.impl.common.push.PushUtils;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.OrderFreightProxyPresenter;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CommandEnsureDialog;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import java.util.Map;

public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {
	private boolean isShowIm;
    private SparseArray mStatSparseArray;
	private Map<String, OnCargoMsgUnreadCountChangeListener> imMap;

    private OrderFreightProxyPresenter mFreightOperator;


	/**
	 * Checks run in a fixed order: scheme jump, server dialog (type 2), protocol dialog
	 * (btDialogData), then direct action (type 3). A null button confirms directly, while a
	 * non-null button matching none of these does nothing.
	 */
	private void confirmReceipt(final int position, final OrderListItem item) {
		if (item.receiptButton != null) {
			if (isScheme(item.receiptButton)) {
				jumpSchemeUrl(item.receiptButton.getAction(), item);
			} else if (isShowDialog(item.receiptButton)) {
				CommandEnsureDialog dialog;
				// With a single dialog button, the second label is passed as an empty string.
				if (item.receiptButton.getDialogData().getButtons().size() == 1) {
					dialog = new CommandEnsureDialog(getContext(),
							item.receiptButton.getDialogData().getTitle(),
							item.receiptButton.getDialogData().getMessage(),
							item.receiptButton.getDialogData().getButtons().get(0).getText(),
							"",
							item.receiptButton.getDialogData().getCheckBoxMessage(),
							item.receiptButton.getDialogData().getCheckBoxChecked());

				} else {
					dialog = new CommandEnsureDialog(getContext(),
							item.receiptButton.getDialogData().getTitle(),
							item.receiptButton.getDialogData().getMessage(),
							item.receiptButton.getDialogData().getButtons().get(0).getText(),
							item.receiptButton.getDialogData().getButtons().get(1).getText(),
							item.receiptButton.getDialogData().getCheckBoxMessage(),
							item.receiptButton.getDialogData().getCheckBoxChecked());
				}

				// Confirm reads the second button (index 1) and cancel reads the first (index 0).
				// Each one either confirms receipt or jumps to its action, and does nothing if
				// neither applies.
				dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
					@Override
					public void onEnsureClick() {
						if (isShowBtDialog(item.receiptButton.getDialogData().getButtons().get(1))) {
							receiveReceipt(position, item, 0);
						} else if (isShowDest(item.receiptButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(1).getAction())) {
							jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(1).getAction(), item);
						}
					}

					@Override
					public void onCancleClick() {
						if (isShowBtDialog(item.receiptButton.getDialogData().getButtons().get(0))) {
							receiveReceipt(position, item, 0);
						} else if (isShowDest(item.receiptButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(0).getAction())) {
							jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(0).getAction(), item);
						}
					}
				});
				dialog.show();
			} else if (item.receiptButton.btDialogData != null) {
                // The receipt is confirmed only after the protocol dialog returns a result.
                checkReceiveBtDialogThenAction(position, item);
            } else if (isExeAction(item.receiptButton)) {
				receiveReceipt(position, item, 0);
			}
		} else {
			receiveReceipt(position, item, 0);
		}
	}

	public void checkReceiveBtDialogThenAction(final int position, final OrderListItem item) {
		if (item.receiptButton.btDialogData != null) {
			Ymmlog.i("zpy", "checkReceiveBtDialogThenAction");
			PushUtils.getInstance().launchMydPushDialog(getContext(), new MYDAuthAgreeInfo(item.receiptButton.btDialogData), 2, 3, new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
				@Override
				public void onResult(boolean isAgreeProtocol) {
					Ymmlog.i("zpy", "onResult:" + isAgreeProtocol);
					// The last argument records the protocol choice: 1 means agreed and 2 means
					// declined. Paths that show no protocol dialog pass 0.
					receiveReceipt(position, item, isAgreeProtocol ? 1 : 2);
				}
			});
		}
	}

	/**
	 * Without mFreightOperator, the click is dropped and not even notified. When it is set, the
	 * click is notified before the receipt request is sent.
	 */
	private void receiveReceipt(int i, OrderListItem correspondOrderItem, int i1) {
		if (mFreightOperator != null) {
			Ymmlog.i("zpy", "receiveReceipt");
			notifyBtnClick(R.id.tv_confirm_receipt, i, correspondOrderItem);
			mFreightOperator.receiveReceipt(correspondOrderItem.commentDriverScheme, correspondOrderItem.orderId, correspondOrderItem.receiptAmount, true, i1, getCurrentPageName());
		}
	}

	/**
	 * The button must be type 0 or 1 with a non-empty action. For example, type 1 with an empty
	 * action, or type 2 with any action, returns false.
	 */
	private static boolean isScheme(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) {
			return false;
		}
		int type = combinationOrderButData.getType();
		if (type != 0 && type != 1 || StringUtil.isEmpty(combinationOrderButData.getAction())) {
			return false;
		}
		return true;
	}

	private static boolean isShowDialog(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) return false;
		return (combinationOrderButData.getType() == 2 && combinationOrderButData.getDialogData() != null);
	}

	private static boolean isExeAction(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) return false;
		return (combinationOrderButData.getType() == 3);
	}

	/**
	 * 是否是正常运力单，并且待确认态
	 * @param orderItem item
	 * @return boolean
	 */
	private boolean isNormalOrderAndPendingConfirm(OrderListItem orderItem) {
		// This requires MYB order type 0 and protocol type 1. A null item gives false.
		return orderItem != null && orderItem.getOrderTypeMYB() == 0
				&& orderItem.mergeProtocolBtnInfo != null
				&& orderItem.mergeProtocolBtnInfo.getType() == 1;
	}

	/**
	 * 是否是正常运力单，并且待确认态
	 * @param orderItem item
	 * @return boolean
	 */
	private boolean isNormalOrderAndPendingConfirmForPayFreight(OrderListItem orderItem) {
		return orderItem != null && orderItem.getOrderTypeMYB() == 0
				&& orderItem.listPayFreightInfo != null
				&& orderItem.listPayFreightInfo.getType() == 1;
	}

	private void bindProtocolMergeBtn(TextView view, int i, OrderListItem correspondOrderItem) {
		MergeProtocolBtnInfo mergeProtocolBtnInfo = correspondOrderItem.mergeProtocolBtnInfo;
		// A normal order that is pending confirmation hides this button. The type 1 styling below
		// is therefore reached only for other order types.
		if (mergeProtocolBtnInfo == null || !mergeProtocolBtnInfo.isShow() || isNormalOrderAndPendingConfirm(correspondOrderItem)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(mergeProtocolBtnInfo.getButtonDesc());
			// Any type other than 1 gets the filled primary style. Type 1 shows as plain
			// primary-colored text with no background.
			if (mergeProtocolBtnInfo.getType() != 1) {
				view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
				view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			} else {
				view.setBackground(null);
				view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
			}
			// The tag holds the adapter position. onClick casts it straight to int, so every view
			// that uses this listener must set an Integer tag first.
			view.setTag(i);
			view.setOnClickListener(this);
		}
	}

	private void bindPayFreightInfo(TextView view, int i, OrderListItem correspondOrderItem) {
		MergeProtocolBtnInfo listPayFreightInfo = correspondOrderItem.listPayFreightInfo;
		// This mirrors bindProtocolMergeBtn, using listPayFreightInfo instead.
		if (listPayFreightInfo == null || !listPayFreightInfo.isShow()
				|| isNormalOrderAndPendingConfirmForPayFreight(correspondOrderItem)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(listPayFreightInfo.getButtonDesc());
			if (listPayFreightInfo.getType() != 1) {
				view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
				view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			} else {
				view.setBackground(null);
				view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
			}
			view.setTag(i);
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// A view without an Integer tag fails here.
		int i = (int) view.getTag();
		if (getItem(i) == null) {
			return;
		}
		if (viewId == R.id.tv_protocol_merge) {
			notifyBtnClick(R.id.tv_protocol_merge, i, getItem(i));
		} else if (viewId == R.id.tv_pay_freight_info) {
			notifyBtnClick(R.id.tv_pay_freight_info, i, getItem(i));
		} else if (viewId == R.id.tv_view_receipt) {
			// Here, only viewing the receipt is throttled.
			if (!FastClickUtil.isCanClick()) {
				return;
			}
			viewReceipt(i);
		}
	}

	private void processButtonState(ButtonInfo buttonInfo, TextView btn, int position, OrderListItem item) {
		final OrderListButtonData buttonData = buttonInfo.buttonData;
		if (buttonData == null) {
			btn.setVisibility(View.GONE);
			return;
		}
		btn.setVisibility(View.VISIBLE);
		btn.setText(RichTextUtil.rich(buttonData.getText()));
		// Type 5 marks a frozen button. Its click only shows toastText and never runs the action.
		if (buttonData.getType() == 5) {
			btn.setBackgroundResource(R.drawable.orderlist_frozen);
		}

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The throttle is checked before any type branch, so toasts and calls are
				// throttled as well.
				if (!CustomFastClickUtil.isCanClick()) {
					return;
				}
				if (buttonData.getType() == 5) {
					Toast.makeText(OrderListAdapterConsignor.this.getContext(), buttonData.toastText, Toast.LENGTH_SHORT).show();
					return;
				}
				// The phone call branch skips notifyBtnClick.
				if (buttonData.getType() == 2) {
					doConsignorCallPhone(btn, buttonInfo, item, position);
					return;
				}
				notifyBtnClick(btn.getId(), position, item);
				operatorButtonAction(buttonData, btn, item);
			}
		});
	}

	private void operatorButtonAction(OrderListButtonData buttonData, View btn, OrderListItem item) {
		// Scheme buttons jump directly. All other types go through RemoteActionHelper, which needs
		// the adapter context to be an Activity.
		if (isScheme(buttonData)) {
			jumpSchemeUrl(buttonData.action, item);
		} else {
			RemoteActionHelper.exeBtnAction((Activity) getContext(),
					ResponseUtils.changeExpandButtonDataToButtonData(buttonData),
					new ExeActionListener() {
						@Override
						public void exeAction(ButtonData buttonData) {

						}
					}
					, 274);

		}
	}

	private void viewReceipt(int i) {
		reportClickReceipt(((OrderListItem) getItem(i)).orderId);
        String url =  ((IEnvironmentService) ApiManager.getImpl(IEnvironmentService.class))
                .getFullStaticUrl(String.format("/dealWaybill/index.html?orderId=%s#!/receipt", ((OrderListItem) getItem(i)).orderId));
		String spmUrl = ConfigUtil.addPvSPM(url, PAGE_NAME);

		final Intent intent = Router.route(getContext(), UriFactory.web(spmUrl,""));
		// If no route matches, nothing is started.
		if (null == intent) return;
		ReferUtil.referPVSpm(intent, getCurrentPageName());
		// NEW_TASK is added before the activity is started from mContext.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	public void setShowIm(boolean b) {
		isShowIm = b;
	}

	private void reportClickReceipt(long orderId) {
		CommonLogBuilder clickReceipt = YmmLogger.commonLog()
				.page(getCurrentPageName())
				.tap()
				.elementId("view_receipt")
				.param("order_id", orderId);
		clickReceipt.enqueue();
	}

	/**
	 * 按当前页面上报 h_arrived_click 点击埋点
	 */
	public void confirmRedPackageFromStat(String mCurrentActivityName) {
		// The activity name only gates reporting. The page reported comes from
		// getCurrentPageName(), and pages other than the three tabs report nothing.
		if (TextUtils.isEmpty(mCurrentActivityName)) {
			return;
		}
		if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_total").elementId("h_arrived_click").tap().enqueue();
		} else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_intransit").elementId("h_arrived_click").tap().enqueue();
        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_confirm").elementId("h_arrived_click").tap().enqueue();
		}

	}

	/**
	 * 按当前页面上报 h_arrived_view 曝光埋点，每个位置只上报一次
	 */
	public void confirmRedPackageFromStat(String mCurrentActivityName, int position) {
		if (TextUtils.isEmpty(mCurrentActivityName)) {
			return;
		}
		// Each position is reported at most once. The stored name only marks the position as seen,
		// and positions are not cleared here, so a reused position stays silent.
		if (mStatSparseArray.get(position) != null) {
			return;
		}
		mStatSparseArray.put(position, mCurrentActivityName);
		if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_total").elementId("h_arrived_view").view().enqueue();
		} else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_intransit").elementId("h_arrived_view").view().enqueue();

        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_confirm").elementId("h_arrived_view").view().enqueue();
		}

	}

	public Map<String, OnCargoMsgUnreadCountChangeListener> getImMap() {
		return imMap;
	}

	public void setImMap(Map<String, OnCargoMsgUnreadCountChangeListener> imMap) {
		this.imMap = imMap;
	}
}
