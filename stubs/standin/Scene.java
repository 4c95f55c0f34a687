// Stand-in (stubs/): the one small game scene behind the stand-in client. The example and tests fill it,
// and every interaction, use-on and walk is written to its log. No game is simulated: nothing spawns or
// moves by itself.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

public final class Scene {
    /**
     * The south-west tile of the loaded scene: scene coordinates count from it.
     */
    public static final WorldPoint BASE = new WorldPoint(2496, 2856, 0);

    public static final Player PLAYER = new Player();
    public static final Map<Skill, Integer> LEVELS = new EnumMap<>(Skill.class);
    public static final List<Item> INVENTORY = new ArrayList<>();
    public static final List<GameObject> OBJECTS = new ArrayList<>();
    public static final List<TileItem> GROUND_ITEMS = new ArrayList<>();
    public static final List<Action> LOG = new ArrayList<>();
    public static int wildyLevel;

    private Scene() {
    }

    /**
     * An idle player at the base tile; nothing else.
     */
    public static void reset() {
        PLAYER.setWorldLocation(BASE);
        PLAYER.setAnimation(-1);
        PLAYER.setAnimationFrame(0);
        PLAYER.setMoving(false);
        LEVELS.clear();
        INVENTORY.clear();
        OBJECTS.clear();
        GROUND_ITEMS.clear();
        LOG.clear();
        wildyLevel = 0;
    }

    public static void record(String what, int id, WorldPoint where, String action) {
        LOG.add(new Action(what, id, where, action));
    }

    /**
     * What was asked of the client: an interaction with an "item", "object" or "ground item", a
     * "use on item ..." or a "walk" (id -1); where, if on a tile; and the action string as passed.
     */
    public record Action(String what, int id, WorldPoint where, String action) {
    }
}
