package com.huawei.hms.ads.interstitial;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int hiad_adId = 2130968747;
        public static final int hiad_bannerSize = 2130968748;
        public static final int hiad_roundCorner = 2130968753;

        private attr() {
        }
    }

    public static final class color {
        public static final int emui_color_bg = 2131099729;
        public static final int hiad_0_percent_black = 2131099735;
        public static final int hiad_10_percent_black = 2131099736;
        public static final int hiad_10_percent_white = 2131099737;
        public static final int hiad_15_percent_white = 2131099738;
        public static final int hiad_20_percent_black = 2131099739;
        public static final int hiad_25_percent_white = 2131099740;
        public static final int hiad_30_percent_black = 2131099741;
        public static final int hiad_30_percent_white = 2131099742;
        public static final int hiad_40_percent_white = 2131099743;
        public static final int hiad_50_percent_black = 2131099744;
        public static final int hiad_50_percent_white = 2131099745;
        public static final int hiad_60_percent_black = 2131099746;
        public static final int hiad_70_percent_black = 2131099747;
        public static final int hiad_80_percent_black = 2131099748;
        public static final int hiad_80_percent_white = 2131099749;
        public static final int hiad_activie_app_desc_color = 2131099750;
        public static final int hiad_app_down_installing_bg = 2131099751;
        public static final int hiad_app_down_installing_stroke = 2131099752;
        public static final int hiad_app_down_installing_text = 2131099753;
        public static final int hiad_app_down_processing_backgroud = 2131099754;
        public static final int hiad_app_down_processing_progress = 2131099755;
        public static final int hiad_app_down_processing_text = 2131099756;
        public static final int hiad_app_text_color = 2131099757;
        public static final int hiad_continue_play_btn_text = 2131099760;
        public static final int hiad_dialog_gray_10 = 2131099761;
        public static final int hiad_down_normal_bg = 2131099762;
        public static final int hiad_down_normal_bg_press = 2131099763;
        public static final int hiad_down_normal_stroke = 2131099764;
        public static final int hiad_down_normal_text = 2131099765;
        public static final int hiad_emui_8_btn_color = 2131099768;
        public static final int hiad_emui_9_btn_color = 2131099769;
        public static final int hiad_emui_accent = 2131099770;
        public static final int hiad_emui_black = 2131099771;
        public static final int hiad_emui_color_1 = 2131099772;
        public static final int hiad_emui_color_10 = 2131099773;
        public static final int hiad_emui_color_11 = 2131099774;
        public static final int hiad_emui_color_2 = 2131099775;
        public static final int hiad_emui_color_3 = 2131099776;
        public static final int hiad_emui_color_4 = 2131099777;
        public static final int hiad_emui_color_5 = 2131099778;
        public static final int hiad_emui_color_6 = 2131099779;
        public static final int hiad_emui_color_7 = 2131099780;
        public static final int hiad_emui_color_8 = 2131099781;
        public static final int hiad_emui_color_9 = 2131099782;
        public static final int hiad_emui_color_gray_1 = 2131099783;
        public static final int hiad_emui_color_gray_10 = 2131099784;
        public static final int hiad_emui_color_gray_2 = 2131099785;
        public static final int hiad_emui_color_gray_3 = 2131099786;
        public static final int hiad_emui_color_gray_4 = 2131099787;
        public static final int hiad_emui_color_gray_5 = 2131099788;
        public static final int hiad_emui_color_gray_6 = 2131099789;
        public static final int hiad_emui_color_gray_7 = 2131099790;
        public static final int hiad_emui_color_gray_8 = 2131099791;
        public static final int hiad_emui_color_gray_9 = 2131099792;
        public static final int hiad_emui_functional_blue = 2131099793;
        public static final int hiad_emui_functional_green = 2131099794;
        public static final int hiad_emui_functional_red = 2131099795;
        public static final int hiad_emui_primary = 2131099796;
        public static final int hiad_emui_white = 2131099797;
        public static final int hiad_landing_app_down_normal_bg = 2131099798;
        public static final int hiad_landing_app_down_normal_bg_pressed = 2131099799;
        public static final int hiad_open_btn_normal_bg = 2131099800;
        public static final int hiad_open_btn_pressed_bg = 2131099801;
        public static final int hiad_seekbar_thumb_edge_color = 2131099802;
        public static final int hiad_text_color_ad_hiden = 2131099803;
        public static final int hiad_text_shadow_color = 2131099804;
        public static final int hiad_transparent = 2131099805;
        public static final int hiad_video_buffer_progress_end = 2131099806;
        public static final int hiad_video_buffer_progress_start = 2131099807;
        public static final int hiad_video_progress_bg = 2131099808;
        public static final int hiad_video_progress_blue = 2131099809;
        public static final int hiad_video_progress_buffer = 2131099810;
        public static final int hiad_video_time_txt = 2131099811;
        public static final int hiad_whythisad_btn_fb_bg_normal_color = 2131099812;
        public static final int hiad_whythisad_btn_fb_bg_special_color = 2131099813;
        public static final int hiad_whythisad_btn_fb_text_color = 2131099814;
        public static final int hiad_whythisad_btn_hide_text_color = 2131099815;
        public static final int hiad_whythisad_btn_why_text_color = 2131099816;
        public static final int hiad_whythisad_normal_bg = 2131099817;
        public static final int hiad_whythisad_normal_bg_pressed = 2131099818;
        public static final int hiad_whythisad_root_bg = 2131099819;

        private color() {
        }
    }

    public static final class dimen {
        public static final int hiad_10_dp = 2131165308;
        public static final int hiad_12_dp = 2131165309;
        public static final int hiad_14_dp = 2131165310;
        public static final int hiad_16_dp = 2131165311;
        public static final int hiad_17_dp = 2131165312;
        public static final int hiad_1_dp = 2131165314;
        public static final int hiad_20_dp = 2131165315;
        public static final int hiad_22_dp = 2131165316;
        public static final int hiad_24_dp = 2131165317;
        public static final int hiad_2_dp = 2131165318;
        public static final int hiad_32_dp = 2131165319;
        public static final int hiad_36_dp = 2131165320;
        public static final int hiad_3_dp = 2131165321;
        public static final int hiad_40_dp = 2131165322;
        public static final int hiad_48_dp = 2131165323;
        public static final int hiad_4_dp = 2131165324;
        public static final int hiad_54_dp = 2131165325;
        public static final int hiad_56_dp = 2131165326;
        public static final int hiad_66_dp = 2131165328;
        public static final int hiad_6_dp = 2131165329;
        public static final int hiad_72_dp = 2131165330;
        public static final int hiad_7_dp = 2131165331;
        public static final int hiad_8_dp = 2131165332;
        public static final int hiad_ad_label_margin_bottom = 2131165333;
        public static final int hiad_ad_label_margin_start = 2131165334;
        public static final int hiad_ad_label_text_size = 2131165335;
        public static final int hiad_alert_msg_margin_b = 2131165336;
        public static final int hiad_app_detail_height = 2131165337;
        public static final int hiad_app_detail_padding = 2131165338;
        public static final int hiad_app_download_height = 2131165339;
        public static final int hiad_app_download_padding = 2131165340;
        public static final int hiad_app_download_width = 2131165341;
        public static final int hiad_app_icon_size = 2131165342;
        public static final int hiad_app_permission_width = 2131165343;
        public static final int hiad_download_bar_height = 2131165344;
        public static final int hiad_download_bar_item_icon_size = 2131165345;
        public static final int hiad_download_bar_item_min_text = 2131165346;
        public static final int hiad_download_bar_item_text = 2131165347;
        public static final int hiad_download_button_radius = 2131165348;
        public static final int hiad_download_button_stroke_processing_width = 2131165349;
        public static final int hiad_download_button_stroke_width = 2131165350;
        public static final int hiad_emui_master_body_1 = 2131165352;
        public static final int hiad_emui_master_body_2 = 2131165353;
        public static final int hiad_emui_master_caption_1 = 2131165354;
        public static final int hiad_emui_master_caption_2 = 2131165355;
        public static final int hiad_emui_master_display_1 = 2131165356;
        public static final int hiad_emui_master_display_2 = 2131165357;
        public static final int hiad_emui_master_display_3 = 2131165358;
        public static final int hiad_emui_master_display_4 = 2131165359;
        public static final int hiad_emui_master_display_5 = 2131165360;
        public static final int hiad_emui_master_subtitle = 2131165361;
        public static final int hiad_emui_master_title_1 = 2131165362;
        public static final int hiad_emui_master_title_2 = 2131165363;
        public static final int hiad_extand_download_button_radius = 2131165364;
        public static final int hiad_linespacing_l = 2131165365;
        public static final int hiad_linespacing_m = 2131165366;
        public static final int hiad_linespacing_s = 2131165367;
        public static final int hiad_margin_l = 2131165368;
        public static final int hiad_margin_m = 2131165369;
        public static final int hiad_margin_s = 2131165370;
        public static final int hiad_margin_xl = 2131165371;
        public static final int hiad_margin_xs = 2131165372;
        public static final int hiad_native_video_play_btn_h = 2131165376;
        public static final int hiad_native_video_play_btn_w = 2131165377;
        public static final int hiad_non_wifi_alert_msg_text_margin_side = 2131165378;
        public static final int hiad_non_wifi_alert_msg_text_size = 2131165379;
        public static final int hiad_non_wifi_play_button_h = 2131165380;
        public static final int hiad_non_wifi_play_button_w = 2131165381;
        public static final int hiad_padding_l = 2131165382;
        public static final int hiad_padding_m = 2131165383;
        public static final int hiad_padding_s = 2131165384;
        public static final int hiad_padding_xl = 2131165385;
        public static final int hiad_padding_xs = 2131165386;
        public static final int hiad_page_margin_side = 2131165387;
        public static final int hiad_radius_l = 2131165388;
        public static final int hiad_radius_m = 2131165389;
        public static final int hiad_radius_s = 2131165390;
        public static final int hiad_reward_button_height = 2131165391;
        public static final int hiad_text_12_sp = 2131165392;
        public static final int hiad_text_13_sp = 2131165393;
        public static final int hiad_text_14_sp = 2131165394;
        public static final int hiad_text_15_sp = 2131165395;
        public static final int hiad_text_16_sp = 2131165396;
        public static final int hiad_text_18_sp = 2131165397;
        public static final int hiad_text_9_sp = 2131165398;
        public static final int hiad_video_buffering_w = 2131165399;
        public static final int hiad_video_play_time_marge_l = 2131165400;
        public static final int hiad_video_progressbar_h = 2131165401;
        public static final int hiad_video_sound_toggle_h = 2131165402;
        public static final int hiad_video_sound_toggle_w = 2131165403;
        public static final int hiad_video_time_margin_b = 2131165404;
        public static final int hiad_video_total_time_marge_r = 2131165405;
        public static final int hiad_wifi_preload_label_v_m = 2131165406;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int hiad_choices_whythisad_info = 2131230862;
        public static final int hiad_choices_whythisad_x = 2131230863;

        private drawable() {
        }
    }

    public static final class id {
        public static final int hiad_id_video_texture_view = 2131296514;

        private id() {
        }
    }

    public static final class layout {
        public static final int hiad_view_video = 2131427579;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int hiad_dismiss_dilaog = 2131623936;
        public static final int hiad_no_prompt_in_days = 2131623937;
        public static final int hiad_reward_countdown = 2131623938;

        private plurals() {
        }
    }

    public static final class string {
        public static final int hiad_ad_label = 2131689725;
        public static final int hiad_ad_label_new = 2131689726;
        public static final int hiad_app_installed = 2131689727;
        public static final int hiad_app_permission = 2131689728;
        public static final int hiad_choices_ad_closed = 2131689729;
        public static final int hiad_choices_ad_no_interest = 2131689730;
        public static final int hiad_choices_hide = 2131689731;
        public static final int hiad_choices_whythisad = 2131689732;
        public static final int hiad_consume_data_to_play_video = 2131689733;
        public static final int hiad_consume_data_to_play_video_no_data_size = 2131689734;
        public static final int hiad_continue_download = 2131689735;
        public static final int hiad_continue_download_new = 2131689736;
        public static final int hiad_continue_to_play = 2131689737;
        public static final int hiad_copy_link = 2131689738;
        public static final int hiad_data_size_prompt = 2131689739;
        public static final int hiad_default_app_name = 2131689740;
        public static final int hiad_default_skip_text = 2131689741;
        public static final int hiad_default_skip_text_time = 2131689742;
        public static final int hiad_detail = 2131689743;
        public static final int hiad_detail_download_now = 2131689744;
        public static final int hiad_dialog_accept = 2131689745;
        public static final int hiad_dialog_allow = 2131689746;
        public static final int hiad_dialog_cancel = 2131689747;
        public static final int hiad_dialog_close = 2131689748;
        public static final int hiad_dialog_continue = 2131689749;
        public static final int hiad_dialog_dismiss = 2131689750;
        public static final int hiad_dialog_install_desc = 2131689751;
        public static final int hiad_dialog_install_source = 2131689752;
        public static final int hiad_dialog_ok = 2131689753;
        public static final int hiad_dialog_open = 2131689754;
        public static final int hiad_dialog_reject = 2131689755;
        public static final int hiad_dialog_title = 2131689756;
        public static final int hiad_dialog_title_tip = 2131689757;
        public static final int hiad_download_app_via_mobile_data = 2131689758;
        public static final int hiad_download_download = 2131689759;
        public static final int hiad_download_download_with_size = 2131689760;
        public static final int hiad_download_failed_toast_content = 2131689761;
        public static final int hiad_download_file_corrupted = 2131689762;
        public static final int hiad_download_file_not_exist = 2131689763;
        public static final int hiad_download_install = 2131689764;
        public static final int hiad_download_installing = 2131689765;
        public static final int hiad_download_no_space = 2131689766;
        public static final int hiad_download_open = 2131689767;
        public static final int hiad_download_resume = 2131689768;
        public static final int hiad_download_retry_toast_content = 2131689769;
        public static final int hiad_download_use_mobile_network = 2131689770;
        public static final int hiad_download_use_mobile_network_zh = 2131689771;
        public static final int hiad_install_completed = 2131689772;
        public static final int hiad_landing_page_open_app = 2131689773;
        public static final int hiad_link_already_copied = 2131689774;
        public static final int hiad_mobile_download_prompt = 2131689775;
        public static final int hiad_network_error = 2131689776;
        public static final int hiad_network_no_available = 2131689777;
        public static final int hiad_no_more_remind = 2131689778;
        public static final int hiad_non_wifi_download_prompt = 2131689779;
        public static final int hiad_non_wifi_download_prompt_zh = 2131689780;
        public static final int hiad_open_in_browser = 2131689781;
        public static final int hiad_page_load_failed = 2131689782;
        public static final int hiad_permission_dialog_title = 2131689783;
        public static final int hiad_prepare_download = 2131689784;
        public static final int hiad_prepare_download_title = 2131689785;
        public static final int hiad_prepare_download_zh = 2131689786;
        public static final int hiad_privacy_policy = 2131689787;
        public static final int hiad_refresh = 2131689788;
        public static final int hiad_reminder_app_over_size = 2131689789;
        public static final int hiad_reward_close_dialog_close = 2131689790;
        public static final int hiad_reward_close_dialog_continue = 2131689791;
        public static final int hiad_reward_close_dialog_message = 2131689792;
        public static final int hiad_whether_download = 2131689793;
        public static final int hiad_wifi_loaded_already = 2131689794;
        public static final int hiad_wifi_loaded_already_zh = 2131689795;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] PPSBannerView = new int[]{R.attr.hiad_adId, R.attr.hiad_bannerSize};
        public static final int[] PPSRoundCornerLayout = new int[]{R.attr.hiad_roundCorner};
        public static final int PPSBannerView_hiad_adId = 0;
        public static final int PPSBannerView_hiad_bannerSize = 1;
        public static final int PPSRoundCornerLayout_hiad_roundCorner = 0;

        private styleable() {
        }
    }
}
