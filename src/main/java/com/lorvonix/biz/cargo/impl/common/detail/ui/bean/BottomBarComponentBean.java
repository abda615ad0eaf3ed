/*
 * Bottom bar data parsed from the detail answer: a list of buttons, each with an int type and one
 * shared Extension shape, plus the nested toast, bubble and confirmation dialog types that
 * Extension points to. Keys absent from the answer leave fields null, 0 or false.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The bottom bar of the cargo detail page: its action buttons, an optional component shown above
 * them (extension), and a tip shown over the bar.
 */
public class BottomBarComponentBean implements IGsonBean {
    public List<Button> buttons;
    public MBComponentBean extension;
    public String prefixTips;

    /**
     * This nested Button hides the package-level Button bean inside this file, so a bare Button
     * here always means this type, with its type, text, subText, icon and extension.
     */
    public static class Button implements IGsonBean {
        /**
         * Interaction type; InteractionFactory picks the button view by it.
         */
        public int type;
        public String text;
        public String subText;
        public String icon;
        public Extension extension;
    }

    /**
     * One class serves every button type; fields that a given button's data does not carry stay at
     * their defaults, such as countDownSeconds at 0 and the bubble and dialog objects at null.
     */
    public static class Extension implements IGsonBean {
        public String jumpUrl;
        public String telephone;
        public String tip;
        public String contactTip;
        public boolean forbid;
        public boolean cashBackCargo;
        public int countDownSeconds;
        public int driverTransTargetType;
        public BottomToast bottomToast;
        public BubbleTip bubbleTip;
        public BubbleTip buttonBubble;
        public BubbleTip retainedBubbleTip;
        public Dialog dialog;
        public String topPrefix;
        public String topContent;
        public String topSuffix;
        public String bottomPrefix;
        public String bottomContent;
        public String bottomSuffix;
        public String leftPrefix;
        public String leftContent;
        public String rightPrefix;
        public String rightContent;
        public String retainedPrefix;
        public String retainedContent;
        public String retainedSuffix;
    }

    public static class BottomToast implements IGsonBean {
        public String content;
        public boolean grayscaleDisplay;
    }

    /**
     * Shared by bubbleTip, buttonBubble and retainedBubbleTip; its type is a String, unlike the
     * int type of Button.
     */
    public static class BubbleTip implements IGsonBean {
        public String text;
        public String icon;
        public String type;
        public int showSecond;
    }

    /**
     * Confirmation shown before a grab.
     */
    public static class Dialog implements IGsonBean {
        public String title;
        public List<Detail> details;
        public List<MBShortDistanceProtocolItem> protocolList;
        public String negative;
        public String positive;
    }

    public static class Detail implements IGsonBean {
        public String key;
        public String value;
    }
}
