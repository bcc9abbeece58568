/*
 * Holds the Android resource ids for integer resources as static int fields, one per resource
 * name. Code reads a setting by passing a field to the Resources API, not by using the field's
 * value as a number. Every value shares the top bytes 0x7f0b, so all entries here sit in one
 * resource type of the application package.
 */
package com.yandex.ads.mobile.ads.mediation;

/**
 * Each id splits into a package byte, a type byte and a 16-bit entry index: 0x7f0b0045 gives
 * package 0x7f, type 0x0b and entry 0x0045, which is 69.
 */
public final class R$integer {
    /**
     * The field value is the key for Resources.getInteger; the duration itself lives in the
     * resource table, not here.
     */
    public static int abc_config_activityDefaultDur = 0x7f0b0000;
    public static int abc_config_activityShortDur = 0x7f0b0001;
    public static int birth_year_min = 0x7f0b0003;
    public static int cancel_button_image_alpha = 0x7f0b0005;
    /**
     * The min and max ids are separate resources with their own entries, so a length check needs
     * both of them looked up; nothing in this class ties their values together.
     */
    public static int chat_text_length_max = 0x7f0b0006;
    public static int chat_text_length_min = 0x7f0b0007;
    public static int comment_text_length_max = 0x7f0b0009;
    public static int comment_text_length_min = 0x7f0b000a;
    public static int config_tooltipAnimTime = 0x7f0b000b;
    public static int direct_message_text_length_max = 0x7f0b000e;
    public static int direct_message_text_length_min = 0x7f0b000f;
    public static int exo_media_button_opacity_percentage_disabled = 0x7f0b0010;
    public static int exo_media_button_opacity_percentage_enabled = 0x7f0b0011;
    public static int google_play_services_version = 0x7f0b0012;
    public static int ia_ib_button_size_dp = 0x7f0b0014;
    public static int ia_ib_toolbar_height_dp = 0x7f0b0015;
    public static int message_text_length_max = 0x7f0b003d;
    public static int message_text_length_min = 0x7f0b003e;
    public static int monetization_ads_internal_age_max_lines = 0x7f0b003f;
    public static int monetization_ads_internal_body_max_lines = 0x7f0b0040;
    public static int monetization_ads_internal_domain_max_lines = 0x7f0b0041;
    public static int monetization_ads_internal_price_max_lines = 0x7f0b0042;
    public static int monetization_ads_internal_rating_num_stars = 0x7f0b0043;
    public static int monetization_ads_internal_review_count_max_lines = 0x7f0b0044;
    public static int monetization_ads_internal_title_max_lines = 0x7f0b0045;
    public static int monetization_ads_internal_warning_max_lines = 0x7f0b0046;
    public static int monetization_ads_internal_warning_max_lines_landscape_v1 = 0x7f0b0047;
    public static int monetization_instream_internal_domain_max_length = 0x7f0b0048;
    public static int monetization_instream_internal_fullscreen_content_v1_measure_priority_body = 0x7f0b0049;
    public static int monetization_instream_internal_fullscreen_content_v1_measure_priority_media = 0x7f0b004a;
    public static int monetization_instream_internal_fullscreen_content_v1_measure_priority_title = 0x7f0b004b;
    public static int monetization_instream_internal_progress_bar_max = 0x7f0b004c;
    public static int status_bar_notification_info_maxnum = 0x7f0b0066;
    public static int suggested_apps_height = 0x7f0b0067;
    public static int user_description_length_max = 0x7f0b0068;
    public static int user_description_length_min = 0x7f0b0069;
    public static int user_name_length_max = 0x7f0b006a;
    public static int user_name_length_min = 0x7f0b006b;
    public static int user_password_length_max = 0x7f0b006c;
    public static int user_password_length_min = 0x7f0b006d;
}
