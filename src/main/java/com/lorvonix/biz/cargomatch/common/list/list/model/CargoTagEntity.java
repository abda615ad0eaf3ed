package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * The flags are ints, and an absent field parses as 0, which per the field comments means no tag.
 */
public class CargoTagEntity implements IGsonBean, Serializable {

    public int unPopularCargoTag;// 冷门货tag 0无 1有

    public int newCargoTag;//新货 0不展示新货tag， 1展示

    public String recentCargoStr;//最近几天的新货

    public String unPopularCargoStr;//最近几天冷门货
}
