/*
 * Header row state: a count, the on/off switch, the delete-mode flag and whether the broadcast
 * switch is shown, plus a public link to a SubscribeLineItemBean and a precise-cargo flag. equals
 * and hashCode both use only count, switchState and isDeleteModel, so beans differing only in the
 * other fields compare equal. It reports type code 10.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class SubscribeLineHeaderBean implements ListElement {
    private int count;
    private boolean switchState;//true表示开；false表示关
    private boolean isDeleteModel;//true-删除模式；false-闲置模式
    private boolean mIsShownBroadcastSwitch;

    public void setLineItemBean(SubscribeLineItemBean bean) {
        mLineItemBean = bean;
    }

    /**
     * Public and also set through setLineItemBean; it is null until one of them assigns it, and it
     * takes no part in equality.
     */
    public SubscribeLineItemBean mLineItemBean;

    public boolean preciseGoodCargoEnable;

    public boolean isShownBroadcastSwitch() {
        return mIsShownBroadcastSwitch;
    }

    public SubscribeLineHeaderBean(int count, boolean switchState, boolean isDeleteModel,boolean isShownBroadcastSwitch) {
        this.count = count;
        this.switchState = switchState;
        this.isDeleteModel = isDeleteModel;
        this.mIsShownBroadcastSwitch = isShownBroadcastSwitch;
    }

    /**
     * Overrides Object.equals even without the annotation; each exit, whether through the null and
     * type check or the three-field comparison, pairs with AppMethodBeat.o.
     */
    public boolean equals(Object obj) {
        AppMethodBeat.i(231879);
        if (obj == null || (!(obj instanceof SubscribeLineHeaderBean))) {
            AppMethodBeat.o(231879);
            return false;
        }
        // This local shadows the field and holds the same value.
        int count = this.count;
        SubscribeLineHeaderBean headerBean = (SubscribeLineHeaderBean) obj;
        boolean eq = count == headerBean.getCount() && switchState == headerBean.isSwitchState()
                && isDeleteModel == headerBean.isDeleteModel();
        AppMethodBeat.o(231879);
        return eq;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public boolean isDeleteModel() {
        return isDeleteModel;
    }

    public void setDeleteModel(boolean deleteModel) {
        isDeleteModel = deleteModel;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, in the same order. For count 3 with the switch on
        // and delete mode off, the steps give 3, then 31*3+1 = 94, then 31*94+0 = 2914.
        int result = count;
        result = 31 * result + (switchState ? 1 : 0);
        result = 31 * result + (isDeleteModel ? 1 : 0);
        return result;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public int getType() {
        return 10;
    }
}
