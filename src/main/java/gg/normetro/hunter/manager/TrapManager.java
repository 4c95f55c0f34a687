package gg.normetro.hunter.manager;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.ChinArea;
import gg.normetro.hunter.model.HunterTrap;

import java.time.Instant;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.GameObject;
import net.runelite.api.Skill;
import net.runelite.api.Tile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.scene.Tiles;

/**
 * Traps are keyed by the tile they occupy. Entries are added, updated and dropped only from game
 * events on the client event bus, while this is registered.
 */
@Singleton
public class TrapManager {
    @Getter
    private final Map<WorldPoint, HunterTrap> traps = new HashMap<>();
    private final SquireHunter hunterPlugin;

    @Getter
    private final AtomicLong tick = new AtomicLong(4L);

    /**
     * Epoch zero means no trap has been placed or changed state yet.
     */
    @Getter
    private Instant lastActionTime = Instant.ofEpochMilli(0L);

    @Getter
    private WorldPoint lastLocation;

    public void remove(HunterTrap trap) {
        this.traps.remove(trap.getWorldLocation());
    }

    /**
     * Example: Hunter level 60 gives 1 + 60 / 20 = 4 traps, or 5 in the wilderness.
     */
    public boolean canPlaceTrap() {
        int trapsPossible = this.getTotalTrapsPossible();

        return trapsPossible > this.traps.size();
    }

    /**
     * These are the same object ids that onGameTick treats as a collapsed trap's remains.
     */
    public TileObject getNearestTree() {
        return TileObjects.getNearest(
            8732,
            8990,
            9000,
            9341
        );
    }

    /**
     * Returns null when every optimal position already holds a tracked trap. Ties go to whichever
     * the stream meets first.
     */
    public WorldPoint getNextSnareLocation(BirdsArea area) {
        return area.getOptimalPositions(getTotalTrapsPossible()).stream()
            .filter((p) -> !this.traps.containsKey(p))
            .min(Comparator.comparing((p) -> p.distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }

    public WorldPoint getNextBoxLocation(ChinArea area) {
        return area.getOptimalPositions(getTotalTrapsPossible()).stream()
            .filter((p) -> !this.traps.containsKey(p))
            .min(Comparator.comparing((p) -> p.distanceTo(Players.getLocal().getWorldLocation())))
            .orElse(null);
    }

    @Inject
    public TrapManager(SquireHunter plugin) {
        this.hunterPlugin = plugin;
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        this.tick.set(this.tick.get() + 1L);
        Iterator<Map.Entry<WorldPoint, HunterTrap>> iterator = this.traps.entrySet().iterator();
        // Traps not reset for twice TRAP_TIME are forgotten whatever the tile shows.
        Instant cutoffInstant = Instant.now().minus(HunterTrap.TRAP_TIME.multipliedBy(2L));

        while(iterator.hasNext()) {
            Map.Entry<WorldPoint, HunterTrap> entry = iterator.next();
            HunterTrap trap = entry.getValue();
            WorldPoint location = entry.getKey();
            if (trap.getPlacedOn().isBefore(cutoffInstant)) {
                // Removing through the iterator lets entries go during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            } else {
                Tile tile = Tiles.getAt(location);
                GameObject[] gameObjects = tile != null ? tile.getGameObjects() : new GameObject[0];
                boolean hasTrap = false;
                boolean hasRemains = false;

                for (GameObject gameObject : gameObjects) {
                    if (gameObject != null) {
                        hasTrap = true;
                        // a tree object on the tile means the trap is gone
                        if (gameObject.getId() == 8732 || gameObject.getId() == 8990 || gameObject.getId() == 9000 || gameObject.getId() == 9341) {
                            hasRemains = true;
                        }
                    }
                }

                // A tile with no game objects at all, or outside the loaded scene, also counts as
                // the trap being gone.
                if (!hasTrap || hasRemains) {
                    iterator.remove();
                }
            }
        }

        // Saved after the sweep. onGameObjectSpawned adds a trap only when the object appears on
        // this tile, so only traps laid where the player stood at the last tick are tracked.
        this.lastLocation = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned e) {
        GameObject gameObject = e.getGameObject();
        WorldPoint location = gameObject.getWorldLocation();
        HunterTrap trap = this.traps.get(location);
        // Spawns on tiles with no tracked trap are ignored, except the placement ids below, which
        // create the entry.
        switch (gameObject.getId()) {
            case 2025:
            case 2026:
            case 2028:
            case 2029:
            case 8972:
            case 8974:
            case 8985:
            case 8987:
            case 8993:
            case 8997:
            case 9003:
            case 9005:
            case 9346:
            case 9347:
            case 9349:
            case 9374:
            case 9376:
            case 9378:
            case 9381:
            case 9386:
            case 9387:
            case 9388:
            case 9390:
            case 9391:
            case 9392:
            case 9393:
            case 9394:
            case 9396:
            case 9397:
            case 19218:
            case 19225:
            case 19851:
            case 20128:
            case 20129:
            case 20130:
            case 20131:
                if (trap != null) {
                    trap.setState(HunterTrap.State.TRANSITION);
                }
                break;
            case 721:
            case 8734:
            case 8986:
            case 8996:
            case 9004:
            case 9348:
            case 9373:
            case 9375:
            case 9377:
            case 9379:
            case 9382:
            case 9383:
            case 9384:
            case 19226:
            case 20648:
            case 20649:
            case 20650:
            case 20651:
                if (trap != null) {
                    trap.setState(HunterTrap.State.FULL);
                    // FULL and EMPTY restart the trap's timer, so the expiry cutoff in onGameTick
                    // counts from this change.
                    trap.resetTimer();
                    this.lastActionTime = Instant.now();
                }
                break;
            case 9344:
            case 9385:
            case 19224:
                if (trap != null) {
                    trap.setState(HunterTrap.State.EMPTY);
                    trap.resetTimer();
                    this.lastActionTime = Instant.now();
                }
                break;
            case 8731:
            case 8992:
            case 9002:
            case 9343:
                if (this.lastLocation != null && location.distanceTo(this.lastLocation) == 0) {
                    // A trap facing west is stored one tile west, and one facing south one tile
                    // south. Every other direction keeps the spawn tile. This keeps later spawns
                    // and tile checks on the right key.
                    Direction direction = new Angle(gameObject.getOrientation()).getNearestDirection();
                    WorldPoint trapLocation = location;
                    switch (direction) {
                        case WEST:
                            trapLocation = location.dx(-1);
                            break;
                        case SOUTH:
                            trapLocation = location.dy(-1);
                    }

                    // Any trap already stored at this key is replaced.
                    this.traps.put(trapLocation, new HunterTrap(gameObject));
                    this.lastActionTime = Instant.now();
                }
                break;
            case 9345:
            case 9380:
                if (this.lastLocation != null && location.distanceTo(this.lastLocation) == 0) {
                    this.traps.put(location, new HunterTrap(gameObject));
                    this.lastActionTime = Instant.now();
                }
                break;
            default:
                break;
        }

    }

    private int getTotalTrapsPossible() {
        int hunterLevel = Skills.getLevel(Skill.HUNTER);
        int amount = 1 + hunterLevel / 20;
        if (Game.getWildyLevel() > 0) {
            ++amount;
        }

        return amount;
    }

    /**
     * The distance limit includes its end value. Returns null when no tracked trap is that close.
     */
    public HunterTrap getTrapClosestTo(WorldPoint location, int distance) {
        return this.traps.values().stream()
            .filter((trap) -> trap.getWorldLocation().distanceTo(location) <= distance)
            .min(Comparator.comparing((trap) -> trap.getWorldLocation().distanceTo(location)))
            .orElse(null);
    }
}
