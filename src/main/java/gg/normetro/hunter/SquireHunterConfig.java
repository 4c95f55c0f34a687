package gg.normetro.hunter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config {
    /**
     * The value is stored under the key "boxTraps" even though the method is named chins().
     * Changing the key would lose a user's saved choice.
     */
    @ConfigItem(
            position = 1,
            keyName = "boxTraps",
            name = "Hunt chinchompas",
            description = "If toggled the plugin hunts chins, otherwise sallies"
    )
    default boolean chins() {
        return false;
    }
}
