package com.appbrain.ads;

import com.appbrain.proto2.AdConfig;
import com.appbrain.proto2.SettingsEntry;
import com.appbrain.protobuf.IntList;
import com.appbrain.protobuf.NumberList;

/**
 * Holds the info from a single ad item.
 */
public final class AdItem {
  /**
   * The priority of this ad.
   */
  public final int priority;
  /**
   * The clickurl of the ad.
   */
  public final String clickUrl;
  /**
   * Tracking url of the ad.
   */
  public final String trackingUrl;
  /**
   * The headline of the ad.
   */
  public final String headline;
  /**
   * The short description of the ad.
   */
  public final String description;
  /**
   * The url to the icon of the ad.
   */
  public final String iconUrl;
  /**
   * Package name of the advertised app.
   */
  public final String packageName;
  /**
   * An id of the campaign
   */
  public final String campaignId;
  /**
   * App icon url.
   */
  public final String appIcon;
  public final boolean fullScreen;

  /**
   * Construct a new ad item from a given proto and a specific ad index.
   */
  public AdItem(AdConfig adProto, int index) {
    // Each of the six string lists must hold an entry at index, since get is called without a size
    // check, unlike the lists below.
    this.headline = adProto.firstStrings.get(index);
    this.description = adProto.secondStrings.get(index);
    this.iconUrl = adProto.thirdStrings.get(index);
    this.packageName = adProto.fourthStrings.get(index);
    this.clickUrl = adProto.fifthStrings.get(index);
    this.trackingUrl = adProto.sixthStrings.get(index);

    IntList flags = adProto.flags;
    // flags may be shorter than the string lists, and a missing priority becomes 0. Example: with
    // flags size 2, index 3 gives priority 0.
    this.priority = flags.size > index ? flags.getInt(index) : 0;
    this.fullScreen = adProto.enabled;
    this.campaignId = adProto.label;

    // An empty children list gives the default entry for every index; a non-empty list must reach
    // index.
    SettingsEntry c = adProto.children.size() == 0 ? SettingsEntry.DEFAULT_INSTANCE : adProto.children.get(index);
    this.appIcon = c.name;

    if (adProto.tagList.size() > index) {
      String s = adProto.tagList.get(index);
    }
    NumberList i = adProto.weights;
    if (i.size > index) {
      i.get(index);
    }
    if (adProto.extras.size() > index) {
      String s = adProto.extras.get(index);
    }
    if (adProto.notes.size() > index) {
      String s = adProto.notes.get(index);
    }
  }
}
