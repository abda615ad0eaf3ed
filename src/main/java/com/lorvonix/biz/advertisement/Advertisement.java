package com.lorvonix.biz.advertisement;

import com.lorvonix.biz.advertisement.frequency.PositionFrequency;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * One ad of a position as the ad service sends it.
 */
public class Advertisement implements IAdvertisement, IGsonBean {
    private long id;
    private int positionCode;
    private String utmCampaign;
    private String url;
    private boolean test;
    private int cityId;

    public String pictures;
    public String description;
    public String videoUrl;
    public int width;
    public int height;
    /**
     * Higher sorts first.
     */
    public int sort;
    /**
     * Times a day the ad may show; -1 is no limit.
     */
    public int frequency;
    public long updateTime;
    /**
     * When the ad may show, in ms; an end of 0 has no end.
     */
    public long startTime;
    public long endTime;
    /**
     * Frequency rules of the ad's position, matched in after loading.
     */
    public transient List<PositionFrequency.PositionFrequencyRule> rules;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getPositionCode() {
        return positionCode;
    }

    @Override
    public String getUtmCampaign() {
        return utmCampaign;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isTest() {
        return test;
    }

    /**
     * Whether the ad may show at the given time.
     */
    public boolean isEnable(long timeMillis) {
        return timeMillis >= startTime && (endTime == 0 || timeMillis <= endTime);
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
