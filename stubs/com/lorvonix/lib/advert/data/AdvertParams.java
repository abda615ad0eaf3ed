package com.lorvonix.lib.advert.data;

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

        public Builder(int[] positionCodes) {
            this.positionCodes = positionCodes;
        }

        public AdvertParams builder() {
            return new AdvertParams(positionCodes);
        }
    }
}
