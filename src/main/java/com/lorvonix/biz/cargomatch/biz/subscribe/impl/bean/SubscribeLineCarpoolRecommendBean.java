/*
 * Wraps one SubscribeLine with a delete-mode flag and first and last position flags, all given at
 * construction and changeable through setters. Equality rests on the wrapped line and the delete
 * mode only, so two beans for the same line at different positions compare equal. It reports type
 * code 63.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;

public class SubscribeLineCarpoolRecommendBean implements ListElement {
    private SubscribeLine line;
    private boolean isDeleteModel;
    /**
     * isFirst and isLast mark the bean's place in a run of rows; equals does not look at them.
     */
    private boolean isFirst;
    private boolean isLast;

    public SubscribeLineCarpoolRecommendBean(SubscribeLine line, boolean isDeleteModel, boolean isFirst, boolean isLast) {
        this.line = line;
        this.isDeleteModel = isDeleteModel;
        this.isFirst = isFirst;
        this.isLast = isLast;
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

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(231878);
        // The type check runs first, so null and foreign objects return false before the identity
        // test.
        if (!(o instanceof SubscribeLineCarpoolRecommendBean)) {
            AppMethodBeat.o(231878);
            return false;
        }
        if (o == this) {
            AppMethodBeat.o(231878);
            return true;
        }
        SubscribeLineCarpoolRecommendBean item = (SubscribeLineCarpoolRecommendBean) o;
        // Delegates to SubscribeLine.equals on this bean's line, so getLine() here must not be
        // null when beans are compared.
        boolean eq = getLine().equals(item.getLine()) && this.isDeleteModel() == item.isDeleteModel();
        AppMethodBeat.o(231878);
        return eq;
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
        return 63;
    }
}
