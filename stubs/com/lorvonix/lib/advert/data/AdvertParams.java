package com.lorvonix.lib.advert.data;

import com.lorvonix.lib.advert.data.frequency.PositionFrequencyFilter;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the advert library's request of the adverts of some positions. */
public class AdvertParams {
    private final int[] positionCodes;

    private AdvertParams(int[] positionCodes) {
        this.positionCodes = positionCodes;
    }

    public int[] getPositionCodes() {
        return positionCodes;
    }

    public static class Builder {
        private final int[] positionCodes;
        private int cachePolicy;
        private int loadPolicy;
        private int cityId;
        private boolean closeNotShow;
        private final List<PositionFrequencyFilter> filters = new ArrayList<>();

        public Builder(int[] positionCodes) {
            this.positionCodes = positionCodes;
        }

        public Builder setCachePolicy(int cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }

        public Builder setLoadPolicy(int loadPolicy) {
            this.loadPolicy = loadPolicy;
            return this;
        }

        public Builder setCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder closeNotShow() {
            this.closeNotShow = true;
            return this;
        }

        public Builder addFilter(PositionFrequencyFilter filter) {
            filters.add(filter);
            return this;
        }

        public AdvertParams builder() {
            // the stand-in loads no adverts, so only the positions are kept
            return new AdvertParams(positionCodes);
        }
    }
}
