// Stand-in (stubs/) for the client's Time.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    /**
     * hh:mm:ss
     */
    public static String format(Duration duration) {
        return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
    }
}
