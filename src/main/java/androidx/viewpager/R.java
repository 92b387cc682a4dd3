package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int alpha = 2130968623;
        public static final int font = 2130969150;
        public static final int fontProviderAuthority = 2130969152;
        public static final int fontProviderCerts = 2130969153;
        public static final int fontProviderFetchStrategy = 2130969155;
        public static final int fontProviderFetchTimeout = 2130969156;
        public static final int fontProviderPackage = 2130969157;
        public static final int fontProviderQuery = 2130969158;
        public static final int fontStyle = 2130969160;
        public static final int fontVariationSettings = 2130969161;
        public static final int fontWeight = 2130969162;
        public static final int ttcIndex = 2130969938;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131100434;
        public static final int notification_icon_bg_color = 2131100435;
        public static final int ripple_material_light = 2131100450;
        public static final int secondary_text_default_material_light = 2131100452;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131166053;
        public static final int compat_button_inset_vertical_material = 2131166054;
        public static final int compat_button_padding_horizontal_material = 2131166055;
        public static final int compat_button_padding_vertical_material = 2131166056;
        public static final int compat_control_corner_material = 2131166057;
        public static final int compat_notification_large_icon_max_height = 2131166058;
        public static final int compat_notification_large_icon_max_width = 2131166059;
        public static final int notification_action_icon_size = 2131166754;
        public static final int notification_action_text_size = 2131166755;
        public static final int notification_big_circle_margin = 2131166756;
        public static final int notification_content_margin_start = 2131166757;
        public static final int notification_large_icon_height = 2131166758;
        public static final int notification_large_icon_width = 2131166759;
        public static final int notification_main_column_padding_top = 2131166760;
        public static final int notification_media_narrow_margin = 2131166761;
        public static final int notification_right_icon_size = 2131166762;
        public static final int notification_right_side_padding_top = 2131166763;
        public static final int notification_small_icon_background_padding = 2131166764;
        public static final int notification_small_icon_size_as_large = 2131166765;
        public static final int notification_subtext_size = 2131166766;
        public static final int notification_top_pad = 2131166767;
        public static final int notification_top_pad_large_text = 2131166768;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231064;
        public static final int notification_bg = 2131231065;
        public static final int notification_bg_low = 2131231066;
        public static final int notification_bg_low_normal = 2131231067;
        public static final int notification_bg_low_pressed = 2131231068;
        public static final int notification_bg_normal = 2131231069;
        public static final int notification_bg_normal_pressed = 2131231070;
        public static final int notification_icon_background = 2131231071;
        public static final int notification_template_icon_bg = 2131231073;
        public static final int notification_template_icon_low_bg = 2131231074;
        public static final int notification_tile_bg = 2131231075;
        public static final int notify_panel_notification_icon_bg = 2131231077;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131361868;
        public static final int action_divider = 2131361870;
        public static final int action_image = 2131361871;
        public static final int action_text = 2131361877;
        public static final int actions = 2131361878;
        public static final int async = 2131361914;
        public static final int blocking = 2131361932;
        public static final int chronometer = 2131362001;
        public static final int forever = 2131362161;
        public static final int icon = 2131362211;
        public static final int icon_group = 2131362212;
        public static final int info = 2131362231;
        public static final int italic = 2131362247;
        public static final int line1 = 2131362273;
        public static final int line3 = 2131362274;
        public static final int normal = 2131362390;
        public static final int notification_background = 2131362393;
        public static final int notification_main_column = 2131362394;
        public static final int notification_main_column_container = 2131362395;
        public static final int right_icon = 2131362478;
        public static final int right_side = 2131362479;
        public static final int tag_transition_group = 2131362606;
        public static final int tag_unhandled_key_event_manager = 2131362607;
        public static final int tag_unhandled_key_listeners = 2131362608;
        public static final int text = 2131362615;
        public static final int text2 = 2131362616;
        public static final int time = 2131362646;
        public static final int title = 2131362647;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131427396;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131558623;
        public static final int notification_action_tombstone = 2131558624;
        public static final int notification_template_custom_big = 2131558631;
        public static final int notification_template_icon_group = 2131558632;
        public static final int notification_template_part_chronometer = 2131558636;
        public static final int notification_template_part_time = 2131558637;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131951856;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2132017607;
        public static final int TextAppearance_Compat_Notification_Info = 2132017608;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017610;
        public static final int TextAppearance_Compat_Notification_Time = 2132017613;
        public static final int TextAppearance_Compat_Notification_Title = 2132017615;
        public static final int Widget_Compat_NotificationActionContainer = 2132017980;
        public static final int Widget_Compat_NotificationActionText = 2132017981;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969262};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969160, 2130969161, 2130969162, 2130969938};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
