/*
 * List model for a card with an image link, three text blocks and a jump link; it reports type 76
 * and keeps no block title or index.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * 货源列表展示数据类
 */
public class CargoLineReport implements ListElement, IGsonBean, Serializable {

    public String imgUrl;                        //图片链接
    public String atmosphereContent;             //气氛文案内容
    public String guideContent;                  //引导文案内容
    public String inspireContent;                //励志文案内容
    public String url;                           //跳转链接

    @Override
    public int getType() {
        // Equals TYPE_CARGO_LINE_REPOR, the code that makes CargoOrAdDeserializer build this class
        // from an entry's data.
        return 76;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String blockTitle) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }
}
