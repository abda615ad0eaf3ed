package com.lorvonix.lib.advert.data;

/** Stand-in for the advert library's advert: its position, content and link. */
public class Advertisement implements IAdvertisement {
    private long id;
    private int positionCode;
    private String text;
    private String pictureUrl;
    private String url;
    private String utmCampaign;
    private int width;
    private int height;
    private Object advertMetricInfo;
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public int getPositionCode() {
        return positionCode;
    }

    public String getText() {
        return text;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Within its display period; an unset bound does not limit it. */
    public boolean isEnable(long time) {
        return (startTime == 0 || time >= startTime) && (endTime == 0 || time <= endTime);
    }

    public void setAdvertId(long id) {
        this.id = id;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Object getAdvertMetricInfo() {
        return advertMetricInfo;
    }

    public void setAdvertMetricInfo(Object advertMetricInfo) {
        this.advertMetricInfo = advertMetricInfo;
    }

    @Override
    public String toString() {
        return "advert " + id + " at " + positionCode;
    }
}
