/*
 * Holds a group id and a group list string, both passed to the single constructor and kept as
 * public fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CarpoolModel implements IGsonBean {

    public CarpoolModel(String groupId, String groupStringList) {
        this.groupId = groupId;
        this.groupStringList = groupStringList;
    }

    public String groupId;
    public String groupStringList;
}
