package com.linkedin.android.mobilesdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int coordinatorLayoutStyle = 0x7f04009f;
        public static final int font = 0x7f0400ff;
        public static final int fontProviderAuthority = 0x7f040102;
        public static final int fontProviderCerts = 0x7f040103;
        public static final int fontProviderFetchStrategy = 0x7f040104;
        public static final int fontProviderFetchTimeout = 0x7f040105;
        public static final int fontProviderPackage = 0x7f040106;
        public static final int fontProviderQuery = 0x7f040107;
        public static final int fontStyle = 0x7f040108;
        public static final int fontWeight = 0x7f040109;
        public static final int keylines = 0x7f040128;
        public static final int layout_anchor = 0x7f040131;
        public static final int layout_anchorGravity = 0x7f040132;
        public static final int layout_behavior = 0x7f040134;
        public static final int layout_dodgeInsetEdges = 0x7f040160;
        public static final int layout_insetEdge = 0x7f04016d;
        public static final int layout_keyline = 0x7f04016e;
        public static final int statusBarBackground = 0x7f040202;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 0x7f0601b3;
        public static final int notification_icon_bg_color = 0x7f0601b4;
        public static final int notification_material_background_media_default_color = 0x7f0601b5;
        public static final int primary_text_default_material_dark = 0x7f0601ca;
        public static final int ripple_material_light = 0x7f0601df;
        public static final int secondary_text_default_material_dark = 0x7f0601e2;
        public static final int secondary_text_default_material_light = 0x7f0601e3;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f070066;
        public static final int compat_button_inset_vertical_material = 0x7f070067;
        public static final int compat_button_padding_horizontal_material = 0x7f070068;
        public static final int compat_button_padding_vertical_material = 0x7f070069;
        public static final int compat_control_corner_material = 0x7f07006a;
        public static final int notification_action_icon_size = 0x7f0700db;
        public static final int notification_action_text_size = 0x7f0700dc;
        public static final int notification_big_circle_margin = 0x7f0700dd;
        public static final int notification_content_margin_start = 0x7f0700de;
        public static final int notification_large_icon_height = 0x7f0700df;
        public static final int notification_large_icon_width = 0x7f0700e0;
        public static final int notification_main_column_padding_top = 0x7f0700e1;
        public static final int notification_media_narrow_margin = 0x7f0700e2;
        public static final int notification_right_icon_size = 0x7f0700e3;
        public static final int notification_right_side_padding_top = 0x7f0700e4;
        public static final int notification_small_icon_background_padding = 0x7f0700e5;
        public static final int notification_small_icon_size_as_large = 0x7f0700e6;
        public static final int notification_subtext_size = 0x7f0700e7;
        public static final int notification_top_pad = 0x7f0700e8;
        public static final int notification_top_pad_large_text = 0x7f0700e9;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 0x7f080153;
        public static final int notification_action_background = 0x7f0801d0;
        public static final int notification_bg = 0x7f0801d2;
        public static final int notification_bg_low = 0x7f0801d3;
        public static final int notification_bg_low_normal = 0x7f0801d4;
        public static final int notification_bg_low_pressed = 0x7f0801d5;
        public static final int notification_bg_normal = 0x7f0801d6;
        public static final int notification_bg_normal_pressed = 0x7f0801d7;
        public static final int notification_icon_background = 0x7f0801d8;
        public static final int notification_template_icon_bg = 0x7f0801d9;
        public static final int notification_template_icon_low_bg = 0x7f0801da;
        public static final int notification_tile_bg = 0x7f0801db;
        public static final int notify_panel_notification_icon_bg = 0x7f0801dc;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 0x7f090010;
        public static final int action_container = 0x7f090019;
        public static final int action_divider = 0x7f09001b;
        public static final int action_image = 0x7f09001c;
        public static final int action_text = 0x7f090023;
        public static final int actions = 0x7f090024;
        public static final int async = 0x7f09007c;
        public static final int blocking = 0x7f0900a4;
        public static final int bottom = 0x7f0900a6;
        public static final int cancel_action = 0x7f0900ca;
        public static final int chronometer = 0x7f0900f1;
        public static final int end = 0x7f0901ad;
        public static final int end_padder = 0x7f0901b3;
        public static final int forever = 0x7f090224;
        public static final int icon = 0x7f090251;
        public static final int icon_group = 0x7f090252;
        public static final int info = 0x7f090269;
        public static final int italic = 0x7f090278;
        public static final int left = 0x7f090286;
        public static final int line1 = 0x7f09028a;
        public static final int line3 = 0x7f09028b;
        public static final int media_actions = 0x7f0902b1;
        public static final int none = 0x7f090328;
        public static final int normal = 0x7f090329;
        public static final int notification_background = 0x7f09032c;
        public static final int notification_main_column = 0x7f09032f;
        public static final int notification_main_column_container = 0x7f090330;
        public static final int right = 0x7f0903e9;
        public static final int right_icon = 0x7f0903ea;
        public static final int right_side = 0x7f0903eb;
        public static final int start = 0x7f09048d;
        public static final int status_bar_latest_event_content = 0x7f09049a;
        public static final int tag_transition_group = 0x7f0904bc;
        public static final int text = 0x7f0904c6;
        public static final int text2 = 0x7f0904c8;
        public static final int time = 0x7f0904f3;
        public static final int title = 0x7f0904f5;
        public static final int top = 0x7f090501;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000a;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 0x7f0b0142;
        public static final int notification_action_tombstone = 0x7f0b0143;
        public static final int notification_media_action = 0x7f0b0144;
        public static final int notification_media_cancel_action = 0x7f0b0145;
        public static final int notification_template_big_media = 0x7f0b0146;
        public static final int notification_template_big_media_custom = 0x7f0b0147;
        public static final int notification_template_big_media_narrow = 0x7f0b0148;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b0149;
        public static final int notification_template_custom_big = 0x7f0b014a;
        public static final int notification_template_icon_group = 0x7f0b014b;
        public static final int notification_template_lines_media = 0x7f0b014c;
        public static final int notification_template_media = 0x7f0b014d;
        public static final int notification_template_media_custom = 0x7f0b014e;
        public static final int notification_template_part_chronometer = 0x7f0b014f;
        public static final int notification_template_part_time = 0x7f0b0150;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 0x7f1002ed;
        public static final int update_linkedin_app_cancel = 0x7f100358;
        public static final int update_linkedin_app_download = 0x7f100359;
        public static final int update_linkedin_app_message = 0x7f10035a;
        public static final int update_linkedin_app_title = 0x7f10035b;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f110191;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110192;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f110193;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110194;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f110195;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f110196;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f110197;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110198;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110199;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f11019a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f110236;
        public static final int Widget_Compat_NotificationActionText = 0x7f110237;
        public static final int Widget_Support_CoordinatorLayout = 0x7f11024a;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CoordinatorLayout = {
                0x7f040128, 0x7f040202
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f040131, 0x7f040132, 0x7f040134, 0x7f040160, 0x7f04016d, 0x7f04016e
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {
                0x7f040102, 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x7f0400ff, 0x7f040108, 0x7f040109
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
