/*
 * Shows a confirmation dialog for assigning a quoting driver to a cargo, then makes the
 * assignment. It starts from an intent that carries a ChooseDriverRequest. onCreate checks the
 * request and asks QuoteRestApi for render data. The layout and mResponse exist only after that
 * call succeeds, and any load failure closes the activity. The positive button sends a
 * ChooseResult, which can carry an oil card amount, through ITradeAssignDriverService. The
 * activity closes only when that call reports business success.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.assigndriver.AssignDriverResp;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.biz.host.api.order.assigndriver.ITradeAssignDriverService;
import com.lorvonix.biz.host.api.order.assigndriver.TradeAssignDriverCallback;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.pulgin.cargo.common.biz.lib.R;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteRestApi;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model.ChooseDriverRequest;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.model.ChooseDriverResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.TradeCommonActivity;

public class QuoteChooseDriverDialog extends TradeCommonActivity implements View.OnClickListener {
    private static final String TAG = QuoteChooseDriverDialog.class.getSimpleName();
    private static final String EXTRA_MODEL_DATA = "extra_model_data";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an Activity.
     */
    public static Intent buildIntent(Context context, ChooseDriverRequest request) {
        AppMethodBeat.i(207335);
        Intent intent = new Intent(context, QuoteChooseDriverDialog.class);
        intent.putExtra(EXTRA_MODEL_DATA, request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppMethodBeat.o(207335);
        return intent;
    }

    /**
     * Taken from the intent in onCreate; chooseDriver reads its ids again when it builds the
     * result.
     */
    private ChooseDriverRequest mRequest;
    /**
     * Set only in initView, so it stays null until the render call succeeds.
     */
    private ChooseDriverResponse mResponse;
    /**
     * Null until initView runs; getOilCarAmount checks for that before reading the text.
     */
    private EditText etOilCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207336);
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it, so only the buttons or a failed load can end
        // the dialog.
        setFinishOnTouchOutside(false);

        mRequest = getIntent().getParcelableExtra(EXTRA_MODEL_DATA);
        // Both ids must be positive. Otherwise the request is logged through its toString and the
        // activity closes without a network call or a layout.
        if (mRequest == null || mRequest.cargoId <= 0 || mRequest.quoteUserId <= 0) {
            Ymmlog.i(TAG, "mRequest = " + mRequest);
            finish();
        } else {
            obtainData(mRequest);
        }
        AppMethodBeat.o(207336);
    }

    private void obtainData(ChooseDriverRequest request) {
        AppMethodBeat.i(207337);
        // The loading indicator stays up until the call's onComplete hides it.
        showLoading();
        QuoteRestApi api = ServiceManager.getService(QuoteRestApi.class);
        api.chooseQuoteUserRender(request).enqueue(this,
                new YmmBizCallback<ChooseDriverResponse>(this) {
                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(207328);
                        super.onComplete(call);
                        QuoteChooseDriverDialog.this.hideLoading();
                        AppMethodBeat.o(207328);
                    }

                    @Override
                    public void onBizSuccess(ChooseDriverResponse response) {
                        AppMethodBeat.i(207329);
                        // The view is built only if the activity is still active and the response
                        // reports success. Anything else closes the dialog, so a late or failed
                        // response never inflates the layout.
                        if (LifecycleUtils.isActivate(QuoteChooseDriverDialog.this) && response != null && response.isSuccess()) {
                            initView(response);
                        } else {
                            QuoteChooseDriverDialog.this.finish();
                        }
                        AppMethodBeat.o(207329);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(207330);
                        // Shows the error toast before closing, because the activity has no layout
                        // to show it in.
                        QuoteChooseDriverDialog.this.showError(error);
                        QuoteChooseDriverDialog.this.finish();
                        AppMethodBeat.o(207330);
                    }
                });
        AppMethodBeat.o(207337);
    }

    private void initView(ChooseDriverResponse response) {
        AppMethodBeat.i(207338);
        // The layout is inflated here rather than in onCreate, so nothing is visible until the
        // data has arrived.
        setContentView(R.layout.activity_quote_choose_driver_dialog);

        if (getWindow() != null) {
            // Makes the window fill the screen in both directions.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        mResponse = response;

        TextView tvTradeInfo = findViewById(R.id.tv_trade_info);
        // Each optional text section is hidden when its server text is empty; otherwise it is
        // rendered as rich text.
        if (TextUtils.isEmpty(response.confirmTradeInfo)) {
            tvTradeInfo.setVisibility(View.GONE);
        } else {
            tvTradeInfo.setVisibility(View.VISIBLE);
            tvTradeInfo.setText(RichTextUtil.rich(response.confirmTradeInfo));
        }

        TextView tvServiceFee = findViewById(R.id.tv_service_fee);
        if (TextUtils.isEmpty(response.serviceFeeInfo)) {
            tvServiceFee.setVisibility(View.GONE);
        } else {
            tvServiceFee.setVisibility(View.VISIBLE);
            tvServiceFee.setText(RichTextUtil.rich(response.serviceFeeInfo));
        }

        etOilCard = findViewById(R.id.et_oil_card);
        TextView tvOilCardTips = findViewById(R.id.tv_oil_card_tips);
        // The oil card input and its tips are shown or hidden together, based on oilCardTips.
        // chooseDriver uses the same test to decide whether to send an amount.
        if (TextUtils.isEmpty(response.oilCardTips)) {
            etOilCard.setVisibility(View.GONE);
            tvOilCardTips.setVisibility(View.GONE);
        } else {
            etOilCard.setVisibility(View.VISIBLE);
            tvOilCardTips.setVisibility(View.VISIBLE);
            tvOilCardTips.setText(RichTextUtil.rich(response.oilCardTips));
        }

        MBUrlTextView tvProtocal = findViewById(R.id.tv_protocal);
        if (TextUtils.isEmpty(response.agreement)) {
            tvProtocal.setVisibility(View.GONE);
        } else {
            tvProtocal.setVisibility(View.VISIBLE);
            // For a link in the agreement, http or https URLs are wrapped as a web page URI and
            // other URLs are parsed as they are. If the router returns no intent, nothing opens.
            tvProtocal.setText(response.agreement,
                    new MBUrlTextView.OnClickUrlListener() {
                        @Override
                        public void onUrlListener(String url) {
                            AppMethodBeat.i(207332);
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = Router.route(
                                        tvProtocal.getContext(),
                                        URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                                if (intent != null) {
                                    tvProtocal.getContext().startActivity(intent);
                                }
                            }
                            AppMethodBeat.o(207332);
                        }
                    });
        }

        findViewById(R.id.tv_negative).setOnClickListener(this);

        TextView tvPositive = findViewById(R.id.tv_positive);
        tvPositive.setOnClickListener(this);

        ((CheckBox) findViewById(R.id.cb_read_protocol)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(207333);
                if (isChecked) {
                    tvPositive.setTextColor(Color.parseColor("#FF5B00"));
                    tvPositive.setEnabled(true);
                } else {
                    tvPositive.setTextColor(ContextCompat.getColor(QuoteChooseDriverDialog.this, R.color.ymmTextColorThirdary));
                    tvPositive.setEnabled(false);
                }
                AppMethodBeat.o(207333);
            }
        });
        AppMethodBeat.o(207338);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(207339);
        int id = view.getId();
        if (id == R.id.tv_negative) {
            finish();
        } else if (id == R.id.tv_positive) {
            chooseDriver();
        }
        AppMethodBeat.o(207339);
    }

    private void chooseDriver() {
        AppMethodBeat.i(207340);
        // If the assignment service is not registered, the attempt is logged and the dialog
        // closes.
        if (ApiManager.getImpl(ITradeAssignDriverService.class) == null) {
            Ymmlog.i(TAG, "ApiManager.getImpl(ITradeAssignDriverService.class) == null");
            finish();
            AppMethodBeat.o(207340);
            return;
        }

        // Both must be set, because the result needs the request ids and the response decides how
        // the oil card amount is handled.
        if (mRequest == null || mResponse == null) {
            Ymmlog.i(TAG, "mResponse == null");
            finish();
            AppMethodBeat.o(207340);
            return;
        }

        ChooseResult result = new ChooseResult();
        result.setCargoId(mRequest.cargoId);
        result.setDriverId(mRequest.quoteUserId);
        // The amount is -1 when the oil card section was hidden. Otherwise it comes from
        // getOilCarAmount, which may return 0.
        result.setGasCardAmount(TextUtils.isEmpty(mResponse.oilCardTips) ? -1 : getOilCarAmount());

        ITradeAssignDriverService service = ApiManager.getImpl(ITradeAssignDriverService.class);
        // The dialog closes only on business success. The onError override does not close it, so
        // the user stays on the dialog.
        service.assignDriver(this, result, new TradeAssignDriverCallback<AssignDriverResp>() {
            @Override
            public boolean onError(ErrorInfo errorInfo) {
                return false;
            }

            @Override
            public void onBizSuccess(AssignDriverResp assignDriverResp) {
                AppMethodBeat.i(207334);
                QuoteChooseDriverDialog.this.finish();
                AppMethodBeat.o(207334);
            }
        });
        AppMethodBeat.o(207340);
    }

    /**
     * Reads the input as a whole number and multiplies it by 100, so "35" becomes 3500. It returns
     * 0 when the view is missing, the input is empty or maxOilCardAmount is not positive.
     * Long.valueOf needs the text to be an integer string.
     */
    private long getOilCarAmount() {
        AppMethodBeat.i(207341);
        if (mResponse != null &&
                etOilCard != null &&
                mResponse.maxOilCardAmount > 0 &&
                !TextUtils.isEmpty(etOilCard.getText().toString())) {
            long l = Long.valueOf(etOilCard.getText().toString()) * 100;
            AppMethodBeat.o(207341);
            return l;
        } else {
            AppMethodBeat.o(207341);
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored.
    }

    /**
     * Uses the business response's error message when it is non-empty, and otherwise the ErrorInfo
     * message. A null error shows no toast.
     */
    protected void showError(ErrorInfo error) {
        AppMethodBeat.i(207342);
        if (error != null) {
            IResponse rsp = error.bizResponse();
            if (rsp != null && !TextUtils.isEmpty(rsp.getErrorMsg())) {
                ToastUtil.showToast(this, rsp.getErrorMsg());
            } else {
                ToastUtil.showToast(this, error.getMessage());
            }
        }
        AppMethodBeat.o(207342);
    }
}
