/*
 * Wraps a raw JSON list component as a ListElement so it can sit among other list items; getType
 * reports 106, and the block-title methods keep no state.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.JsonElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class CompanyConsignmentBean implements ListElement, IGsonBean, Serializable {
    public JsonElement listComponent;
    public HeadComponent headComponent;
    public FeadComponent footComponent;

    public class ListComponent{
        public JsonElement moduleData;
        public String template;
    }
    public class HeadComponent{
        public String template;
    }
    public class FeadComponent{
        public String template;
    }

    public CompanyConsignmentBean(JsonElement listComponent){
        super();
        this.listComponent = listComponent;
    }

    /**
     * Fixed at 106, so isCargoListEmpty, which looks for type 2, never counts this element as
     * cargo.
     */
    @Override
    public int getType() {
        return 106;
    }

    public Object getComposed() {
        return null;
    }

    /**
     * Always 0, and the setter below ignores its argument, so titles set on this element are lost.
     */
    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String title) {

    }
}
