/*
 * Reads the pushed LFPushMsg from the intent, calls LFHelper.ReportAuthPage and fills a
 * dialog-style layout with the message's texts. The negative button reports the cancel, starts the
 * cancel-reason page through LFHelper and then finishes. The positive button reports the
 * confirmation and entrusts the cargo through CargoModel. On business success it posts an
 * LFTaskDoneEvent on the EventBus and calls LFHelper.showAnimationBeforeClose.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.ReqEntrust;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoModel;
import com.lorvonix.biz.cargo.impl.databinding.CargoDialogLowFeedbackSuggestBinding;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.mb.cargomatch.old.CommonCargoActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks the shipper of a cargo with few responses to entrust it at the suggested price. Agreeing
 * entrusts it; refusing asks for the reason.
 */
public class LFSuggestPriceAct extends CommonCargoActivity {
    /**
     * One model per activity instance, used only for the entrust request.
     */
    private final CargoModel cargoModel = new CargoModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LFPushMsg msg = (LFPushMsg) getIntent().getSerializableExtra(LFHelper.ARG_LFPUSHMSG);
        // A missing message or a non-positive cargo id, such as cargoId 0, finishes the page
        // before any report is sent or any layout is built.
        if (msg == null || msg.cargoId <= 0) {
            finish();
            return;
        }
        LFHelper.ReportAuthPage(msg.cargoId);
        CargoDialogLowFeedbackSuggestBinding binding = CargoDialogLowFeedbackSuggestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LFHelper.setText(binding.tvTitle, msg.title);
        // The optional texts (tip, cargo info, truck info and price tip) go through
        // setTextEmptyGone. The title, the two addresses and the price use setText.
        LFHelper.setTextEmptyGone(binding.tvTip, msg.tip);
        LFHelper.setTextEmptyGone(binding.tvCargoInfo, msg.cargoInfo);
        LFHelper.setText(binding.tvLoadAddress, msg.loadAddress);
        LFHelper.setText(binding.tvUploadAddress, msg.unloadAddress);
        LFHelper.setTextEmptyGone(binding.tvTruckInfo, msg.truckInfo);
        LFHelper.setText(binding.tvPrice, msg.price);
        LFHelper.setTextEmptyGone(binding.tvPriceTip, msg.priceTip);
        // The cancel path finishes this page right after starting the reason page. The confirm
        // path leaves it open until entrust succeeds.
        LFHelper.antiShake(binding.tvNegative, v -> {
            LFHelper.ReportCancelAuth(msg.cargoId);
            LFHelper.switch2CancelReasonAct(this, msg.cargoId);
            finish();
        });
        LFHelper.antiShake(binding.tvPositive, v -> {
            LFHelper.ReportConfirmAuth(msg.cargoId);
            entrust(msg);
        });
    }

    private void entrust(LFPushMsg msg) {
        ReqEntrust req = new ReqEntrust();
        req.cargoId = msg.cargoId;
        // Results are observed on the main thread because the success handler posts an event and
        // then runs the closing UI call.
        cargoModel.entrust(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YmmBizObserver<JsonResult>(getActivity()) {
                    // Only onBizSuccess is overridden, so failures go to YmmBizObserver's own
                    // handling and this page stays open.
                    @Override
                    public void onBizSuccess(JsonResult data) {
                        // The event is posted before the closing call, so subscribers learn of the
                        // entrust as the page leaves.
                        EventBus.getDefault().post(new LFTaskDoneEvent());
                        LFHelper.showAnimationBeforeClose(getActivity(), null);
                    }
                });
    }

    /** Only the two buttons close this page. */
    @Override
    public void onBackPressed() {
    }
}
