/*
 * One entry of PreOrderExtra.imgList: a description paired with an image string.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderExtraImg implements IGsonBean {
    public String desc;
    public String img;
}
