/*
 * Serializable list model for a priority reminder card, carrying a jump link, route texts, button
 * texts and icons, most of them preloaded with display defaults. As a ListElement it reports type
 * 78 and keeps no block title, and it holds a per-instance viewed flag that setAsViewed turns on.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class CargoPriorityBean implements ListElement, IGsonBean, Serializable {

    public String jumpUrl;              //跳转链接
    public String rightMsg;             //我的权益文案

    public int uploadStatus = 0;        //是否上传线路提交

    /**
     * These initial values remain for any field that deserialization does not set, so a payload
     * without titleIcon or title still carries these values.
     */
    public String titleIcon = "https://cdn.example/files/cargo-search-app/cargo_priority_icon.png";                   //提示标题图片
    public String title = "开启提醒，精准好货及时通知";                        //提示标题文字

    public String startAddress;
    public String endCityIds;
    public String startCityIds;

    public String routeMsg = "当前线路：";
    public boolean routeMsgIsShow = true;
    public String route = "南京 -> 上海/石家庄";                      //选中的推荐线路

    public String routeCaption = "100票专属货源正在优先抢";   //路线的小标题
    public boolean routeCaptionIsShow = true;

    public boolean isSelect = true;                            //是否被选中
    public String buttonMsg = "开启提醒";              //按钮说明文字
    public String buttonCaption = "使用优先抢权益";//按钮小标题文字
    public String buttonCaptionIcon = "https://cdn.example/files/cargo-search-app/cargo_priority_select.png";   //勾选图标
    public boolean buttonCaptionIsShow = true;                 //按钮小标题是否显示

    public String bottomMsg = "开启提醒送X次优先抢货权益";      //底部提示语句
    public String bottomMsg2 = "今日不再提示";                //第二个按钮说明文字

    @Override
    public int getType() {
        // Equals TYPE_CARGO_PRIORITY, the code CargoOrAdDeserializer uses to parse an entry's data
        // into this class.
        return 78;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    /**
     * Does nothing, so getBlockTitle keeps returning null whatever is passed.
     */
    @Override
    public void setBlockTitle(String blockTitle) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    //缓存当前是否被查看
    private boolean viewed = false;
    public boolean isViewed() {
        return viewed;
    }
    /**
     * One-way switch: nothing here clears viewed, so once set it stays true for this instance, and
     * as a non-transient field it is also written by Java serialization.
     */
    public void setAsViewed() {
        viewed = true;
    }
}
