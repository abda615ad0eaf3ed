/*
 * Plain holder for a button's title, page URL, showRed string and order count.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class ShortBroadCastButtonBean {

    public String title;
    public String pageUrl;
    public String showRed;
    public String orderCount;

}
