package com.google.vr.widgets.video;

public final class R {
    public static final class string {
        public static final int back_button_content_description = 2131623993;
        public static final int cancel_button = 2131624029;
        public static final int dialog_button_got_it = 2131624073;
        public static final int dialog_button_open_help_center = 2131624074;
        public static final int dialog_message_incompatible_phone = 2131624079;
        public static final int dialog_message_no_cardboard = 2131624080;
        public static final int dialog_title = 2131624082;
        public static final int dialog_title_incompatible_phone = 2131624083;
        public static final int dialog_title_vr_core_not_enabled = 2131624084;
        public static final int dialog_title_vr_core_not_installed = 2131624085;
        public static final int dialog_title_warning = 2131624086;
        public static final int dialog_vr_core_not_enabled = 2131624087;
        public static final int dialog_vr_core_not_installed = 2131624088;
        public static final int go_to_playstore_button = 2131624111;
        public static final int go_to_vr_listeners_settings_button = 2131624112;
        public static final int gvr_vr_mode_component = 2131624116;
        public static final int no_browser_text = 2131624304;
        public static final int place_your_phone_into_cardboard = 2131624359;
        public static final int place_your_viewer_into_viewer_format = 2131624360;
        public static final int settings_button_content_description = 2131624445;
        public static final int setup_button = 2131624446;
        public static final int switch_viewer_action = 2131624620;
        public static final int switch_viewer_prompt = 2131624621;
    }

    public static final class style {
        public static final int ControlButton = 2131689676;
        public static final int GvrDialogTheme = 2131689691;
        public static final int NoSystemUI = 2131689720;
        public static final int UiButton = 2131689867;
        public static final int VrActivityTheme = 2131689868;
    }

    public static final class layout {
        public static final int back_button = 2131427444;
        public static final int settings_button = 2131427917;
        public static final int transition_view = 2131427923;
        public static final int ui_layer = 2131427931;
        public static final int ui_layer_with_portrait_support = 2131427932;
        public static final int ui_view_embed = 2131427933;
    }

    public static final class id {
        public static final int back_button = 2131296307;
        public static final int control_layout = 2131296389;
        public static final int divider = 2131296427;
        public static final int fullscreen_back_button = 2131296499;
        public static final int fullscreen_button = 2131296500;
        public static final int info_button = 2131296577;
        public static final int transition_bottom_frame = 2131297246;
        public static final int transition_frame = 2131297248;
        public static final int transition_icon = 2131297249;
        public static final int transition_question_text = 2131297252;
        public static final int transition_switch_action = 2131297254;
        public static final int transition_text = 2131297255;
        public static final int transition_top_frame = 2131297256;
        public static final int ui_alignment_marker = 2131297571;
        public static final int ui_back_button = 2131297572;
        public static final int ui_settings_button = 2131297573;
        public static final int vr_mode_button = 2131297641;
        public static final int vrwidget_inner_view = 2131297643;
    }

    public static final class drawable {
        public static final int quantum_ic_cardboard_white_24 = 2131231236;
        public static final int quantum_ic_close_white_24 = 2131231237;
        public static final int quantum_ic_fullscreen_white_24 = 2131231238;
        public static final int quantum_ic_info_white_24 = 2131231239;
        public static final int quantum_ic_settings_white_24 = 2131231240;
        public static final int rippleable = 2131231243;
        public static final int transition = 2131231480;
    }

    public static final class dimen {
        public static final int alignment_marker_height = 2131165262;
        public static final int alignment_marker_thickness = 2131165263;
        public static final int button_padding = 2131165269;
        public static final int transition_bottom_bar_height = 2131165451;
    }

    public static final class color {
        public static final int alignment_marker_color = 2131099675;
        public static final int white_transparent = 2131099974;
    }
}
