/*
 * Shows a price-accuracy survey in a dialog, lets the user pick answer tags, and posts the picks
 * through PriceAccuracyService. showDialog fills the views from a CarriageSurveyInfo, turns its
 * answers into tags for the TagSelectLayout and wires up cancel and submit. It also stores the
 * survey sn and the layout that the submit path reads later, so it must run before any submit. A
 * successful submit or a cancel dismisses the dialog and, when asked, closes the outer notice. The
 * unselected-tag tip comes from the info passed to setCarriageSurveyInfo, not from the survey
 * being shown.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.CarriageSurveyInfoResponse;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.CarriageSurveySubmitModel;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.PriceASurveySubmitResponse;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.SurveyContent;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.TagSelectLayout;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.ArrayList;
import java.util.List;

public class SurveyAccuracyDialogUtil {

    private static final String PAGE_NAME = "price_accuracy_dialog";
    /**
     * Next checker in the chain; nextCheck hands off to it only when it is non-null.
     */
    protected Checker successor;

    private Activity mActivity;

    private Dialog mDialog;

    private TagSelectLayout tagSelectLayout;

    private String mOrderId;

    /**
     * Survey serial number captured in showDialog and sent back in the submitted SurveyContent.
     */
    private String mSn;

    /**
     * Read by makeSubmitModel without a null check when no tag is selected, so it must be set
     * through setCarriageSurveyInfo before such a submit.
     */
    private CarriageSurveyInfoResponse.CarriageSurveyInfo mCarriageSurveyInfo;

    public SurveyAccuracyDialogUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * The order id goes into every log event and into the submit request, so set it before
     * showDialog.
     */
    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setCarriageSurveyInfo(CarriageSurveyInfoResponse.CarriageSurveyInfo carriageSurveyInfo){
        this.mCarriageSurveyInfo = carriageSurveyInfo;
    }

    public void showDialog(CarriageSurveyInfoResponse.CarriageSurveyInfo surveyInfo, boolean isShowNext) {
        mSn = surveyInfo.surveyContent.sn;
        // The host activity is converted to a plugin context, cast to Activity, and used both to
        // inflate the layout and to build the dialog.
        Activity context = (Activity) ApiManager.getImpl(IPluginController.class).host2PluginContext(this.mActivity, PluginUtil.getPackageName());
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_carrige_notification, null);
        // The dialog height is 80% of the screen height, truncated to int: a 2000 px tall screen
        // gives 1600 px.
        XWAlertDialog.Builder builder = new XWAlertDialog.Builder(context).setView(dialogView).setViewMargin(0).setDialogHeight((int) (ScreenUtils.heightPixels(PluginCargoContextUtil.get()) * 0.8));
        mDialog = builder.create();
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText(surveyInfo.title);

        TextView tvDesc = dialogView.findViewById(R.id.tv_desc);
        // A null or empty desc is replaced by "." before HTML parsing, so fromHtml always gets a
        // non-empty string.
        tvDesc.setText(Html.fromHtml(TextUtils.isEmpty(surveyInfo.desc) ? "." : surveyInfo.desc));

        TextView tvCityInfo = dialogView.findViewById(R.id.tv_city_info);
        tvCityInfo.setText(surveyInfo.address);

        TextView tvGoodsInfo = dialogView.findViewById(R.id.tv_goods_info);
        tvGoodsInfo.setText(surveyInfo.goodsInfo);

        TextView tvSelectTip= dialogView.findViewById(R.id.tv_select_tip);
        tvSelectTip.setText(surveyInfo.surveyContent.getQuestion());

        TextView tvSelectWarning= dialogView.findViewById(R.id.tv_select_warning);
        tvSelectWarning.setText(surveyInfo.tagsWarningTip);

        ((XWAlertDialog) mDialog).getContentView().findViewById(R.id.view_container).setPadding(0, 0, 0, 0);

        tagSelectLayout = dialogView.findViewById(R.id.tagselectLayout);
        // convertToTagInfo returns null when the survey has no answers, so the layout can receive
        // null here.
        tagSelectLayout.setData(convertToTagInfo(surveyInfo.surveyContent.getAnswers()));

        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> {
            YmmLogger.commonLog().elementId("cancel").tap().param("order_id", mOrderId).enqueue();
            // The tap is logged before this guard, so it is recorded even when the activity is
            // gone and nothing else happens.
            if (null == mActivity || mActivity.isFinishing()) {
                return;
            }
            mDialog.dismiss();
            // showNext runs after dismiss, so the outer notice is closed only once this dialog is
            // gone.
            showNext(isShowNext);
        });

        dialogView.findViewById(R.id.submit).setOnClickListener(v -> {
            if (null == mActivity || mActivity.isFinishing()) {
                return;
            }
            // The dialog is not dismissed here; it closes only in the success callback and stays
            // open on an empty selection or a failed request.
            submitSurveyContent(isShowNext);
        });

        YmmLogger.commonLog().elementPageView().view().param("order_id", mOrderId).enqueue();

        mDialog.show();
    }

    private void submitSurveyContent(boolean isShowNext) {
        CarriageSurveySubmitModel submitModel = makeSubmitModel();
        if (submitModel == null) {
            return;
        }
        PriceAccuracyService service = ServiceManager.getService(PriceAccuracyService.class);
        service.submitSurvey(submitModel).enqueue(new YmmBizCallback<PriceASurveySubmitResponse>() {
            @Override
            public void onBizSuccess(PriceASurveySubmitResponse response) {
                // The response can arrive after the activity has finished; in that case neither
                // the toast nor the dismiss happens.
                if (null != mActivity && !mActivity.isFinishing()) {
                    if (response != null && response.data != null) {
                        ToastUtil.showToast(PluginCargoContextUtil.get(), response.data.tipsTitle);
                    }
                    mDialog.dismiss();
                    showNext(isShowNext);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // Errors are passed only to the base callback, and the dialog is left open.
                super.onError(call, errorInfo);
            }
        });
    }


    /**
     * 提交需要上送的内容，未选择标签时提示并返回 null
     */
    private CarriageSurveySubmitModel makeSubmitModel() {

        List<TagSelectLayout.TagInfo> selectedTagList = tagSelectLayout.getSelectTagList();
        if (selectedTagList == null || selectedTagList.size() == 0) {
            // Falls back to a built-in Chinese prompt when the server supplies no tip.
            String toast = TextUtils.isEmpty( mCarriageSurveyInfo.unSelectTagsTip) ? "请选择您所需要的服务" : mCarriageSurveyInfo.unSelectTagsTip;
            ToastUtil.showToast(PluginCargoContextUtil.get(), toast);
            return null;
        }
        YmmLogger.commonLog().elementId("confirm").tap().param("order_id", mOrderId).param("tags", selectedTagList.toString()).enqueue();
        List<SurveyContent.AnswersBean> answers = new ArrayList<>();
        for (TagSelectLayout.TagInfo tagInfo : selectedTagList) {
            SurveyContent.AnswersBean answersBean = new SurveyContent.AnswersBean();
            answersBean.setType(tagInfo.type);
            answersBean.setTitle(tagInfo.title);
            // Inputs are copied only when a tag has some; otherwise the answer's inputs stay
            // unset.
            if (tagInfo.inputList != null && tagInfo.inputList.size() > 0) {
                List<SurveyContent.AnswersBean.Inputs> inputs = new ArrayList<>();
                for (TagSelectLayout.Input input : tagInfo.inputList) {
                    SurveyContent.AnswersBean.Inputs inputModel = new SurveyContent.AnswersBean.Inputs();
                    inputModel.setKey(input.key);
                    inputModel.setValue(input.value);
                    inputs.add(inputModel);
                }
                answersBean.setInputs(inputs);
            }
            answers.add(answersBean);
        }
        SurveyContent content = new SurveyContent();
        content.sn = mSn;
        content.setAnswers(answers);

        List<SurveyContent> surveyContents = new ArrayList<>();
        surveyContents.add(content);

        // The request always carries exactly one SurveyContent, holding the last shown survey's
        // sn, for the current order id.
        return new CarriageSurveySubmitModel(mOrderId, 3, surveyContents);
    }

    /**
     * 将问卷答案转换为标签信息，答案为空时返回 null
     */
    private List<TagSelectLayout.TagInfo> convertToTagInfo(List<SurveyContent.AnswersBean> answerList) {
        if (answerList == null || answerList.size() == 0) {
            return null;
        }
        // Each tag takes its position as its index: answers A, B, C become tags 0, 1, 2.
        int index = 0;
        List<TagSelectLayout.TagInfo> result = new ArrayList<>();
        for (SurveyContent.AnswersBean answer : answerList) {
            // An answer without inputs yields a tag with a null input list, not an empty one.
            List<TagSelectLayout.Input> inputs = null;
            if (answer.getInputs() != null && answer.getInputs().size() > 0) {
                inputs = new ArrayList<>();
                for (SurveyContent.AnswersBean.Inputs input : answer.getInputs()) {
                    // The tag input keeps the answer input's key and takes its name as the second
                    // argument.
                    inputs.add(new TagSelectLayout.Input(input.getKey(), input.getName()));
                }
            }
            result.add(new TagSelectLayout.TagInfo(index, answer.getType(), answer.getTitle(), inputs));

            ++index;
        }
        return result;
    }

    /**
     * Hands off only when a successor is set, the activity is still active, and the account
     * reports a login; otherwise the chain stops here silently.
     */
    public void nextCheck() {
        if (successor != null) {
            if (LifecycleUtils.isActive(mActivity)) {
                if (ApiManager.getImpl(AccountService.class).isLogin(mActivity)) {
                    successor.check();
                }

            }
        }
    }


    private void showNext(boolean isShowNext) {
        if (isShowNext) {
            // The key matches the consignorSurvey query path declared in PriceAccuracyService;
            // when isShowNext is false, nothing is closed.
            MBDialogBizDataCallback.closeDialog("/trade-checkout-app/survey/consignorSurvey");
        }
    }


}
