/*
 * A Gson-filled list item for a preferred shipper's cargo. It reports its list type through
 * getType and carries the block title fields that the shared list element contract sets. Read
 * state comes from the server's readFlag, while viewed exists only on the client.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.lib.network.response.IGsonBean;

/**
 * A cargo of a preferred shipper in the driver's list. readFlag 1: read; viewed is set by the
 * client once the item was exposed.
 */
public class ControConsignorCargoInfo implements ListElement, IGsonBean {
    private long id;
    private String prec;
    private String startCityName;
    private String endCityName;
    private String truckInfo;
    private String cargoInfo;
    private String buttonShow;
    private int readFlag;
    private boolean undercarriage;
    private boolean commonCargoFlag;
    /**
     * Marked transient, so Gson neither reads nor writes it. It starts false on every parsed item
     * and lives only in memory.
     */
    private transient boolean viewed;
    private String blockTitle;
    private int blockTitleIndex;

    public long getId() {
        return id;
    }

    public String getPrec() {
        return prec;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getTruckInfo() {
        return truckInfo;
    }

    public String getCargoInfo() {
        return cargoInfo;
    }

    public String getButtonShow() {
        return buttonShow;
    }

    public boolean isRead() {
        // Only the exact value 1 counts as read: readFlag 0, 2 or any other value gives false.
        return readFlag == 1;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    /** Taken off the shelf. */
    public boolean isUndercarriage() {
        return undercarriage;
    }

    public boolean isCommonCargoFlag() {
        return commonCargoFlag;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
    }

    @Override
    public int getType() {
        // Returns the same constant for every instance, so all items of this class share one list
        // type.
        return TYPE_CONTRO_CARGO_LIST;
    }
}
