/*
 * Lays bird snares in the configured BirdsArea, doing at most one action per call, guided by
 * TrapManager's tick counter and its next snare location. It stops when TrapManager allows no more
 * traps, and walks to the area centre while lastSnareTrapTick is more than 2 ahead of the current
 * tick. Otherwise it picks up a snare item lying on the next spot, walks onto that spot, or lays a
 * snare from the inventory there. lastSnareTrapTick is the only per-instance state and is set
 * after each pick-up or lay. The static tables are built numbers first, then strings.
 */
package gg.normetro.hunter.tasks.snare;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDescriptor(name = "Setup Bird Snare", priority = 20, blocking = true)
public class SetupBirdSnare extends HunterTask {

    private static int[] numbers;
    /**
     * Read once from config in the constructor, so later config changes don't reach this instance.
     */
    private final BirdsArea area;
    /**
     * Tick of the last pick-up or lay; starts at 0.
     */
    private long lastSnareTrapTick;
    private static String[] strings;

    static {
        initNumbers();
        initStrings();
    }

    @Override
    public boolean execute() {
        // Early exits return the flag from numbers[0]; walking, pick-up and lay return the one
        // from numbers[1].
        if (isZero(this.getTrapManager().canPlaceTrap() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        Player localPlayer = Players.getLocal();
        // Walks to the centre only when lastSnareTrapTick - 2 exceeds the current tick: with a
        // last tick of 10, tick 7 walks and tick 8 doesn't.
        if (isPositive(Long.compare(this.lastSnareTrapTick - 2L, this.getTrapManager().getTick().get()))) {
            Movement.walkTo(this.area.getCenter());
            return numbers[1] != 0;
        }
        // No location from TrapManager means nowhere to lay, so the call ends.
        WorldPoint nextLocation = this.getTrapManager().getNextSnareLocation(this.area);
        if (isNull(nextLocation)) {
            return numbers[0] != 0;
        }
        // Waits only while the animation frame is below numbers[2]; from that frame on, the task
        // may act even though the player is still animating.
        if (isNonZero(localPlayer.isAnimating() ? 1 : 0) && isLess(localPlayer.getAnimationFrame(), numbers[2])) {
            return numbers[0] != 0;
        }
        Tile tileAt = Tiles.getAt(nextLocation);
        // Items on the target tile with id numbers[4], the id later used to lay from the
        // inventory, are picked up before laying there.
        if (isNotNull(tileAt) && isNotNull(tileAt.getGroundItems())) {
            List<TileItem> list = tileAt.getGroundItems().stream().filter(groundItem -> isEqual(groundItem.getId(), numbers[4]) ? (numbers[1] != 0) : (numbers[0] != 0)).collect(Collectors.toList());
            if (isZero(list.isEmpty() ? 1 : 0)) {
                list.get(numbers[0]).interact(strings[numbers[0]]);
                // Back-dates the tick by the distance to the spot divided by numbers[3] with
                // integer division: distance 7 and divisor 3 subtract 2.
                this.lastSnareTrapTick = this.getTrapManager().getTick().get() - localPlayer.distanceTo(nextLocation) / numbers[3];
                return numbers[1] != 0;
            }
        }
        // A snare is laid only while standing exactly on the target tile, so the player walks
        // there first.
        if (isZero(localPlayer.getWorldLocation().equals(nextLocation) ? 1 : 0)) {
            Movement.walkTo(nextLocation);
            return numbers[1] != 0;
        }
        // Without that item in the inventory, nothing can be laid.
        Item item = Inventory.getFirst(numbers[4]);
        if (isNull(item)) {
            return numbers[0] != 0;
        }
        item.interact(strings[numbers[1]]);
        // Stores the current tick for the centre-walk check on later calls.
        this.lastSnareTrapTick = this.getTrapManager().getTick().get();
        return numbers[1] != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    // Base64-decodes the input, then XORs each character with the repeating key.
    private static String decode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = string2.toCharArray();
        // Both the key index and the text index start at numbers[0].
        int n = numbers[0];
        char[] charArray2 = string.toCharArray();
        int length = charArray2.length;
        int n2 = numbers[0];
        while (isLess(n2, length)) {
            char c = charArray2[n2];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++n2;
            "".length();
            if ((0x3c ^ 0x3b ^ "   ".length()) == " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = (115 + 18 - -54 + 61 ^ 25 + 116 - 49 + 71)
                & (34 + 144 - 172 + 151 ^ 132 + 76 - 15 + 5 ^ -" ".length());
        numbers[1] = " ".length();
        numbers[2] = 32 + 72 - -11 + 34 ^ 4 + 77 - -20 + 58;
        numbers[3] = "  ".length();
        numbers[4] = -(~0x6a59 & 0x7adb) & (~0x820 & 0x3fb7);
        numbers[5] = -(121 + 166 - 140 + 51) & (~0x4802 & 0x6fdf);
    }

    private static void initStrings() {
        // Slot numbers[0] holds the action used on the ground item, and slot numbers[1] the one
        // used on the inventory item.
        strings = new String[numbers[3]];
        strings[numbers[0]] = decode("", "");
        strings[numbers[1]] = decode("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    public SetupBirdSnare(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.BIRDS);
        // getHunterConfig comes from the base class, so this line must follow the super call.
        this.area = this.getHunterConfig().birdLocation();
        this.lastSnareTrapTick = 0L;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
}
