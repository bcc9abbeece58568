/*
 * Holds ids of raw resources, which are files kept byte for byte in the package and read as
 * streams through Resources.openRawResource. All of them share the prefix 0x7f12, so the low 16
 * bits alone tell entries apart; for example, 0x7f12000a is entry 10.
 */
package com.yandex.ads.mobile.ads.mediation;

public final class R$raw {
    public static int applovin_consent_flow_unified_cmp = 0x7f120000;
    public static int com_android_billingclient_heterodyne_info = 0x7f120001;
    public static int com_android_billingclient_registration_info = 0x7f120002;
    public static int keep_cronet_api = 0x7f120006;
    public static int mobileads_mytarget_mediation_keep = 0x7f120007;
    public static int monetization_ads_bundled_cert = 0x7f120008;
    public static int monetization_ads_keep = 0x7f120009;
    public static int monetization_ads_sdkinternalca = 0x7f12000a;
    public static int omid_session_client_v1_5_7 = 0x7f12000b;
    public static int omsdk_v1 = 0x7f12000c;
    public static int omsdk_v1_5_7 = 0x7f12000d;
    public static int russian_trusted_root_ca = 0x7f12000f;
    public static int russian_trusted_sub_ca = 0x7f120010;
}
