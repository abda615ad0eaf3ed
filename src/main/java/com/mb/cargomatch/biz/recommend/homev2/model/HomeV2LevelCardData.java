package com.mb.cargomatch.biz.recommend.homev2.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

/**
 * The driver's level card at the head of the listen page: the expanded area with its entrances,
 * the collapsed bar in its open and closed form, and the grade icons of the home tab.
 */
public class HomeV2LevelCardData implements ListElement {

    public DropDownArea dropDownArea;

    public PackUpAreaConfig packUpArea;

    public String driverGrade;

    public String tabIcon;

    public String tabGrayIcon;

    // 1 while listening is on.
    public int switchStatus;

    // The expanded card can be drawn only with its drop-down area.
    public boolean isDataValid() {
        return dropDownArea != null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
    }

    @Override
    public int getType() {
        return 143;
    }

    public static class DropDownArea {
        public String text;
        public String backgroundImg;
        public String arrowIcon;
        public String leftIcon;
        public String switchCloseImg;
        public String switchOpenLottieImg;
        public String helperJumpUrl;
        public List<Entrance> entranceList;
        public List<Entrance> moreEntranceList;
        public String trackInfo;
    }

    // One entrance of the level card's grid.
    public static class Entrance {
        public String icon;
        public String title;
        public String jumpUrl;
    }

    // The collapsed bar: its look while listening is on and while it is off.
    public static class PackUpAreaConfig {
        public String backgroundImg;
        public PackUpCardConfig openConfig;
        public PackUpCardConfig closeConfig;
        public BroadcastConfig broadcastConfig;
    }

    public static class PackUpCardConfig {
        public String text;
        public String leftIcon;
        public String rightIcon;
        public String switchIcon;
        public String backgroundImg;
        public String jumpUrl;
        public String btnClickUrl;
    }

    public static class BroadcastConfig {
        public BroadcastConfigData data;
    }

    public static class BroadcastConfigData {
        public String icon;
        public String title;
        public String jumpUrl;
    }
}
