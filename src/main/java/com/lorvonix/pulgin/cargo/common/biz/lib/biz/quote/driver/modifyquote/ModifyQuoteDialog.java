/*
 * Shows a full-screen dialog-style activity in which the user changes the price on an existing
 * quote for a cargo, then submits it. Creation reads a request from the intent and fetches render
 * data, and the layout is built only once that data arrives. The arrows, the text field and the
 * watcher all funnel into modifyPrice, which keeps mCurrentPrice and the arrow enabled states in
 * step. Confirming posts mCurrentPrice for the response's cargo and closes the screen on success.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteRestApi;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.ModifyQuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.ModifyQuoteResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.modifyquote.model.QuoteRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.TradeCommonActivity;

/**
 * The screen can only be dismissed by the close icon or a successful submit: outside touches are
 * ignored and back is swallowed.
 */
public class ModifyQuoteDialog extends TradeCommonActivity implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etCurrentPrice;
    private TextView tvModifyLeft;
    private TextView tvModifyRight;
    /**
     * Render data for the screen: bounds, step size, remaining change count and agreement text. It
     * is set in initView before any click listener is attached, so onClick can dereference it.
     */
    private ModifyQuoteResponse mResponse;

    private static final String EXTRA_MODEL_DATA = "extra_model_data";
    private static final String TAG = ModifyQuoteDialog.class.getSimpleName();

    /**
     * Price held in hundredths of the whole number the user types or sees, so 80 in the field is
     * 8000 here.
     */
    private long mCurrentPrice;
    private CheckBox cbReadProtocol;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context. The request
     * travels as a Parcelable extra read back in onCreate.
     */
    public static Intent buildIntent(Context context, ModifyQuoteRequest request) {
        Intent intent = new Intent(context, ModifyQuoteDialog.class);
        intent.putExtra(EXTRA_MODEL_DATA, request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        ModifyQuoteRequest mModifyQuoteRequest = getIntent().getParcelableExtra(EXTRA_MODEL_DATA);
        // A missing request or non-positive cargoId is logged and the screen closes without any
        // network call or layout.
        if (mModifyQuoteRequest != null && mModifyQuoteRequest.cargoId > 0) {
            obtainData(mModifyQuoteRequest);
        } else {
            Ymmlog.i(TAG, "request = " + mModifyQuoteRequest);
            finish();
        }
    }

    private void obtainData(final ModifyQuoteRequest mModifyQuoteRequest) {
        // Loading is shown over a screen with no content view yet. onComplete hides it whether the
        // call succeeds or fails.
        showLoading();
        ServiceManager.getService(QuoteRestApi.class)
                .changeQuoteRender(mModifyQuoteRequest).enqueue(this, new YmmBizCallback<ModifyQuoteResponse>(this) {
            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                ModifyQuoteDialog.this.hideLoading();
            }

            @Override
            public void onBizSuccess(ModifyQuoteResponse response) {
                // A finished or inactive activity, or an unsuccessful body, ends the screen, so
                // initView never runs against a dead window.
                if (!LifecycleUtils.isActivate(ModifyQuoteDialog.this) || response == null || !response.isSuccess()) {
                    ModifyQuoteDialog.this.finish();
                    return;
                }
                initView(response);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // A failed render fetch leaves nothing to show, so the screen closes after the
                // error toast.
                ModifyQuoteDialog.this.showError(error);
                ModifyQuoteDialog.this.finish();
            }
        });
    }

    private void initView(final ModifyQuoteResponse response) {
        // The layout is inflated here rather than in onCreate because every view depends on the
        // response. The window is then stretched to full size.
        setContentView(R.layout.activity_modify_quote_dialog);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        this.mResponse = response;
        tvTitle = findViewById(R.id.tv_title);
        // Integer division drops the remainder, so a latestQuotedPrice of 12345 is shown as 123.
        tvTitle.setText(String.format(getResources().getString(R.string.quote_current_price), String.valueOf(response.latestQuotedPrice / 100)));
        etCurrentPrice = findViewById(R.id.et_current_price);
        etCurrentPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = etCurrentPrice.getText().toString();
                // An empty field counts as 0. Otherwise the typed whole number is scaled by 100,
                // with 0 used where StringUtil.toLong cannot parse it. Typed values are not
                // clamped to the min or max here; only the arrow states react.
                long currentPrice = !TextUtils.isEmpty(priceStr) ? 100 * StringUtil.toLong(priceStr, 0L) : 0;
                // Passing true stops modifyPrice from writing back into the field, which would
                // re-enter this watcher.
                modifyPrice(currentPrice, true);
            }
        });
        TextView tvModifyStep = findViewById(R.id.tv_modify_step);
        tvModifyStep.setText(String.format(getResources().getString(R.string.quote_modify_step), String.valueOf(response.priceChangeRange / 100)));
        cbReadProtocol = (CheckBox) findViewById(R.id.cb_read_protocol);
        final MBUrlTextView tvProtocal = findViewById(R.id.tv_protocal);
        // With no agreement text the link view is hidden, but the checkbox is still required
        // before confirming.
        if (TextUtils.isEmpty(response.agreement)) {
            tvProtocal.setVisibility(View.GONE);
        } else {
            tvProtocal.setVisibility(View.VISIBLE);
            tvProtocal.setText(response.agreement, new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String link) {
                    // Web links are wrapped through UriFactory.web and any other link is parsed as
                    // a raw Uri. Nothing starts if Router.route returns null.
                    if (!TextUtils.isEmpty(link)) {
                        Intent intent = Router.route(tvProtocal.getContext(),
                                URLUtil.isNetworkUrl(link) ?
                                        UriFactory.web(link, "") : Uri.parse(link));
                        if (intent != null) {
                            tvProtocal.getContext().startActivity(intent);
                        }
                    }

                }
            });
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvModifyLeft = findViewById(R.id.tv_modify_left);
        tvModifyLeft.setOnClickListener(this);
        tvModifyRight = findViewById(R.id.tv_modify_right);
        tvModifyRight.setOnClickListener(this);
        TextView tvTotalTime = findViewById(R.id.tv_positive);
        tvTotalTime.setText(String.format(getResources().getString(R.string.quote_confirm_modify),
                String.valueOf(response.remainChangeNum)));
        tvTotalTime.setOnClickListener(this);
        // The confirm button shows how many changes remain and is disabled when the count is zero
        // or below.
        tvTotalTime.setEnabled(response.remainChangeNum > 0);
        // Seeding the field calls setText, which fires the watcher. The watcher recomputes
        // mCurrentPrice from the truncated text, so 12345 becomes 12300.
        modifyPrice(response.latestQuotedPrice, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // 关闭
            finish();
        } else if (id == R.id.tv_positive) {
            // 确认修改
            if (cbReadProtocol != null) {
                // Submission is blocked with a toast until the agreement checkbox is ticked.
                if (!cbReadProtocol.isChecked()) {
                    ToastUtil.showToast(this, "请阅读并同意协议条款");
                    return;
                }
            }
            modifyQuote();
        } else if (id == R.id.tv_modify_left) {
            // Steps down by priceChangeRange but never below minQuotePrice. Example: current 5000,
            // range 1000, min 4500 gives 4000, which is below min, so 4500 is used. Nothing
            // happens when already at or below min.
            if (mCurrentPrice > mResponse.minQuotePrice) {
                if (mCurrentPrice - mResponse.priceChangeRange >= mResponse.minQuotePrice) {
                    modifyPrice(mCurrentPrice - mResponse.priceChangeRange, false);
                } else {
                    modifyPrice(mResponse.minQuotePrice, false);
                }
            }
        } else if (id == R.id.tv_modify_right) {
            // Mirror of the down step: adds priceChangeRange, capped at maxQuotePrice, and does
            // nothing once the price is at or above max.
            if (mCurrentPrice < mResponse.maxQuotePrice) {
                if (mCurrentPrice + mResponse.priceChangeRange <= mResponse.maxQuotePrice) {
                    modifyPrice(mCurrentPrice + mResponse.priceChangeRange, false);
                } else {
                    modifyPrice(mResponse.maxQuotePrice, false);
                }
            }
        }
    }

    /**
     * Single place that updates mCurrentPrice and the arrow states. When not called from the
     * watcher it also rewrites the field and moves the cursor to the end of the text.
     */
    private void modifyPrice(final long currentPrice, boolean isFromWatcher) {
        mCurrentPrice = currentPrice;
        String text = String.valueOf(currentPrice / 100);
        if (!isFromWatcher) {
            etCurrentPrice.setText(text);
            if (!TextUtils.isEmpty(text)) {
                etCurrentPrice.setSelection(text.length());
            }
        }
        // Down is disabled at or below the minimum and also at zero or below, so the arrow stays
        // off when min is negative and the field is empty.
        if (currentPrice <= mResponse.minQuotePrice || currentPrice <= 0) {
            tvModifyLeft.setEnabled(false);
        } else {
            tvModifyLeft.setEnabled(true);
        }
        if (currentPrice >= mResponse.maxQuotePrice) {
            tvModifyRight.setEnabled(false);
        } else {
            tvModifyRight.setEnabled(true);
        }
    }

    /**
     * Submits the current held price, which may be a typed value outside the min and max bounds.
     */
    private void modifyQuote() {
        showLoading();
        ServiceManager.getService(QuoteRestApi.class)
                .quote(new QuoteRequest(mResponse.cargoId, mCurrentPrice))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        ModifyQuoteDialog.this.hideLoading();
                    }

                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        // Any business success closes the screen after a confirmation toast.
                        ToastUtil.showToast(ModifyQuoteDialog.this, "改价成功");
                        ModifyQuoteDialog.this.finish();
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        // Unlike a render failure, a submit failure keeps the screen open so the
                        // user can retry.
                        ModifyQuoteDialog.this.showError(error);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // 不允许返回键关闭弹窗
    }

    /**
     * Prefers the business error message and falls back to the ErrorInfo message. A null ErrorInfo
     * shows nothing.
     */
    protected void showError(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            IResponse response = errorInfo.bizResponse();
            if (response != null && !TextUtils.isEmpty(response.getErrorMsg())) {
                ToastUtil.showToast(this, response.getErrorMsg());
            } else {
                ToastUtil.showToast(this, errorInfo.getMessage());
            }
        }
    }

}
