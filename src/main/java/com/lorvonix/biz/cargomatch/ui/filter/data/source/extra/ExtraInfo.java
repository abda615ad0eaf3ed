/*
 * Groups the page-specific extras and hands each section out with a fallback. Each getter returns
 * the stored section when present, and otherwise a freshly built getDefaultData instance, so none
 * returns null. Substitution is all-or-nothing: a present section keeps any unset fields null or
 * zero.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source.extra;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ExtraInfo {

    private LtlShareGoddsListExtra ltlShareGoodsList; //路线货源相关
    private CashbackCargoListExtra cashbackCargoList;  //返现相关信息

    private ColdCargoListExtra coldStorageCargoList; //冷链货源相关信息

    public LtlShareGoddsListExtra getLtlShareGoodsList() {
        AppMethodBeat.i(237156);
        // A new default is built on every call, so edits to it are not kept.
        LtlShareGoddsListExtra data = ltlShareGoodsList == null ? LtlShareGoddsListExtra.getDefaultData() : ltlShareGoodsList;
        AppMethodBeat.o(237156);
        return data;
    }

    public CashbackCargoListExtra getCashbackCargoList() {
        AppMethodBeat.i(237157);
        CashbackCargoListExtra data = cashbackCargoList == null ? CashbackCargoListExtra.getDefaultData() : cashbackCargoList;
        AppMethodBeat.o(237157);
        return data;
    }

    public ColdCargoListExtra getColdCargoList() {
        AppMethodBeat.i(237158);
        ColdCargoListExtra data = coldStorageCargoList == null ? ColdCargoListExtra.getDefaultData() : coldStorageCargoList;
        AppMethodBeat.o(237158);
        return data;
    }
}
