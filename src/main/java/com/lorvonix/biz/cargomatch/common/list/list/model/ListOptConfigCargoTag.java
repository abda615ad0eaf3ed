package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cargo tag of the list's option config: its code and the name the filter shows.
 */
public class ListOptConfigCargoTag implements IGsonBean {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The tags as the filter's attribute beans (code as key, name as value), in order; null gives
     * an empty list.
     */
    public static List<AttributeBean<Integer, String>> parseToAttributeList(List<ListOptConfigCargoTag> tags) {
        List<AttributeBean<Integer, String>> list = new ArrayList<>();
        if (tags != null) {
            for (ListOptConfigCargoTag tag : tags) {
                list.add(new AttributeBean<>(tag.getCode(), tag.getName()));
            }
        }
        return list;
    }
}
