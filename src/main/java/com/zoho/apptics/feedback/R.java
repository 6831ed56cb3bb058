package com.zoho.apptics.feedback;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static int appticsDrawable = 2130968635;
        public static int appticsUri = 2130968646;
        public static int arrowFillColor = 2130968649;
        public static int feedbackAttachmentBg = 2130969082;
        public static int feedbackAttachmentDeleteIconColor = 2130969083;
        public static int feedbackAttachmentNameTextColor = 2130969084;
        public static int feedbackAttachmentSizeTextColor = 2130969085;
        public static int feedbackBottomBarColor = 2130969086;
        public static int feedbackBottomBarIconColor = 2130969087;
        public static int feedbackBottomBarIconSelectedStateColor = 2130969088;
        public static int feedbackDividerColor = 2130969089;
        public static int feedbackHintTextColor = 2130969090;
        public static int feedbackLogsViewButtonColor = 2130969091;
        public static int feedbackProgressIndicatorColor = 2130969092;
        public static int feedbackProgressTrackColor = 2130969093;
        public static int feedbackSpinnerArrowColor = 2130969094;
        public static int feedbackSpinnerPopupBgColor = 2130969095;
        public static int rectanglePaintColor = 2130969584;
        public static int rectanglePaintStrokeWidth = 2130969585;
        public static int scribblePaintColor = 2130969605;
        public static int scribblePaintStrokeWidth = 2130969606;
    }
    public static final class color {
        private color() {}
        public static int appticsAttachmentBorderSolid = 2131099679;
        public static int appticsAttachmentBorderStroke = 2131099680;
        public static int appticsDarkerGray = 2131099684;
        public static int appticsIconTint = 2131099685;
        public static int appticsIconTintSelected = 2131099686;
        public static int appticsTextColorPrimary = 2131099691;
        public static int appticsTextColorSecondary = 2131099692;
        public static int apptics_arrow_color = 2131099693;
        public static int apptics_box_color = 2131099694;
        public static int apptics_scribble_color = 2131099697;
    }
    public static final class dimen {
        private dimen() {}
        public static int apptics_attachment_thumb_size = 2131165266;
    }
    public static final class drawable {
        private drawable() {}
        public static int apptics_ic_arrow = 2131230856;
        public static int apptics_ic_attachment = 2131230857;
        public static int apptics_ic_back_arrow = 2131230858;
        public static int apptics_ic_blur = 2131230859;
        public static int apptics_ic_brush = 2131230860;
        public static int apptics_ic_close = 2131230861;
        public static int apptics_ic_done = 2131230862;
        public static int apptics_ic_rectangle = 2131230863;
        public static int apptics_ic_scribble = 2131230864;
        public static int apptics_ic_send = 2131230865;
        public static int apptics_ic_submit = 2131230866;
        public static int feedback_notification_icon = 2131230947;
        public static int ic_edit = 2131230967;
        public static int ic_mask_disabled = 2131230980;
        public static int za_attachment_border = 2131231138;
    }
    public static final class id {
        private id() {}
        public static int arrow = 2131361890;
        public static int attachmentHeader = 2131361893;
        public static int attachmentIcon = 2131361894;
        public static int attachmentItem = 2131361895;
        public static int attachmentLayout = 2131361896;
        public static int attachmentListItemLayout = 2131361897;
        public static int attachmentMainTitle = 2131361898;
        public static int attachmentSubTitle = 2131361899;
        public static int attachments_list = 2131361900;
        public static int blur = 2131361914;
        public static int bottomBar = 2131361916;
        public static int clear = 2131361953;
        public static int closeIcon = 2131361959;
        public static int diagnosisActivityListView = 2131362007;
        public static int diagnosisFragmentLayout = 2131362008;
        public static int diagnosisFragmentProgressBar = 2131362009;
        public static int diagnosticInfoDivider = 2131362010;
        public static int diagnosticInfoLayout = 2131362011;
        public static int diagnosticInfoSwitch = 2131362012;
        public static int diagnosticInfoText = 2131362013;
        public static int diagnosticViewButton = 2131362014;
        public static int editIcon = 2131362037;
        public static int feedbackMessage = 2131362053;
        public static int file_attachment = 2131362054;
        public static int linearLayout = 2131362134;
        public static int loader = 2131362139;
        public static int log = 2131362140;
        public static int logsDivider = 2131362143;
        public static int mailLayout = 2131362147;
        public static int mailLayoutDivider = 2131362148;
        public static int mailLayoutItemView = 2131362149;
        public static int middleGuideline = 2131362180;
        public static int ok = 2131362233;
        public static int progress_title = 2131362281;
        public static int radioLayout = 2131362289;
        public static int rectangle = 2131362291;
        public static int root_view = 2131362308;
        public static int screen_record = 2131362318;
        public static int scribble = 2131362319;
        public static int scribblingView = 2131362320;
        public static int sendItem = 2131362340;
        public static int smartMask = 2131362365;
        public static int systemLogsDivider = 2131362396;
        public static int systemLogsLayout = 2131362397;
        public static int systemLogsSwitch = 2131362398;
        public static int systemLogsText = 2131362399;
        public static int systemLogsViewButton = 2131362400;
        public static int toolbar = 2131362442;
        public static int toolbar_back_action = 2131362443;
        public static int toolbar_title = 2131362444;
    }
    public static final class layout {
        private layout() {}
        public static int activity_apptics_feedback_activity = 2131558434;
        public static int activity_apptics_feedback_diagnostics = 2131558435;
        public static int activity_apptics_image_annotation = 2131558436;
        public static int appcompat_progress_loader = 2131558445;
        public static int log_list_heading_item = 2131558478;
        public static int log_list_item = 2131558479;
        public static int progress_loader = 2131558539;
        public static int za_attachment_item = 2131558546;
        public static int za_mail_spinner_layout = 2131558547;
    }
    public static final class menu {
        private menu() {}
        public static int apptics_feedback_menu = 2131689472;
        public static int apptics_image_annotation_menu = 2131689473;
        public static int attachment_menu = 2131689474;
    }
    public static final class string {
        private string() {}
        public static int apptics_anonymous_alert = 2131951667;
        public static int apptics_attachment_limit_exceeded = 2131951668;
        public static int apptics_attachments = 2131951669;
        public static int apptics_choose_account_name = 2131951670;
        public static int apptics_feedback_accessory_title_diagnosticinfo = 2131951686;
        public static int apptics_feedback_accessory_title_systemlogs = 2131951687;
        public static int apptics_feedback_failure = 2131951688;
        public static int apptics_feedback_label_title_anonymous = 2131951689;
        public static int apptics_feedback_navbar_title_diagnosticinfo = 2131951690;
        public static int apptics_feedback_navbar_title_feedback = 2131951691;
        public static int apptics_feedback_navbar_title_reportbug = 2131951692;
        public static int apptics_feedback_navbar_title_systemlogs = 2131951693;
        public static int apptics_feedback_progress = 2131951694;
        public static int apptics_feedback_retry = 2131951695;
        public static int apptics_feedback_success = 2131951696;
        public static int apptics_feedback_textview_placeholder = 2131951697;
        public static int apptics_image_processing_progress = 2131951698;
        public static int apptics_invalid_file = 2131951699;
        public static int apptics_invalid_file_format = 2131951700;
        public static int apptics_max_file_size = 2131951701;
        public static int apptics_network_error = 2131951702;
        public static int apptics_no_txt_warning = 2131951703;
        public static int apptics_no_txt_warning_action = 2131951704;
        public static int apptics_shake_alert_dont_show_again = 2131951721;
        public static int apptics_shake_alert_title = 2131951722;
        public static int apptics_something_went_wrong = 2131951723;
        public static int apptics_thank_you = 2131951724;
        public static int log_view = 2131951827;
    }
    public static final class style {
        private style() {}
        public static int AppticsFeedbackTheme = 2132017168;
    }
    public static final class styleable {
        private styleable() {}
        public static int[] AppticsImageAnnotation = new int[]{2130968635, 2130968646, 2130968649, 2130969584, 2130969585, 2130969605, 2130969606};
        public static int AppticsImageAnnotation_appticsDrawable = 0;
        public static int AppticsImageAnnotation_appticsUri = 1;
        public static int AppticsImageAnnotation_arrowFillColor = 2;
        public static int AppticsImageAnnotation_rectanglePaintColor = 3;
        public static int AppticsImageAnnotation_rectanglePaintStrokeWidth = 4;
        public static int AppticsImageAnnotation_scribblePaintColor = 5;
        public static int AppticsImageAnnotation_scribblePaintStrokeWidth = 6;
    }
}
