/*
 * Holds the parsed reply of a cargo list request: paging markers, counts, a guide tip and a list
 * of CargosBlock groups, each carrying ListElement items. Gson fills the fields by their
 * SerializedName keys, and the int flag all is exposed as a boolean that holds only for 1.
 * isCargoListEmpty walks every block's items and reports the list as empty unless some item has
 * type 2, so blocks holding only other element types still count as empty.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class CargoesWithAdResponse extends BaseResponse {
    @SerializedName("guideTipText")
    private String guideTipText;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("all")
    private int all;

    @SerializedName("nearbyCount")
    private int nearbyCount;
    @SerializedName("cargoTotalCount")
    public int cargoTotalCount;
    @SerializedName("lastCargoId")
    public long lastCargoId;

    @SerializedName("list")
    private List<CargosBlock> list;

    /**
     * Filled from the JSON key totalCount, not from a key named adOffset, and read back through
     * getAdOffset.
     */
    @SerializedName("totalCount")
    private String adOffset;

    @SerializedName("offset")
    private int offset;

    public String getGuideTipText() {
        return guideTipText;
    }

    public void setGuideTipText(String guideTipText) {
        this.guideTipText = guideTipText;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isAll() {
        return all == 1;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public List<CargosBlock> getList() {
        return list;
    }

    public String getAdOffset() {
        return adOffset;
    }

    public int getOffset() {
        return offset;
    }

    public long getLastCargoId() {
        return lastCargoId;
    }

    @SerializedName("optionConfig")
    private ListOptionConfig optionConfig;

    public ListOptionConfig getOptionConfig() {
        return optionConfig;
    }

    public void setOptionConfig(ListOptionConfig optionConfig) {
        this.optionConfig = optionConfig;
    }

    /**
     * Returns true for a null or empty block list, for blocks whose item list is null, and for
     * items of other types. The labelled break leaves both loops at the first match, so
     * AppMethodBeat.o still runs before the return.
     */
    public boolean isCargoListEmpty() {
        boolean isEmpty = true;
        AppMethodBeat.i(236423);
        if(list != null && list.size() > 0){
            OUT:for (CargosBlock cargosBlock : list) {
                List<ListElement> cargoList = cargosBlock.getCargoList();
                if(cargoList != null && cargoList.size() > 0){
                    for (ListElement listElement : cargoList) {
                        // type 2 marks a cargo item
                        if (listElement.getType() == 2) {
                            isEmpty = false;
                            break OUT;
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(236423);
        return isEmpty;
    }
}
