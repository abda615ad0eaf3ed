/*
 * Advertisement that can sit in the cargo list as a ListElement of type 4, while also meeting two
 * advertisement interfaces and Gson parsing. Its link and its native-or-web classification both
 * come from the nested AdEntryInfo. The viewed flag records a single exposure. The block title
 * fields are written by CargoListMapper when the ad appears inside a block.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.advertisement.IAdvertisement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad implements IAdvertisement, ListElement,
        com.lorvonix.lib.advert.data.IAdvertisement, IGsonBean {
    /**
     * Compared against entryInfo's install type by isNativeUrl and isWebUrl.
     */
    public static final String TYPE_NATIVE = "native_app";
    public static final String TYPE_WEB = "h5_app";
    private long id;
    private String pictures;
    private String utmCampaignUrl;
    private String utmCampaign;

    private int positionCode;

    private String name;

    /*是否已经统计过展现了*/
    private boolean viewed = false;

    private float width;
    private float height;

    private String blockTitle;
    private int blockTitleIndex;

    private AdEntryInfo entryInfo;

    private Object advertMetricInfo;

    @Override
    public long getId() {
        return id;
    }

    public int getPositionCode() {
        return positionCode;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getPictures() {
        return pictures;
    }

    public String getUrl() {
        // Returns null when the ad came without entry info.
        if (entryInfo != null) {
            return entryInfo.getUrl();
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public boolean isNativeUrl() {
        // False when entry info is missing or its install type is neither value, so isNativeUrl
        // and isWebUrl can both be false.
        if (entryInfo != null) {
            return TYPE_NATIVE.equals(entryInfo.getInstallType());
        }
        return false;
    }
    public boolean isWebUrl() {
        if (entryInfo != null) {
            return TYPE_WEB.equals(entryInfo.getInstallType());
        }
        return false;
    }

    public String getUtmCampaignUrl() {
        return utmCampaignUrl;
    }

    @Override
    public boolean isTest() {
        // Always reports that the ad is not a test ad.
        return false;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setAsViewed() {
        this.viewed = true;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public Object getAdvertMetricInfo() {
        return advertMetricInfo;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Object getComposed() {
        try {
            // Builds a JSON string from id and name, for example {"id":12,"name":"spring"};
            // returns null if JSONObject throws.
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("name", name);
            return json.toString();
        } catch (JSONException e) {
        }

        return null;
    }

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String title) {
        blockTitle = title;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int index) {
        blockTitleIndex = index;
    }

    @Override
    public int getType() {
        // Constant row type for ads among list elements; BackTrackItemBean, for comparison, uses
        // 90.
        return 4;
    }
}
