/*
 * Holds the data for a direct binding attempt. Fields marked 预绑定 match pre-binding data,
 * calledChoice chooses which called number to use, and bizId identifies the business record.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:尝试直接绑定
 */
public class MhtRealCallModel implements IGsonBean, Serializable {
    public String bizType; // 预绑定
    public String cargoId;
    public String callerPhone; // 预绑定
    public List<String> calledPhones; // 预绑定
    /**
     * 选择的被叫号码
     */
    public int calledChoice;
    public String bizId;
    public CargoPreBindParams bindParams; // 预绑定
    /**
     * 通用属性
     */
    public ExtraParam extraParam; // 预绑定
    public String fromPage;// 预绑定,但预绑定响应没有
    public String calledUserId; // 预绑定
}
