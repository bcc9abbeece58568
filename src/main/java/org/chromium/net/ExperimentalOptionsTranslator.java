package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExperimentalOptionsTranslator {
   /**
    * Returns the object under key, replacing an absent or non-object value with an empty one;
    * throws if adding fails.
    */
   public static JSONObject createDefaultIfAbsent(String key, JSONObject data) {
      JSONObject result = data.optJSONObject(key);
      if (result == null) {
         result = new JSONObject();

         try {
            data.put(key, result);
         } catch (JSONException e) {
            throw new RuntimeException("Failed adding a default object for key [" + key + "]", e);
         }
      }

      return result;
   }
}
