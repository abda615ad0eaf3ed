package com.mb.cargomatch.common.list.list.model;

import java.util.List;

// Why a cargo was recommended and how the user may dismiss it.
public class RecommendBean {

    public String toStartSchema;

    public String toEndSchema;

    // 2 marks a cargo recommended by the listen service.
    private Integer sourceType;

    private NoInterestStyle noInterestStyle;

    public Integer getSourceType() {
        return sourceType;
    }

    public NoInterestStyle getNoInterestStyle() {
        return noInterestStyle;
    }

    public static class NoInterestStyle {
        private List<Integer> supportLongPress;
        // 1 lets the row be swiped left to dismiss it.
        private Integer leftSlip;

        public List<Integer> getSupportLongPress() {
            return supportLongPress;
        }

        public Integer getLeftSlip() {
            return leftSlip;
        }
    }
}
