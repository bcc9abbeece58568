/*
 * Lazily created, shared HTTP client. It builds each request through a classId-0 FieldSetter,
 * using a header produced by that setter's AdSource.
 */
package com.appbrain.ads;

import com.appbrain.event.EventProtos.EventMessage.EventMessageBuilder;
import com.appbrain.message.ProtoMessage;
import com.appbrain.net.HttpClient;

public final class RequestFactory extends HttpClient {
  /**
   * synchronized keeps two threads making the first call at the same time from creating two
   * instances.
   */
  public static synchronized RequestFactory getInstance() {
    if (instance == null) {
      instance = new RequestFactory();
    }
    return instance;
  }

  public RequestFactory() {
    super(Endpoints.pathEndpoint);
  }

  @Override
  public final EventMessageBuilder buildRequest(ProtoMessage requestMessage, String url) {
    AbstractRowHolder rowHolder = this.setter;
    // buildHeader is called with false, and the header it returns goes with the message and url to
    // the inherited buildMessage.
    return rowHolder.buildMessage(requestMessage, url, ((AdSource) rowHolder.holder).buildHeader(false));
  }

  public static RequestFactory instance;
  public final FieldSetter setter = new FieldSetter(0, 0);
}
