/*
 * Holds the short-distance saving package choice as a Boolean and notifies one callback each time
 * it is set. Null means no choice yet. updateDefaultSelect fills it from the server default only
 * while it is still null, so a value set earlier through setCheckedPackage survives later data
 * refreshes.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceExpenseComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ShortDistanceExpenseItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class CargoDetailShortDistanceHelper extends CargoDetailBaseHelper {
    /**
     * Null means unset, which is distinct from false; updateDefaultSelect depends on that
     * difference.
     */
    private Boolean isShortDistanceSaveMoneyPackage = null;
    private CheckStatusChangeCallBack checkStatusChangeCallBack;

    public CargoDetailShortDistanceHelper() {
    }

    public void setCheckedPackage(boolean lastIsCheckedPackage) {
        isShortDistanceSaveMoneyPackage = lastIsCheckedPackage;
        // The callback fires on every call, even when the value is unchanged.
        if (checkStatusChangeCallBack != null) {
            checkStatusChangeCallBack.statusChange(lastIsCheckedPackage);
        }
    }

    public Boolean isChecked() {
        return isShortDistanceSaveMoneyPackage;
    }

    public void setCheckStatusChangeCallBack(CheckStatusChangeCallBack checkStatusChangeCallBack) {
        this.checkStatusChangeCallBack = checkStatusChangeCallBack;
    }

    public void updateDefaultSelect(List<? extends IMBComponentBean> componentBeans) {
        Ymmlog.d("CargoDetailShortDistanceHelper", "updateDefaultSelect");
        // Once any value has been set, whether by default or by the user, later component lists
        // cannot change it.
        if (isChecked() != null) {
            return;
        }
        if (componentBeans == null) {
            return;
        }
        // Any exception thrown while walking the components is printed, and the state stays null.
        try {
            for (IMBComponentBean component : componentBeans) {
                if (component instanceof MBShortDistanceExpenseComponentBean) {
                    List<ShortDistanceExpenseItem> list = ((MBShortDistanceExpenseComponentBean) component).moduleData.list;
                    if (CollectionUtil.isNotEmpty(list)) {
                        for (ShortDistanceExpenseItem item : list) {
                            if (item.checkboxInfo != null) {
                                //取第一个带勾选信息的条目作为默认选中状态
                                setCheckedPackage(item.checkboxInfo.checkboxDefaultValue);
                                Ymmlog.d("CargoDetailShortDistanceHelper", "updateDefaultSelectSuccess");
                                // Returning here stops both loops, so a later item or component
                                // cannot override the first default found.
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CheckStatusChangeCallBack {
        void statusChange(boolean lastIsCheckedPackage);
    }
}
