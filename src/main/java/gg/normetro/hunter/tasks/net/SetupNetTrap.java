package gg.normetro.hunter.tasks.net;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Setting up net trap",
        priority = 3,
        blocking = true
)
public class SetupNetTrap
        extends HunterTask {

    private static String[] actions;
    private static int[] ints;

    static {
        strings();
        intArrays();
    }

    private static void strings() {
        actions = new String[1];
        actions[0] = decodeString("", "");
    }

    private static void intArrays() {
        ints = new int[4];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 303;
        ints[3] = 954;
    }

    @Inject
    public SetupNetTrap(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.SALLIES);
    }

    @Override
    public boolean execute() {
        if (isTrue(getTrapManager().canPlaceTrap())) {
            if (Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
                return false;
            }

            // both required items must be in the inventory
            if (isFalse(Inventory.contains(ints[2]))) {
                return false;
            }

            if (isFalse(Inventory.contains(ints[3]))) {
                return false;
            }

            TileObject nearestTree = getTrapManager().getNearestTree();
            if (!isNotNull(nearestTree) || isPositive(compareFloats(nearestTree.getWorldLocation().distanceToHypotenuse(getTrapManager().getLastLocation()), 12.0f))) {
                return false;
            }

            nearestTree.interact(actions[0]);
            return true;
        }
        return false;
    }

    // Base64-decodes the input, then XORs it with the key
    private static String decodeString(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] charsArray = str.toCharArray();
        for (int i = 0, charsArrayLength = charsArray.length; isLess(i, charsArrayLength); i++) {
            char c = charsArray[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    private static int compareFloats(float x, float y) {
        return x > y ? 1 : (x == y) ? 0 : -1;
    }

    private static boolean isFalse(boolean condition) {
        return !condition;
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isPositive(int x) {
        return x > 0;
    }

    private static boolean isTrue(boolean condition) {
        return condition;
    }
}
