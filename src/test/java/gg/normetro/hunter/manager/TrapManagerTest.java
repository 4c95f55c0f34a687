/*
 * Tests of TrapManager through the plug-in's event flow. They check which spawns become tracked
 * traps and under which tile, and how object ids move a trap between states and reset its timer.
 * They also cover when traps are dropped, the trap limit, and the searches for snare spots, nearby
 * traps and trees.
 */
package gg.normetro.hunter.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.hunter.HunterTestBase;
import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.List;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Scene;

class TrapManagerTest extends HunterTestBase {
    @BeforeEach
    void startPlugin() throws Exception {
        // Every test starts the plug-in first, so spawns and ticks reach TrapManager.
        start(HunterMethod.SALLIES);
    }

    private HunterTrap trapAt(WorldPoint point) {
        return trapManager.getTraps().get(point);
    }

    /**
     * The player stands on the tile for a tick, then a box trap appears there.
     */
    private HunterTrap layBoxTrapAt(WorldPoint point) {
        // The tick records the player's tile, which the following spawn must match to be tracked.
        Scene.PLAYER.setWorldLocation(point);
        tick();
        spawn(9380, point, 0);
        return trapAt(point);
    }

    private static void placedOn(HunterTrap trap, Instant instant) throws Exception {
        // placedOn has no setter, so tests age a trap by writing the private field through
        // reflection.
        Field field = HunterTrap.class.getDeclaredField("placedOn");
        field.setAccessible(true);
        field.set(trap, instant);
    }

    @Test
    void tracksTrapsLaidOnThePlayersTileAtTheLastTick() {
        tick();
        Scene.PLAYER.setWorldLocation(here.dx(1));
        // The player moved here after the last tick, so a trap on the new tile is not tracked.
        spawn(9380, here.dx(1), 0);
        assertTrue(trapManager.getTraps().isEmpty());
        // here was the player's tile at that tick, so this snare is tracked.
        spawn(9345, here, 0);
        assertEquals(HunterTrap.State.OPEN, trapAt(here).getState());
    }

    @Test
    void keysNetTrapsOneTileWestOrSouthByTheirFacing() {
        tick();
        // Orientation 512 keys the trap one tile west, 0 one tile south, and 1024 its own tile.
        spawn(8731, here, 512);
        spawn(9002, here, 0);
        spawn(9343, here, 1024);
        assertEquals(Set.of(here.dx(-1), here.dy(-1), here), trapManager.getTraps().keySet());
    }

    @Test
    void trapChangingShapeChangesStateAndFullOrEmptyRestartItsTimer() throws Exception {
        HunterTrap trap = layBoxTrapAt(here);
        // Thirty seconds back is half of TRAP_TIME, so a reset shows as a later placedOn.
        Instant old = Instant.now().minusSeconds(30);
        placedOn(trap, old);
        spawn(9381, here, 0);
        assertEquals(HunterTrap.State.TRANSITION, trap.getState());
        assertEquals(old, trap.getPlacedOn());
        spawn(9382, here, 0);
        assertEquals(HunterTrap.State.FULL, trap.getState());
        assertTrue(trap.getPlacedOn().isAfter(old));
        // Aged again so the EMPTY change can be seen to reset the timer as well.
        placedOn(trap, old);
        spawn(9385, here, 0);
        assertEquals(HunterTrap.State.EMPTY, trap.getState());
        assertTrue(trap.getPlacedOn().isAfter(old));
    }

    @Test
    void forgetsTrapsOnEmptyTilesOnTreeRemainsAndWhenTooOld() throws Exception {
        HunterTrap kept = layBoxTrapAt(here);
        layBoxTrapAt(here.dx(2));
        HunterTrap old = layBoxTrapAt(here.dx(4));
        layBoxTrapAt(here.dx(6));
        // The dx(2) trap loses its object, and the dx(6) trap is replaced by object 9341.
        Scene.OBJECTS.removeIf(o -> o.getWorldLocation().equals(here.dx(2)));
        spawn(9341, here.dx(6), 0);
        // One TRAP_TIME of age keeps a trap, while two TRAP_TIMEs plus a second drops it, so the
        // cut-off lies between.
        placedOn(old, Instant.now().minus(HunterTrap.TRAP_TIME.multipliedBy(2)).minusSeconds(1));
        placedOn(kept, Instant.now().minus(HunterTrap.TRAP_TIME));
        tick();
        // Only here survives: dx(2) has no object, dx(6) changed into 9341, and dx(4) is too old.
        assertEquals(Set.of(here), trapManager.getTraps().keySet());
    }

    @Test
    void allowsOneTrapPerTwentyLevelsAndOneMoreInTheWilderness() {
        // Level 39 gives 39 / 20 = 1 plus one, which is two traps.
        Scene.LEVELS.put(Skill.HUNTER, 39);
        layBoxTrapAt(here);
        assertTrue(trapManager.canPlaceTrap());
        layBoxTrapAt(here.dx(2));
        assertFalse(trapManager.canPlaceTrap());
        // A wilderness level of 1 raises the limit to three with two laid.
        Scene.wildyLevel = 1;
        assertTrue(trapManager.canPlaceTrap());
    }

    @Test
    void nextSnareSpotIsTheNearestFreeOneOfTheAllowedSpots() {
        // Level 20 allows 20 / 20 + 1 = 2 traps, so only the first two spots count. The third is
        // not offered even with the player standing on it.
        Scene.LEVELS.put(Skill.HUNTER, 20);
        List<WorldPoint> spots = BirdsArea.FELDIP_HILLS.getOptimalPositions(3);
        Scene.PLAYER.setWorldLocation(spots.get(2));
        assertEquals(spots.get(0), trapManager.getNextSnareLocation(BirdsArea.FELDIP_HILLS));
        // One tile east of the second spot, which is then the nearest.
        Scene.PLAYER.setWorldLocation(spots.get(1).dx(1));
        assertEquals(spots.get(1), trapManager.getNextSnareLocation(BirdsArea.FELDIP_HILLS));
        layBoxTrapAt(spots.get(1));
        // A trap on the second spot leaves only the first free, and once both hold traps the
        // answer is null.
        assertEquals(spots.get(0), trapManager.getNextSnareLocation(BirdsArea.FELDIP_HILLS));
        layBoxTrapAt(spots.get(0));
        assertNull(trapManager.getNextSnareLocation(BirdsArea.FELDIP_HILLS));
    }

    @Test
    void findsTheNearestTrapWithinADistanceAndTheNearestTree() {
        HunterTrap near = layBoxTrapAt(here);
        HunterTrap far = layBoxTrapAt(here.dx(3));
        // From dx(5), far at dx(3) is 2 tiles away, within 2. From dx(6) it is 3, beyond 2, so
        // null even though traps exist.
        assertSame(near, trapManager.getTrapClosestTo(here.dx(1), 1));
        assertSame(far, trapManager.getTrapClosestTo(here.dx(5), 2));
        assertNull(trapManager.getTrapClosestTo(here.dx(6), 2));

        Scene.PLAYER.setWorldLocation(here);
        // The object five tiles west wins over the one six tiles east, and the laid box traps are
        // not picked.
        Scene.OBJECTS.add(new GameObject(8732, here.dx(6), 0));
        GameObject nearTree = new GameObject(9000, here.dx(-5), 0);
        Scene.OBJECTS.add(nearTree);
        assertSame(nearTree, trapManager.getNearestTree());
    }
}
