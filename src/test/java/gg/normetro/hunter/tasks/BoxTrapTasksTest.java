/*
 * Tests of the box-trap tasks. They cover laying from the ground or inventory on free spots, tick
 * manipulation while laying, a dismantle task that finds nothing to act on, and looting within
 * three tiles.
 */
package gg.normetro.hunter.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterTestBase;
import gg.normetro.hunter.model.ChinArea;
import gg.normetro.hunter.model.HunterMethod;

import java.util.List;

import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import org.junit.jupiter.api.Test;
import standin.Scene;

class BoxTrapTasksTest extends HunterTestBase {
    private final List<WorldPoint> spots = ChinArea.FELDIP_HILLS.getOptimalPositions(2);

    @Test
    void setupBoxTrapLaysOnTheFreeSpotsAndTickManipulatesWhileLaying() throws Exception {
        Scene.LEVELS.put(Skill.HUNTER, 20);
        Scene.PLAYER.setWorldLocation(spots.get(1));
        Scene.GROUND_ITEMS.add(new TileItem(10008, spots.get(1)));
        start(HunterMethod.CHINS);
        // A box trap lying on the player's spot is laid from the ground first.
        assertEquals(List.of(target("ground item", 10008, spots.get(1))), tickTargets());
        Scene.GROUND_ITEMS.clear();
        // Once the second spot holds a trap, the task walks to the first.
        spawn(9380, spots.get(1), 0);
        assertEquals(List.of(target("walk", -1, spots.get(0))), tickTargets());

        Scene.PLAYER.setWorldLocation(spots.get(0));
        assertTrue(tick().isEmpty(), "no box trap in the inventory");
        // Two extra items are added for the tick-manipulation step asserted below.
        inventory(10008, 946, 6332);
        assertEquals(List.of(target("item", 10008, null)), tickTargets());
        Scene.PLAYER.setAnimation(5208);
        assertTrue(tick().isEmpty(), "laying, no tick manipulation");
        // Turning tickManipulation on during the laying animation makes the task use one item on
        // the other instead of waiting.
        client.injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", "tickManipulation", true);
        assertEquals(List.of(target("use on item 6332", 946, null)), tickTargets());
    }

    @Test
    void dismantleBoxTrapFindsNoObjectOfferingItsHiddenLabel() throws Exception {
        start(HunterMethod.CHINS);
        layOnlyTrap(9380);
        spawn(9382, here, 0);
        // Objects built by spawn carry no actions, so the dismantle filter matches none and
        // nothing acts.
        assertTrue(tick().isEmpty());
    }

    @Test
    void lootBoxTrapPicksUpBoxTrapsWithinThreeTiles() throws Exception {
        start(HunterMethod.CHINS);
        layOnlyTrap(9380);
        Scene.GROUND_ITEMS.add(new TileItem(10008, here.dx(4)));
        // Four tiles east is out of reach, and three tiles east is inside it.
        assertTrue(tick().isEmpty());
        Scene.GROUND_ITEMS.add(new TileItem(10008, here.dx(3)));
        assertEquals(List.of(target("ground item", 10008, here.dx(3))), tickTargets());
    }
}
