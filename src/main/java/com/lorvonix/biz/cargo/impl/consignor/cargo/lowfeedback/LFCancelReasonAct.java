/*
 * Shows a page where the user picks one cancel reason for the cargo id passed in the intent.
 * onCreate reads the id, reports a page view and fetches the option list. The layout is set and
 * initViews runs only after a non-empty list arrives; an empty list or an error finishes the
 * activity. The positive button maps the adapter's selected index back into the same info list and
 * submits that option's name and value. Each request outcome and the negative button end by
 * finishing the activity, and onDestroy then posts a done event.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqNoEntrustReason;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ResponseNoEnTrustReason;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoModel;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消理由页面
 */
public class LFCancelReasonAct extends CommonCargoActivity {
    private static final String TAG = "LowFeedbackCancelReason";
    /**
     * One model instance serves both the reason fetch in onCreate and the submit in submitEvent.
     */
    private CargoModel cargoModel = new CargoModel();

    /**
     * Set on fetch success and read by the positive click, where the adapter's selected position
     * indexes info.getOptionTags(), the same list loaded into the adapter.
     */
    private ResponseNoEnTrustReason.InfoBean info;

    private TextView mTitle;
    private TextView mTvNegative;
    private TextView mTvPositive;
    private RecyclerView recyclerView;
    private FrameLayout mContainer;
    private LFCancelReasonAdp mAdapter;
    private long cargoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the extra is absent, which takes the finish branch below.
        cargoId = getIntent().getLongExtra(LFHelper.ARG_CARGOID, -1);
        Log.e(TAG, "onCreate: cargoId = " + cargoId);
        if (cargoId > 0) {
            LFHelper.ReportCancelPage(cargoId);
        } else {
            finish();
        }

        cargoModel.getNoEnTrustReason(new EmptyRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YmmBizObserver<ResponseNoEnTrustReason>(getActivity()) {
                    @Override
                    public void onBizSuccess(ResponseNoEnTrustReason data) {
                        // A response that arrives after the activity is no longer active is
                        // dropped, so no layout is set on a dying activity.
                        if (!LifecycleUtils.isActivate(getActivity())) return;
                        info = data.getInfo();
                        if (info == null || CollectionUtil.isEmpty(info.getOptionTags())) {
                            Log.e(TAG, "GetNoEnTrustReason success,but data is null!");
                            // mContainer is still null here because initViews has not run;
                            // showAnimationBeforeClose ignores its view argument and only
                            // finishes, so this is harmless.
                            LFHelper.showAnimationBeforeClose(getActivity(), mContainer);
                        } else {
                            // The observer already runs on the main thread, so runOnUiThread runs
                            // this block immediately.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // initViews must follow this call because its findViewById
                                    // lookups need this layout to be inflated.
                                    setContentView(R.layout.cargo_dialog_cancel_low_feedback_suggest_price);
                                    initViews();
                                    if (CollectionUtil.isNotEmpty(info.getOptionTags()))
                                        mAdapter.setData(info.getOptionTags());

                                    // The topic may hold HTML markup, which Html.fromHtml renders;
                                    // an empty topic leaves the title blank.
                                    mTitle.setText(TextUtils.isEmpty(info.getOptionTopic()) ? "" :
                                            Html.fromHtml(info.getOptionTopic()));
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        Log.e(TAG, "rejectEvent onError: " + error.getMessage());
                        // A failed fetch closes the page, since without options there is nothing
                        // to choose.
                        LFHelper.showAnimationBeforeClose(getActivity(), mContainer);
                    }
                });
    }

    /**
     * Left empty so the back key does nothing; the page closes only through its buttons or a
     * request outcome.
     */
    @Override
    public void onBackPressed() {
    }

    public void initViews() {
        mContainer = findViewById(R.id.fr_container);
        recyclerView = findViewById(R.id.rv_options);
        mTitle = findViewById(R.id.tv_title);
        mTvNegative = findViewById(R.id.tv_negative);
        mTvPositive = findViewById(R.id.tv_positive);
        // The dimension resolves to pixels and becomes each item's right offset in the decoration
        // below.
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_dp_13);
        mAdapter = new LFCancelReasonAdp();

        // A span count of 1 lays the options out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the right inset is set; top, left and bottom stay zero.
                outRect.set(0, 0, itemSpacing, 0);
            }
        });

        recyclerView.setAdapter(mAdapter);

        // antiShake lets through at most one click per 1000 ms, so a double tap cannot report
        // twice.
        LFHelper.antiShake(mTvNegative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LFHelper.ReportIgnoreCancel(cargoId);
                LFHelper.showAnimationBeforeClose(getActivity(), mContainer);
            }
        });

        LFHelper.antiShake(mTvPositive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    // -1 means no option has been tapped yet, so the user gets a hint toast and
                    // the page stays open.
                    if (mAdapter.getSelectedPos() == -1) {
                        ToastUtil.showToast(LFCancelReasonAct.this, getResources().getString(R.string.cargo_lf_pls_choose_reason));
                        return;
                    }
                    if (info != null) {
                        // The position is valid here because it came from the adapter, which was
                        // loaded from this same list.
                        ResponseNoEnTrustReason.InfoBean.OptionTagsBean selectItem = info.getOptionTags().get(mAdapter.getSelectedPos());

                        // The submit tap is reported before the request is sent, whatever the
                        // request's outcome.
                        LFHelper.ReportSubmitCancel(cargoId);

                        if (selectItem != null) {
                            submitEvent(selectItem);
                        }
                    }
                }
            }
        });
    }

    private void submitEvent(ResponseNoEnTrustReason.InfoBean.OptionTagsBean tagBean) {
        // The request carries the cargo id plus the chosen option's name and value.
        ReqNoEntrustReason reason = new ReqNoEntrustReason(cargoId, tagBean.getOptionName(), tagBean.getOptionValue());
        cargoModel.submitNoEntrustReason(reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YmmBizObserver<JsonResult>(getActivity()) {
                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        ToastUtil.showToast(getActivity(), error.getMessage());
                        // The server message is shown, then the page closes anyway.
                        LFHelper.showAnimationBeforeClose(getActivity(), mContainer);
                    }

                    @Override
                    public void onBizSuccess(JsonResult data) {
                        if (!LifecycleUtils.isActivate(getActivity())) return;
                        // A business failure is only logged; the page closes in either case.
                        if (!data.isSuccess()) {
                            Log.e(TAG, "entrust onBizSuccess getErrorMsg:" + data.getErrorMsg());
                        }
                        LFHelper.showAnimationBeforeClose(getActivity(), mContainer);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including the early finishes for a bad id or an empty list, so
        // listeners learn the task ended either way.
        EventBus.getDefault().post(new LFTaskDoneEvent());
        super.onDestroy();
    }
}
