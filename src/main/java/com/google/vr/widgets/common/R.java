package com.google.vr.widgets.common;

public final class R {
    public static final class style {
        public static final int ControlButton = 2131689676;
    }

    public static final class layout {
        public static final int ui_view_embed = 2131427933;
    }

    public static final class id {
        public static final int control_layout = 2131296389;
        public static final int fullscreen_back_button = 2131296499;
        public static final int fullscreen_button = 2131296500;
        public static final int info_button = 2131296577;
        public static final int vr_mode_button = 2131297641;
        public static final int vrwidget_inner_view = 2131297643;
    }

    public static final class drawable {
        public static final int quantum_ic_cardboard_white_24 = 2131231236;
        public static final int quantum_ic_close_white_24 = 2131231237;
        public static final int quantum_ic_fullscreen_white_24 = 2131231238;
        public static final int quantum_ic_info_white_24 = 2131231239;
    }

    public static final class dimen {
        public static final int button_padding = 2131165269;
    }
}
