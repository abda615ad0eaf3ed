/*
 * Response body read from JSON through Gson, with each field bound to the key named in its
 * annotation. The presenter reads the first block of list as the page of cargoes. It keeps offset,
 * totalCount and requestExtraMsg to send back with the next request. It derives whether more pages
 * exist from isAll.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class CargoesWithIntelligenceResponse extends BaseResponse {
    /**
     * Integer flag; only the value 1 marks the result set as complete.
     */
    @SerializedName("all")
    private int all;
    /**
     * May hold several blocks, but the presenter appends only the first block's cargo list to its
     * data.
     */
    @SerializedName("list")
    private List<CargosBlock> list;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("offset")
    private int offset;
    @SerializedName("requestExtraMsg")
    private String requestExtraMsg;
    /**
     * Starts at -1 rather than 0, so an unset size can be told apart from a size of zero.
     */
    @SerializedName("cardSize")
    private int cardSize = -1;
    @SerializedName("miniCardMode")
    private String miniCardMode;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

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
     * True only for exactly 1, so 0 or 2 both report more pages; the presenter sets hasMore to the
     * negation.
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
}
