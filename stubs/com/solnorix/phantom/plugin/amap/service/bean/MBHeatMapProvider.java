/*
 * Stand-in for the map plug-in's service API (a renderer that is not rebuilt): a bean that the map's callers build or read.
 */
package com.solnorix.phantom.plugin.amap.service.bean;

import java.util.List;

public class MBHeatMapProvider {
    private final List<MBWeightedLatLng> data;
    private final MBGradient gradient;
    private final int radius;
    private final double opacity;

    private MBHeatMapProvider(Builder builder) {
        data = builder.data;
        gradient = builder.gradient;
        radius = builder.radius;
        opacity = builder.opacity;
    }

    public static class Builder {
        private List<MBWeightedLatLng> data;
        private MBGradient gradient;
        private int radius;
        private double opacity;

        public Builder data(List<MBWeightedLatLng> data) {
            this.data = data;
            return this;
        }

        public Builder gradient(MBGradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder opacity(double opacity) {
            this.opacity = opacity;
            return this;
        }

        public MBHeatMapProvider build() {
            return new MBHeatMapProvider(this);
        }
    }
}
