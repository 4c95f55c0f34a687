package gg.normetro.hunter;

import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.ChinArea;
import gg.normetro.hunter.model.HunterMethod;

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

    @ConfigItem(
            position = 2,
            keyName = "method",
            name = "Hunting method",
            description = "Birds with snares, salamanders with net traps or chinchompas with box traps"
    )
    default HunterMethod method() {
        return HunterMethod.SALLIES;
    }

    @ConfigItem(
            position = 3,
            keyName = "birdLocation",
            name = "Bird location",
            description = "Where bird snares are laid"
    )
    default BirdsArea birdLocation() {
        return BirdsArea.FELDIP_HILLS;
    }

    @ConfigItem(
            position = 4,
            keyName = "chinLocation",
            name = "Chinchompa location",
            description = "Where box traps are laid"
    )
    default ChinArea chinLocation() {
        return ChinArea.FELDIP_HILLS;
    }

    @ConfigItem(
            position = 5,
            keyName = "tickManipulation",
            name = "Tick manipulation",
            description = "If toggled the plugin tick manipulates while laying box traps"
    )
    default boolean tickManipulation() {
        return false;
    }

    @ConfigItem(
            position = 6,
            keyName = "buryBones",
            name = "Bury bones",
            description = "If toggled the plugin buries bones, otherwise drops them"
    )
    default boolean buryBones() {
        return false;
    }
}
