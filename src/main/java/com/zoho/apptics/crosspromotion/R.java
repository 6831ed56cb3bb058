package com.zoho.apptics.crosspromotion;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static int crossPromoButtonColor = 2130968952;
        public static int crossPromoButtonTextColor = 2130968953;
    }
    public static final class color {
        private color() {}
        public static int appticsColorAccent = 2131099681;
        public static int appticsColorPrimary = 2131099682;
        public static int appticsColorPrimaryDark = 2131099683;
        public static int appticsPromoAccentColor = 2131099687;
        public static int appticsPromoPrimaryColor = 2131099688;
        public static int appticsPromoTextColor = 2131099689;
        public static int appticsPromoTextHintColor = 2131099690;
        public static int apptics_cross_promo_icon_bg = 2131099695;
        public static int apptics_green = 2131099696;
        public static int apptics_white = 2131099729;
    }
    public static final class dimen {
        private dimen() {}
        public static int apptics_cross_promo_action_bt_padding_horizontal = 2131165267;
        public static int apptics_cross_promo_action_bt_padding_vertical = 2131165268;
        public static int apptics_cross_promo_action_bt_text_size = 2131165269;
        public static int apptics_cross_promo_app_category_text_size = 2131165270;
        public static int apptics_cross_promo_app_desc_text_size = 2131165271;
        public static int apptics_cross_promo_app_name_text_size = 2131165272;
        public static int apptics_cross_promo_cataegory_padding = 2131165273;
        public static int apptics_cross_promo_icon_size = 2131165274;
    }
    public static final class drawable {
        private drawable() {}
        public static int apptics_cross_promotion_button_bg = 2131230854;
        public static int apptics_cross_promotion_placeholder = 2131230855;
    }
    public static final class id {
        private id() {}
        public static int action = 2131361845;
        public static int app_desc = 2131361885;
        public static int app_icon = 2131361886;
        public static int app_name = 2131361887;
        public static int apps_list = 2131361888;
        public static int background = 2131361907;
        public static int mask = 2131362152;
        public static int progress = 2131362276;
        public static int root_view = 2131362308;
        public static int section_title = 2131362336;
        public static int status_txt = 2131362390;
        public static int toolbar = 2131362442;
        public static int toolbar_back_action = 2131362443;
        public static int toolbar_title = 2131362444;
    }
    public static final class layout {
        private layout() {}
        public static int activity_apptics_cross_promotion = 2131558433;
        public static int layout_apptics_cross_promo_app_item = 2131558475;
        public static int layout_apptics_cross_promo_no_data = 2131558476;
        public static int layout_apptics_cross_promo_title_item = 2131558477;
    }
    public static final class string {
        private string() {}
        public static int apptics_cross_promo_install_app = 2131951676;
        public static int apptics_cross_promo_no_data = 2131951677;
        public static int apptics_cross_promo_no_internet_error = 2131951678;
        public static int apptics_cross_promo_open_app = 2131951679;
        public static int apptics_cross_promo_other_apps = 2131951680;
        public static int apptics_cross_promo_relevant_apps = 2131951681;
        public static int apptics_cross_promo_something_went_wrong = 2131951682;
        public static int apptics_cross_promo_title = 2131951683;
    }
    public static final class style {
        private style() {}
        public static int AppticsCrossPromoStyle = 2132017167;
    }
}
