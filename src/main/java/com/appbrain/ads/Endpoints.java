/*
 * Builds one ValueList per service once, when the class is first loaded, and publishes each as a
 * constant. Each builder sets a server string, a server key, optionally a path and its key, a
 * default port and an enabled flag, and is then passed to a new ValueList. pathEndpoint reads
 * adEndpoint's fields, so it depends on the order of the blocks.
 */
package com.appbrain.ads;

import com.appbrain.core.ValueList;

/**
 * The endpoints (server host and path) of each service.
 */
public abstract class Endpoints {

    public static final ValueList primaryEndpoint;
    public static final ValueList offerwallEndpoint;
    public static final ValueList noPlayEndpoint;
    public static final ValueList mediationEndpoint;

    public static final ValueList pathEndpoint;
    public static final ValueList adEndpoint;

    static {
        // Primary service: two servers in one comma-separated string under the key "pserver", with
        // the action path under "ppath" and default port 8086.
        ValueList primary = new ValueList("https://alpha.host.example,https://beta.host.example");
        primary.primaryKey = "pserver";
        primary.secondaryValue = "/api/pb?action=";
        primary.secondaryKey = "ppath";
        primary.defaultPort = 8086;
        primary.enabled = true;
        primaryEndpoint = new ValueList(primary);

        // The ad service sets no path of its own, and it must be built before pathEndpoint, which
        // reads its fields.
        ValueList ad = new ValueList("https://gamma.host.example,https://delta.host.example");
        ad.primaryKey = "adserver";
        ad.enabled = true;
        ad.defaultPort = 8092;
        adEndpoint = new ValueList(ad);

        // Same server as the ad endpoint, with its own path.
        ValueList path = new ValueList(adEndpoint.primaryValue);
        path.secondaryValue = adEndpoint.secondaryValue;
        path.defaultPort = adEndpoint.defaultPort;
        path.enabled = adEndpoint.enabled;
        path.primaryKey = adEndpoint.primaryKey;
        path.secondaryKey = adEndpoint.secondaryKey;
        // These replace the path and path key read from adEndpoint, so the ad server is paired
        // with the same path and key as the primary service.
        path.secondaryValue = "/api/pb?action=";
        path.secondaryKey = "ppath";
        pathEndpoint = new ValueList(path);

        // The offerwall and no-Play endpoints share this server, port 8092 and server key
        // "owserver"; only their paths and path keys differ.
        ValueList offerwall = new ValueList("https://gamma.host.example");
        offerwall.secondaryValue = null;
        offerwall.defaultPort = 8092;
        offerwall.enabled = true;
        offerwall.primaryKey = "owserver";
        offerwall.secondaryKey = null;
        offerwall.secondaryValue = "/offerwall/";
        offerwall.secondaryKey = "offer_url";
        offerwallEndpoint = new ValueList(offerwall);

        ValueList noPlay = new ValueList("https://gamma.host.example");
        noPlay.secondaryValue = null;
        noPlay.defaultPort = 8092;
        noPlay.enabled = true;
        noPlay.primaryKey = "owserver";
        noPlay.secondaryKey = null;
        noPlay.secondaryValue = "/no-google-play";
        noPlay.secondaryKey = "noplaypath";
        noPlayEndpoint = new ValueList(noPlay);

        // Mediation uses its own server and port 8113, and sets a path but no path key.
        ValueList mediation = new ValueList("https://epsilon.host.example");
        mediation.primaryKey = "medserver";
        mediation.secondaryValue = "/api/mediation?action=";
        mediation.enabled = true;
        mediation.defaultPort = 8113;
        mediationEndpoint = new ValueList(mediation);
    }
}
