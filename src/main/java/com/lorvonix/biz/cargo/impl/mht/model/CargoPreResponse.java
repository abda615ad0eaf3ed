/*
 * Response of the preRequest call. On top of BaseResponse it adds the caller and called numbers,
 * whether they are real numbers or pre-bound anonymous ones, whether the call degrades to a
 * landline, the binding parameters, an education popup and a price suggestion.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CargoPreResponse extends BaseResponse implements IGsonBean, Serializable {
    /** 次线是否降级（代表是否是固话拨打） */
    public boolean isDegrade;
    public CargoPreBindParams bindParams;
    public String callerPhone;
    public List<String> calledPhones;
    public boolean isRealPhoneNumber;
    /*预拨打号接口返回的预绑定小号*/
    public List<String> anonymousPhoneList;
    public EducationModel educationWindow;
    /**
     * 与发起绑定请求中的一致
     * 预绑定会返回该字段
     */
    public String bizType;

    /**
     * 智能货价建议信息
     */
    public SuggestCargoModel suggestCargo;
}
