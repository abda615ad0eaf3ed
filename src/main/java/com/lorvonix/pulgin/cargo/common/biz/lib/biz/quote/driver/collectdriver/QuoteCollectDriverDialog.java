/*
 * Shows an activity whose window fills the screen, in which the user confirms an action on one
 * cargo either for themselves or for a driver picked from a list. onCreate reads the cargo id, the
 * from case and a source value from the intent made by buildIntent, and finishes at once if the
 * cargo id or from case is missing. A switch sets whether another driver must be picked: it
 * updates the title and mNeedAssignOtherDriver here and turns row selection on or off in the
 * embedded QuoteCollectDriverListFragment. On confirm, the from case chooses between a quote call
 * and a grab call on QuoteServiceImpl. Driver id 0 is passed for the user's own action; otherwise
 * the selected driver's userId is passed after a second confirm dialog.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteServiceImpl;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.fragment.QuoteCollectDriverListFragment;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model.QuoteDriverInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.QuoteParams;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.TradeCommonActivity;

/**
 * 设置常用司机 dialog
 */
public class QuoteCollectDriverDialog extends TradeCommonActivity implements View.OnClickListener {

    private static final String TAG = QuoteCollectDriverDialog.class.getSimpleName();
    /**
     * Intent extra keys written by buildIntent and read back in onCreate, so both sides must use
     * the same keys.
     */
    private static final String KEY_CARGO_ID = "cargo_id";
    private static final String KEY_FROM = "from";
    private static final String KEY_SOURCE_FROM = "source_from";
    /**
     * from：报价
     */
    private static final int CASE_QUOTE_CARGO = 1;
    /**
     * from：抢单
     */
    private static final int CASE_GRAB_CARGO = 2;

    /**
     * Set once in onCreate; the listeners that read it are installed only after the check there
     * passes, so onClick and the confirm dialog see a value above 0.
     */
    private long mCargoId;
    /**
     * Any nonzero value passes onCreate, but only CASE_QUOTE_CARGO or CASE_GRAB_CARGO lead to an
     * action; any other value ends in the unknown operation log.
     */
    private int mFrom;
    /**
     * Passed unchanged to the grab call; the quote path does not use it.
     */
    private int mSourceFrom;
    private QuoteCollectDriverListFragment mQuoteCollectDriverListFragment;
    /**
     * 是否需要指定其他司机
     */
    private boolean mNeedAssignOtherDriver;
    private TextView tvTitle;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a Context that is not an Activity.
     * Example: buildIntent(ctx, 123, 2, 5) opens the grab path for cargo 123 with source 5.
     */
    public static Intent buildIntent(Context context, long cargoId, int from, int sourceFrom) {
        Intent intent = new Intent(context, QuoteCollectDriverDialog.class);
        intent.putExtra(KEY_CARGO_ID, cargoId);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_SOURCE_FROM, sourceFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches don't close the window, and onBackPressed is empty, so the user leaves
        // through the cancel or confirm buttons.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_quote_collect_driver_dialog);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        Intent intent = getIntent();
        mCargoId = intent.getLongExtra(KEY_CARGO_ID, 0L);
        mFrom = intent.getIntExtra(KEY_FROM, 0);
        mSourceFrom = intent.getIntExtra(KEY_SOURCE_FROM, 0);
        // Missing extras fall back to 0, so an intent without a cargo id or from value finishes
        // here before any view is wired.
        if (mCargoId <= 0 || mFrom == 0) {
            Ymmlog.i(TAG, "mCargoId = " + mCargoId + "; mFrom = " + mFrom);
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // commit() runs the transaction later, so the fragment's adapter may not exist right away;
        // the fragment's getter and setter check for that.
        mQuoteCollectDriverListFragment = QuoteCollectDriverListFragment.getInstance();
        mQuoteCollectDriverListFragment.setLazyLoad(false);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mQuoteCollectDriverListFragment, "QuoteCollectDriverList").commit();

        tvTitle = findViewById(R.id.tv_title);
        // Sets the starting title and resets the flag to the no-other-driver state.
        switchTitle(false);

        SwitchCompat switchCompat;
        // The client app check picks which of two switch views in the layout is used; only the
        // picked one is made visible and given a listener.
        if (AppClientUtil.isYMMApp(getActivity())) {
            // 运满满
            switchCompat = findViewById(R.id.switch_need_assign_other_driver_ymm);
        } else {
            // 货车帮
            switchCompat = findViewById(R.id.switch_need_assign_other_driver_hcb);
        }
        switchCompat.setVisibility(View.VISIBLE);
        // Each toggle logs a tap, updates the title and flag, and tells the list whether rows may
        // be selected; turning it off also clears any selection held by the adapter.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportTapClick("assign_driver_switch");
                switchTitle(isChecked);
                mQuoteCollectDriverListFragment.setChecked(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            reportTapClick("cancel_designated_driver");
            finish();
        } else if (id == R.id.tv_confirm) {
            reportTapClick("determining_driver");
            // With the switch on, a driver with a positive userId must be selected; otherwise a
            // toast asks for one and the activity stays open.
            if (mNeedAssignOtherDriver) {
                final QuoteDriverInfo quoteDriverInfo = mQuoteCollectDriverListFragment.getSelectedQuoteDriverInfo();
                if (quoteDriverInfo == null || quoteDriverInfo.userId <= 0) {
                    Ymmlog.i(TAG, "quoteDriverInfo = " + quoteDriverInfo);
                    ToastUtil.showToast(this, "请选择司机");
                    return;
                }
                // 需要指定其他司机
                showConfirmDialog(quoteDriverInfo);
            } else {
                // 自己报价，driverId == 0
                if (mCargoId <= 0) {
                    Ymmlog.i(TAG, "mCargoId = " + mCargoId);
                } else {
                    Ymmlog.i(TAG, "mCargoId = " + mCargoId + "; driverId = 0");
                    if (mFrom == CASE_QUOTE_CARGO) {
                        quoteLocalImpl(mCargoId, 0);
                    } else if (mFrom == CASE_GRAB_CARGO) {
                        QuoteServiceImpl.getInstance().grabCargoLocalmpl(this, mCargoId, 0, -1, mSourceFrom);
                    } else {
                        Ymmlog.i(TAG, "unknown operation.");
                    }
                }
                // finish runs after every branch of this path, including the unknown from case, so
                // confirming without another driver always closes the activity.
                finish();
            }
        }
    }

    /**
     * @param needAssignOtherDriver 是否需要指定他司机
     */
    private void switchTitle(boolean needAssignOtherDriver) {
        // The flag is stored before the title check, so onClick sees the switch state even if
        // tvTitle is null.
        mNeedAssignOtherDriver = needAssignOtherDriver;
        if (tvTitle != null) {
            // The title resource is formatted with one word chosen from the flag.
            tvTitle.setText(String.format(getResources().getString(R.string.quote_collect_driver_title),
                    needAssignOtherDriver ? "需要" : "无需"));
        }
    }

    /**
     * 弹出确认 dialog
     *
     * @param quoteDriverInfo
     */
    private void showConfirmDialog(QuoteDriverInfo quoteDriverInfo) {
        // If the activity is reported inactive, nothing is shown and the activity stays open.
        if (!LifecycleUtils.isActivate(this)) {
            return;
        }
        // The message is filled with the driver's nickname and car number, and the dialog is built
        // as not cancelable.
        MBCommonDialogHelper.info()
                .setMaxLines(10)
                .setContent(
                        String.format(getResources().getString(R.string.quote_collect_driver_confirm_msg),
                                quoteDriverInfo.driverNickname, quoteDriverInfo.carNumber))
                .setCancelable(false)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "取消";
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        // The dialog is dismissed before finish; the selected driver's userId then
                        // takes the place of the 0 used for the user's own action.
                        dialog.dismiss();
                        // 指定司机
                        if (mCargoId <= 0) {
                            Ymmlog.i(TAG, "showConfirmDialog() >>>> mCargoId = " + mCargoId);
                        } else {
                            Ymmlog.i(TAG, "showConfirmDialog() >>>> mCargoId = " + mCargoId + "; quoteDriverInfo.userId = " + quoteDriverInfo.userId);
                            if (mFrom == CASE_QUOTE_CARGO) {
                                quoteLocalImpl(mCargoId, quoteDriverInfo.userId);
                            } else if (mFrom == CASE_GRAB_CARGO) {
                                QuoteServiceImpl.getInstance().grabCargoLocalmpl(QuoteCollectDriverDialog.this, mCargoId, quoteDriverInfo.userId, -1, mSourceFrom);
                            } else {
                                Ymmlog.i(TAG, "unknown operation.");
                            }
                        }
                        finish();
                    }

                    @Override
                    public String buttonText() {
                        return "确定";
                    }
                })
                .build(this)
                .show();
    }

    /**
     * The empty body swallows the back key.
     */
    @Override
    public void onBackPressed() {
        // disable back key
    }

    /**
     * Logs a tap event on page source_details with the given element id; the adapter logs its row
     * taps the same way.
     */
    private void reportTapClick(String element) {
        YmmLogger.commonLog()
                .page("source_details")
                .elementId(element)
                .tap()
                .enqueue();
    }

    /**
     *
     * @param driverId 司机 user id
     * @param cargoId 货源 id
     */
    private void quoteLocalImpl(long cargoId, long driverId) {
        QuoteParams quoteParams = new QuoteParams();
        // Example: cargoId 123 and driverId 0 give "...&cargoid=123&quoterid=0". Both are longs,
        // which %d accepts.
        quoteParams.quoteSchema = String.format("ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=quote&cargoid=%d&quoterid=%d", cargoId, driverId);
        // The schema string is the only field set before the params are passed on.
        QuoteServiceImpl.getInstance().quoteLocalImpl(this, quoteParams);
    }

}
