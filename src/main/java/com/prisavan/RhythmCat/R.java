package com.prisavan.RhythmCat;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f060010;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060003;
        public static final int common_google_signin_btn_text_light = 0x7f060011;
        public static final int common_google_signin_btn_text_light_default = 0x7f060004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060007;
        public static final int common_plus_signin_btn_text_dark = 0x7f060012;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f060008;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f060009;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f06000a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f06000b;
        public static final int common_plus_signin_btn_text_light = 0x7f060013;
        public static final int common_plus_signin_btn_text_light_default = 0x7f06000c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f06000d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f06000e;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f06000f;
    }
    public static final class drawable {
        public static final int button = 0x7f020000;
        public static final int button_default = 0x7f020001;
        public static final int button_pressed = 0x7f020002;
        public static final int cancel = 0x7f020003;
        public static final int cb_00 = 0x7f020004;
        public static final int cb_close = 0x7f020005;
        public static final int cb_frame = 0x7f020006;
        public static final int common_full_open_on_phone = 0x7f020007;
        public static final int common_google_signin_btn_icon_dark = 0x7f020008;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020009;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02000a;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02000b;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02000c;
        public static final int common_google_signin_btn_icon_light = 0x7f02000d;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000e;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000f;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020010;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020011;
        public static final int common_google_signin_btn_text_dark = 0x7f020012;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020013;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020014;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020015;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020016;
        public static final int common_google_signin_btn_text_light = 0x7f020017;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020018;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020019;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02001a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f02001b;
        public static final int common_ic_googleplayservices = 0x7f02001c;
        public static final int common_plus_signin_btn_icon_dark = 0x7f02001d;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02001e;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02001f;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020020;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020021;
        public static final int common_plus_signin_btn_icon_light = 0x7f020022;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020023;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020024;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020025;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020026;
        public static final int common_plus_signin_btn_text_dark = 0x7f020027;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020028;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020029;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f02002a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02002b;
        public static final int common_plus_signin_btn_text_light = 0x7f02002c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f02002d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f02002e;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02002f;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020030;
        public static final int ic_launcher = 0x7f020031;
        public static final int icon = 0x7f020032;
        public static final int more = 0x7f020033;
        public static final int ok = 0x7f020034;
        public static final int quit = 0x7f020035;
    }
    public static final class id {
        public static final int ad_layout = 0x7f090009;
        public static final int adjust_height = 0x7f090000;
        public static final int adjust_width = 0x7f090001;
        public static final int auto = 0x7f090006;
        public static final int btn_cancel = 0x7f09000a;
        public static final int btn_ok = 0x7f09000b;
        public static final int dark = 0x7f090007;
        public static final int icon_only = 0x7f090003;
        public static final int light = 0x7f090008;
        public static final int image = 0x7f09000e;
        public static final int imageFrame = 0x7f09000d;
        public static final int imageView1 = 0x7f09000c;
        public static final int none = 0x7f090002;
        public static final int standard = 0x7f090004;
        public static final int wide = 0x7f090005;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f070000;
    }
    public static final class layout {
        public static final int ad_quit = 0x7f040000;
        public static final int interstitial = 0x7f040001;
        public static final int interstitial_admob = 0x7f040002;
        public static final int interstitial_cb = 0x7f040003;
        public static final int more_apps = 0x7f040004;
    }
    public static final class mipmap {
        public static final int ic_ad_choices = 0x7f030000;
    }
    public static final class string {
        public static final int accept = 0x7f050014;
        public static final int app_id = 0x7f050015;
        public static final int app_name = 0x7f050016;
        public static final int common_google_play_services_enable_button = 0x7f050000;
        public static final int common_google_play_services_enable_text = 0x7f050001;
        public static final int common_google_play_services_enable_title = 0x7f050002;
        public static final int common_google_play_services_install_button = 0x7f050003;
        public static final int common_google_play_services_install_text_phone = 0x7f050004;
        public static final int common_google_play_services_install_text_tablet = 0x7f050005;
        public static final int common_google_play_services_install_title = 0x7f050006;
        public static final int common_google_play_services_notification_ticker = 0x7f050007;
        public static final int common_google_play_services_unknown_issue = 0x7f050008;
        public static final int common_google_play_services_unsupported_text = 0x7f050009;
        public static final int common_google_play_services_unsupported_title = 0x7f05000a;
        public static final int common_google_play_services_update_button = 0x7f05000b;
        public static final int common_google_play_services_update_text = 0x7f05000c;
        public static final int common_google_play_services_update_title = 0x7f05000d;
        public static final int common_google_play_services_updating_text = 0x7f05000e;
        public static final int common_google_play_services_updating_title = 0x7f05000f;
        public static final int common_google_play_services_wear_update_text = 0x7f050010;
        public static final int common_open_on_phone = 0x7f050011;
        public static final int common_signin_button_text = 0x7f050012;
        public static final int common_signin_button_text_long = 0x7f050013;
        public static final int create_calendar_message = 0x7f050017;
        public static final int create_calendar_title = 0x7f050018;
        public static final int decline = 0x7f050019;
        public static final int leaderboard_score = 0x7f05001a;
        public static final int store_picture_message = 0x7f05001b;
        public static final int store_picture_title = 0x7f05001c;
    }
    public static final class style {
        public static final int ApplicationStyle = 0x7f080000;
        public static final int CKButton = 0x7f080001;
        public static final int Theme_IAPTheme = 0x7f080002;
        public static final int Theme_Transparent = 0x7f080003;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    };
}
