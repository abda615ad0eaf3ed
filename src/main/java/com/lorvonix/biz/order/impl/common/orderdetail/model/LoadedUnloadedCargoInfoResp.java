/*
 * Wraps the survey the server returns under the data key in nested Gson beans: DataBean holds tip
 * texts and a SurveyContentsBean, which holds questions, each with answers, each with inputs.
 * Every field is private with a getter, so after parsing only the choose flag of an answer can
 * change. Lists and nested beans stay null when their keys are missing, so callers check each
 * level before they iterate it.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The loading or unloading feedback survey of an order.
 */
public class LoadedUnloadedCargoInfoResp implements IGsonBean {
    /**
     * Null when the response has no data key; both getters return this same reference.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The same data; the order detail presenter reads it under this name. */
    public DataBean getData_2() {
        return data;
    }

    /**
     * Carries a tip title and tip text beside the survey contents.
     */
    public static class DataBean implements IGsonBean {
        @SerializedName("tipsTitle")
        private String tipsTitle;
        @SerializedName("tipsInfo")
        private String tipsInfo;
        @SerializedName("surveyContents")
        private SurveyContentsBean surveyContents;

        public String getTipsTitle() {
            return tipsTitle;
        }

        public String getTipsInfo() {
            return tipsInfo;
        }

        public SurveyContentsBean getSurveyContents() {
            return surveyContents;
        }

        /**
         * Holds the survey title, the text of its commit button and the ordered list of questions.
         */
        public static class SurveyContentsBean implements IGsonBean {
            @SerializedName("title")
            private String title;
            @SerializedName("commitButtonTitle")
            private String commitButtonTitle;
            @SerializedName("questions")
            private List<QuestionsBean> questions;

            public String getTitle() {
                return title;
            }

            public String getCommitButtonTitle() {
                return commitButtonTitle;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            /**
             * One question with its answers; multiChoice stays 0 when the key is absent, which is
             * not the value 1.
             */
            public static class QuestionsBean implements IGsonBean {
                @SerializedName("question")
                private String question;
                /** 1: several answers may be chosen. */
                @SerializedName("multiChoice")
                private int multiChoice;
                @SerializedName("answers")
                private List<AnswersBean> answers;

                public String getQuestion() {
                    return question;
                }

                public int getMultiChoice() {
                    return multiChoice;
                }

                public List<AnswersBean> getAnswers() {
                    return answers;
                }

                /**
                 * One answer with its title, type and input fields, plus a local choose flag.
                 */
                public static class AnswersBean implements IGsonBean {
                    @SerializedName("title")
                    private String title;
                    /** 1: the answer has inputs. */
                    @SerializedName("type")
                    private int type;
                    @SerializedName("inputs")
                    private List<Inputs> inputs;
                    private boolean choose;

                    public String getTitle() {
                        return title;
                    }

                    public int getType() {
                        return type;
                    }

                    public List<Inputs> getInputs() {
                        return inputs;
                    }

                    public boolean isChoose() {
                        return choose;
                    }

                    public void setChoose(boolean choose) {
                        this.choose = choose;
                    }

                    /**
                     * An input of an answer: a key, a name and a unit, all read from JSON and
                     * never changed after parsing.
                     */
                    public static class Inputs implements IGsonBean {
                        @SerializedName("key")
                        private String key;
                        @SerializedName("name")
                        private String name;
                        @SerializedName("unit")
                        private String unit;

                        public String getKey() {
                            return key;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getUnit() {
                            return unit;
                        }
                    }
                }
            }
        }
    }
}
