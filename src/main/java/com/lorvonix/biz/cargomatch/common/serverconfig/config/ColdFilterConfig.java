/*
 * Cold-chain list settings: automatic filtering, multi-select addresses, default cold-storage
 * truck selection with its popup counts, a guide popover and dynamic cargo labels. getConfig reads
 * key 38000 and returns a new instance when none is stored, so every flag is false, every count 0,
 * and popover and label config null. The outer getters only hand back fields; Label is the one
 * part that reads local user storage.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;

import java.util.List;

public class ColdFilterConfig extends Config {

    public boolean autoFilterEnable;
    public boolean isColdPreferDriver;
    public boolean addressSupportedMultiSelect; //冷链地址支持多选
    public int autoFilterNum;
    public Popover popover;
    public ColdCargoLabelConfig coldCargoLabelConfig; //冷链货源标签动态配置

    public boolean coldStorageDefaultSelectEnable; //是否支持冷链自动默认勾选陈冷车型
    public int coldStorageDefaultSelectTimes; //自动默认勾选陈冷车型弹窗次数
    public int coldStorageNoSelectCancelDefaultTimes; //未选择时取消默认选中陈冷车型弹窗次数
    public int coldStorageTruckType; //默认勾选的陈冷车型
    public boolean useCCRecommend;

    public static ColdFilterConfig getConfig() {
        ColdFilterConfig config = CMModuleHelper.getConfigHelper().getConfig(38000);
        if (config != null) {
            return config;
        }
        return new ColdFilterConfig();
    }

    public boolean isAutoFilterEnable() {
        return autoFilterEnable;
    }

    public boolean isColdPreferDriver() {
        return isColdPreferDriver;
    }

    public boolean isAddressSupportedMultiSelect() {
        return addressSupportedMultiSelect;
    }

    public int getAutoFilterNum() {
        return autoFilterNum;
    }

    public boolean isColdStorageDefaultSelectEnable() {
        return coldStorageDefaultSelectEnable;
    }

    public int getColdStorageDefaultSelectTimes() {
        return coldStorageDefaultSelectTimes;
    }

    public int getColdStorageNoSelectCancelDefaultTimes() {
        return coldStorageNoSelectCancelDefaultTimes;
    }

    public int getColdStorageTruckType() {
        return coldStorageTruckType;
    }

    public boolean isUseCCRecommend() {
        return useCCRecommend;
    }

    public static class Popover {
        public GuideUserPopover guideUserPopover;
    }

    /**
     * A single guide popover: its text, an on/off flag and an interval in days held as a long.
     */
    public static class GuideUserPopover {
        public String content;
        public boolean enable;
        public long intervalDay;
    }

    //冷链货源标签
    public static class ColdCargoLabelConfig {
        public List<Label> labels;
    }

    public static class Label {
        public String key;
        public String icon;
        public String value;
        public String extra;
        public boolean isSelected;

        // 佣金折扣标签
        public boolean isCommissionDiscount() {
            // Matches the key exactly and case-sensitively; a null key gives false because equals
            // is called on the literal.
            return "commissionDiscount".equals(key);
        }

        // 佣金折扣标签被用户点击过后，去掉它的角标
        public void dismissCommissionIconIfNeeded() {
            // Clears the icon in place only when the key is commissionDiscount and user storage
            // holds Boolean.TRUE under IS_COLD_COMMISSION_CLICKED; Boolean.TRUE.equals keeps a
            // null or non-Boolean stored value from throwing and treats it as not clicked.
            if (isCommissionDiscount() && Boolean.TRUE.equals(CMStorageHelper.INSTANCE.userStorage().get("IS_COLD_COMMISSION_CLICKED", false))) {
                icon = null;
            }
        }
    }
}
