package com.shockwave.pdfium;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903549;
        public static final int fontProviderAuthority = 2130903551;
        public static final int fontProviderCerts = 2130903552;
        public static final int fontProviderFetchStrategy = 2130903553;
        public static final int fontProviderFetchTimeout = 2130903554;
        public static final int fontProviderPackage = 2130903555;
        public static final int fontProviderQuery = 2130903556;
        public static final int fontStyle = 2130903558;
        public static final int fontWeight = 2130903560;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034856;
        public static final int notification_icon_bg_color = 2131034857;
        public static final int notification_material_background_media_default_color = 2131034858;
        public static final int primary_text_default_material_dark = 2131034863;
        public static final int ripple_material_light = 2131034868;
        public static final int secondary_text_default_material_dark = 2131034869;
        public static final int secondary_text_default_material_light = 2131034870;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int notification_action_icon_size = 2131100423;
        public static final int notification_action_text_size = 2131100424;
        public static final int notification_big_circle_margin = 2131100425;
        public static final int notification_content_margin_start = 2131100426;
        public static final int notification_large_icon_height = 2131100427;
        public static final int notification_large_icon_width = 2131100428;
        public static final int notification_main_column_padding_top = 2131100429;
        public static final int notification_media_narrow_margin = 2131100430;
        public static final int notification_right_icon_size = 2131100431;
        public static final int notification_right_side_padding_top = 2131100432;
        public static final int notification_small_icon_background_padding = 2131100433;
        public static final int notification_small_icon_size_as_large = 2131100434;
        public static final int notification_subtext_size = 2131100435;
        public static final int notification_top_pad = 2131100436;
        public static final int notification_top_pad_large_text = 2131100437;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165433;
        public static final int notification_bg = 2131165434;
        public static final int notification_bg_low = 2131165435;
        public static final int notification_bg_low_normal = 2131165436;
        public static final int notification_bg_low_pressed = 2131165437;
        public static final int notification_bg_normal = 2131165438;
        public static final int notification_bg_normal_pressed = 2131165439;
        public static final int notification_icon_background = 2131165440;
        public static final int notification_template_icon_bg = 2131165441;
        public static final int notification_template_icon_low_bg = 2131165442;
        public static final int notification_tile_bg = 2131165443;
        public static final int notify_panel_notification_icon_bg = 2131165444;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230768;
        public static final int action_container = 2131230779;
        public static final int action_divider = 2131230781;
        public static final int action_image = 2131230782;
        public static final int action_text = 2131230788;
        public static final int actions = 2131230789;
        public static final int async = 2131230805;
        public static final int blocking = 2131230815;
        public static final int cancel_action = 2131230828;
        public static final int chronometer = 2131230841;
        public static final int end_padder = 2131230905;
        public static final int forever = 2131230925;
        public static final int icon = 2131230943;
        public static final int icon_group = 2131230944;
        public static final int info = 2131230954;
        public static final int italic = 2131230957;
        public static final int line1 = 2131230968;
        public static final int line3 = 2131230969;
        public static final int media_actions = 2131230999;
        public static final int normal = 2131231047;
        public static final int notification_background = 2131231049;
        public static final int notification_main_column = 2131231050;
        public static final int notification_main_column_container = 2131231051;
        public static final int right_icon = 2131231098;
        public static final int right_side = 2131231099;
        public static final int status_bar_latest_event_content = 2131231158;
        public static final int text = 2131231179;
        public static final int text2 = 2131231180;
        public static final int time = 2131231196;
        public static final int title = 2131231197;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296324;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427429;
        public static final int notification_action_tombstone = 2131427430;
        public static final int notification_media_action = 2131427431;
        public static final int notification_media_cancel_action = 2131427432;
        public static final int notification_template_big_media = 2131427433;
        public static final int notification_template_big_media_custom = 2131427434;
        public static final int notification_template_big_media_narrow = 2131427435;
        public static final int notification_template_big_media_narrow_custom = 2131427436;
        public static final int notification_template_custom_big = 2131427437;
        public static final int notification_template_icon_group = 2131427438;
        public static final int notification_template_lines_media = 2131427439;
        public static final int notification_template_media = 2131427440;
        public static final int notification_template_media_custom = 2131427441;
        public static final int notification_template_part_chronometer = 2131427442;
        public static final int notification_template_part_time = 2131427443;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689671;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755467;
        public static final int TextAppearance_Compat_Notification_Info = 2131755468;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755469;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755470;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755471;
        public static final int TextAppearance_Compat_Notification_Media = 2131755472;
        public static final int TextAppearance_Compat_Notification_Time = 2131755473;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755474;
        public static final int TextAppearance_Compat_Notification_Title = 2131755475;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755476;
        public static final int Widget_Compat_NotificationActionContainer = 2131755834;
        public static final int Widget_Compat_NotificationActionText = 2131755835;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a FontFamily.
         *
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         * @see #FontFamily_fontProviderSystemFontFamily
         */
        public static final int[] FontFamily = {2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556,
                2130903557};
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderAuthority</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderCerts</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderFetchStrategy</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderFetchTimeout</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderPackage</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderQuery</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontProviderSystemFontFamily</code>
         * attribute's value can be found in the {@link #FontFamily} array.
         *
         * @attr name com.shockwave.pdfium:fontProviderSystemFontFamily
         */
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        /**
         * Attributes that can be used with a FontFamilyFont.
         *
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontVariationSettings
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_android_ttcIndex
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontVariationSettings
         * @see #FontFamilyFont_fontWeight
         * @see #FontFamilyFont_ttcIndex
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903549,
                2130903558, 2130903559, 2130903560, 2130904255};
        /**
         * <p>This symbol is the offset where the <code>android.R.attr.font</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * <p>This symbol is the offset where the <code>android.R.attr.fontWeight</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * <p>This symbol is the offset where the <code>android.R.attr.fontStyle</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * <p>This symbol is the offset where the <code>android.R.attr.ttcIndex</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:ttcIndex
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * <p>This symbol is the offset where the <code>android.R.attr.fontVariationSettings</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:font</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.shockwave.pdfium:font
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontStyle</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.shockwave.pdfium:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontVariationSettings</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.shockwave.pdfium:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:fontWeight</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.shockwave.pdfium:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * <p>This symbol is the offset where the <code>com.shockwave.pdfium:ttcIndex</code>
         * attribute's value can be found in the {@link #FontFamilyFont} array.
         *
         * @attr name com.shockwave.pdfium:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }
}
