package com.mb.chart;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int tvContent = 1862863668;
    }

    public static final class layout {
        private layout() {
        }

        public static final int cold_truck_marker_view = 1863057675;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 1863254090;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int cold_truck_chart_fade_red = 1862796091;
        public static final int shape_bg_temperature = 1862797076;
    }

}
