/*
 * Builds a log line "tag [threadId-threadName] message", formatting the template with the
 * arguments under the US locale, or logging the error and using a diagnostic text if formatting
 * throws.
 */
package io.appmetrica.analytics.logger.common.impl;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public final class LogMessageConstructor {

    public static String buildMessage(String tag, String messageTemplate, Object... arguments) {
        StringBuilder sb = new StringBuilder(tag + " ");
        // A null template gives only the tag and thread info, e.g. "T [1-main] " with a trailing
        // space.
        if (messageTemplate == null) {
            messageTemplate = "";
        } else {
            // With no arguments the template is kept verbatim, so a literal "%" is never parsed.
            if (arguments != null && arguments.length != 0) {
                try {
                    messageTemplate = String.format(Locale.US, messageTemplate, arguments);
                } catch (Throwable exception) {
                    String s = "Attention!!! Invalid log format. See exception details above. Message: "
                            + messageTemplate
                            + "; arguments: "
                            + Arrays.toString(arguments);
                    Log.e("[LogMessageConstructor]", s, exception);
                    messageTemplate = s;
                }
            }
        }

        String threadInfo = "[" + Thread.currentThread().getId() + "-" + Thread.currentThread().getName() + "]";
        sb.append(String.format(Locale.US, "%s %s", threadInfo, messageTemplate));

        return sb.toString();
    }
}
