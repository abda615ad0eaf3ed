/*
 * Holds the education popup data carried inside CargoPreResponse: visibility, type (default 0),
 * the caller and called numbers, media urls, a countdown, tracking fields and the pre-binding
 * parameters in bindParams1.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class EducationModel implements IGsonBean, Serializable {

    public boolean show;
    public int edutype = 0;
    public String bizType;
    public String callerPhone;
    public List<String> calledPhones;
    public String pictureUrl;
    public String audioUrl;
    public String detailUrl;
    public int countDownNumber;
    // 后端植入埋点数据
    public String fromPage;
    public String calledUserId;
    public long cargoId;
    // 预绑定植入
    public CargoPreBindParams bindParams1;
}
