/*
 * Maps a cargo list response from JSON onto private fields through @SerializedName and exposes
 * them through plain getters and setters. isAll turns the integer all into a boolean, and cardSize
 * starts at -1 so a missing key can be told apart from a real size. Gson builds the object through
 * the implicit no-argument constructor, so field initializers run before JSON values are applied.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.mb.cargomatch.common.list.list.model.ExtraComponentInfo;
import com.mb.cargomatch.common.list.list.model.ListExtBean;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class CargoesWithIntelligenceResponse implements IGsonBean {
    @SerializedName("ext")
    private ListExtBean ext;
    @SerializedName("all")
    private int all;
    /**
     * 货源列表
     */
    @SerializedName("list")
    private List<CargosBlock> list;
    /**
     * 全部返回业务列表的个数
     */
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * 抓取偏移量
     */
    @SerializedName("offset")
    private int offset;

    @SerializedName("requestExtraMsg")
    private String requestExtraMsg;

    /**
     * Stays -1 when the JSON has no cardSize key, because the initializer runs before Gson sets
     * fields.
     */
    @SerializedName("cardSize")
    private int cardSize = -1;

    @SerializedName("miniCardMode")
    private String miniCardMode;

    @SerializedName("serverInfo")
    private String serverInfo;

    @SerializedName("extraComponentInfo")
    private List<ExtraComponentInfo> extraComponentInfo;

    public ListExtBean getExt() {
        return ext;
    }

    public void setExt(ListExtBean ext) {
        this.ext = ext;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no list key.
     */
    public List<CargosBlock> getList() {
        return list;
    }

    public void setList(List<CargosBlock> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or a missing key, which leaves all at 0, all
     * give false.
     */
    public boolean isAll() {
        return all == 1;
    }

    public String getRequestExtraMsg() {
        return requestExtraMsg;
    }

    public void setRequestExtraMsg(String requestExtraMsg) {
        this.requestExtraMsg = requestExtraMsg;
    }

    public int getCardSize() {
        return cardSize;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public String getMiniCardMode() {
        return miniCardMode;
    }

    public void setMiniCardMode(String miniCardMode) {
        this.miniCardMode = miniCardMode;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public List<ExtraComponentInfo> getExtraComponentInfo() {
        return extraComponentInfo;
    }

    public void setExtraComponentInfo(List<ExtraComponentInfo> extraComponentInfo) {
        this.extraComponentInfo = extraComponentInfo;
    }
}
