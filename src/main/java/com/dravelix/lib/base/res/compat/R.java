package com.dravelix.lib.base.res.compat;

public final class R {
    private R() {
    }
    public static final class attr {
        public static final int div_title = 1862467834;
        /**
         * 背景颜色
         */
        public static final int stv_bg = 1862468275;
        public static final int stv_text = 1862468276;
        /**
         * 文字颜色
         */
        public static final int stv_textColor = 1862468277;
        /**
         * 文字大小
         */
        public static final int stv_textSize = 1862468278;
        public static final int tag_type = 1862468339;

        private attr() {
        }
    }

    public static final class color {
        public static final int background = 1862598693;
        public static final int black = 1862598706;
        public static final int blueLink = 1862598708;
        public static final int buttonDisabled = 1862598716;
        public static final int colorDivider = 1862598825;
        public static final int colorGray = 1862598826;
        public static final int gray = 1862598930;
        public static final int gray_33 = 1862598931;
        public static final int gray_ce = 1862598933;
        public static final int grey_text_color = 1862598943;
        public static final int pb_color = 1862599017;
        public static final int red = 1862599047;
        public static final int stepViewColorCurrent = 1862599065;
        public static final int stepViewColorForward = 1862599066;
        public static final int text_333333 = 1862599083;
        public static final int text_666666 = 1862599085;
        public static final int text_999999 = 1862599086;
        public static final int transparent = 1862599100;
        public static final int wheel_bkg = 1862599135;
        public static final int white = 1862599136;
        public static final int ymmColorAccent = 1862599139;
        public static final int ymmColorPrimary = 1862599140;
        public static final int ymmColorPrimaryDark = 1862599141;
        public static final int ymmColorPrimaryLight = 1862599142;
        public static final int ymmTextColorHint = 1862599144;
        public static final int ymmTextColorPrimary = 1862599145;
        public static final int ymmTextColorSecondary = 1862599146;
        public static final int ymmTextColorThirdary = 1862599147;

        private color() {
        }
    }

    public static final class dimen {
        public static final int common_item_height = 1862664276;
        public static final int common_padding = 1862664277;
        public static final int common_padding1 = 1862664278;
        public static final int common_padding2 = 1862664279;
        public static final int common_padding3 = 1862664280;
        public static final int dimen_dp_10 = 1862664340;
        public static final int dimen_dp_12 = 1862664343;
        public static final int dimen_dp_13 = 1862664344;
        public static final int dimen_dp_14 = 1862664346;
        public static final int dimen_dp_15 = 1862664347;
        public static final int dimen_dp_16 = 1862664348;
        public static final int dimen_dp_18 = 1862664350;
        public static final int dimen_dp_3 = 1862664359;
        public static final int dimen_dp_5 = 1862664367;
        public static final int height_30dp = 1862664382;
        public static final int height_title_bar = 1862664387;
        public static final int left_margin_btn_left = 1862664395;
        public static final int level2_tv_size = 1862664397;
        public static final int right_margin_btn_right = 1862664479;
        public static final int text_size_level_five = 1862664503;
        public static final int text_size_level_four = 1862664504;
        public static final int text_size_level_one = 1862664505;
        public static final int text_size_level_three = 1862664507;
        public static final int text_size_level_two = 1862664508;
        public static final int text_size_sub_title = 1862664510;
        public static final int text_size_title = 1862664511;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int app_icon_64x64 = 1862729855;
        public static final int avatar_placeholder = 1862729864;
        public static final int avatar_placeholder_fore = 1862729865;
        public static final int base_toast_common_bg = 1862729873;
        public static final int bg_button_with_left_bottom_round = 1862729888;
        public static final int bg_button_with_right_bottom_round = 1862729889;
        public static final int bg_item_selector = 1862730027;
        public static final int bg_nav_btn_primary_round_corner2 = 1862730035;
        public static final int bkg_button_with_bottom_round = 1862730084;
        public static final int check_off = 1862730204;
        public static final int check_on = 1862730205;
        public static final int check_on_disable = 1862730206;
        public static final int icon_arrow_right_more = 1862730296;
        public static final int icon_capture = 1862730328;
        public static final int icon_order_canceled = 1862730439;
        public static final int icon_order_delivered = 1862730440;
        public static final int icon_portrait = 1862730445;
        public static final int icon_scan_back = 1862730470;
        public static final int pic_triangle = 1862730586;
        public static final int progress_bg = 1862730591;
        public static final int sel_btn_primary = 1862730642;
        public static final int sel_item_press = 1862730648;
        public static final int sel_ymm_checkbox_new = 1862730653;
        public static final int shape_rectangle_stroke = 1862730742;
        public static final int shape_round_rect_stroke_primary = 1862730749;
        public static final int shape_roundrect_stroke_white = 1862730751;
        public static final int shape_roundrect_stroke_white_gray = 1862730752;

        private drawable() {
        }
    }

    public static final class id {
        public static final int arrow_left = 1862795374;
        public static final int contacted = 1862795589;
        public static final int place_name = 1862796320;
        public static final int traded = 1862796779;

        private id() {
        }
    }

    public static final class layout {
        public static final int item_place = 1862992212;

        private layout() {
        }
    }

    public static final class string {
        /**
         * 定位信息无效
         */
        public static final int location_info_invalidate = 1863188846;
        public static final int ok = 1863188900;

        private string() {
        }
    }

    public static final class style {
        public static final int LineVertical = 1863254315;
        public static final int YmmButtonPrimary = 1863254642;
        public static final int YmmItemLayout = 1863254643;
        public static final int YmmItemLayout_Default = 1863254644;
        public static final int progressBarStyleHorizontal = 1863254656;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ConsignorTagView;
        /**
         * 标题
         */
        public static final int DivTitle_div_title = 0;
        public static final int ConsignorTagView_tag_type = 0;
        public static final int[] DivTitle;
        public static final int[] SquareTextView;
        /**
         * 背景颜色
         */
        public static final int SquareTextView_stv_bg = 0;
        public static final int SquareTextView_stv_text = 1;
        /**
         * 文字颜色
         */
        public static final int SquareTextView_stv_textColor = 2;
        /**
         * 文字大小
         */
        public static final int SquareTextView_stv_textSize = 3;

        static {
            ConsignorTagView = new int[]{
                    1862468339
            };
            DivTitle = new int[]{
                    1862467834
            };
        }

        static {
            SquareTextView = new int[]{
                    1862468275,
                    1862468276,
                    1862468277,
                    1862468278
            };
        }

        private styleable() {
        }
    }
}
