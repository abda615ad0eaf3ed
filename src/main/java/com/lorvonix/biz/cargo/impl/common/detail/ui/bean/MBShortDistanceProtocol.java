package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Description 自定义展示协议弹层
 */
public class MBShortDistanceProtocol implements IGsonBean {

    /**
     * 协议名称
     */
    public String protocolName;

    /**
     * 不同意后的文案
     */
    public String disagreeTxt;

    /**
     * 协议文件网络路径
     */
    public String url;


}
