/*
 * Response beans for car sticker upload history. The wrapper carries a total count, the page's
 * entries and a string flag that hasMore reads. Each entry keeps its status as a string and gives
 * an int view of it through getStatusInt.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.net.response;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarSticker;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

import java.io.Serializable;
import java.util.List;

public class CarStickerUploadHistoryResponse extends BaseResponse implements Serializable {
    public CarStickerHistoryWrapper data;

    public static class CarStickerHistoryWrapper implements IGsonBean, Serializable {
        public String totalCount;
        public List<CarStickerHistory> list;

        private String all;

        public void setList(List<CarStickerHistory> list) {
            this.list = list;
        }

        public boolean hasMore() {
            // True only when all is exactly "0"; null or any other value means there are no more
            // pages.
            return "0".equals(all);
        }
    }


    public static class CarStickerHistory implements IGsonBean, Serializable {
        public static final int NEED_REVIEW = 1;
        public static final int NOT_PASS = 2;
        public static final int PASS = 3;

        public String status;
        public String statusDesc;
        public String uploadTime;
        public String createTime;
        public String carStickerScheme;
        public List<CarSticker> actualStickerList;

        public CarStickerHistory() {
            // A new entry starts as needing review, stored as the string form of NEED_REVIEW.
            status = String.valueOf(NEED_REVIEW);
        }

        public int getStatusInt() {
            int result = NumberOperator.parseInt(status);
            // A parsed value of -1 falls back to NEED_REVIEW, so "-1" gives 1. Other numbers pass
            // through unchanged, for example "3" gives PASS.
            result = result == -1 ? NEED_REVIEW : result;
            return result;
        }
    }
}
