/*
 * Gson-filled bean of a cargo's own fields, all public; only renderExtParam also has a getter.
 * Primitive fields fall back to 0 or false when the server leaves them out, so a missing cargoId
 * reads as 0 rather than null.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 标准化货源数据中的货源信息部分，由 MBStandardTypeMapUtil 铺到 SubscribeMessage 的同名字段上
 */
public class MBStandardCargoInfo implements IGsonBean {
    public long updateTime;
    public long cargoId;
    public int start;
    public int end;
    public String cargoName;
    public int depositStatus;
    public List<String> telephoneList;
    public int freightUnit;
    public int lclCargo;
    public String endName;
    public String payMethod;
    public String loadUnloadingDateTag;
    public int securedTran;
    public String distance;
    public String secondCategoryName;
    public IconEntity brandLogo;
    public int virtualContactCargo;
    public List<Integer> tags;
    /**
     * A priorGrabCargo entry here, once copied onto SubscribeMessage, is what makes
     * SpecialCargoFinder pick the card as a rights cargo.
     */
    public List<String> specialCargoTags;
    public String commentTagNames;
    public String cargoUserId;
    public int consignorTag;
    public CargoInsurance cargoInsurance;
    public boolean isExpired;
    public String cargoFieldVersion;
    public String jumpUrl;
    public String jumpUrlWithBlock;
    public String renderExtParam;
    public long refreshCountDown;

    public String getRenderExtParam() {
        return renderExtParam;
    }
}
