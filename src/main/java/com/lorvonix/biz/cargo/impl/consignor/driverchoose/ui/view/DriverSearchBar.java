/*
 * A phone-number search bar for finding drivers. Every text change toggles the clear icon and,
 * after a 150 ms pause, passes the trimmed text to the listener's onQuickSearch. An explicit
 * search comes from the search button or the keyboard's search action; it needs a non-blank entry
 * of at least 11 characters, hides the keyboard and calls searchDriver with the context values set
 * through the setters. searchDriver reports a log event and hands a non-null result to
 * onGetSearchResult only while the context is still active. The setters must be called before a
 * search, or their values are sent as 0.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.IDriverChooseDelegate;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class DriverSearchBar extends LinearLayout {
    private EditText etSearch;
    private TextView tvSearch;
    private ImageView ivClearContent;

    private IDriverChooseDelegate mDelegate;
    private OnActionListener listener;

    /**
     * These four values are passed unchanged to the driver search request; any value not set stays
     * 0.
     */
    private long messageId;
    private long upStreamOrderId;
    private int assignScence;
    private int cargoType;

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setUpStreamOrderId(long upStreamOrderId) {
        this.upStreamOrderId = upStreamOrderId;
    }

    public void setAssignScence(int assignScence) {
        this.assignScence = assignScence;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public DriverSearchBar(Context context) {
        this(context, null);
    }

    public DriverSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_driver_search_bar, this);
        etSearch = findViewById(R.id.et_driver);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button path is throttled; the keyboard search action below calls
                // doSearch without this check.
                if (!ConfigableFastClickUtil.isCanClick(1000)) {
                    return;
                }
                doSearch();
            }
        });
        ivClearContent = findViewById(R.id.iv_clear_content);
        ivClearContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearContent();
            }
        });

        etSearch.clearFocus();
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs only when the field gains focus and a delegate has been set.
                if (hasFocus) {
                    if (mDelegate != null) {
                        mDelegate.reportLog("click_search_box");
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                if (s != null) {
                    if (s.length() > 0) {
                        ivClearContent.setVisibility(VISIBLE);
                    } else {
                        ivClearContent.setVisibility(GONE);
                    }
                }

                // Removing the pending runnable before posting it again means one quick search
                // runs 150 ms after the last edit. Typing "138" quickly gives a single
                // onQuickSearch("138"), not three calls.
                etSearch.removeCallbacks(mFastSearchRunnable);
                etSearch.postDelayed(mFastSearchRunnable, 150);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the field when it runs, not when the edit happened, and trims it; a blank field yields
     * an empty keyword.
     */
    private Runnable mFastSearchRunnable = new Runnable() {
        @Override
        public void run() {
            String keyword = etSearch.getText().toString().trim();
            if (listener != null){
                listener.onQuickSearch(keyword);
            }
        }
    };

    /**
     * Only the trimmed length is checked, and inner spaces count. "1380013" (7 chars) shows the
     * 11-digit toast, while any length of 11 or more is accepted.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            UiTools.showToast(getContext(), "请输入手机号");
            return;
        }

        if (etSearch.getText().toString().trim().length() < 11) {
            UiTools.showToast(getContext(), "请输入11位手机号");
            return;
        }


        // The keyboard is hidden before the request starts.
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

        searchDriver(messageId, upStreamOrderId, assignScence, cargoType);
    }

    /**
     * Uses its arguments instead of the fields and skips doSearch's validation. The phone is read
     * now and captured as final, so the result is matched to the number that was searched even if
     * the text changes later. A failed fetch leaves the UI unchanged.
     */
    public void searchDriver(long messageId, long upStreamOrderId, int assignScence, int cargoType) {
        if (mDelegate != null){
            mDelegate.reportLog("search_driver");
        }
        final String phone = etSearch.getText().toString().trim();
        Ymmlog.i("zpy", "searchDriver " + "messageId:" + messageId + ";upStreamOrderId:" + upStreamOrderId + ";assignScence:" + assignScence + ";cargoType:" + cargoType);
        UpstreamOrderModel.getSearchDriverData(getContext(), phone, messageId, upStreamOrderId, assignScence, cargoType, new UpstreamOrderModel.SearchDriverInfoDataCallBack() {
            @Override
            public void onFailFetch() {

            }

            @Override
            public void onSuccessFetch(DriverSearchItem driverSearchItem) {
                // Results are dropped if LifecycleUtils reports the context inactive, or if the
                // item or listener is null.
                if (LifecycleUtils.isActivate(getContext())) {
                    if (listener != null && driverSearchItem != null) {
                        listener.onGetSearchResult(driverSearchItem, phone);
                    }
                }

            }
        });

    }

    /**
     * Requesting focus also fires the focus listener, which reports click_search_box when a
     * delegate is set.
     */
    public void claimFocus() {
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Setting empty text triggers the TextWatcher, which hides the clear icon and schedules a
     * quick search with an empty keyword.
     */
    public void clearContent() {
        etSearch.setText("");
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    public void setSearchResultListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setDriverChooseDelegate(IDriverChooseDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * onQuickSearch gets the debounced text after every edit; onGetSearchResult is called only
     * after an explicit search.
     */
    public interface OnActionListener {
        void onQuickSearch(String phone);
        void onGetSearchResult(DriverSearchItem driverSearchItem, String phone);
    }
}
