/*
 * Response describing an info bar. The type field selects one of four display modes, which the
 * isShow methods and isCarPaper test. The remaining fields carry text, an icon, a jump path, ad
 * tracking values and short-distance extras.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class AddInfoBarResp extends BaseResponse {
    /**
     * Codes compared against type; a value outside 1 to 4 makes all four checks return false.
     */
    public static final int LIST_INFO = 1;
    public static final int ADD_INFO = 2;
    public static final int ADD_SCROLL = 3;
    public static final int CAR_PAPER = 4;

    public String pageTheme;
    public String buttonKey;
    public String presentation;

    public int needShow;

    public String iconUrl;

    public int type;

    public String jumpPath;
    //页面来源
    public String positionCode;
    //广告id
    public String advertId;
    //广告渠道
    public String utmCampaign;
    public String utm_campaign;

    public ShortDistanceCertificationTips shortDistanceCertificationTip;


    public boolean isShowListInfo() {
        return LIST_INFO == type;
    }

    public boolean isShowAddInfo() {
        return ADD_INFO == type;
    }

    public boolean isShowScroll() {
        return ADD_SCROLL == type;
    }

    public boolean isCarPaper(){
        return CAR_PAPER == type;
    }

    public List<ShortDistanceCargoListAdvert> shortDistanceCargoListAdverts;
}
