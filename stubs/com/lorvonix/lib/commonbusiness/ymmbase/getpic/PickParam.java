// Stand-in for the maker's picture library class com.lorvonix.lib.commonbusiness.ymmbase.getpic.PickParam:
// how many pictures to pick, from where, and the size they are brought down to.
package com.lorvonix.lib.commonbusiness.ymmbase.getpic;

public class PickParam {
    final int width;
    final int height;
    final int topSizeInByte;
    final boolean crop;
    final int count;
    final int from;

    private PickParam(Builder builder) {
        width = builder.width;
        height = builder.height;
        topSizeInByte = builder.topSizeInByte;
        crop = builder.crop;
        count = builder.count;
        from = builder.from;
    }

    public static class Builder {
        private int width;
        private int height;
        private int topSizeInByte;
        private boolean crop;
        private int count = 1;
        private int from;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTopSizeInByte(int topSizeInByte) {
            this.topSizeInByte = topSizeInByte;
            return this;
        }

        public Builder setIsCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setFrom(int from) {
            this.from = from;
            return this;
        }

        public PickParam createPickParam() {
            return new PickParam(this);
        }
    }
}
