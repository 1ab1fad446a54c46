package com.norbedex.tvshow;

public final class R {
    private R() {}

    public static final class anim {
        public static final int balloonscale = 2130771980;
        public static final int balloonscales = 2130771981;
        public static final int balloonscaless = 2130771982;
        public static final int cycle_7 = 2130771995;
        public static final int pophidden_anim = 2130772004;
        public static final int popshow_anim = 2130772005;
        public static final int rotate = 2130772006;
        public static final int shake_button = 2130772007;
        public static final int translate_animation = 2130772008;
        public static final int translate_animation_you = 2130772009;

        private anim() {}
    }

    public static final class attr {
        public static final int ProgressText_color = 2130903040;
        public static final int circFrameColor = 2130903200;
        public static final int circSolidColor = 2130903201;
        public static final int circleColor = 2130903202;
        public static final int icons = 2130903452;
        public static final int loadFailureViewDrawable = 2130903582;
        public static final int loadingViewDrawable = 2130903583;
        public static final int maxProgress = 2130903621;
        public static final int names = 2130903660;
        public static final int netErrorViewDrawable = 2130903669;
        public static final int nullDataViewDrawable = 2130903670;
        public static final int pannum = 2130903692;
        public static final int progress = 2130903719;
        public static final int progressColor = 2130903722;
        public static final int radius = 2130903726;
        public static final int switch_state = 2130903813;
        public static final int textColor = 2130903868;
        public static final int textSize = 2130903875;
        public static final int waveColor = 2130903979;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_5DC991 = 2131034162;
        public static final int color_666666 = 2131034163;
        public static final int purple_200 = 2131034307;
        public static final int purple_500 = 2131034308;
        public static final int purple_700 = 2131034309;
        public static final int teal_200 = 2131034323;
        public static final int teal_700 = 2131034324;
        public static final int white = 2131034400;

        private color() {}
    }

    public static final class drawable {
        public static final int edittext_bg = 2131165285;
        public static final int home_bg = 2131165286;
        public static final int ic_arrow_back_24dp = 2131165287;
        public static final int ic_done_24dp = 2131165289;
        public static final int ic_file_24dp = 2131165290;
        public static final int ic_folder_24dp = 2131165291;
        public static final int ic_launcher_background = 2131165293;
        public static final int ic_launcher_foreground = 2131165294;
        public static final int indicator = 2131165299;
        public static final int jiazai = 2131165300;
        public static final int loading_anim = 2131165301;
        public static final int login_bg = 2131165302;
        public static final int login_dui_bg = 2131165303;
        public static final int login_qq_bg = 2131165304;
        public static final int login_shou_bg = 2131165305;
        public static final int login_ty_bg = 2131165306;
        public static final int login_wx_bg = 2131165307;
        public static final int out_bg = 2131165341;
        public static final int out_click_bg = 2131165342;
        public static final int seekbar_bg = 2131165343;
        public static final int selector_tab_text = 2131165344;
        public static final int share_bg = 2131165345;
        public static final int share_bg_ed = 2131165346;
        public static final int share_bg_loading = 2131165347;
        public static final int share_vip_bg = 2131165348;
        public static final int tab_drill_selector = 2131165349;
        public static final int tab_home_selector = 2131165350;
        public static final int tab_mine_selector = 2131165351;
        public static final int tv_bg = 2131165355;
        public static final int tv_bg_1 = 2131165356;
        public static final int tv_bo = 2131165357;
        public static final int vip_click_bg = 2131165358;
        public static final int vip_line_bg = 2131165359;
        public static final int vip_open_bg = 2131165360;
        public static final int vip_zhe = 2131165361;
        public static final int word_bg = 2131165378;

        private drawable() {}
    }

    public static final class id {
        public static final int card = 2131230811;
        public static final int et_number = 2131230878;
        public static final int et_out = 2131230879;
        public static final int et_vip_number = 2131230880;
        public static final int fl_view = 2131230891;
        public static final int ft_cb = 2131230896;
        public static final int img_icon = 2131230918;
        public static final int iv_back = 2131230924;
        public static final int iv_book = 2131230925;
        public static final int iv_free_bg = 2131230926;
        public static final int iv_head = 2131230927;
        public static final int iv_logo = 2131230928;
        public static final int iv_qq_group = 2131230929;
        public static final int iv_tv = 2131230930;
        public static final int iv_wx = 2131230931;
        public static final int iv_wx_click = 2131230932;
        public static final int iv_wx_group = 2131230933;
        public static final int iv_x = 2131230934;
        public static final int iv_zfb_click = 2131230935;
        public static final int layout_parent_directory = 2131230940;
        public static final int ll_about = 2131230948;
        public static final int ll_loading = 2131230949;
        public static final int ll_mine = 2131230950;
        public static final int ll_music = 2131230951;
        public static final int ll_pic = 2131230952;
        public static final int ll_qq_group = 2131230953;
        public static final int ll_she_zhi = 2131230954;
        public static final int ll_tong_yi = 2131230955;
        public static final int ll_tou = 2131230956;
        public static final int ll_video = 2131230957;
        public static final int ll_wx_group = 2131230958;
        public static final int ll_xie_yi = 2131230959;
        public static final int ll_yin_si = 2131230960;
        public static final int loading_layout_id = 2131230961;
        public static final int rb_expert = 2131231052;
        public static final int rb_home = 2131231053;
        public static final int rb_mine = 2131231054;
        public static final int recycler_view = 2131231057;
        public static final int rg_group = 2131231059;
        public static final int rl_bg = 2131231064;
        public static final int rl_head = 2131231065;
        public static final int rl_help = 2131231066;
        public static final int rl_list = 2131231067;
        public static final int rl_qq_qun = 2131231068;
        public static final int rl_version = 2131231069;
        public static final int rl_vip = 2131231070;
        public static final int rl_wx_pay = 2131231071;
        public static final int rl_zfb_pay = 2131231072;
        public static final int sb_bar = 2131231079;
        public static final int switchButton = 2131231132;
        public static final int text_name = 2131231162;
        public static final int tl_lesson = 2131231173;
        public static final int tv_agreement = 2131231186;
        public static final int tv_back = 2131231187;
        public static final int tv_cancel = 2131231188;
        public static final int tv_confirm = 2131231189;
        public static final int tv_content = 2131231190;
        public static final int tv_down = 2131231191;
        public static final int tv_dui_vip = 2131231192;
        public static final int tv_end_time = 2131231193;
        public static final int tv_enroll_agreement = 2131231194;
        public static final int tv_hui = 2131231195;
        public static final int tv_kai_fa = 2131231196;
        public static final int tv_login = 2131231197;
        public static final int tv_logout = 2131231198;
        public static final int tv_music = 2131231199;
        public static final int tv_name = 2131231200;
        public static final int tv_open = 2131231201;
        public static final int tv_out = 2131231202;
        public static final int tv_phone = 2131231203;
        public static final int tv_pic = 2131231204;
        public static final int tv_play = 2131231205;
        public static final int tv_qq_group = 2131231206;
        public static final int tv_qq_id = 2131231207;
        public static final int tv_quit = 2131231208;
        public static final int tv_refresh = 2131231209;
        public static final int tv_start_time = 2131231210;
        public static final int tv_ti_shi = 2131231211;
        public static final int tv_time = 2131231212;
        public static final int tv_time_s = 2131231213;
        public static final int tv_tishi = 2131231214;
        public static final int tv_title = 2131231215;
        public static final int tv_tong = 2131231216;
        public static final int tv_tou = 2131231217;
        public static final int tv_tui = 2131231218;
        public static final int tv_type_vip = 2131231219;
        public static final int tv_up = 2131231220;
        public static final int tv_version = 2131231221;
        public static final int tv_video = 2131231222;
        public static final int tv_vip = 2131231223;
        public static final int tv_vip_bg = 2131231224;
        public static final int tv_vip_name = 2131231225;
        public static final int tv_vip_price = 2131231226;
        public static final int tv_vip_yuan_price = 2131231227;
        public static final int tv_wx_group = 2131231228;
        public static final int tv_zhe_vip = 2131231229;
        public static final int view = 2131231235;
        public static final int vp_page = 2131231246;
        public static final int web_view = 2131231247;

        private id() {}
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_agreement = 2131427357;
        public static final int activity_log_out = 2131427358;
        public static final int activity_login = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_main_web = 2131427361;
        public static final int activity_start = 2131427362;
        public static final int activity_tou_ping = 2131427363;
        public static final int activity_vip = 2131427364;
        public static final int activity_welcome = 2131427365;
        public static final int activity_yin_si = 2131427366;
        public static final int default_loading_layout = 2131427368;
        public static final int fragment_home = 2131427384;
        public static final int fragment_mine = 2131427385;
        public static final int fragment_show = 2131427386;
        public static final int fragment_tool = 2131427387;
        public static final int group_dialog = 2131427388;
        public static final int item_common_layout = 2131427389;
        public static final int item_layout = 2131427390;
        public static final int out_dialog = 2131427440;
        public static final int pic_dialog = 2131427441;
        public static final int tou_dialog = 2131427461;
        public static final int vip_dui_dialog = 2131427462;
        public static final int vip_free_dialog = 2131427463;
        public static final int vip_item = 2131427464;
        public static final int vip_student_dialog = 2131427465;

        private layout() {}
    }

    public static final class mipmap {
        public static final int back = 2131492864;
        public static final int cast_index_audio = 2131492865;
        public static final int cast_index_image = 2131492866;
        public static final int cast_index_video = 2131492867;
        public static final int cha = 2131492868;
        public static final int free_bg = 2131492869;
        public static final int gengxin = 2131492870;
        public static final int gogju_check = 2131492871;
        public static final int gongju = 2131492872;
        public static final int gongju_check = 2131492873;
        public static final int gou = 2131492874;
        public static final int gou_bg = 2131492875;
        public static final int gou_click = 2131492876;
        public static final int guanyu = 2131492877;
        public static final int head_back = 2131492878;
        public static final int home_checked = 2131492879;
        public static final int home_unchecked = 2131492880;
        public static final int huiyuan = 2131492881;
        public static final int huo = 2131492882;
        public static final int ic_copy_qq = 2131492883;
        public static final int ic_copy_wx = 2131492884;
        public static final int ic_launcher = 2131492885;
        public static final int ic_launcher_round = 2131492886;
        public static final int jian_tou = 2131492887;
        public static final int kefu = 2131492888;
        public static final int log_bg = 2131492889;
        public static final int logo = 2131492890;
        public static final int mine = 2131492891;
        public static final int mine_bg = 2131492892;
        public static final int mine_check = 2131492893;
        public static final int play_circle = 2131492894;
        public static final int pu_bg_vip = 2131492895;
        public static final int qq = 2131492896;
        public static final int qun = 2131492897;
        public static final int shezhi = 2131492898;
        public static final int shut_tv = 2131492899;
        public static final int tou = 2131492900;
        public static final int touping = 2131492901;
        public static final int tuijian = 2131492902;
        public static final int tv = 2131492903;
        public static final int tv_bo = 2131492904;
        public static final int tv_zan = 2131492905;
        public static final int wx = 2131492906;
        public static final int wx_pay = 2131492907;
        public static final int x = 2131492908;
        public static final int xieyi = 2131492909;
        public static final int xin = 2131492910;
        public static final int yinsi = 2131492911;
        public static final int yinyue = 2131492912;
        public static final int you_shiwu = 2131492913;
        public static final int zfb_pay = 2131492914;
        public static final int zuo_shiwu = 2131492915;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131623963;
        public static final int rationale_camera = 2131624041;
        public static final int rationale_pic = 2131624042;

        private string() {}
    }

    public static final class style {
        public static final int MyDatePicker = 2131689716;
        public static final int MyDialog = 2131689717;
        public static final int MyTimePicker = 2131689718;
        public static final int TabLayoutTextStyle = 2131689771;
        public static final int Theme_AppCompat_NoActionBar_Transparent = 2131689889;
        public static final int Theme_Escgcz = 2131689896;
        public static final int dialog = 2131690227;
        public static final int ipopwindow_anim_style = 2131690228;

        private style() {}
    }

    public static final class styleable {
        public static final int BezierProgressView_circleColor = 0;
        public static final int BezierProgressView_maxProgress = 1;
        public static final int BezierProgressView_progress = 2;
        public static final int BezierProgressView_radius = 3;
        public static final int BezierProgressView_textColor = 4;
        public static final int BezierProgressView_textSize = 5;
        public static final int BezierProgressView_waveColor = 6;
        public static final int CountDownProgress_ProgressText_color = 0;
        public static final int CountDownProgress_circFrameColor = 1;
        public static final int CountDownProgress_circSolidColor = 2;
        public static final int CountDownProgress_progressColor = 3;
        public static final int LoadingLayout_loadFailureViewDrawable = 0;
        public static final int LoadingLayout_loadingViewDrawable = 1;
        public static final int LoadingLayout_netErrorViewDrawable = 2;
        public static final int LoadingLayout_nullDataViewDrawable = 3;
        public static final int SwitchButton_switch_state = 0;
        public static final int luckpan_icons = 0;
        public static final int luckpan_names = 1;
        public static final int luckpan_pannum = 2;
        public static final int[] BezierProgressView = {2130903202, 2130903621, 2130903719, 2130903726, 2130903868, 2130903875, 2130903979};
        public static final int[] CountDownProgress = {2130903040, 2130903200, 2130903201, 2130903722};
        public static final int[] LoadingLayout = {2130903582, 2130903583, 2130903669, 2130903670};
        public static final int[] SwitchButton = {2130903813};
        public static final int[] luckpan = {2130903452, 2130903660, 2130903692};

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131820544;
        public static final int data_extraction_rules = 2131820545;
        public static final int file_paths = 2131820546;

        private xml() {}
    }
}
