/*
 * Holds menu resource ids, each of which can be passed to a MenuInflater to build an options menu.
 */
package com.yandex.ads.mobile.ads.mediation;

public final class R$menu {
    public static int creative_debugger_displayed_ad_activity_menu = 0x7f0f0001;
    public static int mediation_debugger_activity_menu = 0x7f0f0002;
}
