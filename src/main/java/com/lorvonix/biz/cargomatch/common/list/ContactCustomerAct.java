/*
 * Presents a full-width customer-service contact dialog for a cargo or order, where the user
 * either types a message to send or asks to call the service line. onCreate logs a page view,
 * starts a StopWatch, widens the window, binds views and then calls the init endpoint. The content
 * stays hidden until init returns data, which supplies a tip text and the service phone number
 * kept in phone. Both buttons post to the submit endpoint, and onDestroy logs how long the page
 * stayed open.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StopWatch;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ContactCustomerAct extends CommonCargoActivity implements View.OnClickListener {
    ImageView imgClose;
    TextView tvDesc;
    TextView tvContact;
    TextView tvTitle;
    TextView tvSend;
    EditText editText;
    FrameLayout flContact;
    RelativeLayout rlContainer;

    Context context;
    String traceId;
    String cargoId;
    String phone;
    String orderId;
    StopWatch watch;

    final String TAG = ContactCustomerAct.class.getSimpleName();
    final String PAGE_NAME = "Vehicle_contact_customer_service_dialog";


    /**
     * These extra keys must match the ones initView reads back; cargoId and orderId are also sent
     * in the init request.
     */
    public static Intent intent(Context context, String traceId, String cargoId, String orderId) {
        Intent intent = new Intent(context, ContactCustomerAct.class);
        intent.putExtra("traceid", traceId);
        intent.putExtra("cargoid", cargoId);
        intent.putExtra("orderid", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_contact_customer);
        YmmLogger.commonLog()
                .page("Vehicle_contact_customer_service_dialog")
                .elementId("contact_customer_service_dialog")
                .view()
                .enqueue();
        context=this;
        watch = new StopWatch();
        // Started under PAGE_NAME and stopped under the same name in onDestroy to produce the stay
        // duration.
        watch.start(PAGE_NAME);
        initWindow();
        initView();
        initData();

    }

    @Override
    public void onBackPressed() {
        //不允许back
    }

    private void initWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the display width so the dialog spans the screen; the height is
        // left as it was.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

    }


    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        imgClose = findViewById(R.id.img_close);
        editText = findViewById(R.id.et_content);
        tvDesc = findViewById(R.id.tv_tip_desc);
        tvContact = findViewById(R.id.tv_contact);
        tvSend = findViewById(R.id.tv_send);
        flContact = findViewById(R.id.fl_contact);
        rlContainer = findViewById(R.id.rl_container);

        antiShake(imgClose, this);
        antiShake(flContact, this);
        antiShake(tvSend, this);
        editText.setOnTouchListener(onTouchListener);
        // On focus the hint is moved into the view's tag and cleared, and on focus loss it is
        // restored from that tag, so the hint is hidden only while the field is focused.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (hasFocus) {
                    editText.setTag(editText.getHint().toString());
                    editText.setHint("");
                } else {
                    editText.setHint(editText.getTag().toString());
                }
            }
        });
        // Hidden until init succeeds, so the user never sees the form without its tip and phone
        // number.
        rlContainer.setVisibility(View.GONE);

        // The ids are read here, before initData runs, because the init request and every log
        // event depend on them.
        traceId = getIntent().getStringExtra("traceid");
        cargoId = getIntent().getStringExtra("cargoid");
        orderId = getIntent().getStringExtra("orderid");
    }

    private void initData() {
        showLoading();
        YmmObservables.of(ServiceManager.getService(Service.class)
                .init(new InitReq(cargoId, orderId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<InitRes>(context) {
                    @Override
                    public void onCargoSuccess(InitRes res) {
                        hideLoading();
                        // A reply that is unsuccessful or has no data closes the dialog, since
                        // phone would stay empty and the contact button would only log.
                        if (res.isSuccess() && res.data != null) {
                            rlContainer.setVisibility(View.VISIBLE);
                            setTextEmptyGone(tvDesc, res.data.tips);
                            phone = res.data.telephone;
                        } else {
                            finish();
                        }
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.newToast(context, getUiErrorMsg(error)).show();
                        finish();
                    }
                });
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (R.id.et_content == v.getId()) {
                    getLoggerBuilder().elementId("message_input_box").tap().enqueue();

                }
            }
            // Returning false lets the EditText still handle the touch, so focus and the cursor
            // work normally; the listener only logs the tap on release.
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the watch started in onCreate; the ids still hold their intent values for the log
        // parameters.
        getLoggerBuilder()
                .elementId("pageview_stay_duration")
                .param("duration", watch.stop(PAGE_NAME))
                .view()
                .enqueue();
    }

    @Override
    public void onClick(View v) {
        // Read for every click, though only the two submit branches use it.
        String content = editText.getText().toString();
        if (R.id.img_close == v.getId()) {
            //通用参数埋点 start
            getLoggerBuilder().elementId("close").tap().enqueue();
            finish();
        } else if (R.id.fl_contact == v.getId()) {
            getLoggerBuilder().elementId("contact_customer_service").tap().enqueue();
            // The submit request is sent before the call and its reply is not awaited. With a
            // phone number the dialog finishes right after starting the call; otherwise it only
            // logs and stays open.
            submit(new SubmitReq(2, content, cargoId, orderId, traceId));
            if (!TextUtils.isEmpty(phone)) {
                IntentUtil.call(context, phone);
                finish();
            } else {
                Ymmlog.i(TAG, "telephone is null");
            }
        } else if (R.id.tv_send == v.getId()) {
            getLoggerBuilder().elementId("send_message").tap().enqueue();
            // Whitespace-only text counts as empty: for example, "  " trims to "" and shows a
            // toast without sending.
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtil.newToast(context, "请填写内容").show();
                return;
            }
            submit(new SubmitReq(1, content, cargoId, orderId, traceId));
        }
    }

    void submit(SubmitReq req) {
        YmmObservables.of(ServiceManager.getService(Service.class).submit(req))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<SubmitRes>(context) {
                    @Override
                    public void onCargoSuccess(SubmitRes res) {
                        hideLoading();
                        if (res != null && res.isSuccess()) {
                            if (res.data != null) {
                                if (!TextUtils.isEmpty(res.data.submitTips)) {
                                    ToastUtil.newToast(context, res.data.submitTips).show();
                                }
                            }
                        }
                        // Finishes after any reply reaching onCargoSuccess, even one whose success
                        // flag is false or that has no tip; only onCargoError leaves the dialog
                        // open for another try.
                        finish();
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.newToast(context, getUiErrorMsg(error)).show();
                    }
                });
    }


    /**
     * Retrofit POST endpoints; each request object is passed as the request body.
     */
    interface Service {
        @POST("/scheduler-app/online/contact/customerservice/init")
        Call<InitRes> init(@Body InitReq req);

        @POST("/scheduler-app/online/contact/customerservice/submit")
        Call<SubmitRes> submit(@Body SubmitReq req);
    }

    /**
     * Builds a fresh log builder on each call, tagged with the page name and the cargo, trace and
     * order ids, so every event built here carries the same context.
     */
    public CommonLogBuilder getLoggerBuilder() {
        return YmmLogger.commonLog().page(PAGE_NAME)
                .param("cargo_id", cargoId).param("traceId", traceId).param("order_id", orderId);
    }

    static class InitReq implements IGsonBean {
        public InitReq(String cargoId, String orderId) {
            this.cargoId = cargoId;
            this.orderId = orderId;
        }

        String cargoId;
        String orderId;
    }

    static class InitRes extends BaseResponse {

        static class DataBean implements IGsonBean {
            public String telephone;
            public String tips;
        }

        public DataBean data;
    }

    static class SubmitReq implements IGsonBean {
        public SubmitReq(int contactType, String message, String cargoId, String orderId, String traceId) {
            this.contactType = contactType;
            this.message = message;
            this.cargoId = cargoId;
            this.orderId = orderId;
            this.traceId = traceId;
        }

        /**
         * 1 when the typed message is sent with the send button, 2 when the contact button was
         * pressed.
         */
        int contactType;
        String message;
        String cargoId;
        String orderId;
        String traceId;
    }

    static class SubmitRes extends BaseResponse {
        public DataBean data;

        static class DataBean implements IGsonBean {
            String submitTips;
        }
    }
}
