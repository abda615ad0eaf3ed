/*
 * Row model holding an integer start and end pair. Equality and hash depend only on those two
 * ints, so two beans with the same pair count as the same element. The ListElement block-title
 * members are inert stubs.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class RecommendSubscrbeLineItemBean implements ListElement, IGsonBean {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(231873);
        if (!(o instanceof RecommendSubscrbeLineItemBean)) {
            AppMethodBeat.o(231873);
            return false;
        }
        RecommendSubscrbeLineItemBean model = (RecommendSubscrbeLineItemBean) o;
        // Identity returns true at once; otherwise both start and end must match, and no other
        // state takes part.
        boolean eq = this == model || getStart() == model.getStart() && getEnd() == model.getEnd();
        AppMethodBeat.o(231873);
        return eq;
    }

    @Override
    public int hashCode() {
        // Uses only start and end, matching equals, so equal beans always hash alike; for example
        // start 2 and end 5 give 31*2+5 = 67.
        return 31 * getStart() + getEnd();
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
        // Fixed type code 13, the only value that tells this row kind apart from the other
        // elements.
        return 13;
    }
}
