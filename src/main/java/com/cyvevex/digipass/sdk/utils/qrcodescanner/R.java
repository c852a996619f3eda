package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import jsdk.ObfuscatedStrings;

public final class R {
    public static final class attr {
        static {
            ObfuscatedStrings.initClass(attr.class, 419);
        }

        public static final int alpha = 0x00000000;
        public static final int font = 0;
        public static final int fontProviderAuthority = 0;
        public static final int fontProviderCerts = 0;
        public static final int fontProviderFetchStrategy = 0;
        public static final int fontProviderFetchTimeout = 0;
        public static final int fontProviderPackage = 0;
        public static final int fontProviderQuery = 0;
        public static final int fontProviderSystemFontFamily = 0;
        public static final int fontStyle = 0;
        public static final int fontVariationSettings = 0;
        public static final int fontWeight = 0;
        public static final int lStar = 0;
        public static final int nestedScrollViewStyle = 0;
        public static final int queryPatterns = 0;
        public static final int shortcutMatchRequired = 0;
        public static final int ttcIndex = 0;
    }

    public static final class color {
        static {
            ObfuscatedStrings.initClass(color.class, 315);
        }

        public static final int androidx_core_ripple_material_light = 0;
        public static final int androidx_core_secondary_text_default_material_light = 0;
        public static final int call_notification_answer_color = 0;
        public static final int call_notification_decline_color = 0;
        public static final int notification_action_color_filter = 0;
        public static final int notification_icon_bg_color = 0;
    }

    public static final class dimen {
        static {
            ObfuscatedStrings.initClass(dimen.class, 152);
        }

        public static final int compat_button_inset_horizontal_material = 0;
        public static final int compat_button_inset_vertical_material = 0;
        public static final int compat_button_padding_horizontal_material = 0;
        public static final int compat_button_padding_vertical_material = 0;
        public static final int compat_control_corner_material = 0;
        public static final int compat_notification_large_icon_max_height = 0;
        public static final int compat_notification_large_icon_max_width = 0;
        public static final int notification_action_icon_size = 0;
        public static final int notification_action_text_size = 0;
        public static final int notification_big_circle_margin = 0;
        public static final int notification_content_margin_start = 0;
        public static final int notification_large_icon_height = 0;
        public static final int notification_large_icon_width = 0;
        public static final int notification_main_column_padding_top = 0;
        public static final int notification_media_narrow_margin = 0;
        public static final int notification_right_icon_size = 0;
        public static final int notification_right_side_padding_top = 0;
        public static final int notification_small_icon_background_padding = 0;
        public static final int notification_small_icon_size_as_large = 0;
        public static final int notification_subtext_size = 0;
        public static final int notification_top_pad = 0;
        public static final int notification_top_pad_large_text = 0;
    }

    public static final class drawable {
        static {
            ObfuscatedStrings.initClass(drawable.class, 398);
        }

        public static final int ic_call_answer = 0;
        public static final int ic_call_answer_low = 0;
        public static final int ic_call_answer_video = 0;
        public static final int ic_call_answer_video_low = 0;
        public static final int ic_call_decline = 0;
        public static final int ic_call_decline_low = 0;
        public static final int notification_action_background = 0;
        public static final int notification_bg = 0;
        public static final int notification_bg_low = 0;
        public static final int notification_bg_low_normal = 0;
        public static final int notification_bg_low_pressed = 0;
        public static final int notification_bg_normal = 0;
        public static final int notification_bg_normal_pressed = 0;
        public static final int notification_icon_background = 0;
        public static final int notification_oversize_large_icon_bg = 0;
        public static final int notification_template_icon_bg = 0;
        public static final int notification_template_icon_low_bg = 0;
        public static final int notification_tile_bg = 0;
        public static final int notify_panel_notification_icon_bg = 0;
    }

    public static final class id {
        static {
            ObfuscatedStrings.initClass(id.class, 84);
        }

        public static final int accessibility_action_clickable_span = 0;

        public static final int accessibility_custom_action_0 = 0;

        public static final int accessibility_custom_action_1 = 0;

        public static final int accessibility_custom_action_10 = 0;

        public static final int accessibility_custom_action_11 = 0;

        public static final int accessibility_custom_action_12 = 0;

        public static final int accessibility_custom_action_13 = 0;

        public static final int accessibility_custom_action_14 = 0;

        public static final int accessibility_custom_action_15 = 0;

        public static final int accessibility_custom_action_16 = 0;

        public static final int accessibility_custom_action_17 = 0;

        public static final int accessibility_custom_action_18 = 0;

        public static final int accessibility_custom_action_19 = 0;

        public static final int accessibility_custom_action_2 = 0;

        public static final int accessibility_custom_action_20 = 0;

        public static final int accessibility_custom_action_21 = 0;

        public static final int accessibility_custom_action_22 = 0;

        public static final int accessibility_custom_action_23 = 0;

        public static final int accessibility_custom_action_24 = 0;

        public static final int accessibility_custom_action_25 = 0;

        public static final int accessibility_custom_action_26 = 0;

        public static final int accessibility_custom_action_27 = 0;

        public static final int accessibility_custom_action_28 = 0;

        public static final int accessibility_custom_action_29 = 0;

        public static final int accessibility_custom_action_3 = 0;

        public static final int accessibility_custom_action_30 = 0;

        public static final int accessibility_custom_action_31 = 0;

        public static final int accessibility_custom_action_4 = 0;

        public static final int accessibility_custom_action_5 = 0;

        public static final int accessibility_custom_action_6 = 0;

        public static final int accessibility_custom_action_7 = 0;

        public static final int accessibility_custom_action_8 = 0;

        public static final int accessibility_custom_action_9 = 0;

        public static final int action_container = 0;

        public static final int action_divider = 0;

        public static final int action_image = 0;

        public static final int action_text = 0;

        public static final int actions = 0;

        public static final int async = 0;

        public static final int blocking = 0;

        public static final int chronometer = 0;

        public static final int dialog_button = 0;
        public static final int edit_text_id = 0;
        public static final int forever = 0;
        public static final int hide_ime_id = 0;

        public static final int icon = 0;

        public static final int icon_group = 0;

        public static final int info = 0;

        public static final int italic = 0;

        public static final int line1 = 0;

        public static final int line3 = 0;

        public static final int normal = 0;

        public static final int notification_background = 0;

        public static final int notification_main_column = 0;

        public static final int notification_main_column_container = 0;

        public static final int right_icon = 0;

        public static final int right_side = 0;

        public static final int tag_accessibility_actions = 0;

        public static final int tag_accessibility_clickable_spans = 0;

        public static final int tag_accessibility_heading = 0;

        public static final int tag_accessibility_pane_title = 0;

        public static final int tag_on_apply_window_listener = 0;

        public static final int tag_on_receive_content_listener = 0;

        public static final int tag_on_receive_content_mime_types = 0;

        public static final int tag_screen_reader_focusable = 0;

        public static final int tag_state_description = 0;

        public static final int tag_transition_group = 0;

        public static final int tag_unhandled_key_event_manager = 0;

        public static final int tag_unhandled_key_listeners = 0;

        public static final int tag_window_insets_animation_callback = 0;

        public static final int text = 0;

        public static final int text2 = 0;

        public static final int time = 0;

        public static final int title = 0;

        public static final int view_tree_lifecycle_owner = 0;
    }

    public static final class integer {
        static {
            ObfuscatedStrings.initClass(integer.class, 223);
        }

        public static final int status_bar_notification_info_maxnum = 0;
    }

    public static final class layout {
        static {
            ObfuscatedStrings.initClass(layout.class, 308);
        }
        public static final int custom_dialog = 0;
        public static final int ime_base_split_test_activity = 0;
        public static final int ime_secondary_split_test_activity = 0;
        public static final int notification_action = 0;
        public static final int notification_action_tombstone = 0;
        public static final int notification_template_custom_big = 0;
        public static final int notification_template_icon_group = 0;
        public static final int notification_template_part_chronometer = 0;
        public static final int notification_template_part_time = 0;
    }

    public static final class string {
        static {
            ObfuscatedStrings.initClass(string.class, 488);
        }
        public static final int call_notification_answer_action = 0;
        public static final int call_notification_answer_video_action = 0;
        public static final int call_notification_decline_action = 0;
        public static final int call_notification_hang_up_action = 0;
        public static final int call_notification_incoming_text = 0;
        public static final int call_notification_ongoing_text = 0;
        public static final int call_notification_screening_text = 0;
        public static final int status_bar_notification_info_overflow = 0;

    }

    public static final class style {
        static {
            ObfuscatedStrings.initClass(style.class, 344);
        }
        public static final int TextAppearance_Compat_Notification = 0;
        public static final int TextAppearance_Compat_Notification_Info = 0;
        public static final int TextAppearance_Compat_Notification_Line2 = 0;
        public static final int TextAppearance_Compat_Notification_Time = 0;
        public static final int TextAppearance_Compat_Notification_Title = 0;
        public static final int Widget_Compat_NotificationActionContainer = 0;

        public static final int Widget_Compat_NotificationActionText = 0;

    }

    public static final class styleable {
        static {
            ObfuscatedStrings.initClass(styleable.class, 215);
        }

        public static final int[] Capability = { 0x7f0403b2,
                0x7f0403e7};

        public static final int Capability_queryPatterns = 0;

        public static final int Capability_shortcutMatchRequired = 0;

        public static final int[] ColorStateListItem = { 0x010101a5,
                0x0101031f, 0x01010647, 0x7f040031,
                0x7f04027c};


        public static final int ColorStateListItem_alpha = 0;

        public static final int ColorStateListItem_android_alpha = 0;

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_lStar = 0;

        public static final int ColorStateListItem_lStar = 0;

        public static final int[] FontFamily = { 0x7f040212,
                0x7f040213, 0x7f040214, 0x7f040215,
                0x7f040216, 0x7f040217, 0x7f040218,
                0x7f040219};


        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 0;

        public static final int FontFamilyFont_android_fontVariationSettings = 0;

        public static final int FontFamilyFont_android_fontWeight = 0;

        public static final int FontFamilyFont_android_ttcIndex = 0;

        public static final int FontFamilyFont_font = 0;

        public static final int FontFamilyFont_fontStyle = 0;

        public static final int FontFamilyFont_fontVariationSettings = 0;

        public static final int FontFamilyFont_fontWeight = 0;

        public static final int FontFamilyFont_ttcIndex = 0;

        public static final int[] FontFamilyFont = { 0x01010532,
                0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f040210, 0x7f04021a,
                0x7f04021b, 0x7f04021c, 0x7f0404ee};

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 0;

        public static final int FontFamily_fontProviderFetchStrategy = 0;

        public static final int FontFamily_fontProviderFetchTimeout = 0;

        public static final int FontFamily_fontProviderPackage = 0;

        public static final int FontFamily_fontProviderQuery = 0;

        public static final int FontFamily_fontProviderSystemFontFamily = 0;

        public static final int[] GradientColor = { 0x0101019d,
                0x0101019e, 0x010101a1, 0x010101a2,
                0x010101a3, 0x010101a4, 0x01010201,
                0x0101020b, 0x01010510, 0x01010511,
                0x01010512, 0x01010513};

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 0;

        public static final int[] GradientColorItem = { 0x010101a5,
                0x01010514};


        public static final int GradientColor_android_centerColor = 0;

        public static final int GradientColor_android_centerX = 0;

        public static final int GradientColor_android_centerY = 0;

        public static final int GradientColor_android_endColor = 0;

        public static final int GradientColor_android_endX = 0;

        public static final int GradientColor_android_endY = 0;

        public static final int GradientColor_android_gradientRadius = 0;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_startX = 0;

        public static final int GradientColor_android_startY = 0;

        public static final int GradientColor_android_tileMode = 0;

        public static final int GradientColor_android_type = 0;
    }
}
