/*
 * Response whose rows list holds question and answer entries, each with an int type.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class GetCargoDetailQuestionListResp implements IGsonBean {

    public List<Question> rows;

    public static class Question implements IGsonBean {
        public static final int TYPE_NONE = 0;
        /**
         * Starts at TYPE_NONE (0) when an instance is constructed.
         */
        public int type = TYPE_NONE;
        public String question;
        public String answer;
    }
}
