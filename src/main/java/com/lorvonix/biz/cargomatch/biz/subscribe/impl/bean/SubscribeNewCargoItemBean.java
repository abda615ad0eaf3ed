/*
 * A list element of its own type, 80, that holds a nested list of other elements and answers
 * questions about that list by their type codes. The has-methods, getFirstSubscribeLinePos and
 * getSubscribeLineAddPos all go through findFirstItemPosByType, while getCount scans separately
 * for three codes. The block-title methods keep no state: the setters do nothing and the getters
 * return null or 0.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeNewCargoItemBean implements ListElement {
    private boolean isOpen;
    /**
     * Starts empty, but the setter accepts null; both scans check with CollectionUtil.isEmpty
     * first and return -1 or 0 instead of throwing. The getter hands out this same list, so
     * changes made through it change later counts and positions.
     */
    private List<ListElement> subscribeLineItemBeanList = new ArrayList<>();
    RecommendAccurateCargoBroadcastBean recommendAccurateCargoBroadcastBean;

    public List<ListElement> getSubscribeLineItemBeanList() {
        return subscribeLineItemBeanList;
    }

    public void setSubscribeLineItemBeanList(List<ListElement> subscribeLineItemBeanList) {
        this.subscribeLineItemBeanList = subscribeLineItemBeanList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean hasReturnRoute() {
        return findFirstItemPosByType(91) != -1;
    }

    public boolean hasNewCargoRecommend() {
        return findFirstItemPosByType(104) != -1;
    }

    public boolean hasSubscribeLine() {
        return findFirstItemPosByType(8) != -1;
    }

    /**
     * subscribeLine, return route or new cargo recommend
     */
    public int getCount() {
        if (CollectionUtil.isEmpty(subscribeLineItemBeanList)) {
            return 0;
        }
        int realCount = 0;
        // Counts only elements of codes 8, 91 and 104; others, such as the 11 that
        // getSubscribeLineAddPos looks for, are skipped. Example: types [8, 11, 8, 91] give 3.
        for (ListElement element : subscribeLineItemBeanList) {
            if (element.getType() == 8
                    || element.getType() == 91
                    || element.getType() == 104) {
                realCount = realCount + 1;
            }
        }
        return realCount;
    }

    public void setRecommendAccurateCargoBroadcastBean(RecommendAccurateCargoBroadcastBean recommendAccurateCargoBroadcastBean) {
        this.recommendAccurateCargoBroadcastBean = recommendAccurateCargoBroadcastBean;
    }

    public RecommendAccurateCargoBroadcastBean getRecommendAccurateCargoBroadcastBean() {
        return recommendAccurateCargoBroadcastBean;
    }

    public int getFirstSubscribeLinePos() {
        return findFirstItemPosByType(8);
    }

    public int getSubscribeLineAddPos() {
        return findFirstItemPosByType(11);
    }

    /**
     * Returns the index of the first element whose type equals viewType and stops there, or -1 if
     * none matches. Example: types [11, 8, 8] with viewType 8 give 1.
     */
    private int findFirstItemPosByType(int viewType) {
        if (CollectionUtil.isEmpty(subscribeLineItemBeanList)) {
            return -1;
        }
        int matchedPos = -1;
        for (int i = 0; i < subscribeLineItemBeanList.size(); i++) {
            if (subscribeLineItemBeanList.get(i).getType() == viewType) {
                matchedPos = i;
                break;
            }
        }
        return matchedPos;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String blockTitle) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return 80;
    }
}
