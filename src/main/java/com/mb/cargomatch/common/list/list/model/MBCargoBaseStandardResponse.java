package com.mb.cargomatch.common.list.list.model;

import com.google.gson.JsonElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListOptionConfig;

import java.util.List;

/**
 * The data block of a standard search answer: the cargo blocks with the paging cursor, the raw
 * top items, page-level extra data and the server's token for the next page.
 */
public class MBCargoBaseStandardResponse {

    private CargoData cargoData;

    private List<TopItem> top;

    private Ext ext;

    private String serverInfo;

    public CargoData getCargoData() {
        return cargoData;
    }

    public List<TopItem> getTop() {
        return top;
    }

    public Ext getExt() {
        return ext;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public static class CargoData {
        private List<StandardCargoList> cargoList;
        private Integer totalCount;
        private Integer offset;
        // 1 when the whole list is shown unfolded
        private Integer all;

        public Integer getAll() {
            return all;
        }

        public List<StandardCargoList> getCargoList() {
            return cargoList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public Integer getOffset() {
            return offset;
        }
    }

    // A top item keeps its data unparsed; the page reads it as the type it expects.
    public static class TopItem {
        public String type;
        public JsonElement data;
    }

    public static class Ext {
        private JsonElement common;
        private SubscribeAndNearby subscribeAndNearby;
        // the server's re-rank hints, sent back unchanged with the next request
        private JsonElement clientCargoReRank;
        // the booking grab state of the page, handed on to the page unchanged
        private JsonElement bookingGrabInfo;

        public JsonElement getCommon() {
            return common;
        }

        public JsonElement getClientCargoReRank() {
            return clientCargoReRank;
        }

        public JsonElement getBookingGrabInfo() {
            return bookingGrabInfo;
        }

        public SubscribeAndNearby getSubscribeAndNearby() {
            return subscribeAndNearby;
        }
    }

    public static class SubscribeAndNearby {
        private ListOptionConfig optionConfig;

        public ListOptionConfig getOptionConfig() {
            return optionConfig;
        }
    }
}
