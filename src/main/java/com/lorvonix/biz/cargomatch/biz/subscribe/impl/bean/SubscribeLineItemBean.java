/*
 * Row wrapping one SubscribeLine with a delete-mode flag and a gray flag, all set in the
 * constructor. equals uses the wrapped line and the delete mode only; isSubscribeGray and the
 * public preciseGoodCargoEnable do not affect it. It reports type code 8.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;

public class SubscribeLineItemBean implements ListElement {
    private SubscribeLine line;
    private boolean isDeleteModel;
    private boolean isSubscribeGray;//true表示关注灰度

    /**
     * Public and never set by this class, so it stays false until outside code assigns it.
     */
    public boolean preciseGoodCargoEnable;

    public SubscribeLineItemBean(SubscribeLine line, boolean isDeleteModel, boolean isSubscribeGray) {
        this.line = line;
        this.isDeleteModel = isDeleteModel;
        this.isSubscribeGray = isSubscribeGray;
    }

    public SubscribeLine getLine() {
        return line;
    }

    public void setLine(SubscribeLine line) {
        this.line = line;
    }

    public boolean isDeleteModel() {
        return isDeleteModel;
    }

    public void setDeleteModel(boolean deleteModel) {
        isDeleteModel = deleteModel;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(231880);
        // Runs before the identity check, so null and objects of other types return false.
        if (!(o instanceof SubscribeLineItemBean)) {
            AppMethodBeat.o(231880);
            return false;
        }
        if (o == this) {
            AppMethodBeat.o(231880);
            return true;
        }
        SubscribeLineItemBean item = (SubscribeLineItemBean) o;
        // Calls equals on this bean's own line, so that line must not be null when beans are
        // compared.
        boolean eq = getLine().equals(item.getLine()) && this.isDeleteModel() == item.isDeleteModel();
        AppMethodBeat.o(231880);
        return eq;
    }

    public boolean isSubscribeGray() {
        return isSubscribeGray;
    }

    public void setSubscribeGray(boolean subscribeGray) {
        isSubscribeGray = subscribeGray;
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
        return 8;
    }

}
