/*
 * Chooses which server-configured interstitial events to show and rate-limits event recording.
 * loadEvents decodes the event list from a URL-safe Base64 config string and adjusts it by the
 * stored user-comeback setting. showEvent walks that list, keeps entries whose normalized type
 * matches and that pass the caller's EventFilter, builds AdOptions and metrics from each entry,
 * and stops at the first interstitial actually shown. lastEventTime is the shared state behind the
 * synchronized methods: showEvent uses it as a 2-second cooldown, recordEvent as a 30-second one,
 * and isEligible compares it with an entry's counter.
 */
package com.appbrain.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.appbrain.AdOptions;
import com.appbrain.core.AppBrainPrefs;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.MiscHelpers;
import com.appbrain.core.PrefStore;
import com.appbrain.core.SerialExecutor;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.proto.ProtoParseException;
import com.appbrain.proto2.Protos.EventConfig;
import com.appbrain.proto2.Protos.EventList;
import com.appbrain.proto2.Protos.InterstitialEventType;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Helper class for showing interstitial ads on events.
 */
public final class InterstitialEvents implements EventFilter {

    // A static instance of this class.
    public static final InterstitialEvents defaultInstance =
            new InterstitialEvents();

    // A second instance of this class with its own timing state.
    public static final InterstitialEvents secondaryInstance =
            new InterstitialEvents();

    /**
     * Elapsed-realtime milliseconds of the last shown or recorded event; starting at
     * Long.MIN_VALUE lets the first showEvent and recordEvent pass their cooldown checks.
     */
    public long lastEventTime;

    public InterstitialEvents() {
        lastEventTime = Long.MIN_VALUE;
    }

    // Creates an instance whose time field starts at zero.
    public InterstitialEvents(int unused) {
    }

    /**
     * Attempts to show an interstitial for the configured events of the given type
     * that pass the filter, stopping at the first one that is shown.
     *
     * @param type The event type to show the interstitial for.
     * @param eventFilter Custom filter to apply to events
     */
    public synchronized void showEvent(Context context, int type, EventFilter eventFilter) {
        // Only fire 1 event every 2 seconds.
        if (lastEventTime > SystemClock.elapsedRealtime() - 2000) {
            return;
        }
        // The list is decoded afresh on every call, so config and preference changes apply at
        // once.
        ArrayList<EventConfig> events = loadEvents();
        for (EventConfig eventConfig : events) {
            // Unknown event types count as user comeback events.
            int eventType = eventConfig.eventType == 1 ? 1 : eventConfig.eventType == 2 ? 2 : 1;
            if (eventType != type) {
                continue;
            }
            if (!eventFilter.isEligible(eventConfig)) {
                continue;
            }
            AdOptions adOptions = new AdOptions();
            adOptions.setAnalyticsString(eventConfig.analyticsString);
            // Bit 0x80 makes the entry's screenType count; values other than 1 or 2 leave the
            // AdOptions default in place.
            if ((eventConfig.flags & 0x80) == 0x80) {
                switch(eventConfig.screenType) {
                    case 1:
                        adOptions.screenType = AdOptions.ScreenType.FULLSCREEN;
                        break;
                    case 2:
                        adOptions.screenType = AdOptions.ScreenType.DIALOG;
                        break;
                }
            }
            // Flag bits 2, 4 and 8 choose between the entry's own load metric, show metric and
            // skip delay and fixed defaults (MiscHelpers rules, or the iskip config, which is 0.0
            // when absent); a chosen metric that is null falls back to the Metric default
            // instance.
            EventConfig.Metric loadMetric = (eventConfig.flags & 2) == 2 ?
                    (eventConfig.loadMetric == null ? EventConfig.Metric.DEFAULT_INSTANCE : eventConfig.loadMetric) :
                    MiscHelpers.createRule(0, "intldint", "intldsam");

            EventConfig.Metric showMetric = (eventConfig.flags & 4) == 4 ?
                    (eventConfig.showMetric == null ? EventConfig.Metric.DEFAULT_INSTANCE : eventConfig.showMetric) :
                    MiscHelpers.createRule(86400, "offerwall", "intshsam");
            double skipDelay = (eventConfig.flags & 8) == 8 ?
                    eventConfig.skipDelay :
                    ConfigHolder.getDouble("iskip", 0.0);
            // Maps the normalized type to the event source passed to show; in the reported-error
            // branch it stays null.
            InterstitialEventType interstitialEventType;
            switch (eventType) {
                case 1:
                    interstitialEventType = InterstitialEventType.USER_COMEBACK_INTERSTITIAL_EVENT;
                    break;
                case 2:
                    interstitialEventType = InterstitialEventType.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
                    break;
                default:
                    CoreUtils.reportError("Missing OfferWallSource for InterstitialEventType " +
                            (eventType == 1 ? "USER_COMEBACK" : eventType == 2 ? "ACTIVITY_STARTED" : "null"));
                    interstitialEventType = null;
            }
            // A fresh manager is made for each candidate and attached to the context before show;
            // lastEventTime is set only when show returns true, and that first success ends the
            // loop, so one call shows at most one interstitial.
            InterstitialManager interstitial = new InterstitialManager(
                    new InterstitialOptions(adOptions), loadMetric, null, false);
            interstitial.onActivityAttached(context);
            boolean isShown = interstitial.show(context, showMetric, skipDelay, interstitialEventType);
            if (isShown) {
                lastEventTime = SystemClock.elapsedRealtime();
            }
            if (isShown) {
                break;
            }
        }
    }

    /**
     * Records an event at most once every 30 seconds, sampled with a probability of
     * 1 / 2^degree.
     *
     * @param eventName     The name of the event.
     * @param defaultDegree The config key of the sampling degree (3 when not set).
     */
    public synchronized void recordEvent(String eventName, String defaultDegree) {
        // Example with degree 3: once the 30 s gate passes, the event is stored with probability
        // 1/(1<<3) = 0.125; the gate time is updated even when sampling rejects the event, so the
        // next try waits another 30 s.
        long now = SystemClock.elapsedRealtime();
        if (lastEventTime < now - 30_000) {
            lastEventTime = now;
            int aggDegree = ConfigHolder.getInt(defaultDegree, 3);
            if (Math.random() < 1.0 / (1 << aggDegree)) {
                // The write is posted to the EventStore executor rather than done while this
                // object's lock is held.
                EventStore eventStore = EventStore.getInstance();
                ((SerialExecutor) eventStore.executor).post(
                        new EventStore.StoreEventTask(eventStore, eventName, aggDegree, 0));
            }
        }
    }


    public static ArrayList<EventConfig> loadEvents() {
        ArrayList<EventConfig> eventsList = new ArrayList<>();
        // A missing config gives an empty starting list, and a malformed Base64 or proto payload
        // is ignored in the same way.
        String base64String = ConfigHolder.getString("actintevts", null);
        if (base64String != null) {
            try {
                byte[] protoBytes = Base64.decode(base64String, Base64.URL_SAFE);
                EventList eventList = (EventList) ProtoMessage.parseFrom(EventList.DEFAULT_INSTANCE, protoBytes);
                eventsList.addAll(eventList.events);
            } catch (ProtoParseException | IllegalArgumentException ignored) {
            }
        }

        // Read the configuration from the SDK preferences; the stored value is the index of
        // FROM_DASHBOARD (1), OFF (2) or ON (3).
        PrefStore sdkPrefs = AppBrainPrefs.PrefsLoader.awaitPrefs(AppBrainPrefs.INSTANCE.sdkPrefs);
        // The stored index picks the mode; the default 0 maps to FROM_DASHBOARD, and an index
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        int UserCombinationConf = new int[]{1, 2, 3}[sdkPrefs.getInt("usrcmbtr_conf", 0)];

        switch (UserCombinationConf) {
            // FROM_DASHBOARD leaves the server list as it is.
            case 1:
                break;

            case 2:
                // OFF removes each entry whose normalized type is user comeback, and so removes
                // unknown types too.
                eventsList.removeIf(
                        eventConfig -> {
                            int eventType = eventConfig.eventType == 1 ? 1 :
                                    eventConfig.eventType == 2 ? 2 : 1;
                            return eventType == 1;
                        }
                );
                break;

            case 3:
                // ON keeps the list as it is if it already has a user comeback entry, and
                // otherwise appends a built-in one.
                boolean containsUserCombinationEvent = false;
                Iterator<EventConfig> iterator = eventsList.iterator();
                while (iterator.hasNext()) {
                    EventConfig eventConfig = iterator.next();
                    int eventType = (eventConfig.eventType == 1 ? 1 :
                            eventConfig.eventType == 2 ? 2 : 1);
                    if (eventType == 1) {
                        containsUserCombinationEvent = true;
                        break;
                    }
                }
                if (!containsUserCombinationEvent) {
                    // Add a user comeback event with a 300000 ms counter.
                    EventConfig.Builder configBuilder =
                            (EventConfig.Builder) EventConfig.DEFAULT_INSTANCE.createBuilder();
                    EventConfig.Counter.Builder counterBuilder =
                            (EventConfig.Counter.Builder) EventConfig.Counter.DEFAULT_INSTANCE.createBuilder();
                    // copyOnWrite comes before each direct write to a builder's instance, and each
                    // field is set with a flags bit: 1 with counter value 300000, 1 with
                    // eventType, 0x10 with analyticsString and 8 with skipDelay, while valueCase 2
                    // marks the counter as set; because bit 8 is set, showEvent uses this
                    // skipDelay of 1.0 instead of iskip.
                    counterBuilder.copyOnWrite();
                    EventConfig.Counter counter = (EventConfig.Counter) counterBuilder.instance;
                    counter.flags |= 1;
                    counter.value = 300000L;
                    configBuilder.copyOnWrite();
                    EventConfig config = (EventConfig) configBuilder.instance;
                    config.counter = counterBuilder.build();
                    config.valueCase = 2;
                    configBuilder.copyOnWrite();
                    config = (EventConfig) configBuilder.instance;
                    config.flags |= 1;
                    config.eventType = 1;
                    configBuilder.copyOnWrite();
                    config = (EventConfig) configBuilder.instance;
                    config.flags |= 0x10;
                    config.analyticsString = "event_user_comeback";
                    configBuilder.copyOnWrite();
                    config = (EventConfig) configBuilder.instance;
                    config.flags |= 8;
                    config.skipDelay = 1.0;
                    eventsList.add((EventConfig) configBuilder.build());
                }
                break;

            default:
                CoreUtils.logError("Unhandled config: " + (UserCombinationConf == 1 ? "FROM_DASHBOARD" :
                        UserCombinationConf == 2 ? "OFF" : UserCombinationConf == 3 ? "ON" : "null"));
                break;
        }
        return eventsList;
    }


    // Eligible when the stored time is at least the event's counter value and at least 5000.
    @Override
    public boolean isEligible(EventConfig e) {
        // Example: an entry whose counter value is 300000 passes only when lastEventTime is at
        // least 300000; an entry with no counter uses the default instance's value, and the
        // threshold is never below 5000.
        return lastEventTime >=
                Math.max((e.valueCase == 2 ? (EventConfig.Counter) e.counter : EventConfig.Counter.DEFAULT_INSTANCE).value, 5000);
    }
}
