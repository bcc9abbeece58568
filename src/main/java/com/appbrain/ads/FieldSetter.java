/*
 * Writes a request header into a message builder, choosing the target first by classId and then by
 * builder type. For classId 0 the header goes directly into a tag-list, stats or diagnostics
 * message. For classId 1 it is wrapped in a new AdSlot, which becomes the slot of the request or
 * response. For any other id it is set on a Payload. Every write calls ensureMutable before
 * reading the builder's message and sets presence bit 1. The constructor installs, as the
 * inherited holder, an AdSource set for device and app info but not network info.
 */
package com.appbrain.ads;

import com.appbrain.message.ProtoMessage;
import com.appbrain.proto.AdProtos.AdRequest2;
import com.appbrain.proto.AdProtos.AdRequest2.AdRequestBuilder;
import com.appbrain.proto.AdProtos.AdResponse;
import com.appbrain.proto.AdProtos.AdResponse.AdResponseBuilder;
import com.appbrain.proto.AdProtos.AdSlot;
import com.appbrain.proto2.ClientProtos.DiagnosticsMessage;
import com.appbrain.proto2.ClientProtos.StatsMessage;
import com.appbrain.proto2.ClientProtos.TagListMessage;
import com.appbrain.proto2.HeaderProtos.Header;
import com.appbrain.proto2.PayloadProtos.Payload;

public final class FieldSetter extends AbstractRowHolder {

  @Override
  public final void populate(ProtoMessage.EventBuilder builder, Header header) {
    // The class id selects which family of builders receives the header.
    switch (this.classId) {
      case 0:
        if (builder instanceof TagListMessage.TagListMessageBuilder) {
          TagListMessage.TagListMessageBuilder logRequestBuilder = 
            (TagListMessage.TagListMessageBuilder) builder;
          // ensureMutable runs before message is read, so the header is written to the message
          // this builder currently edits.
          logRequestBuilder.ensureMutable();
          TagListMessage tagList = (TagListMessage) logRequestBuilder.message;
          tagList.header = header;
          // Bit 1 in presenceBits marks the header field as set; without it, the assigned header
          // would not count as present.
          tagList.presenceBits |= 1;
        } else if (builder instanceof StatsMessage.StatsMessageBuilder) {
          StatsMessage.StatsMessageBuilder clientMessage = 
            (StatsMessage.StatsMessageBuilder) builder;
          clientMessage.ensureMutable();
          StatsMessage stats = (StatsMessage) clientMessage.message;
          stats.header = header;
          stats.presenceBits |= 1;
        } else if (builder instanceof DiagnosticsMessage.DiagnosticsMessageBuilder) {
          DiagnosticsMessage.DiagnosticsMessageBuilder diagnosticsMessage =
            (DiagnosticsMessage.DiagnosticsMessageBuilder) builder;
          diagnosticsMessage.ensureMutable();
          DiagnosticsMessage diagnostics = (DiagnosticsMessage) diagnosticsMessage.message;
          diagnostics.header = header;
          diagnostics.presenceBits |= 1;
        } else {
          // Only the classId 0 branch throws on an unrecognised builder; the other branches leave
          // such a builder unchanged.
          throw new IllegalArgumentException("Unknown builder type.");
        }
        break;
      case 1:
        if (builder instanceof AdRequestBuilder) {
          AdRequestBuilder requestBuilder = (AdRequestBuilder) builder;
          // A new AdSlot builder is started from the default instance, given the header, and built
          // before it is stored as the request's slot.
          AdSlot.AdSlotBuilder receiptBuilder = (AdSlot.AdSlotBuilder) AdSlot.defaultInstance.toBuilder();
          receiptBuilder.ensureMutable();
          AdSlot receipt = (AdSlot) receiptBuilder.message;
          receipt.header = header;
          receipt.presenceBits |= 1;
          requestBuilder.ensureMutable();
          AdRequest2 request = (AdRequest2) requestBuilder.message;
          request.slot = (AdSlot) receiptBuilder.build();
          // Bit 1 here marks the slot field, which is a different field from the header bit set
          // inside the AdSlot.
          request.presenceBits |= 1;
        } else if (builder instanceof AdResponseBuilder) {
          AdResponseBuilder responseBuilder = (AdResponseBuilder) builder;
          AdSlot.AdSlotBuilder confirmationBuilder = (AdSlot.AdSlotBuilder) AdSlot.defaultInstance.toBuilder();
          confirmationBuilder.ensureMutable();
          AdSlot confirmation = (AdSlot) confirmationBuilder.message;
          confirmation.header = header;
          confirmation.presenceBits |= 1;
          responseBuilder.ensureMutable();
          AdResponse response = (AdResponse) responseBuilder.message;
          response.slot = (AdSlot) confirmationBuilder.build();
          response.presenceBits |= 1;
        }
        break;
      default:
        // Any classId other than 0 or 1 lands here, and builders that are not Payload builders are
        // silently ignored.
        if (builder instanceof Payload.Builder) {
          Payload.Builder adBuilder = (Payload.Builder) builder;
          adBuilder.ensureMutable();
          Payload payload = (Payload) adBuilder.message;
          payload.header = header;
          payload.presenceBits |= 1;
        }
        break;
    }
  }

  /**
   * offset is not stored; only classId decides the branch in populate. RequestFactory passes 0 for
   * both arguments.
   */
  public FieldSetter(int offset, int classId) {
    super();
    this.classId = classId;
    AdSource source = new AdSource();
    source.includeDeviceInfo = true;
    source.includeNetworkInfo = false;
    source.includeAppInfo = true;
    this.holder = source;
  }
  public final int classId;
}
