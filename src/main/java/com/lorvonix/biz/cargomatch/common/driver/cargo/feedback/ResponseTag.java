/*
 * Tag list response: a title and subtitle for the prompt header, plus the tags shown in
 * CommentAdapter.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

public class ResponseTag extends JsonResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements IGsonBean {
        public String title;
        public String subTitle;
        /**
         * May be null; CommentAdapter.setData then ignores it and shows no tags.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One selectable tag: its name labels the CheckBox, and the whole object, id included, is
         * sent back in RequestSubmit.
         */
        public static class ListBean implements IGsonBean {

            private int id;
            private String name;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }

}
