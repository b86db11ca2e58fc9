package com.prisatro.android.activity;

public final class R {
    public static final class anim {
        public static final int pull_arrow_down=0x7f040000;
        public static final int pull_arrow_up=0x7f040001;
        public static final int update_loading_progressbar_anim=0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int green=0x7f050002;
        public static final int npitme_color=0x7f050003;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int pciture_view_pager_margin=0x7f060002;
        public static final int picture_action_bar_button_margin=0x7f060003;
        public static final int picture_action_bar_height=0x7f060004;
        public static final int picture_action_bar_page_index_text_size=0x7f06000e;
        public static final int picture_album_column_margin=0x7f06000b;
        public static final int picture_album_item_title_height=0x7f06000d;
        public static final int picture_album_text_margin=0x7f06000a;
        public static final int picture_album_title_text_size=0x7f060006;
        public static final int picture_album_top_margin=0x7f06000c;
        public static final int picture_album_view_margin=0x7f060008;
        public static final int picture_album_view_margin_bottom=0x7f060009;
        public static final int picture_count_text_size=0x7f060007;
        public static final int picture_loading_text_top_margin=0x7f060010;
        public static final int picture_pull_to_refresh_footer_height=0x7f060014;
        public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f060012;
        public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f060013;
        public static final int picture_pull_to_refresh_loading_text_size=0x7f060011;
        public static final int picture_reload_text_size=0x7f060005;
        public static final int picture_user_guide_margin=0x7f06000f;
    }
    public static final class drawable {
        public static final int action_back_icon=0x7f020000;
        public static final int base_view_dash_line_background=0x7f020001;
        public static final int default_ptr_rotate=0x7f020002;
        public static final int hdtj_sanjiao_down_icon=0x7f020003;
        public static final int hdtj_sanjiao_up_icon=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int icon60=0x7f020006;
        public static final int item_line_bg=0x7f020007;
        public static final int left_arrow_icon=0x7f020008;
        public static final int logo=0x7f020009;
        public static final int logo_icon=0x7f02000a;
        public static final int more_type_btn_nopress_bg=0x7f02000b;
        public static final int more_type_btn_pressed_bg=0x7f02000c;
        public static final int more_type_btn_selector=0x7f02000d;
        public static final int more_type_text_color_selector=0x7f02000e;
        public static final int right_arrow_icon=0x7f02000f;
        public static final int sample_bg=0x7f020010;
        public static final int search_icon=0x7f020011;
        public static final int search_kuang_bg=0x7f020012;
        public static final int search_kuang_icon=0x7f020013;
        public static final int share_close_btn=0x7f020014;
        public static final int share_dialog_close_btn=0x7f020015;
        public static final int share_icon=0x7f020016;
        public static final int share_qqspace_bg=0x7f020017;
        public static final int share_sina_bg=0x7f020018;
        public static final int share_wx_bg=0x7f020019;
        public static final int share_wxfriends_bg=0x7f02001a;
        public static final int xsearch_loading=0x7f02001b;
        public static final int xsearch_msg_pull_arrow_down=0x7f02001c;
        public static final int ztly_confirm_btn_noselected=0x7f02001d;
        public static final int ztly_confirm_btn_selected=0x7f02001e;
        public static final int ztly_confirm_btn_selector=0x7f02001f;
        public static final int ztly_down_arrow_icon=0x7f020020;
        public static final int ztly_item_btn_selector=0x7f020021;
        public static final int ztly_item_noselect=0x7f020022;
        public static final int ztly_item_selected=0x7f020023;
        public static final int ztly_search_bg=0x7f020024;
        public static final int ztly_search_icon=0x7f020025;
        public static final int ztly_slide_bottom_bg=0x7f020026;
        public static final int ztly_up_arrow_icon=0x7f020027;
    }
    public static final class id {
        public static final int action_center_iv=0x7f0a000f;
        public static final int action_center_tv=0x7f0a0001;
        public static final int action_left_iv=0x7f0a0000;
        public static final int action_right_iv=0x7f0a0002;
        public static final int action_settings=0x7f0a0047;
        public static final int autocomplete_search=0x7f0a0011;
        public static final int baike_search_content_edt=0x7f0a0008;
        public static final int baike_search_content_tv=0x7f0a0009;
        public static final int baike_web_wv=0x7f0a000a;
        public static final int copyight_tv=0x7f0a001c;
        public static final int feedback_tv=0x7f0a001d;
        public static final int handle=0x7f0a000b;
        public static final int hdtj_select_diqu_tv=0x7f0a0004;
        public static final int hdtj_select_months_tv=0x7f0a0005;
        public static final int hdtj_select_state_tv=0x7f0a0006;
        public static final int hdtj_select_type_tv=0x7f0a0003;
        public static final int hdtj_web_wv=0x7f0a0007;
        public static final int mail_tv=0x7f0a001b;
        public static final int online_error_btn_retry=0x7f0a0021;
        public static final int pull_to_load_footer_content=0x7f0a0023;
        public static final int pull_to_load_footer_hint_textview=0x7f0a0025;
        public static final int pull_to_load_footer_progressbar=0x7f0a0024;
        public static final int pull_to_refresh_header_arrow=0x7f0a002b;
        public static final int pull_to_refresh_header_content=0x7f0a0026;
        public static final int pull_to_refresh_header_hint_textview=0x7f0a0028;
        public static final int pull_to_refresh_header_progressbar=0x7f0a002c;
        public static final int pull_to_refresh_header_text=0x7f0a0027;
        public static final int pull_to_refresh_header_time=0x7f0a002a;
        public static final int pull_to_refresh_last_update_time_text=0x7f0a0029;
        public static final int pull_webview=0x7f0a0022;
        public static final int search_area_rg=0x7f0a0033;
        public static final int search_brand_rg=0x7f0a003b;
        public static final int search_cancle_btn=0x7f0a0012;
        public static final int search_dsn_cb=0x7f0a0016;
        public static final int search_hdtj_cb=0x7f0a0017;
        public static final int search_hyyj_cb=0x7f0a0019;
        public static final int search_lt_cb=0x7f0a0018;
        public static final int search_rwft_cb=0x7f0a0015;
        public static final int search_ztly_bmz_rb=0x7f0a0037;
        public static final int search_ztly_bxyl_rb=0x7f0a0042;
        public static final int search_ztly_cb=0x7f0a0014;
        public static final int search_ztly_cljt_rb=0x7f0a003e;
        public static final int search_ztly_dsnjt_rb=0x7f0a003d;
        public static final int search_ztly_dyz_rb=0x7f0a0038;
        public static final int search_ztly_fz_rb=0x7f0a0034;
        public static final int search_ztly_hqc_rb=0x7f0a003f;
        public static final int search_ztly_hqyc_rb=0x7f0a003c;
        public static final int search_ztly_hsjtyl_rb=0x7f0a0043;
        public static final int search_ztly_lqjt_rb=0x7f0a0040;
        public static final int search_ztly_nmz_rb=0x7f0a0039;
        public static final int search_ztly_oz_rb=0x7f0a0036;
        public static final int search_ztly_qb_rb=0x7f0a003a;
        public static final int search_ztly_qbbrand_rb=0x7f0a0045;
        public static final int search_ztly_qt_rb=0x7f0a0044;
        public static final int search_ztly_rg=0x7f0a0013;
        public static final int search_ztly_tyyl_rb=0x7f0a0041;
        public static final int search_ztly_yz_rb=0x7f0a0035;
        public static final int select_item_dialog_close_tv=0x7f0a001f;
        public static final int select_item_dialog_content_np=0x7f0a0020;
        public static final int select_item_dialog_title_tv=0x7f0a001e;
        public static final int share_dialog_close_btn=0x7f0a002d;
        public static final int share_dialog_pengyouquan_btn=0x7f0a002f;
        public static final int share_dialog_qq_btn=0x7f0a0031;
        public static final int share_dialog_sina_btn=0x7f0a0030;
        public static final int share_dialog_weixin_btn=0x7f0a002e;
        public static final int webView=0x7f0a0010;
        public static final int web_wv=0x7f0a001a;
        public static final int webleyuan_wv=0x7f0a000e;
        public static final int ztly_confirm_search_btn=0x7f0a0046;
        public static final int ztly_search_edt=0x7f0a0032;
        public static final int ztly_select_result_tv=0x7f0a000c;
        public static final int ztly_switch_img=0x7f0a000d;
    }
    public static final class layout {
        public static final int action_menu=0x7f030000;
        public static final int activity_activitytuijian=0x7f030001;
        public static final int activity_baike_yanjiu=0x7f030002;
        public static final int activity_leyuan=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_search=0x7f030005;
        public static final int activity_web=0x7f030006;
        public static final int bottom_copyright=0x7f030007;
        public static final int dialog_hdtuj=0x7f030008;
        public static final int online_error=0x7f030009;
        public static final int pull_refresh_webview=0x7f03000a;
        public static final int pull_to_load_footer=0x7f03000b;
        public static final int pull_to_refresh_header=0x7f03000c;
        public static final int pull_to_refresh_header2=0x7f03000d;
        public static final int share_dialog_layout=0x7f03000e;
        public static final int sliding_drawer_search=0x7f03000f;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070016;
        public static final int app_name=0x7f070017;
        public static final int copyright_str=0x7f07002d;
        public static final int drawer_close=0x7f070019;
        public static final int drawer_open=0x7f070018;
        public static final int errcode_cancel=0x7f070029;
        public static final int errcode_deny=0x7f07002a;
        public static final int errcode_success=0x7f070028;
        public static final int errcode_unknown=0x7f07002b;
        public static final int feedback_str=0x7f07002e;
        public static final int mail_str=0x7f07002c;
        public static final int main_activity_back_exit_text=0x7f070024;
        public static final int network_error=0x7f07001a;
        public static final int network_time_out=0x7f07001b;
        public static final int picture_image_loading=0x7f070008;
        public static final int picture_load_image_failed=0x7f070007;
        public static final int picture_next_album=0x7f070014;
        public static final int picture_previous_album=0x7f070015;
        public static final int picture_save_fail=0x7f070013;
        public static final int picture_save_succeed=0x7f070012;
        public static final int please_wait=0x7f070023;
        public static final int pull_to_refresh_footer_hint_ready=0x7f07000e;
        public static final int pull_to_refresh_header_hint_loading=0x7f07000c;
        public static final int pull_to_refresh_header_hint_normal=0x7f070009;
        public static final int pull_to_refresh_header_hint_normal2=0x7f07000a;
        public static final int pull_to_refresh_header_hint_ready=0x7f07000b;
        public static final int pull_to_refresh_header_last_time=0x7f07000d;
        public static final int pull_to_refresh_network_error=0x7f070011;
        public static final int pull_to_refresh_no_more_data=0x7f070010;
        public static final int pull_to_refresh_refreshing_label=0x7f07000f;
        public static final int pushmsg_center_load_more_ongoing_text=0x7f070005;
        public static final int pushmsg_center_no_more_msg=0x7f070000;
        public static final int pushmsg_center_pull_down_text=0x7f070002;
        public static final int pushmsg_center_pull_down_update_time=0x7f070004;
        public static final int pushmsg_center_pull_release_text=0x7f070003;
        public static final int pushmsg_center_pull_up_text=0x7f070001;
        public static final int weibosdk_demo_toast_share_canceled=0x7f070027;
        public static final int weibosdk_demo_toast_share_failed=0x7f070026;
        public static final int weibosdk_demo_toast_share_success=0x7f070025;
        public static final int xlistview_footer_hint_normal=0x7f070021;
        public static final int xlistview_footer_hint_ready=0x7f070022;
        public static final int xlistview_header_hint_loading=0x7f07001e;
        public static final int xlistview_header_hint_normal=0x7f07001c;
        public static final int xlistview_header_hint_ready=0x7f07001d;
        public static final int xlistview_header_last_time=0x7f07001f;
        public static final int xlistview_header_time_null=0x7f070020;
        public static final int xsearch_loading=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
