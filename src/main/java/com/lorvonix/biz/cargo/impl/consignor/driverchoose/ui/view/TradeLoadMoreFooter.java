/*
 * A list footer that shows one of four looks: loading indicator, failure hint, no-more text, or
 * nothing. Each public show method calls setState only when the state is different, so repeated
 * calls do no view work. The initial state -10 matches no constant, so the loadFinish call at
 * construction always applies the hidden look.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

public class TradeLoadMoreFooter extends FrameLayout {
    /**
     * STATE_FINISH hides all three child views.
     */
    private static final int STATE_FINISH = -1;
    private static final int STATE_NO_MORE = 0;
    private static final int STATE_LOAD = 1;
    private static final int STATE_FAIL = 2;

    private View loadingView;
    private TextView hintView;
    private TextView txtNoMoreData;

    private int state;
    /**
     * Kept across calls and applied every time the no-more state is entered.
     */
    private String mLogoutMsg;

    public TradeLoadMoreFooter(Context context) {
        this(context, null);
    }

    public TradeLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.trade_fast_search_load_more, this, true);
        // Set outside every state constant so that loadFinish below passes its isStateFinish
        // guard.
        state = -10;
        loadingView = (View) findViewById(R.id.more_loading);
        hintView = (TextView) findViewById(R.id.more_hint);
        txtNoMoreData = (TextView) findViewById(R.id.no_more_hint);

        loadFinish();

    }

    /**
     * Stores the value first; an unknown value falls to default and leaves all child views as they
     * were.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOAD:
                loadingView.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.GONE);
                txtNoMoreData.setVisibility(View.GONE);
                break;
            case STATE_FAIL:
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                txtNoMoreData.setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                txtNoMoreData.setVisibility(View.VISIBLE);
                // A null or empty message keeps the text already in the view.
                if (!TextUtils.isEmpty(mLogoutMsg)) {
                    txtNoMoreData.setText(mLogoutMsg);
                }
                break;
            case STATE_FINISH:
                loadingView.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                txtNoMoreData.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    public void loadFinish() {
        if (!isStateFinish()) {
            setState(STATE_FINISH);
        }
    }

    public void showNoMore() {
        if (!isStateNoMore()) {
            setState(STATE_NO_MORE);
        }
    }

    /**
     * The message is stored even when the state is unchanged. Example: while already in no-more,
     * showNoMore("x") does not update the text until the footer leaves that state and enters it
     * again.
     */
    public void showNoMore(String logoutMsg) {
        this.mLogoutMsg = logoutMsg;
        if (!isStateNoMore()) {
            setState(STATE_NO_MORE);
        }
    }

    public void showLoading() {
        if (!isStateLoading()) {
            setState(STATE_LOAD);
        }
    }

    public void showFailed() {
        if (!isStateFailed()) {
            setState(STATE_FAIL);
        }
    }

    public boolean isStateNoMore() {
        return state == STATE_NO_MORE;
    }

    public boolean isStateLoading() {
        return state == STATE_LOAD;
    }

    public boolean isStateFailed() {
        return state == STATE_FAIL;
    }

    public boolean isStateFinish() {
        return state == STATE_FINISH;
    }

}
