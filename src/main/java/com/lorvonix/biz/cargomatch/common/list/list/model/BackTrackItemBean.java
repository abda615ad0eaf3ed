/*
 * Serializable list row for a return-trip entry, holding title, route text, start and end codes,
 * and pictures. It reports row type 90. Its block-title setters discard their input, so the title
 * that CargoListMapper stamps on it is not kept.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class BackTrackItemBean implements ListElement, IGsonBean, Serializable {
    public String title = "";
    public String subTitle = "";
    public String end;
    public String start = "";
    public String icon;
    public String returnHome;
    public String backgroundPic;
    public int startCode = 0;
    public int endCode = 0;

    @Override
    public int getType() {
        // Fixed row type that distinguishes this row from ads (4).
        return 90;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String title) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }
}
