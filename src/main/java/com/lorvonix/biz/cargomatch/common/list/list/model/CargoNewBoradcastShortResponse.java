/*
 * Plain field holder with no logic for broadcast settings: a numeric listen switch, a Y/N switch
 * status string, tip texts for opening and closing options, image addresses and button settings
 * for several pages.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class CargoNewBoradcastShortResponse {
    public int automaticListenSwitch;
    public String title;
    public String businessFlag;
    public String switchStatus; // Y 开启 ； N 关闭
    public String showCargoCount; // 未开启的时候，图标显示
    public String broadcastText; // 兴趣不再不播报文案
    public String unBroadcastText; // 没有播报货源的时候文案
    public String nearbyShortDistanceOpenTip; //开启附近短距收货的时候，文案
    public String nearbyShortDistanceCloseTip; //关闭附近短距收货的时候，文案
    public String newShortDistanceOpenTip;

    public boolean driverIncomeEnable;

    public String newCargoOpenTip; // 开启新货源

    public String tabTitle;
    /**
     * Each page field holds its own ShortBroadCastButtonBean and stays null unless assigned.
     */
    public ShortBroadCastButtonBean orderPage;
    public ShortBroadCastButtonBean taskPage;
    public ShortBroadCastButtonBean packagePage;
    public ShortBroadCastButtonBean serviceScorePage;
    public ShortBroadCastButtonBean cargoPage;
    public String imageUrl;
    public String nearbyImageUrl;

}
