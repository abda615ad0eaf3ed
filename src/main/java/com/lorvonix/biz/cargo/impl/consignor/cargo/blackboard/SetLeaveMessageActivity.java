/*
 * Lets the user edit the leave message attached to one cargo and returns the result to the caller.
 * enterForResult passes the cargo id and current text. onCreate reads them, then builds views,
 * listeners and suggestion chips in that order, so later steps find the views already set. The
 * chips list stored history first, then the built-in defaults, and tapping one appends it to the
 * editor. Confirm sends the trimmed text through CargoChatModel. On success it records a
 * non-default message in LeaveMessageStore and hands it back with RESULT_OK.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChatModel;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置留言页面
 */

public class SetLeaveMessageActivity extends YmmCompatActivity implements OnClickListener {
    public static final String EXTRA_CARGO_ID = "extra_cargo_id";
    public static final String EXTRA_LEAVE_MESSAGE = "extra_leave_message";
    /**
     * Callers compare onActivityResult against this code to pick up the edited message.
     */
    public static final int REQUEST_CODE = 100;

    private CargoChatModel mCargoChatModel;
    private LayoutInflater mInflater;
    private YmmProgressDialog mLoadingDialog;

    private CargoCommonTitleBar mTitleBar;
    private View mConfirmBtn;
    private EditText mLeaveMessageEt;
    private TextView mLeaveMessageWordCountTv;
    private FlowLayout mLeaveMessageContainer;

    private long mCargoId;
    private String mLeaveMessage;
    /**
     * Pixel size of 16dp, computed once in onCreate and used as each chip's top and right margin.
     */
    private int dp16;

    /**
     * Character cap enforced live by the LengthFilter and checked again before sending.
     */
    private static final int MAX_LEAVE_MESSAGE_COUNT = 100;

    private List<String> mDefaultLeaveMessages;

    public static void enterForResult(Activity activity, long cargoId, String leaveMessage) {
        Intent intent = new Intent(activity, SetLeaveMessageActivity.class);
        intent.putExtra(EXTRA_CARGO_ID, cargoId);
        intent.putExtra(EXTRA_LEAVE_MESSAGE, leaveMessage);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_set_leave_message_layout);
        mCargoChatModel = new CargoChatModel();
        mInflater = LayoutInflater.from(this);
        // Defaults to 0 when the extra is missing.
        mCargoId = getIntent().getLongExtra(EXTRA_CARGO_ID, 0);
        mLeaveMessage = getIntent().getStringExtra(EXTRA_LEAVE_MESSAGE);
        dp16 = DensityUtil.dip2px(this, 16);
        // The order matters: initEvent and initData use the views that initView looks up.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mLoadingDialog = new YmmProgressDialog(this);
        mTitleBar = (CargoCommonTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(getString(R.string.title_set_leave_message));
        mTitleBar.setLeftBack(this);
        mLeaveMessageWordCountTv = (TextView) findViewById(R.id.leave_message_word_count);
        mLeaveMessageEt = (EditText) findViewById(R.id.leave_message_et);
        mLeaveMessageEt.setHint(getString(R.string.set_leave_message_hint, MAX_LEAVE_MESSAGE_COUNT));
        mLeaveMessageContainer = (FlowLayout) findViewById(R.id.leave_message_history);
        mConfirmBtn = findViewById(R.id.confirm_btn);
    }

    private void initEvent() {
        mConfirmBtn.setOnClickListener(this);
        //解决ScrollView里嵌套EditText导致滑动异常的问题
        mLeaveMessageEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll either way, the parent ScrollView is told not to
                // intercept, so drags scroll the text. ACTION_UP lifts that hold. Returning false
                // lets the EditText still handle the event itself.
                if (mLeaveMessageEt.canScrollVertically(0) || mLeaveMessageEt.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The ACTION_MASK strips the pointer-index bits, so multi-touch variants of
                    // the action compare correctly.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        mLeaveMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the full text length rather than the change size, so typing a character
                // into 37 existing ones shows 38/100.
                int length = mLeaveMessageEt.getText().length();
                mLeaveMessageWordCountTv.setText(length + "/" + MAX_LEAVE_MESSAGE_COUNT);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mLeaveMessageEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                MAX_LEAVE_MESSAGE_COUNT) {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                // LengthFilter returns null when the input fits, and a truncated or empty sequence
                // when it would exceed 100, so the toast fires only on overflow. With 98
                // characters present, pasting 5 keeps the first 2 and shows the toast.
                CharSequence cs = super.filter(source, start, end, dest, dstart, dend);
                if (cs != null) {
                    UiTools.showToast(SetLeaveMessageActivity.this,
                            getString(R.string.alert_leave_message_length, MAX_LEAVE_MESSAGE_COUNT));
                }
                return cs;
            }
        }});
    }

    private void initData() {
        if (!TextUtils.isEmpty(mLeaveMessage)) {
            // setText fires the TextWatcher, which fills the counter. The else branch sets 0/100
            // by hand because no change event occurs. The selection puts the cursor after the
            // prefilled text.
            mLeaveMessageEt.setText(mLeaveMessage);
            mLeaveMessageEt.setSelection(mLeaveMessage.length());
        } else {
            mLeaveMessageWordCountTv.setText("0/" + MAX_LEAVE_MESSAGE_COUNT);
        }
        mDefaultLeaveMessages = Arrays.asList(getResources().getStringArray(R.array.leave_messages));
        List<String> leaveMessages = LeaveMessageStore.getLeaveMessages(this);
        List<String> showLeaveMessages = new ArrayList<>();
        // History comes first, so saved messages appear ahead of the resource defaults.
        showLeaveMessages.addAll(leaveMessages);
        showLeaveMessages.addAll(mDefaultLeaveMessages);
        refreshLeaveMessagesView(showLeaveMessages);
    }

    /**
     * 刷新留言界面
     */
    private void refreshLeaveMessagesView(List<String> leaveMessages) {
        // Clearing first keeps repeated calls from stacking duplicate chips. An empty list hides
        // the container entirely.
        mLeaveMessageContainer.removeAllViews();
        for (int i = 0; i < leaveMessages.size(); ++i) {
            addLeaveMessageItem(leaveMessages.get(i));
        }
        if (CollectionUtil.isEmpty(leaveMessages)) {
            mLeaveMessageContainer.setVisibility(View.GONE);
        } else {
            mLeaveMessageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加留言项
     */
    private void addLeaveMessageItem(final String leaveMessage) {
        // Inflated without a parent, so the explicit FlowLayout params supply the wrap_content
        // size and margins.
        TextView historyLeaveMessageTv = (TextView) mInflater
                .inflate(R.layout.item_leave_message, null);
        historyLeaveMessageTv.setText(leaveMessage);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp16;
        layoutParams.rightMargin = dp16;
        historyLeaveMessageTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a separating space only when text already exists. Tapping B after A gives
                // "A B", while an empty editor gives "B". The append passes through the length
                // filter, so overflow is cut and toasted.
                String str = TextUtils.isEmpty(mLeaveMessageEt.getText()) ? "" : " ";
                mLeaveMessageEt.append(str + leaveMessage);
                mLeaveMessageEt.setSelection(mLeaveMessageEt.getText().length());
            }
        });
        mLeaveMessageContainer.addView(historyLeaveMessageTv, layoutParams);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the activity is torn down, covering a request still
        // in flight.
        mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (mConfirmBtn.getId() == R.id.confirm_btn) {
            setLeaveMessge();
        }
    }

    private void setLeaveMessge() {
        // The trimmed text is what gets sent, stored and returned. Its length is checked against
        // the cap before any request starts.
        final String leaveMessage = mLeaveMessageEt.getText().toString().trim();
        if (leaveMessage.length() > MAX_LEAVE_MESSAGE_COUNT) {
            UiTools.showToast(this,
                    getString(R.string.alert_leave_message_length, MAX_LEAVE_MESSAGE_COUNT));
            return;
        }
        // Shown before the request, and dismissed in onComplete.
        mLoadingDialog.show();
        mCargoChatModel.setLeaveMessage(this, mCargoId, leaveMessage, new YmmBizCallback<BaseResponse>(this) {
            @Override
            public void onBizSuccess(BaseResponse resp) {
                // Only non-default messages go into history, so defaults never appear twice among
                // the chips that initData builds.
                if (!mDefaultLeaveMessages.contains(leaveMessage)) {
                    LeaveMessageStore.saveLeaveMessage(SetLeaveMessageActivity.this, leaveMessage);
                }
                Intent intent = new Intent();
                // Returns the message under the same key used for the input extra, so the caller
                // reads it back with EXTRA_LEAVE_MESSAGE.
                intent.putExtra(EXTRA_LEAVE_MESSAGE, leaveMessage);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onComplete(Call call) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
