// Stand-in (stubs/) for the game client's ConfigItem.
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem {
    /**
     * Required here, unlike RuneLite, which defaults it to -1.
     */
    int position();

    String keyName();

    String name();

    String description();
}
