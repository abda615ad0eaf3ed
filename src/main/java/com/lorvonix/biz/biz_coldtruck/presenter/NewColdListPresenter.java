/*
 * Folds long cold-storage cargo groups in the list and scrolls to a group on request. Before a
 * response is handed on, each group whose header carries a cold-storage show count keeps only that
 * many body items visible. The rest are hidden and tagged with the id of the group's first body
 * item, and a folded footer card recording how many are hidden is appended. foldByCargoId later
 * flips visibility for every item and footer carrying a tag. getPositionByCargoId finds the list
 * item whose id equals that tag. setOnResponseCallBack must be called for any of this folding to
 * happen.
 */
package com.lorvonix.biz.biz_coldtruck.presenter;

import com.mb.cargomatch.cold.cold.model.ColdFoldCardData;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.mb.cargomatch.common.list.list.model.StandardCargoList;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter;
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

public class NewColdListPresenter extends MBCargoStandardPresenter {
    public NewColdListPresenter(BaseListContract.View fragment, String id, MBCargoStandardPresenterConfig config) {
        super(fragment, id, config);
    }

    /**
     * Only changes the visibility fields on items in mData; items without a matching tag are
     * untouched, and nothing in this method redraws the list.
     */
    public void foldByCargoId(long cargoId, boolean isFolded) {
        if (mData == null) {
            return;
        }
        for (ListElement item : mData) {
            if (item instanceof SubscribeMessage) {
                SubscribeMessage sm = (SubscribeMessage) item;
                if (sm.groupTag == cargoId) {
                    sm.isShow = !isFolded;
                }
            }
            if (item instanceof ColdFoldCardData) {
                ColdFoldCardData cc = (ColdFoldCardData) item;
                if (cc.mGroupTag == cargoId) {
                    cc.setFoldStatus(isFolded);
                }
            }
        }
    }

    // 滚动到 groupTag 对应的组头位置的上一个位置，也就是其他组的底部卡片位置，达到看到上一个组的底部卡片和这一个组头的效果
    public void scrollToHeadPosition(long groupTag) {
        int exPostion = getPositionByCargoId(groupTag);
        // One above the matched item, so the bottom of the previous group stays in view. A miss
        // gives -1 and then -2, and a match at index 0 gives -1; neither scrolls.
        int position = exPostion - 1;
        if (position >= 0 && mView instanceof ViewGoodsFragment) {
            ((ViewGoodsFragment) mView).scrollToPositionWithOffset(position, 0);
        }
    }

    public int getPositionByCargoId(long groupTag) {
        // Tags are ids, so zero or negative values return -1 without scanning.
        if (groupTag <= 0) {
            return -1;
        }
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            if (mData.get(i) instanceof SubscribeMessage && ((SubscribeMessage) mData.get(i)).getId() == groupTag) {
                return i;
            }
        }
        return -1;
    }

    public void setOnResponseCallBack() {
        super.setOnResponseCallBack(new OnResponseCallBack() {
            @Override
            public void onPreResponse(boolean isNewReq, MBCargoStandardResponse mbWebResponse) {
                // Any missing link in the response chain, or an empty cargo list, leaves the
                // response as it is.
                if (mbWebResponse == null || mbWebResponse.getData() == null || mbWebResponse.getData().getCargoData() == null
                        || CollectionUtil.isEmpty(mbWebResponse.getData().getCargoData().getCargoList())) {
                    return;
                }
                for (StandardCargoList cargoList : mbWebResponse.getData().getCargoData().getCargoList()) {
                    // Only groups with a SubscribeMessage header, cold-storage settings in its
                    // ext, and a body are considered.
                    if (cargoList != null && cargoList.getHeader() instanceof SubscribeMessage && ((SubscribeMessage) cargoList.getHeader()).ext != null
                            && ((SubscribeMessage) cargoList.getHeader()).ext.getColdStorage() != null
                            && cargoList.getBody() != null) {
                        try {
                            int showCount = ((SubscribeMessage) cargoList.getHeader()).ext.getColdStorage().getShowCount();
                            int size = cargoList.getBody().size();
                            // When the group already fits within the show count there is nothing
                            // to hide, so no footer is added.
                            if (showCount >= size) {
                                continue;
                            }
                            // Body items are cast to SubscribeMessage, and any exception inside
                            // this block is caught below, skipping the rest of that group.
                            // Example: showCount 3 and size 5 hide items 3 and 4. The footer then
                            // records 2, and the body grows to 6.
                            long groupTag = ((SubscribeMessage) cargoList.getBody().get(0)).getId();
                            for (int i = showCount; i < size; i++) {
                                ((SubscribeMessage) cargoList.getBody().get(i)).isShow = false;
                                ((SubscribeMessage) cargoList.getBody().get(i)).groupTag = groupTag;
                            }
                            //设置footer item
                            ColdFoldCardData coldFoldCardData = new ColdFoldCardData();
                            coldFoldCardData.setGroupTag(groupTag);
                            coldFoldCardData.setPageTag(getPageName());
                            // The footer starts folded to match the items just hidden.
                            coldFoldCardData.setFoldStatus(true);
                            coldFoldCardData.setRestCargoNum(size - showCount);
                            cargoList.getBody().add(coldFoldCardData);

                            // Logs the header ext and the new body size only in debug builds.
                            if (BuildConfigUtil.isDebug()) {
                                Ymmlog.i("ColdNewList--getBlockTitle--ext", JsonUtils.toJson(((SubscribeMessage) cargoList.getHeader()).ext));
                                Ymmlog.i("ColdNewList--groupTag--bodySize", groupTag + "--" + cargoList.getBody().size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }

            // Nothing is done after the response; all folding happens in onPreResponse.
            @Override
            public void onGetResponse(boolean isNewReq, MBCargoStandardResponse mbWebResponse) {

            }
        });
    }


}
