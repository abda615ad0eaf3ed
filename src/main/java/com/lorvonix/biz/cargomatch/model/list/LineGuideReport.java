/*
 * Serializable list element of type 82 holding a title, description, button text, jump link, title
 * picture and an array of atmosphere entries, each with a tag, content and a Route. Its block
 * title methods keep no state.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class LineGuideReport implements ListElement, IGsonBean, Serializable {

    public String description;
    public String title;
    /**
     * An array field that stays null until it is set, so check it for null before reading its
     * length.
     */
    public AtmosphereDataDTO[] atmosphereData;
    public String buttonMsg;
    public String jumpUrl;
    public String titlePicUrl;

    public static class AtmosphereDataDTO {
        public String tag;
        public String content;
        public Route routeInfo;
    }

    /**
     * The only constructor, so a new instance starts with every field null.
     */
    public LineGuideReport() {
    }

    @Override
    public int getType() {
        // Type code 82, distinct from the other list elements here, which return 77, 79 and 85.
        return 82;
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
