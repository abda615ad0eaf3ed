/*
 * Plain field holder with no logic, carrying broadcast texts, a switch string, a history link and
 * nested solid and automatic broadcast settings.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class CargoNewBoradcastResponse {

    public String cargoSwitch; // h5 开关
    public String broadcastText; // 兴趣不再不播报文案
    public String unBroadcastText; // 没有播报货源的时候文案
    public String guideTip; // 引导到微信公众号文案
    public String questionListText; // 问题列表文案
    public String broadcastHistoryUrl; // 查看听报历史的链接地址
    public CargoSolidBroadcastInfo solidBroadcast;
    public CargoAutoBoradcastInfo autoBroadcast;


}
