package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class LoadedUnloadedCommitInfoRequestBean implements IGsonBean {

    public static class QuestionsBean implements IGsonBean {
        @SerializedName("answers")
        private List<AnswersBean> answers;
        @SerializedName("questionIndex")
        private int questionIndex;

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        public void setQuestionIndex(int questionIndex) {
            this.questionIndex = questionIndex;
        }

        public static class AnswersBean implements IGsonBean {
        }
    }
}
