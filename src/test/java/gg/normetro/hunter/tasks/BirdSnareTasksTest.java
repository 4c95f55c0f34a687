/*
 * Tests of the bird-snare tasks, each isolated by the trap limit. They cover laying on the nearest
 * free spot or from the ground, checking a caught snare, dismantling a failed one, picking up
 * nearby snares, and dropping or burying items.
 */
package gg.normetro.hunter.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterTestBase;
import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.HunterMethod;

import java.util.List;

import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import org.junit.jupiter.api.Test;
import standin.Scene;

class BirdSnareTasksTest extends HunterTestBase {
    @Test
    void setupBirdSnareWalksToTheNearestFreeSpotAndLaysASnare() throws Exception {
        List<WorldPoint> spots = BirdsArea.FELDIP_HILLS.getOptimalPositions(2);
        Scene.LEVELS.put(Skill.HUNTER, 20);
        // Level 20 allows two spots. From one tile east of the second, that spot is nearest, so
        // the task walks there first.
        Scene.PLAYER.setWorldLocation(spots.get(1).dx(1));
        start(HunterMethod.BIRDS);
        assertEquals(List.of(target("walk", -1, spots.get(1))), tickTargets());

        Scene.PLAYER.setWorldLocation(spots.get(1));
        assertTrue(tick().isEmpty(), "no snare in the inventory");
        inventory(10006);
        assertEquals(List.of(target("item", 10006, null)), tickTargets());
        Scene.PLAYER.setAnimation(5207);
        assertTrue(tick().isEmpty(), "still laying");
        // With the laying animation still set but at frame 10, the task acts again.
        Scene.PLAYER.setAnimationFrame(10);
        assertEquals(List.of(target("item", 10006, null)), tickTargets());
    }

    @Test
    void setupBirdSnareLaysTheSnareLyingOnTheSpot() throws Exception {
        WorldPoint spot = BirdsArea.FELDIP_HILLS.getOptimalPositions(1).get(0);
        // A snare lying on the first spot is laid from the ground, with nothing in the inventory.
        Scene.GROUND_ITEMS.add(new TileItem(10006, spot));
        start(HunterMethod.BIRDS);
        assertEquals(List.of(target("ground item", 10006, spot)), tickTargets());
    }

    @Test
    void checkSnareChecksACaughtSnareWhenIdle() throws Exception {
        start(HunterMethod.BIRDS);
        layOnlyTrap(9345);
        assertTrue(tick().isEmpty(), "nothing caught");
        // The snare becomes another object on the same tile, and the check task acts on it only
        // once the player stands still.
        spawn(9373, here, 0);
        Scene.PLAYER.setMoving(true);
        assertTrue(tick().isEmpty(), "moving");
        Scene.PLAYER.setMoving(false);
        assertEquals(List.of(target("object", 9373, here)), tickTargets());
    }

    @Test
    void dismantleBirdSnareDismantlesAFailedSnare() throws Exception {
        start(HunterMethod.BIRDS);
        layOnlyTrap(9345);
        spawn(9344, here, 0);
        assertEquals(List.of(target("object", 9344, here)), tickTargets());
    }

    @Test
    void lootBirdSnarePicksUpSnaresWithinThreeTiles() throws Exception {
        start(HunterMethod.BIRDS);
        layOnlyTrap(9345);
        // Four tiles east is out of reach, so nothing is picked up.
        Scene.GROUND_ITEMS.add(new TileItem(10006, here.dx(4)));
        assertTrue(tick().isEmpty());
        // Three tiles south is in reach, but the loot task waits while the player animates.
        Scene.GROUND_ITEMS.add(new TileItem(10006, here.dy(3)));
        Scene.PLAYER.setAnimation(5207);
        assertTrue(tick().isEmpty(), "animating");
        Scene.PLAYER.setAnimation(-1);
        assertEquals(List.of(target("ground item", 10006, here.dy(3))), tickTargets());
    }

    @Test
    void dropItemsDropsMeatFirstThenBuriesOrDropsBones() throws Exception {
        start(HunterMethod.BIRDS);
        layOnlyTrap(9345);
        // Meat goes first even though the bones were added first.
        inventory(526, 9978);
        assertEquals(List.of(target("item", 9978, null)), tickTargets());
        Scene.INVENTORY.removeIf(i -> i.getId() == 9978);
        // Kept so its action string can be compared with the bury tick below.
        List<Scene.Action> drop = tick();
        assertEquals(List.of(target("item", 526, null)), targets(drop));
        client.injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", "buryBones", true);
        List<Scene.Action> bury = tick();
        assertEquals(List.of(target("item", 526, null)), targets(bury));
        // With buryBones set, the same item gets a different action string, and only that
        // difference is asserted.
        assertNotEquals(drop.get(0).action(), bury.get(0).action());
    }
}
