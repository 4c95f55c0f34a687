/*
 * Shared setup for the plug-in tests. Each test gets a fresh ExampleClient and its TrapManager,
 * plus an emptied Scene with the player on a fixed tile. Helpers fill the inventory, post object
 * spawns, run one tick, and turn that tick's Scene.LOG entries into strings that compare easily.
 */
package gg.normetro.hunter;

import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import org.junit.jupiter.api.BeforeEach;
import standin.ExampleClient;
import standin.Scene;

/**
 * The plug-in as the example starts it, in a scene each test fills.
 */
public abstract class HunterTestBase {
    protected final WorldPoint here = new WorldPoint(2520, 2890, 0);
    protected final ExampleClient client = new ExampleClient();
    protected final TrapManager trapManager = client.injector.getInstance(TrapManager.class);

    @BeforeEach
    void emptyScene() {
        // Scene is static, so it is reset before every test. Without this, objects, items and log
        // entries would carry over from one test into the next.
        Scene.reset();
        Scene.PLAYER.setWorldLocation(here);
    }

    protected void start(HunterMethod method) throws Exception {
        client.setMethod(method);
        client.start();
    }

    protected static void inventory(int... ids) {
        for (int id : ids) {
            Scene.INVENTORY.add(new Item(id));
        }
    }

    /**
     * One game tick; what the plug-in asked of the client in it.
     */
    protected List<Scene.Action> tick() {
        // Only entries added during this tick are returned. They are copied, because subList is a
        // view that later ticks would change.
        int seen = Scene.LOG.size();
        client.tick();
        return new ArrayList<>(Scene.LOG.subList(seen, Scene.LOG.size()));
    }

    /**
     * The object replaces what stood on its tile, and the client posts its spawn.
     */
    protected void spawn(int id, WorldPoint at, int orientation) {
        // Keeps one object per tile, the way a trap changing shape replaces its old object.
        Scene.OBJECTS.removeIf(o -> o.getWorldLocation().equals(at));
        GameObject object = new GameObject(id, at, orientation);
        Scene.OBJECTS.add(object);
        client.eventBus.post(new GameObjectSpawned(object));
    }

    /**
     * At Hunter level 1 one laid trap is all the player may have: laying tasks stay idle.
     */
    protected void layOnlyTrap(int id) {
        // The tick comes first so the player's tile is recorded before the spawn arrives.
        // Orientation 1024 keys a net trap on its own tile rather than a neighbour.
        Scene.LEVELS.put(Skill.HUNTER, 1);
        tick();
        spawn(id, here, 1024);
    }

    /**
     * What was asked of the client, without the action string: the hidden labels are not asserted.
     */
    protected static String target(String what, int id, WorldPoint where) {
        return what + " " + id + " at " + where;
    }

    protected static List<String> targets(List<Scene.Action> actions) {
        return actions.stream().map(a -> target(a.what(), a.id(), a.where())).collect(Collectors.toList());
    }

    protected List<String> tickTargets() {
        return targets(tick());
    }
}
