/*
 * Sends ad requests over the HTTP client set up with the primary endpoint, and builds each request
 * message through the field setter this loader creates.
 */
package com.appbrain.ads;

import com.appbrain.events.EventMessageBuilder;
import com.appbrain.net.HttpClient;
import com.appbrain.proto.ProtoMessage;

public final class AdLoader extends HttpClient {
    public static AdLoader instance;
    public final DefaultFieldSetter pool;

    public AdLoader() {
        super(Endpoints.primaryEndpoint);
        this.pool = new DefaultFieldSetter(0, 2);
    }

    @Override
    public final EventMessageBuilder loadAd(ProtoMessage request, String endpoint) {
        FieldSetter fieldSetter = this.pool;
        // The setter's holder must be an AdSource or the cast throws; the value it returns for
        // false goes to buildMessage along with the request and endpoint.
        return fieldSetter.buildMessage(request, endpoint, ((AdSource) fieldSetter.holder).get(false));
    }
}
