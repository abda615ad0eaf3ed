/*
 * Gives survey answers the same nesting as LoadedUnloadedCargoInfoResp: a question carries an
 * index and answers, an answer carries an index and inputs, and an input carries a key and a
 * value. The outer class has no fields and only scopes the nested beans. Setters fill each level
 * before the list goes into LoadedUnloadedCommitInfoRequest; questionIndex, index and key have no
 * getters.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class LoadedUnloadedCommitInfoRequestBean implements IGsonBean {

    /**
     * questionIndex defaults to 0 if it is never set, and Gson still writes that 0, so set it for
     * every question.
     */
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

        /**
         * index defaults to 0 if it is never set, and inputs stays null until setInputs is called.
         */
        public static class AnswersBean implements IGsonBean {
            @SerializedName("index")
            private int index;
            @SerializedName("inputs")
            private List<Inputs> inputs;

            public void setIndex(int index) {
                this.index = index;
            }

            public List<Inputs> getInputs() {
                return inputs;
            }

            public void setInputs(List<Inputs> inputs) {
                this.inputs = inputs;
            }

            /**
             * A key and the value entered for it; getValue lets a caller check the text before it
             * is sent.
             */
            public static class Inputs implements IGsonBean {
                @SerializedName("key")
                private String key;
                @SerializedName("value")
                private String value;

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
