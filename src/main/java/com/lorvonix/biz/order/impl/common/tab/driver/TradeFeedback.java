/*
 * Fetches a feedback survey for an order and action type, shows it in a dialog of up to four
 * question blocks, turns answer taps and typed values into commit beans, submits them, and then
 * shows a result dialog. getLoadedUnloadedCargoInfo leads to showHasLoadedUnLoadedTips, which
 * calls initFeedBackView to fill the blocks and attach their click handlers. The commit button
 * checks questionsBeanList and calls getLoadedUnloadedCommitInfo. On success that call dismisses
 * the survey, clears the list and calls showFeedBackSuccessTips. Both dialogs share the single
 * dialog field, so the survey is dismissed before the result dialog replaces it.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.api.OrderDetailApi;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCargoInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.LoadedUnloadedCommitInfoResp;
import com.lorvonix.biz.order.impl.common.orderdetail.request.LoadedUnloadedCommitInfoRequestBean;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one feedback session for each instance. The shared answer list and the dialog reference
 * live in fields, so one instance carries whatever answers remain from an earlier survey until a
 * successful submit clears them. Create it with a Context that can host dialogs, since every view,
 * dialog, toast and network callback here is built from mContext.
 */
public class TradeFeedback {
    /**
     * Simple class name used as the log tag for the two onError branches, which only log and show
     * nothing themselves.
     */
    private static final String TAG = TradeFeedback.class.getSimpleName();
    /**
     * Used to inflate both dialog layouts, build the answer buttons, convert dp to pixels, show
     * the incomplete-form toast and bind both network callbacks. It must outlive the pending
     * requests for the callbacks to show dialogs.
     */
    private Context mContext;
    /**
     * Points to whichever dialog was created last: first the survey, then the result dialog. The
     * close and confirm listeners read this field when they are clicked, not when they are
     * created, so they dismiss whatever dialog the field refers to at that moment.
     */
    private Dialog dialog;
    /**
     * Result of the latest validation scan in the commit click handler. It is a field rather than
     * a local, so when questionsBeanList is empty the scan assigns nothing and the value from the
     * previous click stays. The size check beside it still blocks that case from being submitted.
     */
    private boolean isGoOn;
    /**
     * One commit bean for each question the user has touched, added by the block click handlers
     * the first time an answer in that block is tapped. It is sent to the server as it is and is
     * cleared only after a successful submit. Closing the survey leaves it unchanged.
     */
    private List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questionsBeanList = new ArrayList<>();

    /**
     * Only stores the context. No request or view work happens until getLoadedUnloadedCargoInfo is
     * called.
     */
    public TradeFeedback(Context context) {
        mContext = context;
    }

    /**
     * Entry point: asks the server for the survey of this order and action type and shows the
     * dialog when it arrives. enqueue runs the request asynchronously, so this method returns at
     * once. Calling it twice before a response can create two dialogs, and the dialog field keeps
     * only the later one.
     */
    public void getLoadedUnloadedCargoInfo(final long mOrderId, final int actionType) {
        OrderDetailApi.getLoadedUnloadedCargoInfo(mOrderId, actionType).enqueue(mContext, new YmmBizCallback<LoadedUnloadedCargoInfoResp>(mContext) {
            @Override
            public void onBizSuccess(LoadedUnloadedCargoInfoResp resp) {
                // A null response or null data shows nothing and gives the user no feedback. Only
                // a populated response reaches the dialog builder.
                if (resp != null && resp.getData() != null) {
                    showHasLoadedUnLoadedTips(resp, mOrderId, actionType);
                }

            }

            // Errors go to the base callback first, so its default handling stays, and then a log
            // line is written. No survey dialog is created on this path.
            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                Ymmlog.i(TAG, "getUnloadedCargoInfo===onError");
            }
        });
    }

    /**
     * Builds and shows the survey dialog, then fills it, attaches the close button, and sets up
     * the commit button with its validation. mOrderId and actionType are only captured here for
     * the later submit. The response is read again at click time to compare the answered count
     * with the server's question count.
     */
    private void showHasLoadedUnLoadedTips(LoadedUnloadedCargoInfoResp resp, long mOrderId, int actionType) {
        // The layout is inflated with a null parent because the Dialog supplies its own window as
        // the container through setContentView.
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_popwindow, null);

        // Overwrites the dialog field, so after this line any earlier dialog from this instance
        // can no longer be reached through it.
        dialog = new Dialog(mContext);
        dialog.setContentView(popupWindowView);
        // Outside taps no longer cancel. setCancelable is not changed, so the platform back key
        // can still cancel the dialog, which, like the close button, leaves questionsBeanList
        // unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 代码如果依赖dialog相关属性,需要放在show后面
        initFeedBackView(popupWindowView, resp);
        //关闭弹窗
        View backView = popupWindowView.findViewById(R.id.iv_popupwindow_close);
        // The close button only dismisses. The answers already recorded stay in questionsBeanList
        // and count toward the next submit from this instance.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //提交按钮
        TextView tv_commit_info = (TextView) popupWindowView.findViewById(R.id.tv_commit_info);
        // Picks one of two background drawables for the commit button, depending on which app
        // client is running. The result dialog makes the same choice for its confirm button.
        if (AppClientUtil.isYMMApp()) {
            tv_commit_info.setBackgroundResource(R.drawable.shape_round_rect_primary);
        } else {
            tv_commit_info.setBackgroundResource(R.drawable.shape_round_rect_primary_hcb);
        }
        // The button label comes from the survey response. This line reads getSurveyContents()
        // without the null check that initFeedBackView performs.
        tv_commit_info.setText(resp.getData().getSurveyContents().getCommitButtonTitle());
        // On each tap this handler scans every recorded question. It submits only when every
        // answer's inputs have a value and every server question has a bean; otherwise it shows a
        // toast and keeps the dialog open.
        tv_commit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判空，若有必填信息为空，提交不能跳转，给出toast提示状况
                Iterator<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> iterator = questionsBeanList.iterator();
                // The label lets a missing input value leave both the inner loops and the outer
                // question loop in one step, so isGoOn stays false.
                outer:
                while (iterator.hasNext()) {
                    // Each bean here is the live object that a block's click handler keeps
                    // changing, so the scan sees the current selection state of each block.
                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBean = iterator.next();
                    // A question whose answer list is empty fails. In a multiple-choice block this
                    // happens when the user selects answers and then deselects all of them: the
                    // bean stays in questionsBeanList with an empty list.
                    if (questionsBean.getAnswers().isEmpty()) {
                        isGoOn = false;
                        break;
                    }
                    // Every false assignment below is followed by a break. So when the scan
                    // finishes without breaking, the last assignment was true, and isGoOn ends
                    // true.
                    for (LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBean : questionsBean.getAnswers()) {
                        // An input value is set only by the TextWatcher attached when its answer
                        // was selected, so an input the user never typed into is null and fails
                        // here. Typing a digit and deleting it leaves an empty string, which is
                        // not null and passes.
                        if (answersBean.getInputs() != null) {
                            for (LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputs : answersBean.getInputs()) {
                                if (inputs.getValue() != null) {
                                    isGoOn = true;
                                } else {
                                    isGoOn = false;
                                    break outer;
                                }
                            }
                        } else {
                            // Answers with no inputs list are complete once selected.
                            isGoOn = true;
                        }
                    }
                }
                // Example: the server sends 3 questions and the user has answered questions 1 and
                // 3, so the list size is 2, not 3, and the toast is shown. Each block adds its
                // bean at most once, so the size counts the questions touched, not the taps.
                if (isGoOn && questionsBeanList != null && questionsBeanList.size() != 0 && questionsBeanList.size() == resp.getData().getSurveyContents().getQuestions().size()) {
                    // Sends the shared list object itself. The success callback clears this same
                    // list afterwards.
                    getLoadedUnloadedCommitInfo(mOrderId, actionType, questionsBeanList);
                }else{
                    // The dialog stays open with all selections and typed values, so the user can
                    // finish and tap again.
                    Toast.makeText(mContext,"反馈信息未完成，请完成后在提交",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Submits the answers. The parameter has the same name as the field, so the field is reached
     * through TradeFeedback.this in the callback. Only a response with non-null data closes the
     * survey, clears the answers and opens the result dialog.
     */
    private void getLoadedUnloadedCommitInfo(long mOrderId, int actionType, List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean> questionsBeanList) {
        OrderDetailApi.getLoadedUnloadedCommitInfo(mOrderId, actionType, questionsBeanList).enqueue(mContext, new YmmBizCallback<LoadedUnloadedCommitInfoResp>(mContext) {
            @Override
            public void onBizSuccess(LoadedUnloadedCommitInfoResp resp) {
                // A null response or null data leaves the survey open and the answers intact, so
                // another tap on the button resends the same list.
                if (resp != null && resp.getData() != null) {
                    // Dismisses the survey before showFeedBackSuccessTips overwrites the dialog
                    // field. Done in the other order, the field would already point at the result
                    // dialog and the survey would stay on screen.
                    dialog.dismiss();
                    // Empties the answer list so a later survey from this instance starts with no
                    // beans. The commit beans themselves are still held by the survey's click
                    // handlers until those views are gone.
                    TradeFeedback.this.questionsBeanList.clear();
                    showFeedBackSuccessTips(resp);
                }
            }

            // On error the survey dialog stays open with its answers, and only the base handling
            // and a log line run.
            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                Ymmlog.i(TAG, "getLoadedUnloadedCommitInfo===onError");
            }
        });
    }

    /**
     * Shows the result dialog with title and message from the commit response and one confirm
     * button that dismisses it. Nothing else is called afterwards, so this dialog ends the
     * session.
     */
    private void showFeedBackSuccessTips(LoadedUnloadedCommitInfoResp resp) {
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_success_popwindow, null);

        // 代码如果依赖dialog相关属性,需要放在show后面
        dialog = new Dialog(mContext);
        dialog.setContentView(popupWindowView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_feedback_success_title = (TextView) popupWindowView.findViewById(R.id.tv_feedback_success_title);
        TextView tv_feedback_success_msg = (TextView) popupWindowView.findViewById(R.id.tv_feedback_success_msg);
        TextView tv_feedback_success_know = (TextView) popupWindowView.findViewById(R.id.tv_feedback_success_know);

        // Same per-client background choice as the survey's commit button.
        if (AppClientUtil.isYMMApp()) {
            tv_feedback_success_know.setBackgroundResource(R.drawable.shape_round_rect_primary);
        } else {
            tv_feedback_success_know.setBackgroundResource(R.drawable.shape_round_rect_primary_hcb);
        }
        // Both texts come from the commit response data, which the caller has already checked is
        // non-null.
        tv_feedback_success_title.setText(resp.getData().getTipsTitle());
        tv_feedback_success_msg.setText(resp.getData().getTipsInfo());
        // Only dismisses. No further request or callback follows.
        tv_feedback_success_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the survey layout: sets the title, shows one fixed block for each server question, and
     * for each block adds an answer button per answer. Each button's click handler keeps the
     * block's commit bean in step with the selection and shows or hides that block's input row.
     * All four block sections follow the same steps and differ only in view ids and the question
     * index 1 to 4 they report. When the response, data or survey contents is null nothing is
     * filled, and the dialog shows the layout as inflated.
     */
    private void initFeedBackView(View popupWindowView, LoadedUnloadedCargoInfoResp resp) {
        //动态设置问题选项
        if (resp != null && resp.getData() != null && resp.getData().getSurveyContents() != null) {
            // The survey title goes into the header text view. A null title is passed to setText
            // as it is.
            String title = resp.getData().getSurveyContents().getTitle();
            // The question list decides how many blocks are shown. Its order also decides which
            // block each question uses: the question at position 0 goes to block 1.
            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean> questions = resp.getData().getSurveyContents().getQuestions();
            TextView tv_feedback_title = (TextView) popupWindowView.findViewById(R.id.tv_feedback_title);
            tv_feedback_title.setText(title);
            // Collects the four fixed blocks in order so that a question's position in the list
            // selects its block.
            List<RelativeLayout> blockRl = new ArrayList<>();
            //题目1区域
            RelativeLayout rl_feedback_block1 = (RelativeLayout) popupWindowView.findViewById(R.id.rl_feedback_block1);
            // All four blocks start hidden, so blocks with no matching question stay hidden after
            // the loop below shows only the needed ones.
            rl_feedback_block1.setVisibility(View.GONE);
            //题目2区域
            RelativeLayout rl_feedback_block2 = (RelativeLayout) popupWindowView.findViewById(R.id.rl_feedback_block2);
            rl_feedback_block2.setVisibility(View.GONE);
            //题目3区域
            RelativeLayout rl_feedback_block3 = (RelativeLayout) popupWindowView.findViewById(R.id.rl_feedback_block3);
            rl_feedback_block3.setVisibility(View.GONE);
            //题目4区域
            RelativeLayout rl_feedback_block4 = (RelativeLayout) popupWindowView.findViewById(R.id.rl_feedback_block4);
            rl_feedback_block4.setVisibility(View.GONE);
            //将题目区域放进集合里，根据有几个题目问题显示区域，否则隐藏区域---用rl集合判空处理
            blockRl.add(rl_feedback_block1);
            blockRl.add(rl_feedback_block2);
            blockRl.add(rl_feedback_block3);
            blockRl.add(rl_feedback_block4);

            // Example: with 2 questions, blocks 1 and 2 become visible and blocks 3 and 4 stay
            // gone, so the sections for blocks 3 and 4 below are skipped. With 5 questions,
            // blockRl.get(4) throws IndexOutOfBoundsException because only four blocks exist.
            for (int i = 0; i < questions.size(); i++) {
                //动态设置题目,显示区域
                blockRl.get(i).setVisibility(View.VISIBLE);
            }
            // 第一部分:问题1块区域
            //设置问题内容
            if (blockRl.get(0).getVisibility() == View.VISIBLE) {
                //1
                RelativeLayout child = blockRl.get(0);
                // Block 1 shows question 1. Block visibility is the test for whether this question
                // exists, since it was set from the question count just above.
                TextView tv_feedback_question1 = (TextView) child.findViewById(R.id.tv_feedback_question1);
                if (questions.get(0) != null && !TextUtils.isEmpty(questions.get(0).getQuestion())) {
                    // TextUtils.concat returns a CharSequence that keeps the styling spans from
                    // RichTextUtil.rich, so the number prefix does not strip the question's
                    // formatting. A null or empty question keeps the layout's default text.
                    tv_feedback_question1.setText(TextUtils.concat("1" + ".", RichTextUtil.rich(questions.get(0).getQuestion())));
                }
                FlowLayout fl_feedback_answer_choice_1 = (FlowLayout) child.findViewById(R.id.fl_feedback_answer_choice_1);
                // One params object is shared by every answer button in this block: right margin
                // 10 dp and bottom margin 14 dp, converted to pixels for the current screen.
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 14));
                // Clears any buttons already in the flow layout so each build shows exactly one
                // button per answer.
                if (fl_feedback_answer_choice_1 != null) {
                    fl_feedback_answer_choice_1.removeAllViews();
                }
                // The input row has two label, edit, unit groups: views 1 to 3 serve the first
                // server input, and views 4 to 6 serve the second.
                LinearLayout fl_feedback_answer1 = (LinearLayout) child.findViewById(R.id.ll_feedback_answer1);
                TextView tv_feedback_realanswer1_1 = (TextView) fl_feedback_answer1.findViewById(R.id.tv_feedback_realanswer1_1);
                EditText et_feedback_realanswer1_2 = (EditText) fl_feedback_answer1.findViewById(R.id.et_feedback_realanswer1_2);
                TextView tv_feedback_realanswer1_3 = (TextView) fl_feedback_answer1.findViewById(R.id.tv_feedback_realanswer1_3);
                TextView tv_feedback_realanswer1_4 = (TextView) fl_feedback_answer1.findViewById(R.id.tv_feedback_realanswer1_4);
                EditText et_feedback_realanswer1_5 = (EditText) fl_feedback_answer1.findViewById(R.id.et_feedback_realanswer1_5);
                TextView tv_feedback_realanswer1_6 = (TextView) fl_feedback_answer1.findViewById(R.id.tv_feedback_realanswer1_6);

                // The row starts hidden. It appears only after a tap on an answer of type 1 that
                // has inputs.
                fl_feedback_answer1.setVisibility(View.GONE);

                // Maps a server input's position to an edit box: input 0 uses the first box and
                // input 1 the second. An answer with a third input would make editTexts.get(2)
                // throw when it is selected.
                List<EditText> editTexts = new ArrayList<>();
                editTexts.add(et_feedback_realanswer1_2);
                editTexts.add(et_feedback_realanswer1_5);

                // Kept in the same order as answers, so a button's position here is its answer's
                // position, which the handlers use to find the tapped answer.
                List<TextView> answerBtnList = new ArrayList<>();
                // These are the response's own answer objects. Their choose flag is the selection
                // state the handlers read and flip, so the state lives in the response data rather
                // than in the views.
                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(0).getAnswers();
                // Block-level commit state shared by every handler in this block.
                // questionsBeanCommit is the one bean this block puts into questionsBeanList, and
                // answerBeanListCommit is its live answer list. The single-choice path uses this
                // answersBeanCommit and inputListCommit. The multiple-choice path uses a fresh
                // answer bean for each tap but appends to the same inputListCommit.
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answerBeanListCommit = new ArrayList<>();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputListCommit = new ArrayList<>();
                //设置答案
                for (int i = 0; i < questions.get(0).getAnswers().size(); i++) {
                    // The button gets its text and unchecked style from initAnswerBtn. The same
                    // params are passed again to addView.
                    TextView twAnswer = initAnswerBtn(answers, params, i);
                    answerBtnList.add(twAnswer);
                    fl_feedback_answer_choice_1.addView(twAnswer, params);
                    fl_feedback_answer_choice_1.postInvalidate();
                    // Captured answer for this button. The single-choice path reads its inputs,
                    // and the row-visibility check after both paths reads its type.
                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = answers.get(i);
                    // Each tap walks all buttons of the block but changes the commit state only at
                    // the index of the tapped button.
                    twAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A multiChoice value of 1 means each tap toggles one answer. Any
                            // other value means a tap selects one answer and clears the rest.
                            if (questions.get(0).getMultiChoice() == 1) {
                                // A new commit answer bean is made for every index, but only the
                                // one at the tapped index is ever inserted into the list.
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answerBeans = questions.get(0).getAnswers();
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answerBean = answerBeans.get(i);
                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                                    // TextView does not override equals, so this is an identity
                                    // check that finds the tapped button's position.
                                    if (twAnswer.equals(answerBtnList.get(i))) {
                                        // The choose flag before the tap decides the direction. A
                                        // chosen answer becomes unchosen with the unchecked look.
                                        // An unchosen one becomes chosen, and its inputs are
                                        // wired.
                                        if (answerBeans.get(i).isChoose()) {
                                            twAnswer.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                            twAnswer.setTextColor(0xFF555555);
                                            answerBean.setChoose(false);
                                        } else {
                                            twAnswer.setBackgroundResource(R.drawable.shape_answer_checked);
                                            twAnswer.setTextColor(0xFFFF4F00);
                                            answerBean.setChoose(true);
                                            // For each server input, this creates a commit input
                                            // with the server key and a watcher that copies the
                                            // text of the matching edit box into it. The value
                                            // stays null until the first text change.
                                            if (answerBean.getInputs() != null ) {
                                                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answerBean.getInputs();

                                                for (int j = 0; j < inputs.size(); j++) {
                                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                    inputsCommit.setKey(inputs.get(j).getKey());
                                                    EditText editText = editTexts.get(j);
                                                    // A new watcher is added on every selection, and
                                                    // watchers from earlier selections stay on the same
                                                    // edit box. Each one keeps writing typed text into
                                                    // its own commit input.
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }
                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            inputsCommit.setValue(s.toString());
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    // The shared inputListCommit is used, so inputs from
                                                    // every selected answer in this block build up in
                                                    // one list, and each answer bean that has inputs
                                                    // points at that same list.
                                                    inputListCommit.add(inputsCommit);

                                                    answersBeanCommit.setInputs(inputListCommit);
                                                }
                                            }
                                        }
                                        // Entries are kept in answer order, so pos is this answer's
                                        // place in the list.
                                        int pos = 0;
                                        // Counts the chosen answers before position i. Example:
                                        // answers A, B, C with A chosen; tapping C gives pos 1,
                                        // and [A] becomes [A, C]. Tapping B then gives pos 1
                                        // again, and the list becomes [A, B, C].
                                        for (int k = 0; k < i; k++) {
                                            if (answers.get(k).isChoose()) {
                                                pos++;
                                            }
                                        }
                                        // The choose flag now holds the state after the tap. A
                                        // chosen answer is stored with a 1-based index, so the
                                        // third answer is sent as 3.
                                        if (answers.get(i).isChoose()) {
                                            answersBeanCommit.setIndex(i + 1);
                                            answerBeanListCommit.add(pos, answersBeanCommit);
                                        } else {//取消选中，则移除当前答案选项的条目
                                            // Deselecting removes the entry at pos, or the last
                                            // entry when pos lies past the end. Example: with [A,
                                            // B, C], deselecting B gives pos 1 and leaves [A, C].
                                            if ((pos + 1) > answerBeanListCommit.size()) {
                                                answerBeanListCommit.remove(answerBeanListCommit.size() - 1);
                                            } else {
                                                answerBeanListCommit.remove(pos);
                                            }
                                        }
                                        // Block 1 always reports question index 1. setAnswers
                                        // hands over the same live list on each tap, and the
                                        // contains check stops the bean from being added a second
                                        // time.
                                        questionsBeanCommit.setQuestionIndex(1);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }
                                    }
                                }
                            } else {
                                // Radio behaviour: the tapped button is checked and every other
                                // button is unchecked, all in one pass.
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    if (twAnswer.equals(answerBtnList.get(i))) {
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_answer_checked);
                                        answerBtnList.get(i).setTextColor(0xFFFF4F00);
                                        answers.get(i).setChoose(true);
                                        // Clears both lists so the bean for this question keeps
                                        // only the newly tapped answer and that answer's inputs.
                                        answerBeanListCommit.clear();
                                        inputListCommit.clear();

                                        // answersBean is the answer captured for this button,
                                        // which is the same object as answers.get(i) at the
                                        // matching index.
                                        if (answersBean.getInputs() != null) {
                                            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answersBean.getInputs();
                                            for (int j = 0; j < inputs.size(); j++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputsCommit.setKey(inputs.get(j).getKey());

                                                // Same mapping as the multiple-choice path: server
                                                // input j writes from edit box j. Earlier watchers
                                                // on that box are not removed.
                                                EditText editText = editTexts.get(j);
                                                editText.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }
                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputsCommit.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });

                                                inputListCommit.add(inputsCommit);
                                                answersBeanCommit.setInputs(inputListCommit);
                                            }
                                        }

                                        // The block-level answer bean is reused for every
                                        // single-choice tap. Its index is overwritten with the new
                                        // 1-based position. When the new answer has no inputs, it
                                        // keeps the cleared input list from before.
                                        answersBeanCommit.setIndex(i + 1);
                                        answerBeanListCommit.add(answersBeanCommit);
                                        // Question index 1 fixes which survey question this bean
                                        // answers on the server side, and the contains check keeps
                                        // a single entry per block.
                                        questionsBeanCommit.setQuestionIndex(1);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }
                                    } else {
                                        // Resets the look and the choose flag of every button that
                                        // was not tapped, so at most one answer in the block is
                                        // chosen.
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        answerBtnList.get(i).setTextColor(0xFF555555);
                                        answers.get(i).setChoose(false);
                                    }
                                }
                            }

                            // The row follows the tapped answer, whether or not it is chosen now.
                            // Type 1 with a non-empty inputs list shows the row, and any other
                            // answer hides it. In multiple-choice mode, deselecting a type 1
                            // answer therefore still shows its row.
                            if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                                fl_feedback_answer1.setVisibility(View.VISIBLE);
                                initInputData(answersBean.getInputs());
                            } else {
                                fl_feedback_answer1.setVisibility(View.GONE);
                            }
                        }

                        // Lays out the input row for one or two server inputs. Example: one input
                        // shows its name, the first edit box and its unit, and hides the second
                        // group. Two inputs show both groups. Any other count leaves the row's
                        // views as they were.
                        private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                            if (inputs != null && inputs.size() > 0) {
                                if (inputs.size() == 1) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData = inputs.get(0);
                                    tv_feedback_realanswer1_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer1_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_4.setVisibility(View.GONE);
                                    et_feedback_realanswer1_5.setVisibility(View.GONE);
                                    tv_feedback_realanswer1_6.setVisibility(View.GONE);
                                    tv_feedback_realanswer1_1.setText(RichTextUtil.rich(inputData.getName()));
                                    tv_feedback_realanswer1_3.setText(RichTextUtil.rich(inputData.getUnit()));
                                } else if (inputs.size() == 2) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData1 = inputs.get(0);
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData2 = inputs.get(1);
                                    tv_feedback_realanswer1_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer1_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_4.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer1_5.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_6.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer1_1.setText(RichTextUtil.rich(inputData1.getName()));
                                    tv_feedback_realanswer1_3.setText(RichTextUtil.rich(inputData1.getUnit()));
                                    // The string concatenation calls toString on the rich text, so
                                    // the second name loses any styling spans, while the first
                                    // name, set directly, keeps them.
                                    tv_feedback_realanswer1_4.setText("," + RichTextUtil.rich(inputData2.getName()));
                                    tv_feedback_realanswer1_6.setText(RichTextUtil.rich(inputData2.getUnit()));

                                }
                            }
                        }
                    });
                }
            }

            // 第二部分:问题2块区域
            //设置问题内容
            if (blockRl.get(1).getVisibility() == View.VISIBLE) {
                //2
                RelativeLayout child = blockRl.get(1);
                // Block 2 repeats block 1's build for the second question and reports question
                // index 2. Its input row is found by the id fl_feedback_answer2.
                TextView tv_feedback_question2 = (TextView) child.findViewById(R.id.tv_feedback_question2);
                if (questions.get(1) != null && !TextUtils.isEmpty(questions.get(1).getQuestion())) {
                    // Prefixes 2 to the question text. A null or empty question keeps the layout's
                    // default text.
                    tv_feedback_question2.setText(TextUtils.concat("2" + ".", RichTextUtil.rich(questions.get(1).getQuestion())));
                }

                FlowLayout fl_feedback_answer_choice_2 = (FlowLayout) child.findViewById(R.id.fl_feedback_answer_choice_2);
                FlowLayout.LayoutParams params2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right margin 10 dp and bottom margin 14 dp for each answer button in this block.
                params2.setMargins(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 14));
                if (fl_feedback_answer_choice_2 != null) {
                    // Removes any earlier buttons so each build adds exactly one button per
                    // answer.
                    fl_feedback_answer_choice_2.removeAllViews();
                }
                LinearLayout fl_feedback_answer2 = (LinearLayout) child.findViewById(R.id.fl_feedback_answer2);
                TextView tv_feedback_realanswer2_1 = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_1);
                EditText et_feedback_realanswer2_2 = (EditText) fl_feedback_answer2.findViewById(R.id.et_feedback_realanswer2_2);
                TextView tv_feedback_realanswer2_3 = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_3);
                TextView tv_feedback_realanswer2_4 = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_4);
                EditText et_feedback_realanswer2_5 = (EditText) fl_feedback_answer2.findViewById(R.id.et_feedback_realanswer2_5);
                TextView tv_feedback_realanswer2_6 = (TextView) fl_feedback_answer2.findViewById(R.id.tv_feedback_realanswer2_6);

                // The input row stays hidden until a type 1 answer with inputs is tapped.
                fl_feedback_answer2.setVisibility(View.GONE);

                List<EditText> editTexts = new ArrayList<>();
                // Edit box 1 serves server input 0 and edit box 2 serves input 1. A third input
                // has no box and would throw.
                editTexts.add(et_feedback_realanswer2_2);
                editTexts.add(et_feedback_realanswer2_5);

                List<TextView> answerBtnList = new ArrayList<>();
                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(1).getAnswers();

                // Shared commit state for question 2, used in the same way as block 1's.
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answerBeanListCommit = new ArrayList<>();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputListCommit = new ArrayList<>();
                for (int i = 0; i < questions.get(1).getAnswers().size(); i++) {
                    // The button's position in answerBtnList matches its answer's position in
                    // answers.
                    TextView twAnswerBtn = initAnswerBtn(answers, params2, i);
                    answerBtnList.add(twAnswerBtn);
                    fl_feedback_answer_choice_2.addView(twAnswerBtn, params2);
                    fl_feedback_answer_choice_2.postInvalidate();
                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = answers.get(i);
                    // Same toggle or radio logic as block 1, keyed by
                    // questions.get(1).getMultiChoice().
                    twAnswerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (questions.get(1).getMultiChoice() == 1) {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answerBeans = questions.get(1).getAnswers();
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answerBean = answerBeans.get(i);
                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                                    // An identity match picks out the tapped button's index. Every
                                    // other index is passed over on this path.
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        if (answerBeans.get(i).isChoose()) {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                            twAnswerBtn.setTextColor(0xFF555555);
                                            answerBean.setChoose(false);
                                        } else {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_answer_checked);
                                            twAnswerBtn.setTextColor(0xFFFF4F00);
                                            answerBean.setChoose(true);
                                            // When selected, each server input gets a commit input
                                            // with the same key, filled by a watcher on edit box
                                            // j.
                                            if (answerBean.getInputs() != null ) {
                                                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answerBean.getInputs();

                                                for (int j = 0; j < inputs.size(); j++) {
                                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                    inputsCommit.setKey(inputs.get(j).getKey());
                                                    EditText editText = editTexts.get(j);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            inputsCommit.setValue(s.toString());
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });

                                                    // Added to the block-wide input list, which builds
                                                    // up across selections in multiple-choice mode.
                                                    inputListCommit.add(inputsCommit);

                                                    answersBeanCommit.setInputs(inputListCommit);
                                                }
                                            }

                                        }
                                        // pos is the number of chosen answers before this one,
                                        // which is where this answer's entry sits in the ordered
                                        // list.
                                        int pos = 0;
                                        for (int k = 0; k < i; k++) {
                                            if (answers.get(k).isChoose()) {
                                                pos++;
                                            }
                                        }
                                        if (answers.get(i).isChoose()) {
                                            answersBeanCommit.setIndex(i + 1);
                                            // Inserted with its 1-based index at the ordered
                                            // position.
                                            answerBeanListCommit.add(pos, answersBeanCommit);
                                        } else {//取消选中，则移除当前答案选项的条目
                                            // Removes the entry at pos, or the last entry when pos
                                            // is at or past the list size.
                                            if ((pos + 1) > answerBeanListCommit.size()) {
                                                answerBeanListCommit.remove(answerBeanListCommit.size() - 1);
                                            } else {
                                                answerBeanListCommit.remove(pos);
                                            }
                                        }

                                        // Block 2 reports question index 2, and the bean is added
                                        // to questionsBeanList only on the first tap.
                                        questionsBeanCommit.setQuestionIndex(2);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_answer_checked);
                                        answerBtnList.get(i).setTextColor(0xFFFF4F00);
                                        answers.get(i).setChoose(true);
                                        // Radio mode starts from empty lists, so only the tapped
                                        // answer is stored.
                                        answerBeanListCommit.clear();
                                        inputListCommit.clear();

                                        if (answersBean.getInputs() != null) {
                                            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answersBean.getInputs();
                                            for (int j = 0; j < inputs.size(); j++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputsCommit.setKey(inputs.get(j).getKey());

                                                EditText editText = editTexts.get(j);
                                                editText.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputsCommit.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });

                                                inputListCommit.add(inputsCommit);

                                                answersBeanCommit.setInputs(inputListCommit);
                                            }
                                        }

                                        // The single entry carries the tapped answer's 1-based
                                        // index.
                                        answersBeanCommit.setIndex(i + 1);
                                        answerBeanListCommit.add(answersBeanCommit);

                                        questionsBeanCommit.setQuestionIndex(2);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }

                                    } else {
                                        // Clears the look and the flag of each button that was not
                                        // tapped.
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        answerBtnList.get(i).setTextColor(0xFF555555);
                                        answers.get(i).setChoose(false);
                                    }
                                }
                            }

                            // Shows the row for a type 1 answer with inputs and hides it
                            // otherwise, based on the tapped answer rather than on whether it is
                            // chosen now.
                            if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                                fl_feedback_answer2.setVisibility(View.VISIBLE);
                                initInputData(answersBean.getInputs());
                            } else {
                                fl_feedback_answer2.setVisibility(View.GONE);
                            }
                        }

                        // Shows one or both label, edit, unit groups of block 2 to match the
                        // number of inputs. Other counts change nothing.
                        private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                            if (inputs != null && inputs.size() > 0) {
                                if (inputs.size() == 1) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData = inputs.get(0);
                                    tv_feedback_realanswer2_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer2_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_4.setVisibility(View.GONE);
                                    et_feedback_realanswer2_5.setVisibility(View.GONE);
                                    tv_feedback_realanswer2_6.setVisibility(View.GONE);
                                    tv_feedback_realanswer2_1.setText(RichTextUtil.rich(inputData.getName()));
                                    tv_feedback_realanswer2_3.setText(RichTextUtil.rich(inputData.getUnit()));
                                } else if (inputs.size() == 2) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData1 = inputs.get(0);
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData2 = inputs.get(1);
                                    tv_feedback_realanswer2_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer2_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_4.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer2_5.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_6.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer2_1.setText(RichTextUtil.rich(inputData1.getName()));
                                    tv_feedback_realanswer2_3.setText(RichTextUtil.rich(inputData1.getUnit()));
                                    // The comma prefix turns the rich text into a plain String, so
                                    // styling spans on the second name are not kept.
                                    tv_feedback_realanswer2_4.setText("," + RichTextUtil.rich(inputData2.getName()));
                                    tv_feedback_realanswer2_6.setText(RichTextUtil.rich(inputData2.getUnit()));
                                }
                            }
                        }
                    });

                }
            }

            // 第三部分:问题3块区域
            //设置问题内容
            if (blockRl.get(2).getVisibility() == View.VISIBLE) {
                //3
                RelativeLayout child = blockRl.get(2);
                // Block 3 repeats the same build for the third question and reports question index
                // 3.
                TextView tv_feedback_question3 = (TextView) child.findViewById(R.id.tv_feedback_question3);
                if (questions.get(2) != null && !TextUtils.isEmpty(questions.get(2).getQuestion())) {
                    // The question gets the prefix 3. Empty or null text leaves the layout default
                    // in place.
                    tv_feedback_question3.setText(TextUtils.concat("3" + ".", RichTextUtil.rich(questions.get(2).getQuestion())));
                }

                FlowLayout fl_feedback_answer_choice_3 = (FlowLayout) child.findViewById(R.id.fl_feedback_answer_choice_3);
                FlowLayout.LayoutParams params2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Same margins as the other blocks: right 10 dp and bottom 14 dp.
                params2.setMargins(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 14));
                if (fl_feedback_answer_choice_3 != null) {
                    // Clears earlier buttons before adding this build's buttons.
                    fl_feedback_answer_choice_3.removeAllViews();
                }
                LinearLayout fl_feedback_answer3 = (LinearLayout) child.findViewById(R.id.fl_feedback_answer3);
                TextView tv_feedback_realanswer3_1 = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_1);
                EditText et_feedback_realanswer3_2 = (EditText) fl_feedback_answer3.findViewById(R.id.et_feedback_realanswer3_2);
                TextView tv_feedback_realanswer3_3 = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_3);
                TextView tv_feedback_realanswer3_4 = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_4);
                EditText et_feedback_realanswer3_5 = (EditText) fl_feedback_answer3.findViewById(R.id.et_feedback_realanswer3_5);
                TextView tv_feedback_realanswer3_6 = (TextView) fl_feedback_answer3.findViewById(R.id.tv_feedback_realanswer3_6);

                // Hidden until a tap on an answer of type 1 that has inputs.
                fl_feedback_answer3.setVisibility(View.GONE);

                List<EditText> editTexts = new ArrayList<>();
                // Edit boxes for server inputs 0 and 1, in that order.
                editTexts.add(et_feedback_realanswer3_2);
                editTexts.add(et_feedback_realanswer3_5);

                List<TextView> answerBtnList = new ArrayList<>();
                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(2).getAnswers();

                // Shared commit state for question 3: one bean, its live answer list, and the
                // block-wide input list.
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answerBeanListCommit = new ArrayList<>();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputListCommit = new ArrayList<>();
                for (int i = 0; i < questions.get(2).getAnswers().size(); i++) {
                    // This block captures the answer before the button is built, which has the
                    // same effect as the other blocks' order.
                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = answers.get(i);
                    TextView twAnswerBtn = initAnswerBtn(answers, params2, i);
                    answerBtnList.add(twAnswerBtn);
                    // addView is called without params here. The view already holds the params set
                    // in initAnswerBtn, and ViewGroup.addView(View) uses those, so the margins
                    // still apply.
                    fl_feedback_answer_choice_3.addView(twAnswerBtn);
                    fl_feedback_answer_choice_3.postInvalidate();
                    twAnswerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A multiChoice value of 1 toggles the tapped answer. Other values act
                            // as a radio group.
                            if (questions.get(2).getMultiChoice() == 1) {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answerBeans = questions.get(2).getAnswers();
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answerBean = answerBeans.get(i);
                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                                    // The tapped button is found by identity against the stored
                                    // buttons.
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        if (answerBeans.get(i).isChoose()) {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                            twAnswerBtn.setTextColor(0xFF555555);
                                            answerBean.setChoose(false);
                                        } else {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_answer_checked);
                                            twAnswerBtn.setTextColor(0xFFFF4F00);
                                            answerBean.setChoose(true);

                                            // Inputs are wired only while the answer is being
                                            // selected. Deselecting leaves earlier commit inputs
                                            // and watchers in place.
                                            if (answerBean.getInputs() != null) {
                                                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answerBean.getInputs();

                                                for (int j = 0; j < inputs.size(); j++) {
                                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                    inputsCommit.setKey(inputs.get(j).getKey());
                                                    EditText editText = editTexts.get(j);
                                                    // Each keystroke in edit box j overwrites the value
                                                    // of this commit input with the full current text.
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            inputsCommit.setValue(s.toString());
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    inputListCommit.add(inputsCommit);
                                                    answersBeanCommit.setInputs(inputListCommit);
                                                }
                                            }
                                        }
                                        // Counts chosen answers before index i to find the
                                        // insertion or removal position in the ordered list.
                                        int pos = 0;
                                        for (int k = 0; k < i; k++) {
                                            if (answers.get(k).isChoose()) {
                                                pos++;
                                            }
                                        }
                                        if (answers.get(i).isChoose()) {
                                            answersBeanCommit.setIndex(i + 1);
                                            // Example: with answer 1 already chosen, choosing
                                            // answer 3 gives pos 1 and index 3.
                                            answerBeanListCommit.add(pos, answersBeanCommit);
                                        } else {//取消选中，则移除当前答案选项的条目
                                            // When pos is not inside the list, the last entry is
                                            // removed instead.
                                            if ((pos + 1) > answerBeanListCommit.size()) {
                                                answerBeanListCommit.remove(answerBeanListCommit.size() - 1);
                                            } else {
                                                answerBeanListCommit.remove(pos);
                                            }
                                        }

                                        // Question index 3 and the live answer list go into the
                                        // bean, which is added only once.
                                        questionsBeanCommit.setQuestionIndex(3);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    // This path reads the answer at index i rather than the
                                    // captured one. At the tapped index the two are the same
                                    // object.
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answerBean = answers.get(i);
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_answer_checked);
                                        answerBtnList.get(i).setTextColor(0xFFFF4F00);
                                        answers.get(i).setChoose(true);
                                        // Starts from empty lists so the bean for question 3 holds
                                        // only the tapped answer.
                                        answerBeanListCommit.clear();
                                        inputListCommit.clear();

                                        if (answerBean.getInputs() != null) {
                                            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answerBean.getInputs();
                                            for (int j = 0; j < inputs.size(); j++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputsCommit.setKey(inputs.get(j).getKey());

                                                EditText editText = editTexts.get(j);
                                                editText.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputsCommit.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });

                                                inputListCommit.add(inputsCommit);

                                                answersBeanCommit.setInputs(inputListCommit);
                                            }
                                        }

                                        // Sets the reused answer bean's 1-based index and stores
                                        // it as the only entry.
                                        answersBeanCommit.setIndex(i + 1);
                                        answerBeanListCommit.add(answersBeanCommit);
                                        questionsBeanCommit.setQuestionIndex(3);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }

                                    } else {
                                        // Resets every other button and its choose flag.
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        answerBtnList.get(i).setTextColor(0xFF555555);
                                        answers.get(i).setChoose(false);
                                    }
                                }
                            }

                            // Shows or hides the row from the tapped answer's type and inputs, not
                            // from its current choose flag.
                            if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                                fl_feedback_answer3.setVisibility(View.VISIBLE);
                                initInputData(answersBean.getInputs());//edittext显示
                            } else {
                                fl_feedback_answer3.setVisibility(View.GONE);
                            }
                        }

                        // One input shows the first group and hides the second; two inputs show
                        // both. Any other count leaves the row's views as they are.
                        private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                            if (inputs != null && inputs.size() > 0) {
                                if (inputs.size() == 1) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData = inputs.get(0);
                                    tv_feedback_realanswer3_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer3_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_4.setVisibility(View.GONE);
                                    et_feedback_realanswer3_5.setVisibility(View.GONE);
                                    tv_feedback_realanswer3_6.setVisibility(View.GONE);
                                    tv_feedback_realanswer3_1.setText(RichTextUtil.rich(inputData.getName()));
                                    tv_feedback_realanswer3_3.setText(RichTextUtil.rich(inputData.getUnit()));
                                } else if (inputs.size() == 2) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData1 = inputs.get(0);
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData2 = inputs.get(1);
                                    tv_feedback_realanswer3_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer3_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_4.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer3_5.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_6.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer3_1.setText(RichTextUtil.rich(inputData1.getName()));
                                    tv_feedback_realanswer3_3.setText(RichTextUtil.rich(inputData1.getUnit()));
                                    // The comma prefix turns the rich text into a String, so any
                                    // spans on the second name are lost.
                                    tv_feedback_realanswer3_4.setText("," + RichTextUtil.rich(inputData2.getName()));
                                    tv_feedback_realanswer3_6.setText(RichTextUtil.rich(inputData2.getUnit()));
                                }
                            }
                        }
                    });
                }
            }

            // 第四部分:问题4块区域
            //设置问题内容
            if (blockRl.get(3).getVisibility() == View.VISIBLE) {
                //4
                RelativeLayout child = blockRl.get(3);
                // Block 4 repeats the same build for the fourth question and reports question
                // index 4. It is the last block the layout offers.
                TextView tv_feedback_question4 = (TextView) child.findViewById(R.id.tv_feedback_question4);
                if (questions.get(3) != null && !TextUtils.isEmpty(questions.get(3).getQuestion())) {
                    // Adds the prefix 4 to the question text when the text is not empty.
                    tv_feedback_question4.setText(TextUtils.concat("4" + ".", RichTextUtil.rich(questions.get(3).getQuestion())));
                }

                FlowLayout fl_feedback_answer_choice_4 = (FlowLayout) child.findViewById(R.id.fl_feedback_answer_choice_4);
                FlowLayout.LayoutParams params2 = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Answer buttons in this block get a right margin of 10 dp and a bottom margin of
                // 14 dp.
                params2.setMargins(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 14));
                if (fl_feedback_answer_choice_4 != null) {
                    // Empties the flow layout before adding this build's buttons.
                    fl_feedback_answer_choice_4.removeAllViews();
                }
                LinearLayout fl_feedback_answer4 = (LinearLayout) child.findViewById(R.id.fl_feedback_answer4);
                TextView tv_feedback_realanswer4_1 = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_1);
                EditText et_feedback_realanswer4_2 = (EditText) fl_feedback_answer4.findViewById(R.id.et_feedback_realanswer4_2);
                TextView tv_feedback_realanswer4_3 = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_3);
                TextView tv_feedback_realanswer4_4 = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_4);
                EditText et_feedback_realanswer4_5 = (EditText) fl_feedback_answer4.findViewById(R.id.et_feedback_realanswer4_5);
                TextView tv_feedback_realanswer4_6 = (TextView) fl_feedback_answer4.findViewById(R.id.tv_feedback_realanswer4_6);

                // The input row stays hidden until a type 1 answer with inputs is tapped.
                fl_feedback_answer4.setVisibility(View.GONE);

                List<EditText> editTexts = new ArrayList<>();
                // Server input 0 uses the first edit box and input 1 uses the second.
                editTexts.add(et_feedback_realanswer4_2);
                editTexts.add(et_feedback_realanswer4_5);

                List<TextView> answerBtnList = new ArrayList<>();
                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers = questions.get(3).getAnswers();

                // Shared commit state for question 4, captured by every button handler in this
                // block.
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean questionsBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean();
                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean> answerBeanListCommit = new ArrayList<>();
                List<LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs> inputListCommit = new ArrayList<>();
                for (int i = 0; i < questions.get(3).getAnswers().size(); i++) {
                    TextView twAnswerBtn = initAnswerBtn(answers, params2, i);
                    answerBtnList.add(twAnswerBtn);
                    // As in block 3, the params set in initAnswerBtn still give the margins.
                    fl_feedback_answer_choice_4.addView(twAnswerBtn);
                    fl_feedback_answer_choice_4.postInvalidate();
                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answersBean = answers.get(i);
                    twAnswerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A multiChoice value of 1 toggles; any other value selects one answer
                            // and clears the rest.
                            if (questions.get(3).getMultiChoice() == 1) {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answerBeans = questions.get(3).getAnswers();
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean answerBean = answerBeans.get(i);
                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean answersBeanCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean();
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        // The current choose flag decides whether this tap selects
                                        // or deselects the answer.
                                        if (answerBeans.get(i).isChoose()) {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                            twAnswerBtn.setTextColor(0xFF555555);
                                            answerBean.setChoose(false);
                                        } else {
                                            twAnswerBtn.setBackgroundResource(R.drawable.shape_answer_checked);
                                            twAnswerBtn.setTextColor(0xFFFF4F00);
                                            answerBean.setChoose(true);

                                            // On selection, each server input gets a keyed commit
                                            // input that its edit box's watcher fills.
                                            if (answerBean.getInputs() != null) {
                                                List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answerBean.getInputs();

                                                for (int j = 0; j < inputs.size(); j++) {
                                                    LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                    inputsCommit.setKey(inputs.get(j).getKey());
                                                    EditText editText = editTexts.get(j);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                            inputsCommit.setValue(s.toString());
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    inputListCommit.add(inputsCommit);
                                                    answersBeanCommit.setInputs(inputListCommit);
                                                }
                                            }
                                        }
                                        // Position among chosen answers, used for an ordered
                                        // insert or removal.
                                        int pos = 0;
                                        for (int k = 0; k < i; k++) {
                                            if (answers.get(k).isChoose()) {
                                                pos++;
                                            }
                                        }
                                        // A chosen answer is inserted at pos with its 1-based
                                        // index.
                                        if (answers.get(i).isChoose()) {
                                            answersBeanCommit.setIndex(i + 1);
                                            answerBeanListCommit.add(pos, answersBeanCommit);
                                        } else {
                                            // A deselected answer's entry is removed at pos, or
                                            // the last entry is removed when pos is past the end.
                                            if ((pos + 1) > answerBeanListCommit.size()) {
                                                answerBeanListCommit.remove(answerBeanListCommit.size() - 1);
                                            } else {
                                                answerBeanListCommit.remove(pos);
                                            }
                                        }

                                        // Reports question index 4. The bean is added once and
                                        // then changes in place.
                                        questionsBeanCommit.setQuestionIndex(4);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < answerBtnList.size(); i++) {
                                    if (twAnswerBtn.equals(answerBtnList.get(i))) {
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_answer_checked);
                                        answerBtnList.get(i).setTextColor(0xFFFF4F00);
                                        answers.get(i).setChoose(true);
                                        // Radio mode keeps only the tapped answer, so both lists
                                        // are cleared first.
                                        answerBeanListCommit.clear();
                                        inputListCommit.clear();

                                        // This block also skips an empty inputs list. An empty
                                        // list would add nothing in the loop anyway.
                                        if (answersBean.getInputs() != null && answersBean.getInputs().size() > 0) {
                                            List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs = answersBean.getInputs();
                                            for (int j = 0; j < inputs.size(); j++) {
                                                LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs inputsCommit = new LoadedUnloadedCommitInfoRequestBean.QuestionsBean.AnswersBean.Inputs();
                                                inputsCommit.setKey(inputs.get(j).getKey());

                                                EditText editText = editTexts.get(j);
                                                editText.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        inputsCommit.setValue(s.toString());
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {

                                                    }
                                                });

                                                inputListCommit.add(inputsCommit);

                                                answersBeanCommit.setInputs(inputListCommit);
                                            }
                                        }

                                        // The single stored answer carries the tapped answer's
                                        // 1-based index.
                                        answersBeanCommit.setIndex(i + 1);
                                        answerBeanListCommit.add(answersBeanCommit);
                                        questionsBeanCommit.setQuestionIndex(4);
                                        questionsBeanCommit.setAnswers(answerBeanListCommit);
                                        if (!questionsBeanList.contains(questionsBeanCommit)) {
                                            questionsBeanList.add(questionsBeanCommit);
                                        }

                                    } else {
                                        // Unchecks every button that was not tapped and clears its
                                        // choose flag.
                                        answerBtnList.get(i).setBackgroundResource(R.drawable.shape_ansewr_unchecked);
                                        answerBtnList.get(i).setTextColor(0xFF555555);
                                        answers.get(i).setChoose(false);
                                    }
                                }
                            }

                            // Input row visibility follows the tapped answer's type and inputs.
                            if (answersBean.getType() == 1 && answersBean.getInputs().size() > 0) {
                                fl_feedback_answer4.setVisibility(View.VISIBLE);
                                initInputData(answersBean.getInputs());//edittext显示
                            } else {
                                fl_feedback_answer4.setVisibility(View.GONE);
                            }
                        }

                        // Lays out the input row for one or two inputs. Other counts change
                        // nothing.
                        private void initInputData(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs> inputs) {
                            if (inputs != null && inputs.size() > 0) {
                                if (inputs.size() == 1) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData = inputs.get(0);
                                    tv_feedback_realanswer4_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer4_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_4.setVisibility(View.GONE);
                                    et_feedback_realanswer4_5.setVisibility(View.GONE);
                                    tv_feedback_realanswer4_6.setVisibility(View.GONE);
                                    tv_feedback_realanswer4_1.setText(RichTextUtil.rich(inputData.getName()));
                                    tv_feedback_realanswer4_3.setText(RichTextUtil.rich(inputData.getUnit()));
                                } else if (inputs.size() == 2) {
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData1 = inputs.get(0);
                                    LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean.Inputs inputData2 = inputs.get(1);
                                    tv_feedback_realanswer4_1.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer4_2.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_3.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_4.setVisibility(View.VISIBLE);
                                    et_feedback_realanswer4_5.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_6.setVisibility(View.VISIBLE);
                                    tv_feedback_realanswer4_1.setText(RichTextUtil.rich(inputData1.getName()));
                                    tv_feedback_realanswer4_3.setText(RichTextUtil.rich(inputData1.getUnit()));
                                    // The comma prefix makes the second name a plain String
                                    // without spans.
                                    tv_feedback_realanswer4_4.setText("," + RichTextUtil.rich(inputData2.getName()));
                                    tv_feedback_realanswer4_6.setText(RichTextUtil.rich(inputData2.getUnit()));
                                }
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Builds one answer button in the unchecked state: at least 84 by 32 dp, 10 dp padding,
     * centred single-line text from the answer's title, and the same text colour and background
     * the handlers restore on deselect. The params are set on the view itself, so blocks that call
     * addView without params keep the same margins.
     */
    private TextView initAnswerBtn(List<LoadedUnloadedCargoInfoResp.DataBean.SurveyContentsBean.QuestionsBean.AnswersBean> answers, ViewGroup.MarginLayoutParams params, int i) {
        TextView answerBtn = new TextView(mContext);
        answerBtn.setMinWidth(DisplayUtils.dip2px(mContext, 84));
        answerBtn.setMinHeight(DisplayUtils.dip2px(mContext, 32));
        answerBtn.setGravity(Gravity.CENTER);
        answerBtn.setPadding(DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10),
                DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10));
        answerBtn.setText(answers.get(i).getTitle());
        answerBtn.setTextColor(0xFF555555);
        answerBtn.setSingleLine();
        answerBtn.setBackgroundResource(R.drawable.shape_ansewr_unchecked);
        // Setting the layout params here lets ViewGroup.addView(View) in blocks 3 and 4 keep the
        // margins from these params.
        answerBtn.setLayoutParams(params);

        return answerBtn;
    }
}
