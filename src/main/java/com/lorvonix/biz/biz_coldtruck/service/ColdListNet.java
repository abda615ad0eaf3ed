/*
 * Configures the cold-storage cargo search. It names a fixed special source and adds one extra
 * request field. When credit scores are selected in the filter, they go under
 * "consignorCreditScores" in a map, which is serialized to JSON under the key "cold".
 */
package com.lorvonix.biz.biz_coldtruck.service;

import android.content.Context;

import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.mb.cargomatch.common.utils.JsonUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;
import java.util.Map;

public class ColdListNet extends MBCargoStandardCommonSearchNet {

    public ColdListNet(String pageName, Context context) {
        super(pageName, context);
    }

    @Override
    public Map<String, String> getBizExtentedFieldMap(ListParam listParam) {

        Ymmlog.i("getBizExtentedFieldMap-all", JsonUtils.toJson(listParam));

        Map<String,String> extendFiledMap = new HashMap<>();

        Map<String,Object> coldMap = new HashMap<>();
        // Any exception while reading the filter chain is printed and leaves coldMap empty.
        try {
            if (CollectionUtil.isNotEmpty(listParam.filterSelectedData.extraDataResult.getCreditScoreV2())) {
                coldMap.put("consignorCreditScores",listParam.filterSelectedData.extraDataResult.getCreditScoreV2());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no cold fields the method returns null rather than an empty map.
        if(coldMap.size() > 0){
            extendFiledMap.put("cold",JsonUtils.toJson(coldMap));
            return extendFiledMap;
        }else {
            return null;
        }

    }

    @Override
    public String useSpecialSource() {
        // Fixed source identifier for this search.
        return "coldStorageCargo";
    }

}
