/*
 * Holds the settings one standard cargo list reads, in three nested groups that are each created
 * with the config and reached through a getter. Callers change a returned group in place; they
 * never replace it. DataConfig and ApiConfig keep their settings behind getters and setters, while
 * enableProLoad and the ListConfig fields are public and set directly. Out of the box, pull
 * refresh, load more, the empty view and scrolling are on, exact height is off, and every API path
 * is null.
 */
package com.lorvonix.standard_list.list;

/**
 * How one standard cargo list behaves: its data loading (dataConfig), its list view (listConfig)
 * and the APIs it calls instead of the default ones (apiConfig).
 */
public class MBCMCCommonListConfig {
    /**
     * The group is final and created with the config, so getDataConfig returns the same object
     * every time and any change made through it stays in this config.
     */
    private final DataConfig dataConfig = new DataConfig();
    private final ListConfig listConfig = new ListConfig();
    private final ApiConfig apiConfig = new ApiConfig();

    public DataConfig getDataConfig() {
        return dataConfig;
    }

    public ListConfig getListConfig() {
        return listConfig;
    }

    public ApiConfig getApiConfig() {
        return apiConfig;
    }

    public static class DataConfig {
        /**
         * True loads the next page before the end of the list is reached.
         */
        public boolean enableProLoad;
        /**
         * Pull refresh, load more and the empty view all start switched on, so a caller only has
         * to turn off what it does not want.
         */
        private boolean enablePullRefresh = true;
        private boolean enablePushLoadMore = true;
        private boolean enableEmptyView = true;
        /**
         * This is the label MBCMCommonList shows for an empty list while enableEmptyView is true;
         * setting it to null or empty hides the status text instead.
         */
        private String defaultEmptyLabel = "暂无货源";
        /**
         * It has no default and stays null until it is set.
         */
        private String defaultEmptyDescription;

        public boolean isEnablePullRefresh() {
            return enablePullRefresh;
        }

        public void setEnablePullRefresh(boolean enablePullRefresh) {
            this.enablePullRefresh = enablePullRefresh;
        }

        public boolean isEnablePushLoadMore() {
            return enablePushLoadMore;
        }

        public void setEnablePushLoadMore(boolean enablePushLoadMore) {
            this.enablePushLoadMore = enablePushLoadMore;
        }

        public boolean isEnableEmptyView() {
            return enableEmptyView;
        }

        public void setEnableEmptyView(boolean enableEmptyView) {
            this.enableEmptyView = enableEmptyView;
        }

        public String getDefaultEmptyLabel() {
            return defaultEmptyLabel;
        }

        public void setDefaultEmptyLabel(String defaultEmptyLabel) {
            this.defaultEmptyLabel = defaultEmptyLabel;
        }

        public String getDefaultEmptyDescription() {
            return defaultEmptyDescription;
        }

        public void setDefaultEmptyDescription(String defaultEmptyDescription) {
            this.defaultEmptyDescription = defaultEmptyDescription;
        }
    }

    public static class ListConfig {
        /**
         * MBCMCommonList's layout manager reads this on every scroll check, so setting it to false
         * stops vertical scrolling without rebuilding the list.
         */
        public boolean scrollEnabled = true;
        /**
         * True sizes the list to all its rows instead of its parent.
         */
        public boolean needExactlyHeight;
    }

    public static class ApiConfig {
        /**
         * When this is null or empty, MBCargoStandardSearchNet falls back to its DEFAULT_LIST_API
         * path.
         */
        private String listApi;
        private String refreshApi;
        private String interruptApi;
        private String similarCrossApi;

        public String getListApi() {
            return listApi;
        }

        public void setListApi(String listApi) {
            this.listApi = listApi;
        }

        public String getRefreshApi() {
            return refreshApi;
        }

        public void setRefreshApi(String refreshApi) {
            this.refreshApi = refreshApi;
        }

        public String getInterruptApi() {
            return interruptApi;
        }

        public void setInterruptApi(String interruptApi) {
            this.interruptApi = interruptApi;
        }

        public String getSimilarCrossApi() {
            return similarCrossApi;
        }

        public void setSimilarCrossApi(String similarCrossApi) {
            this.similarCrossApi = similarCrossApi;
        }
    }
}
