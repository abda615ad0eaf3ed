/*
 * Holds the display data for a credit score: the label text, its color string and an icon URL,
 * plus a boolean read through isShowCredibility. It implements Serializable, so instances can go
 * wherever Java serialization is used.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class CreditEntity implements IGsonBean, Serializable {
    public String scoreText;
    public String scoreTextColor;
    public String scoreIconUrl;
    //新信誉分样式，存在这个字段代表是新信誉分样式, true代表信用分可点击
    private boolean showCredibility;

    public String getScoreText() {
        return scoreText;
    }

    public void setScoreText(String scoreText) {
        this.scoreText = scoreText;
    }

    public String getScoreTextColor() {
        return scoreTextColor;
    }

    public void setScoreTextColor(String scoreTextColor) {
        this.scoreTextColor = scoreTextColor;
    }

    public String getScoreIconUrl() {
        return scoreIconUrl;
    }

    public void setScoreIconUrl(String scoreIconUrl) {
        this.scoreIconUrl = scoreIconUrl;
    }

    /**
     * Returns false if the value was never set, because a Java boolean field defaults to false.
     */
    public boolean isShowCredibility() {
        return showCredibility;
    }

    public void setShowCredibility(boolean showCredibility) {
        this.showCredibility = showCredibility;
    }
}
