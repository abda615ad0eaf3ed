package com.lorvonix.ymmpicker;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int contact_more_enter_animation = 1862336539;

    public static final int contact_more_exit_animation = 1862336540;

    public static final int pickerview_dialog_scale_in = 1862336551;

    public static final int pickerview_dialog_scale_out = 1862336552;

    public static final int pickerview_slide_in_bottom = 1862336553;

    public static final int pickerview_slide_out_bottom = 1862336554;

    private anim() {
    }
  }

  public static final class attr {
    public static final int wheelview_dividerColor = 1862534060;

    public static final int wheelview_gravity = 1862534061;

    public static final int wheelview_lineSpacingMultiplier = 1862534062;

    public static final int wheelview_textColorCenter = 1862534063;

    public static final int wheelview_textColorOut = 1862534064;

    public static final int wheelview_textSize = 1862534065;

    private attr() {
    }
  }

  public static final class color {
    public static final int pickerview_bgColor_default = 1862664721;

    public static final int pickerview_bgColor_overlay = 1862664722;

    public static final int pickerview_bg_topbar = 1862664723;

    public static final int pickerview_timebtn_nor = 1862664724;

    public static final int pickerview_timebtn_pre = 1862664725;

    public static final int pickerview_topbar_title = 1862664726;

    public static final int pickerview_wheelview_textcolor_center = 1862664727;

    public static final int pickerview_wheelview_textcolor_divider = 1862664728;

    public static final int pickerview_wheelview_textcolor_out = 1862664729;

    private color() {
    }
  }

  public static final class dimen {
    public static final int pickerview_center_textsize = 1862730028;

    public static final int pickerview_out_textsize = 1862730029;

    public static final int pickerview_topbar_btn_textsize = 1862730030;

    public static final int pickerview_topbar_height = 1862730031;

    public static final int pickerview_topbar_padding = 1862730032;

    public static final int pickerview_topbar_title_textsize = 1862730033;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int bg_shape_4fa0fb = 1862795814;

    public static final int bg_shape_fa871e = 1862795818;

    public static final int bg_time_picker_top = 1862795840;

    public static final int selector_pickerview_btn = 1862797052;

    private drawable() {
    }
  }

  public static final class id {
    public static final int btnCancel = 1862861009;

    public static final int btnSubmit = 1862861015;

    public static final int center = 1862861199;

    public static final int content = 1862861348;

    public static final int content_container = 1862861352;

    public static final int day = 1862861394;

    public static final int hour = 1862861737;

    public static final int left = 1862862327;

    public static final int min = 1862862745;

    public static final int month = 1862862759;

    public static final int options1 = 1862862844;

    public static final int options2 = 1862862845;

    public static final int options3 = 1862862846;

    public static final int optionspicker = 1862862848;

    public static final int outmost_container = 1862862885;

    public static final int right = 1862863073;

    public static final int rl_topbar = 1862863231;

    public static final int rv_topbar = 1862863279;

    public static final int second = 1862863317;

    public static final int timepicker = 1862863569;

    public static final int tvTitle = 1862863695;

    public static final int tv_Cancel = 1862863703;

    public static final int tv_Submit = 1862863705;

    public static final int wv_am_pm = 1862865001;

    public static final int wv_day = 1862865002;

    public static final int wv_hour = 1862865003;

    public static final int wv_min = 1862865004;

    public static final int wv_month = 1862865005;

    public static final int wv_month_day = 1862865006;

    public static final int wv_second = 1862865007;

    public static final int wv_year = 1862865009;

    public static final int year = 1862865021;

    private id() {
    }
  }

  public static final class layout {
    public static final int ymminclude_pickerview_topbar = 1863058590;

    public static final int ymmlayout_basepickerview = 1863058591;

    public static final int ymmlayout_ymm_timepicker = 1863058592;

    public static final int ymmpickerview_custom_time = 1863058593;

    public static final int ymmpickerview_options = 1863058594;

    public static final int yympickerview_time = 1863058596;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 1863254090;

    public static final int pickerview_cancel = 1863254601;

    public static final int pickerview_day = 1863254602;

    public static final int pickerview_hours = 1863254603;

    public static final int pickerview_minutes = 1863254604;

    public static final int pickerview_month = 1863254605;

    public static final int pickerview_seconds = 1863254606;

    public static final int pickerview_submit = 1863254607;

    public static final int pickerview_year = 1863254608;

    private string() {
    }
  }

  public static final class style {
    public static final int custom_dialog2 = 1863320238;

    public static final int picker_view_scale_anim = 1863320248;

    public static final int picker_view_slide_anim = 1863320249;

    private style() {
    }
  }

  public static final class styleable {
    public static final int pickerview_wheelview_dividerColor = 0;

    public static final int pickerview_wheelview_gravity = 1;

    public static final int pickerview_wheelview_lineSpacingMultiplier = 2;

    public static final int pickerview_wheelview_textColorCenter = 3;

    public static final int pickerview_wheelview_textColorOut = 4;

    public static final int pickerview_wheelview_textSize = 5;

    public static final int[] pickerview = {
      1862534060, 1862534061, 1862534062, 1862534063,
      1862534064, 1862534065
    };

    private styleable() {
    }
  }
}
