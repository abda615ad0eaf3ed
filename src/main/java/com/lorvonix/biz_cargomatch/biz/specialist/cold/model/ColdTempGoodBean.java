/*
 * Serializable holder for one FilterServerData.SourceItem, reached through a getter and setter; it
 * stays null until setColdStorageCargoList runs.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model;

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterServerData;

import java.io.Serializable;

public class ColdTempGoodBean implements Serializable {
    private FilterServerData.SourceItem coldStorageCargoList;

    public FilterServerData.SourceItem getColdStorageCargoList() {
        return this.coldStorageCargoList;
    }

    public void setColdStorageCargoList(FilterServerData.SourceItem coldStorageCargoList) {
        this.coldStorageCargoList = coldStorageCargoList;
    }
}
