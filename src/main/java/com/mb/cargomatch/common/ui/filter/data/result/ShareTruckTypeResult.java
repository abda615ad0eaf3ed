package com.mb.cargomatch.common.ui.filter.data.result;

import java.util.Map;

/**
 * 拼车大厅类型筛选结果：选中的大厅类型，及可选大厅的类型到名称表
 */
public class ShareTruckTypeResult {
    public String cargoListType;

    public Map<String, String> cargoListNames;

    public ShareTruckTypeResult(String cargoListType) {
        this.cargoListType = cargoListType;
    }

    public ShareTruckTypeResult(String cargoListType, Map<String, String> cargoListNames) {
        this.cargoListType = cargoListType;
        this.cargoListNames = cargoListNames;
    }

    // The name of the chosen hall, empty when the names do not list it.
    public String getTypeName() {
        String name = cargoListNames == null ? null : cargoListNames.get(cargoListType);
        return name == null ? "" : name;
    }
}
