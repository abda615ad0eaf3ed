/*
 * Plain holder for card text lines, a logo URL, two link URLs and a menu type, all public and
 * unset until assigned.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

public class PriorGrabCardItem {
    public String firstLineMainText;
    public String firstLineViceText;
    public String secondLineMainText;
    public String secondLineLogoUrl;
    public String rightsGuideUrl;
    public String linkUrl;
    public int menuType;
}
