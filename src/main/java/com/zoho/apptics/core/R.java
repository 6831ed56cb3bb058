package com.zoho.apptics.core;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static int appticsSecondaryTextColor = 2130968637;
        public static int appticsSwitchOffColor = 2130968638;
        public static int appticsSwitchOnColor = 2130968639;
        public static int appticsTextColor = 2130968640;
        public static int appticsToolbarColor = 2130968641;
        public static int appticsToolbarIconColor = 2130968642;
        public static int appticsToolbarTextColor = 2130968643;
    }
    public static final class color {
        private color() {}
        public static int apptics_theme_background = 2131099698;
        public static int apptics_theme_error = 2131099699;
        public static int apptics_theme_errorContainer = 2131099700;
        public static int apptics_theme_inverseOnSurface = 2131099701;
        public static int apptics_theme_inversePrimary = 2131099702;
        public static int apptics_theme_inverseSurface = 2131099703;
        public static int apptics_theme_onBackground = 2131099704;
        public static int apptics_theme_onError = 2131099705;
        public static int apptics_theme_onErrorContainer = 2131099706;
        public static int apptics_theme_onPrimary = 2131099707;
        public static int apptics_theme_onPrimaryContainer = 2131099708;
        public static int apptics_theme_onSecondary = 2131099709;
        public static int apptics_theme_onSecondaryContainer = 2131099710;
        public static int apptics_theme_onSurface = 2131099711;
        public static int apptics_theme_onSurfaceVariant = 2131099712;
        public static int apptics_theme_onTertiary = 2131099713;
        public static int apptics_theme_onTertiaryContainer = 2131099714;
        public static int apptics_theme_outline = 2131099715;
        public static int apptics_theme_outlineVariant = 2131099716;
        public static int apptics_theme_primary = 2131099717;
        public static int apptics_theme_primaryContainer = 2131099718;
        public static int apptics_theme_scrim = 2131099719;
        public static int apptics_theme_secondary = 2131099720;
        public static int apptics_theme_secondaryContainer = 2131099721;
        public static int apptics_theme_shadow = 2131099722;
        public static int apptics_theme_surface = 2131099723;
        public static int apptics_theme_surfaceTint = 2131099724;
        public static int apptics_theme_surfaceVariant = 2131099725;
        public static int apptics_theme_tertiary = 2131099726;
        public static int apptics_theme_tertiaryContainer = 2131099727;
    }
    public static final class drawable {
        private drawable() {}
        public static int apptics_ic_back_arrow = 2131230858;
    }
    public static final class id {
        private id() {}
        public static int crash_group = 2131361980;
        public static int logs_group = 2131362144;
        public static int root_view = 2131362308;
        public static int share_crash_desc = 2131362342;
        public static int share_crash_switch = 2131362343;
        public static int share_crash_title = 2131362344;
        public static int share_email_desc = 2131362345;
        public static int share_email_switch = 2131362346;
        public static int share_email_title = 2131362347;
        public static int share_logs_desc = 2131362348;
        public static int share_logs_switch = 2131362349;
        public static int share_logs_title = 2131362350;
        public static int share_stats_desc = 2131362351;
        public static int share_stats_switch = 2131362352;
        public static int share_stats_title = 2131362353;
        public static int toolbar = 2131362442;
        public static int toolbar_back_action = 2131362443;
        public static int toolbar_title = 2131362444;
        public static int user_stats_group = 2131362473;
    }
    public static final class layout {
        private layout() {}
        public static int activity_apptics_analytics_settings = 2131558432;
        public static int apptics_widget = 2131558447;
    }
    public static final class string {
        private string() {}
        public static int apptics_crash_consent_desc = 2131951671;
        public static int apptics_crash_consent_opt1 = 2131951672;
        public static int apptics_crash_consent_opt2 = 2131951673;
        public static int apptics_crash_consent_opt3 = 2131951674;
        public static int apptics_crash_consent_title = 2131951675;
        public static int apptics_dialog_no = 2131951684;
        public static int apptics_dialog_yes = 2131951685;
        public static int apptics_privacy_onboarding_button_title_reviewprivacy = 2131951705;
        public static int apptics_privacy_onboarding_description = 2131951706;
        public static int apptics_privacy_onboarding_label = 2131951707;
        public static int apptics_settings_crash_desc = 2131951713;
        public static int apptics_settings_crash_title = 2131951714;
        public static int apptics_settings_email_desc = 2131951715;
        public static int apptics_settings_email_title = 2131951716;
        public static int apptics_settings_logs_desc = 2131951717;
        public static int apptics_settings_logs_title = 2131951718;
        public static int apptics_settings_stats_desc = 2131951719;
        public static int apptics_settings_stats_title = 2131951720;
        public static int apptics_user_permission_desc = 2131951725;
        public static int apptics_user_permission_opt1 = 2131951726;
        public static int apptics_user_permission_opt2 = 2131951727;
        public static int apptics_user_permission_opt3 = 2131951728;
        public static int apptics_user_permission_title = 2131951729;
        public static int settings_title = 2131952006;
    }
    public static final class style {
        private style() {}
        public static int AppticsSettingsTheme = 2132017170;
        public static int AppticsSwitchStyle = 2132017171;
    }
}
