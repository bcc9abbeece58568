/*
 * Checks whether an AdId is in a space-separated list under the configuration key "medadids",
 * parsing it into a set that is rebuilt only when ConfigHolder's version changes; a null id is
 * never blocked.
 */
package com.appbrain.banner;

import com.appbrain.AdId;
import com.appbrain.ads.ConfigHolder;

import java.util.HashSet;

public final class AdIdFilter {
   public final HashSet<AdId> adIds = new HashSet();
   /**
    * Configuration version the set was built from; it starts at 0, so while the version is still 0
    * nothing is parsed and the set stays empty.
    */
   public long lastCheckTime;

   public static final AdIdFilter INSTANCE = new AdIdFilter();

   public final synchronized boolean isAdIdBlocked(AdId id) {
      boolean result = false;
      if (id == null) {
         result = false;
      } else {
         long version = ConfigHolder.INSTANCE.version;
         // Reload the id list whenever the configuration changed
         if (this.lastCheckTime != version) {
            this.lastCheckTime = version;
            this.adIds.clear();
            String value = ConfigHolder.INSTANCE.getString("medadids", null);
            if (value != null) {
               String[] parts = value.split(" ");
               int length = parts.length;

               for(int j = 0; j < length; ++j) {
                  String string = parts[j];

                  // Tokens for which AdId.parse returns null are skipped, so one bad entry does
                  // not drop the rest of the list.
                  AdId parsed = AdId.parse(string);
                  if (parsed != null) {
                     this.adIds.add(parsed);
                  }
               }
            }
         }

         result = this.adIds.contains(id);
      }

      return result;
   }
}
