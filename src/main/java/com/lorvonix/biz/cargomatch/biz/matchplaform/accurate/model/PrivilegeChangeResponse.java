/*
 * Reply of changeOpenPriorAndAiCall: the list count, the remaining days as a nullable Float, a
 * status code from 1 to 5 described below, the dedicated-driver flag, and texts for the toast, the
 * top bar and the privilege link.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.BaseResponse;

public class PrivilegeChangeResponse extends BaseResponse {
    //列表条数
    public int privilegeNumber;
    //剩余权益天数
    public Float privilegeDayCount;
    // 当前专线会员专属服务
// 1-长期专线会员专属服务阶段，且可用
// 2-短期专线会员专属服务阶段，且可用
// 3-非长短期专线会员专属服务阶段，但过去是长期专线会员现不可用
// 4-非长短期专线会员专属服务阶段，但过去是短期专线会员现不可用
// 5-非长短期专线会员专属服务阶段，且也不是过去的专线会员
    public int status;
    // 是否是专线司机
    public boolean isDedicatedDriver;
    //	专线司机优先级toast
    public String dedicatedToast;

    public String topBarDesc;

    public String viewPrivilegeUrl;
}
