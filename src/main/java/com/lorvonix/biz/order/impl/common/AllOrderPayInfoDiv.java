/*
 * Shows an order's payment section: a pay-item list and a money-item list, each fed to its own
 * adapter, an optional commission block, an underlined account line that opens an info dialog, and
 * an action label that opens a bottom sheet of ActionButton rows. Call setLaunchH5Listener first,
 * because the list and action setters pass whatever listener is held at that moment to their
 * adapters. The pay and money setters append to two backing lists, and those lists decide whether
 * the whole view is shown.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.fentadex.ymm.widget.toolkit.DensityTools;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.adapter.ActionItemAdapter;
import com.lorvonix.biz.order.impl.common.adapter.MoneyItemAdapter;
import com.lorvonix.biz.order.impl.common.adapter.PayItemAdapter;
import com.lorvonix.biz.order.impl.common.modelinterface.IPayItem;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.biz.order.impl.consignor.orderdetail.CommisionBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollListView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AllOrderPayInfoDiv extends BaseDiv {

    public static final int TYPE_CONSIGNOR = 0;
    public static final int TYPE_DRIVER = 1;

    private NoScrollListView mListPayInfo;
    private View mCommisionView;

    /**
     * Backing lists that only grow, since each setter call appends to them; checkThisDivShow reads
     * them to decide visibility.
     */
    private List<IPayItem> mPayInfoList = new ArrayList<>();
    private List<IPayItem> mPayMoneyList = new ArrayList<>();
    private List<ActionButton> mPayBtnActionList; //退款和修改运费的列表

    private PayItemAdapter mAdapter;
    private MoneyItemAdapter mMoneyAdapter;
    private ActionItemAdapter mActionAdapter;

    /**
     * Given to the three adapters when the setters run, not when it is set, so a later change does
     * not reach adapters already set up.
     */
    private LaunchH5Listener mLaunchH5Listener;

    private NoScrollListView mListMoneyInfo;
    private TextView mTvAction;
    private TextView mTvCancel;
    private TextView mTvAccountPlat;

    /**
     * Replaced on every tap of the action label; the cancel row dismisses whichever dialog was
     * built last.
     */
    private BottomDialog mBottomDialog;

    public AllOrderPayInfoDiv(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view, so the lookups below find their children; mTvCancel is not in
        // this layout and is created in createBottomView.
        inflate(context, R.layout.div_all_order_pay_info, this);
        mListPayInfo = (NoScrollListView) findViewById(R.id.list_pay_info);
        mCommisionView = (View) findViewById(R.id.commission);
        mListMoneyInfo = (NoScrollListView) findViewById(R.id.list_money_info);
        mTvAction = (TextView) findViewById(R.id.tv_action);
        mTvAccountPlat = (TextView) findViewById(R.id.tv_account_plat);


        mAdapter = new PayItemAdapter(getContext());
        mListPayInfo.setAdapter(mAdapter);

        mMoneyAdapter = new MoneyItemAdapter(getContext());
        mListMoneyInfo.setAdapter(mMoneyAdapter);

        // Not attached to any list here; createBottomView sets it on a new list each time the
        // sheet opens.
        mActionAdapter = new ActionItemAdapter(getContext());

    }

    public void setLaunchH5Listener(LaunchH5Listener listener) {
        mLaunchH5Listener = listener;
    }

    /**
     * An empty content hides the line and leaves any earlier click listener on the hidden view;
     * otherwise the text is underlined and a tap shows accountHintExplain.
     */
    public void setAccountPlat(String content, final String accountHintExplain) {
        if (StringUtil.isEmpty(content)) {
            mTvAccountPlat.setVisibility(GONE);
        } else {
            mTvAccountPlat.setVisibility(VISIBLE);
            Paint paint1 = mTvAccountPlat.getPaint();
            // setFlags replaces the whole flag set with underline only, so anti-aliasing has to be
            // switched back on in the next step.
            paint1.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            paint1.setAntiAlias(true);//抗锯齿
            mTvAccountPlat.setText(content);
            // set click listener
            mTvAccountPlat.setOnClickListener(new OnClickListener() {// 文本点击提示。
                @Override
                public void onClick(View view) {
                    // Info dialog of up to 10 lines that can be closed by back or an outside
                    // touch; its one confirm button only dismisses it.
                    MBCommonDialogHelper
                            .info()
                            .setMaxLines(10)
                            .setContent(accountHintExplain)
                            .setCancelable(true)
                            .setCancelableOnTouchOutside(true)
                            .addButton(new PositiveButton() {
                                @NonNull
                                @Override
                                public String buttonText() {
                                    return getContext().getString(R.string.confirm);
                                }

                                @Override
                                public int textColor() {
                                    return StyleUtil.getDlgOkBtnTextColor();
                                }

                                @Override
                                public void onClick(@NonNull MBDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build(getContext())
                            .show();
                }
            });
        }

    }



    /**
     * A null or empty list hides the label and returns early, keeping the previous list and
     * listeners. TYPE_CONSIGNOR labels it for refund or change and passes the ActionListener to
     * the adapter; any other type, TYPE_DRIVER included, labels it for a freight change and does
     * not use the listener.
     */
    public void setPayBtnActionList(List<ActionButton> list, ActionListener listener, int type) {
        if (CollectionUtil.isEmpty(list)) {
            mTvAction.setVisibility(View.GONE);
            return;
        }

        if (type == TYPE_CONSIGNOR) {
            mTvAction.setText("退改");
            mActionAdapter.setActionListener(listener);
        } else {
            mTvAction.setText("修改运费");
        }

        // Reads the H5 listener now, so it must already be set.
        mActionAdapter.setLaunchH5Listener(mLaunchH5Listener);

        // Stored by reference; createBottomView reads it only when the label is tapped, so later
        // edits to the caller's list show up in the sheet.
        mPayBtnActionList = list;

        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and view are built on each tap and handed to the adapter, so the
                // rows work with the dialog currently shown.
                mBottomDialog = new BottomDialog.Builder(getContext())
                        .setView(createBottomView())
                        .create();
                mActionAdapter.setBottomDialog(mBottomDialog);
                mBottomDialog.setDialogName("allOrderPayInfoDivDialog");
                mBottomDialog.show();
            }
        });
    }

    /**
     * Builds the sheet body: a vertical layout with the action list on top and a cancel row 46dp
     * high, 8dp below it, both on the colorBg background.
     */
    private View createBottomView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));

        NoScrollListView listMoney = new NoScrollListView(getContext());
        listMoney.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listMoney.setAdapter(mActionAdapter);
        // Fills the shared adapter with the stored buttons every time the sheet is built.
        mActionAdapter.updateData(mPayBtnActionList);
        layout.addView(listMoney);

        mTvCancel = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityTools.dip2px(getContext(), 46f));
        params.setMargins(0, DensityTools.dip2px(getContext(), 8f), 0, 0);
        mTvCancel.setLayoutParams(params);
        mTvCancel.setText("取消");
        mTvCancel.setTextColor(StyleUtil.getOrderColorPrimary());
        mTvCancel.setBackgroundResource(R.drawable.sel_item_press);
        mTvCancel.setGravity(Gravity.CENTER);
        // Guards against a null dialog; in practice the label click assigns mBottomDialog before
        // this view is shown.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
            }
        });

        layout.addView(mTvCancel);


        return layout;
    }

    /**
     * Null becomes an empty list. The items are appended to mPayInfoList, but the adapter gets
     * only this call's list, so what it shows and what decides visibility can differ after
     * repeated calls.
     */
    public void setPayInfoList(List<IPayItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mPayInfoList.addAll(list);

        mAdapter.setLaunchH5Listener(mLaunchH5Listener);

        // 任一项带跳转链接时，列表项预留右侧边距
        for (IPayItem data : list) {
            // Each pass clears the margin flag, and the first item with a link sets it and stops.
            // For [no link, link] the result is false then true. For an empty list the loop does
            // not run, so the adapter keeps its previous flag.
            mAdapter.setRightMargin(false);
            if (!TextUtils.isEmpty(data.getUrlLink())) {
                mAdapter.setRightMargin(true);
                break;
            }
        }

        // Visibility is checked after the update, using the appended backing list.
        mAdapter.updateData(list);
        checkThisDivShow();
    }

    /**
     * Null hides the block; otherwise the title, pay status and desc fill three labels, and the
     * extra line shows only when detail is non-empty. This block does not affect checkThisDivShow.
     */
    public void setCommissionInfo(CommisionBean commisionBean) {

        if (commisionBean != null) {
            mCommisionView.setVisibility(VISIBLE);

            ((TextView) mCommisionView.findViewById(R.id.commission_title)).setText(commisionBean.title);
            ((TextView) mCommisionView.findViewById(R.id.commission_status)).setText(commisionBean.payStatus);
            ((TextView) mCommisionView.findViewById(R.id.commission_amount)).setText(commisionBean.desc);

            TextView extra = (TextView) mCommisionView.findViewById(R.id.commission_extra);
            if (TextUtils.isEmpty(commisionBean.detail)) {
                extra.setVisibility(GONE);
            } else {
                extra.setVisibility(VISIBLE);
                extra.setText(commisionBean.detail);
            }
        } else {
            mCommisionView.setVisibility(GONE);
        }
    }

    /**
     * Same null handling and appending as setPayInfoList, but here the H5 listener is set after
     * the data update and no margin flag is computed.
     */
    public void setMoneyInfoList(List<IPayItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mPayMoneyList.addAll(list);
        mMoneyAdapter.updateData(list);

        mMoneyAdapter.setLaunchH5Listener(mLaunchH5Listener);

        checkThisDivShow();
    }

    /**
     * Hides the whole view only while both backing lists are empty. Because they only grow, once
     * either setter has passed a non-empty list the view stays visible.
     */
    private void checkThisDivShow() {

        if (CollectionUtil.isEmpty(mPayInfoList) && CollectionUtil.isEmpty(mPayMoneyList)) {

            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Implemented by the host to open an H5 page for the given path and get a result back.
     */
    public interface LaunchH5Listener {
        void launchH5ForResult(String path);
    }

    /**
     * Passed to the action adapter only for TYPE_CONSIGNOR; both refund overloads are left to the
     * implementer.
     */
    public interface ActionListener {
        void refund();
        void refund(String path);
    }
}
