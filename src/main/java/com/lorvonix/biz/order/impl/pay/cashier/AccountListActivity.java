/*
 * Dialog-styled activity that lists payment accounts passed in by intent and returns the one the
 * user picks. buildIntent packs the account list, trade amount and recharge tip text; onCreate
 * reads them in initData and stops early when there are no accounts, then initView sizes the
 * window, fills the RecyclerView and decides whether to show the recharge banner, and bindView
 * wires the back button and the selection listener. Tapping a selectable, not yet selected row
 * marks it selected and the listener sends it back with RESULT_OK, while back returns
 * RESULT_CANCELED.
 */
package com.lorvonix.biz.order.impl.pay.cashier;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.MBUrlTextView;
import com.lorvonix.biz.order.impl.common.view.RecycleViewDivider;
import com.lorvonix.biz.order.impl.common.viewinterface.ListItemClickListener;
import com.lorvonix.biz.order.impl.pay.model.PayAccount;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends CommonOrderActivity {

    private RecyclerView mRecyclerView;
    private List<PayAccount> mAccounts;
    private Context mContext;
    /**
     * Compared directly with each account's accountRestMoney, so both must be in the same unit.
     */
    private long mTradeAmount;
    /**
     * Package-private so the row holders can call it; it is set in bindView after the adapter
     * exists, and rows clicked before that do nothing beyond marking themselves selected.
     */
    ListItemClickListener<PayAccount> mItemClickListener;
    private RelativeLayout llRecharge;
    private MBUrlTextView leftTip;
    private String mRechargeTips;
    private RelativeLayout rlAccountListTitle;


    /**
     * These extra keys must match the ones read back in initData, or the activity sees no accounts
     * and finishes at once.
     */
    public static Intent buildIntent(Context activity, ArrayList<PayAccount> accounts, long tradeAmount, String rechargeTips) {
        Intent intent = new Intent(activity, AccountListActivity.class);
        intent.putParcelableArrayListExtra("accountList", accounts);
        intent.putExtra("tradeAmount", tradeAmount);
        intent.putExtra("rechargeTips", rechargeTips);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, since Android reads the
        // window theme when the content is created.
        StyleUtil.setCashierDialogTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list_layout);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());

        initData();
        // Skips view setup when initData found no accounts, because initView loops over mAccounts
        // and the adapter reads its size.
        if (isFinishing()) {
            return;
        }
        initView();
        bindView();
    }

    private void initData() {
        mAccounts = getIntent().getParcelableArrayListExtra("accountList");
        // With the default of 0, the recharge banner shows only if a selected account has a
        // negative balance.
        mTradeAmount = getIntent().getLongExtra("tradeAmount", 0);
        mRechargeTips = getIntent().getStringExtra("rechargeTips");
        // finish() only schedules the close, so onCreate stops after initData then.
        if (mAccounts == null || mAccounts.isEmpty()) {
            finish();
        }
    }

    private void initView() {
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Full width, a fixed 437dp high and anchored to the bottom, so the list appears as a
            // sheet over the previous screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 437));
            getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        mRecyclerView = findViewById(R.id.recyclerView);
        AccountAdapter mAdapter = new AccountAdapter();
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(getActivity(), 0.5f), Color.parseColor("#D8D8D8"));
        mRecyclerView.addItemDecoration(recycleViewDivider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        llRecharge = findViewById(R.id.ll_recharge);
        leftTip = findViewById(R.id.leftTip);
        rlAccountListTitle = findViewById(R.id.rl_account_list_title);
        // 选中账户余额不足交易金额时展示充值提示
        boolean isShowRecharge = false;
        // No break, so any selected account short of the amount turns the banner on; e.g. a
        // selected balance of 5000 against a trade of 8000 shows it, while 9000 does not.
        for (PayAccount payAccount : mAccounts) {
            if (payAccount.isSelected && payAccount.accountRestMoney < mTradeAmount) {
                isShowRecharge = true;
            }
        }
        if (isShowRecharge) {
            llRecharge.setVisibility(View.VISIBLE);
            // A tapped link is logged under page "Long_tail_apply_Payment", then a network URL
            // opens through a web-page uri and any other text is parsed as a uri for the router;
            // an empty link is only logged.
            leftTip.setText(mRechargeTips, "#666666", new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String jumpUrl) {
                    CommonLogBuilder ymmTap = (CommonLogBuilder) YmmLogger.commonLog().page("Long_tail_apply_Payment").elementId("see_how_to_recharge");
                    ymmTap.tap().enqueue();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Intent intent = Router.route(AccountListActivity.this, URLUtil.isNetworkUrl(jumpUrl) ? UriFactory.web(jumpUrl, "") : Uri.parse(jumpUrl));
                        startActivity(intent);
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlAccountListTitle.getLayoutParams();
            // Shifts the title up by 10dp while the banner is visible; the else branch sets it
            // back to 0 so the layout does not depend on the XML value.
            params.topMargin = -ScreenUtils.dp2px(getActivity(), 10);
            rlAccountListTitle.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlAccountListTitle.getLayoutParams();
            params.topMargin = 0;
            rlAccountListTitle.setLayoutParams(params);
            llRecharge.setVisibility(View.GONE);
        }
    }

    private void bindView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        setItemClickListener(new ListItemClickListener<PayAccount>() {
            @Override
            public void onClick(PayAccount payAccount, int position) {
                // MyViewHolder.onClick sets isSelected before calling this, so each row tap that
                // reaches here returns that account and closes the screen.
                if (payAccount.isSelected) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedAccount", payAccount);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    class AccountAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false gives the row the parent's layout params while
            // leaving the RecyclerView to attach it.
            return new MyViewHolder(LayoutInflater.from(getBaseContext())
                    .inflate(R.layout.activity_account_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).setData(mAccounts.get(position), position);
        }

        @Override
        public int getItemCount() {
            // mAccounts is non-null here because onCreate never reaches initView when the list is
            // null or empty.
            return mAccounts.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mAccount;
        TextView mLeftAmount;
        TextView tvAccount;
        TextView tvAccountOpenAddress;
        TextView tvCopy;

        View mSelected;

        PayAccount mData;
        int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mAccount = itemView.findViewById(R.id.accountName);
            mLeftAmount = itemView.findViewById(R.id.leftAmount);
            mSelected = itemView.findViewById(R.id.selected);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvAccountOpenAddress = itemView.findViewById(R.id.tv_account_open_address);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            itemView.setOnClickListener(this);
        }


        public void setData(final PayAccount account, int position) {
            // The account and position are kept so onClick acts on the row's current data after
            // the holder is recycled.
            mData = account;
            this.position = position;

            mAccount.setText(account.accountName);
            mLeftAmount.setText(account.accountRestMoneyDescription);
            tvAccount.setText("充值账户：" + account.rechargeAccount);
            tvAccountOpenAddress.setText(account.accountBankDescription);
            // A new listener is set on every bind so the copy button copies the recharge account
            // of the row now shown, not the one a recycled holder first showed.
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("account", account.rechargeAccount);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showToast(getActivity(), "复制成功");
                }
            });

            // Accounts that cannot be selected are greyed out; onClick ignores taps on them.
            if (account.canSelect) {
                mAccount.setTextColor(Color.parseColor("#333333"));
                mLeftAmount.setTextColor(Color.parseColor("#333333"));

            } else {
                mAccount.setTextColor(Color.parseColor("#999999"));
                mLeftAmount.setTextColor(Color.parseColor("#999999"));
            }
            // Visibility is set explicitly on every bind because a recycled holder may still show
            // the tick from an earlier row.
            setSelected(account.isSelected);
        }

        private void setSelected(boolean isSelected) {
            if (isSelected) {
                mSelected.setVisibility(View.VISIBLE);
            } else {
                mSelected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Example: a row with canSelect false, or one already selected, ignores the tap, so
            // the listener only ever sees a newly chosen account.
            if (!mData.canSelect) {
                return;
            }
            if (mData.isSelected) {
                return;
            }

            // The flag is written to the shared PayAccount model, so a rebind of this row keeps
            // the tick and the listener sees it as selected.
            mData.isSelected = true;
            setSelected(true);
            if (mItemClickListener != null) {
                mItemClickListener.onClick(mData, position);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null makes row taps only mark the account selected.
     */
    public void setItemClickListener(ListItemClickListener<PayAccount> l) {
        this.mItemClickListener = l;
    }
}
