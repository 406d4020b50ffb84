package com.velraria.mid;

public final class R {
    private R() {}
    public static final class color {
        public static int black = 0x7f050021;
        public static int colorAccent = 0x7f050032;
        public static int colorPrimary = 0x7f050033;
        public static int colorPrimaryDark = 0x7f050034;
        public static int ic_launcher_background = 0x7f050070;
        public static int purple_200 = 0x7f0502ea;
        public static int purple_500 = 0x7f0502eb;
        public static int purple_700 = 0x7f0502ec;
        public static int teal_200 = 0x7f0502f9;
        public static int teal_700 = 0x7f0502fa;
        public static int white = 0x7f0502fd;
        private color() {}
    }
    public static final class drawable {
        public static int audience = 0x7f07007a;
        public static int audience_used = 0x7f07007b;
        public static int bg_intro = 0x7f07007e;
        public static int bg_splash = 0x7f07007f;
        public static int btn_play = 0x7f070084;
        public static int button_rounded_blue = 0x7f070089;
        public static int button_rounded_orange = 0x7f07008a;
        public static int button_rounded_red = 0x7f07008b;
        public static int fifty = 0x7f0700a4;
        public static int fifty_used = 0x7f0700a5;
        public static int ic_launcher_background = 0x7f0700ac;
        public static int ic_launcher_foreground = 0x7f0700ad;
        public static int logo24 = 0x7f0700b6;
        public static int phone = 0x7f0700fe;
        public static int phone_used = 0x7f0700ff;
        public static int play_background = 0x7f070100;
        public static int pss = 0x7f070101;
        public static int question_background = 0x7f070102;
        public static int reward_window = 0x7f070103;
        public static int timer = 0x7f070105;
        private drawable() {}
    }
    public static final class id {
        public static int HelpBox = 0x7f080005;
        public static int adsLayout = 0x7f080047;
        public static int answera = 0x7f08004e;
        public static int answerb = 0x7f08004f;
        public static int answerc = 0x7f080050;
        public static int answerd = 0x7f080051;
        public static int audience = 0x7f080055;
        public static int audience_layout = 0x7f080056;
        public static int button1 = 0x7f080067;
        public static int button2 = 0x7f080068;
        public static int fifty = 0x7f0800b1;
        public static int help_box = 0x7f0800c9;
        public static int help_layout = 0x7f0800ca;
        public static int help_text1 = 0x7f0800cb;
        public static int help_text2 = 0x7f0800cc;
        public static int help_text3 = 0x7f0800cd;
        public static int highscore = 0x7f0800cf;
        public static int imageView1 = 0x7f0800da;
        public static int main_layout = 0x7f0800ef;
        public static int mask_layout = 0x7f0800f1;
        public static int message_layout = 0x7f08010a;
        public static int message_text = 0x7f08010b;
        public static int no_button = 0x7f080136;
        public static int percent_a = 0x7f08014b;
        public static int percent_b = 0x7f08014c;
        public static int percent_c = 0x7f08014d;
        public static int percent_d = 0x7f08014e;
        public static int phone = 0x7f08014f;
        public static int play_button = 0x7f080151;
        public static int progressBar1 = 0x7f080155;
        public static int question = 0x7f080158;
        public static int question_box = 0x7f080159;
        public static int status_text = 0x7f0801a5;
        public static int textView1 = 0x7f0801bf;
        public static int textView1d = 0x7f0801c0;
        public static int textView1f = 0x7f0801c1;
        public static int textView1s = 0x7f0801c2;
        public static int timer = 0x7f0801cd;
        public static int txt_reward_current = 0x7f0801dd;
        public static int txt_reward_level1 = 0x7f0801de;
        public static int txt_reward_level10 = 0x7f0801df;
        public static int txt_reward_level11 = 0x7f0801e0;
        public static int txt_reward_level12 = 0x7f0801e1;
        public static int txt_reward_level13 = 0x7f0801e2;
        public static int txt_reward_level14 = 0x7f0801e3;
        public static int txt_reward_level15 = 0x7f0801e4;
        public static int txt_reward_level2 = 0x7f0801e5;
        public static int txt_reward_level3 = 0x7f0801e6;
        public static int txt_reward_level4 = 0x7f0801e7;
        public static int txt_reward_level5 = 0x7f0801e8;
        public static int txt_reward_level6 = 0x7f0801e9;
        public static int txt_reward_level7 = 0x7f0801ea;
        public static int txt_reward_level8 = 0x7f0801eb;
        public static int txt_reward_level9 = 0x7f0801ec;
        public static int web = 0x7f0801f9;
        public static int yes_button = 0x7f080200;
        private id() {}
    }
    public static final class layout {
        public static int activity_agreement = 0x7f0b001c;
        public static int activity_give_up = 0x7f0b001d;
        public static int activity_intro = 0x7f0b001e;
        public static int activity_main_menu = 0x7f0b001f;
        public static int activity_offer = 0x7f0b0020;
        public static int activity_play = 0x7f0b0021;
        public static int activity_splash = 0x7f0b0022;
        public static int splash = 0x7f0b0072;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
        private mipmap() {}
    }
    public static final class raw {
        public static int answering = 0x7f0f0000;
        public static int audience = 0x7f0f0001;
        public static int fifty_fifty = 0x7f0f0002;
        public static int get_started = 0x7f0f0003;
        public static int loosing = 0x7f0f0004;
        public static int phone_a_friend = 0x7f0f0005;
        public static int playing_loop = 0x7f0f0006;
        public static int start_play = 0x7f0f0007;
        public static int winning = 0x7f0f0008;
        private raw() {}
    }
    public static final class string {
        public static int action_settings = 0x7f10001b;
        public static int admob_app_id = 0x7f10001c;
        public static int agreement = 0x7f10001d;
        public static int appId = 0x7f10001f;
        public static int appSignature = 0x7f100020;
        public static int app_name = 0x7f100021;
        public static int hello_world = 0x7f100048;
        public static int main_menu = 0x7f10005b;
        public static int playing = 0x7f1000c2;
        private string() {}
    }
    public static final class style {
        public static int AppBaseTheme = 0x7f110009;
        public static int AppTheme = 0x7f11000a;
        public static int AppTheme_TextCurrentReward = 0x7f11000b;
        public static int AppTheme_TextLevelWindow = 0x7f11000c;
        public static int AppTheme_TextLevelWindowSelected = 0x7f11000d;
        public static int AppTheme_buttonTextSmall = 0x7f11000e;

        public static int Theme_KuisMillionaireIndonesia = 0x7f110225;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        private xml() {}
    }
}
