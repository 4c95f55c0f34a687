/*
 * Tests of the net-trap tasks. They cover setting a trap on a tree within 12 tiles and checking a
 * full trap. They also cover a release task that never acts on items without actions, looting
 * nearby items before setting up, and walking to a trap that is changing.
 */
package gg.normetro.hunter.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterTestBase;
import gg.normetro.hunter.model.HunterMethod;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.TileItem;
import org.junit.jupiter.api.Test;
import standin.Scene;

class NetTrapTasksTest extends HunterTestBase {
    @Test
    void setupNetTrapSetsATrapOnTheNearestYoungTreeWithin12Tiles() throws Exception {
        // Thirteen tiles east is one tile beyond reach.
        Scene.OBJECTS.add(new GameObject(8732, here.dx(13), 0));
        inventory(954);
        start(HunterMethod.SALLIES);
        assertTrue(tick().isEmpty(), "the tree is too far");
        // Twelve tiles south is at the edge of reach, but both items must be held.
        Scene.OBJECTS.add(new GameObject(8732, here.dy(12), 0));
        assertTrue(tick().isEmpty(), "no net");
        inventory(303);
        Scene.PLAYER.setMoving(true);
        assertTrue(tick().isEmpty(), "moving");
        Scene.PLAYER.setMoving(false);
        assertEquals(List.of(target("object", 8732, here.dy(12))), tickTargets());
    }

    @Test
    void checkNetTrapChecksAFullTrap() throws Exception {
        start(HunterMethod.SALLIES);
        layOnlyTrap(8731);
        assertTrue(tick().isEmpty());
        spawn(8734, here, 0);
        assertEquals(List.of(target("object", 8734, here)), tickTargets());
    }

    @Test
    void releaseSalamanderReleasesOnlyItemsOfferingItsHiddenLabel() throws Exception {
        inventory(10149, 10149);
        Scene.PLAYER.setMoving(true);
        start(HunterMethod.SALLIES);
        // no item offers the label the task filters on, so it never releases
        assertTrue(tick().isEmpty());
    }

    @Test
    void lootFailedNetTrapPicksUpRopeAndNetWithinThreeTilesFirst() throws Exception {
        Scene.OBJECTS.add(new GameObject(8732, here.dx(2), 0));
        inventory(954, 303);
        // Four tiles west is out of loot reach, so setup acts first.
        Scene.GROUND_ITEMS.add(new TileItem(303, here.dx(-4)));
        start(HunterMethod.SALLIES);
        assertEquals(List.of(target("object", 8732, here.dx(2))), tickTargets());
        // Three tiles south is in reach, and looting now comes before setup.
        Scene.GROUND_ITEMS.add(new TileItem(954, here.dy(-3)));
        assertEquals(List.of(target("ground item", 954, here.dy(-3))), tickTargets());
    }

    @Test
    void transitionActNetTrapWalksToAChangingTrapWhenNoneIsFull() throws Exception {
        start(HunterMethod.SALLIES);
        layOnlyTrap(8731);
        // The trap changes to an intermediate object, and from five tiles away the player walks
        // back to it once still.
        spawn(9003, here, 0);
        Scene.PLAYER.setWorldLocation(here.dx(5));
        Scene.PLAYER.setMoving(true);
        assertTrue(tick().isEmpty(), "moving");
        Scene.PLAYER.setMoving(false);
        assertEquals(List.of(target("walk", -1, here)), tickTargets());

        // Laid with orientation 1024 so it is keyed on dx(5) itself.
        spawn(8731, here.dx(5), 1024);
        spawn(8734, here.dx(5), 0);
        assertEquals(List.of(target("object", 8734, here.dx(5))), tickTargets(), "a full trap is checked instead");
    }
}
