/*
 * Flattens blocks of cargo into one list of ListElement rows, adding a title row ahead of each
 * block that has a title and is not marked as an append. Every cargo element is stamped with the
 * text and position of the most recent title row. That title state lives in lastBlockTitleInfo and
 * survives between calls, so a load-more page continues under the last title of the page before. A
 * refresh call clears it first. Mini-card wrappers are never added as rows themselves; their inner
 * items are unwrapped into the list instead.
 */
package com.lorvonix.biz.cargomatch.common.list.list.mapper;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.MiniCardTogetherBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CargoListMapper {

    /**
     * Title text and list position of the last title row emitted; kept across calls so untitled or
     * appended blocks in later pages inherit them.
     */
    private LastBlockTitleInfo lastBlockTitleInfo;

    public CargoListMapper() {
        lastBlockTitleInfo = new LastBlockTitleInfo();
    }

    public List<ListElement> getRefreshCargoListDatas(List<CargosBlock> blocks) {
        return getCargoListDatas(blocks, true);
    }

    public List<ListElement> getMoreCargoListDatas(List<CargosBlock> blocks) {
        return getCargoListDatas(blocks, false);
    }

    /**
     * Trace: block A titled "X" with two cargos, then block B with append=true and one cargo gives
     * [title(index 0), cargo, cargo, cargo], and all three cargos carry title "X" and index 0; the
     * index is a position within the list this call returns.
     */
    private List<ListElement> getCargoListDatas(List<CargosBlock> blocks, boolean isReset) {
        if (isReset) {
            // Resetting to "" and -1 means elements that come before any title row get an empty
            // title and index -1.
            lastBlockTitleInfo.title = "";
            lastBlockTitleInfo.index = -1;
        }

        List<ListElement> datas = new ArrayList<>();
        // A null or empty input returns a new empty list, but a refresh has already cleared the
        // title state by this point.
        if (blocks == null || blocks.size() == 0) {
            return datas;
        }

        // 处理货源数据
        for (int i = 0; i < blocks.size(); i++) {
            CargosBlock cargosBlock = blocks.get(i);
            if (cargosBlock == null) {
                continue;
            }
            // Taken before the title row is added, so it is the slot the title row itself will
            // occupy.
            int cargoBlockTitleIndex = datas.size();
            // A block with an empty title, or one flagged as an append, gets no title row, and its
            // elements keep the previous block's title.
            if (!StringUtil.isEmpty(cargosBlock.getTitle()) && !cargosBlock.isAppend()) {
                ItemBlockTitle blockTitle = new ItemBlockTitle();
                blockTitle.setTitle(cargosBlock.getTitle());
                blockTitle.setBlockTitle(cargosBlock.getTitle());
                blockTitle.setBlockTitleIndex(cargoBlockTitleIndex);
                lastBlockTitleInfo.index = cargoBlockTitleIndex;
                lastBlockTitleInfo.title = cargosBlock.getTitle();
                datas.add(blockTitle);
            }

            // Collects this block's rows so they can be appended to datas in one step after the
            // loop.
            List<ListElement> tempDatas = new ArrayList<>();
            if (cargosBlock.getCargoList() != null && cargosBlock.getCargoList().size() > 0) {
                for (int cargoIndex = 0; cargoIndex < cargosBlock.getCargoList().size(); cargoIndex++) {
                    ListElement element = cargosBlock.getCargoList().get(cargoIndex);
                    if (element == null) {
                        continue;
                    } else if (element instanceof MiniCardTogetherBean) {
                        MiniCardTogetherBean miniCardTogetherBean = (MiniCardTogetherBean) element;
                        List<MiniCardTogetherBean.DataItem> miniCardList = miniCardTogetherBean.miniCardList;
                        if (CollectionUtil.isNotEmpty(miniCardList)) {
                            for (MiniCardTogetherBean.DataItem item : miniCardList) {
                                if (item.data != null) {
                                    tempDatas.add(item.data);
                                    item.data.setBlockTitle(lastBlockTitleInfo.title);
                                    item.data.setBlockTitleIndex(lastBlockTitleInfo.index);
                                    item.data.setInnerIndex(cargoIndex);
                                    item.data.setFloorName(cargosBlock.getFloorName());
                                }

                            }
                        }
                    } else {
                        tempDatas.add(element);
                        element.setBlockTitle(lastBlockTitleInfo.title);
                        element.setBlockTitleIndex(lastBlockTitleInfo.index);
                        // Among plain elements, only a SubscribeMessage also receives the inner
                        // index and floor name.
                        if (element instanceof SubscribeMessage) {
                            SubscribeMessage message = (SubscribeMessage) element;
                            message.setInnerIndex(cargoIndex);
                            message.setFloorName(cargosBlock.getFloorName());
                        }
                    }
                }
                datas.addAll(tempDatas);
            }
        }
        return datas;
    }

    /**
     * Fields are package-private and are written directly by the mapper; the defaults match the
     * values a refresh resets them to.
     */
    class LastBlockTitleInfo {
        int index = -1;
        String title = "";
    }
}
