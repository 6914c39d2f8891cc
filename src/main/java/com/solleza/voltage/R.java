package com.solleza.voltage;

public final class R {
    private R() {}

    public static final class color {
        public static final int Black = 2131034112;
        public static final int Blue = 2131034113;
        public static final int DarkBlue = 2131034114;
        public static final int DarkGreen = 2131034115;
        public static final int Gold = 2131034116;
        public static final int Red = 2131034117;
        public static final int TitleTarget = 2131034118;
        public static final int Transparent = 2131034119;
        public static final int White = 2131034120;
        public static final int black = 2131034154;
        public static final int purple_200 = 2131034714;
        public static final int purple_500 = 2131034715;
        public static final int purple_700 = 2131034716;
        public static final int teal_200 = 2131034730;
        public static final int teal_700 = 2131034731;
        public static final int white = 2131034737;

        private color() {}
    }

    public static final class dimen {
        public static final int fab_margin = 2131099796;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bgr = 2131165273;
        public static final int help = 2131165308;
        public static final int logo = 2131165318;
        public static final int picmap = 2131165360;

        private drawable() {}
    }

    public static final class font {
        public static final int nunito_bold = 2131230720;

        private font() {}
    }

    public static final class string {
        public static final int BannerId = 2131623936;
        public static final int ConsentFormUrl = 2131623937;
        public static final int action_settings = 2131623965;
        public static final int app_name = 2131623967;
        public static final int first_fragment_label = 2131623998;
        public static final int hello_first_fragment = 2131623999;
        public static final int hello_second_fragment = 2131624000;
        public static final int next = 2131624078;
        public static final int previous = 2131624091;
        public static final int second_fragment_label = 2131624100;

        private string() {}
    }

    public static final class style {
        public static final int Theme_SnakeLine = 2131690078;
        public static final int Theme_SnakeLine_AppBarOverlay = 2131690079;
        public static final int Theme_SnakeLine_NoActionBar = 2131690080;
        public static final int Theme_SnakeLine_PopupOverlay = 2131690081;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131820544;
        public static final int data_extraction_rules = 2131820545;

        private xml() {}
    }
}
