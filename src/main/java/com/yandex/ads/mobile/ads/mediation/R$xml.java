/*
 * Holds ids of compiled XML resources, which share the prefix 0x7f16 and are read as parsers
 * through Resources.getXml.
 */
package com.yandex.ads.mobile.ads.mediation;

public final class R$xml {
    public static int ad_services_config = 0x7f160000;
    public static int com_android_billingclient_phenotype = 0x7f160002;
    public static int debug_panel_file_paths = 0x7f160003;
    public static int image_share_filepaths = 0x7f160004;
    public static int network_security_config = 0x7f160009;
    public static int zm_network_security_config = 0x7f16000b;
}
