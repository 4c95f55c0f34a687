/*
 * On each call, looks for ground items of one item id within a distance of the local player, and
 * picks up the first one found unless the player is animating. The id, distance, array sizes and
 * indexes all come from a static number table. The action string comes from a static string table.
 * Both tables are filled once in the static block, numbers before strings. Early exits return the
 * flag derived from numbers[2], and the pick-up path returns the one derived from numbers[1].
 */
package gg.normetro.hunter.tasks.snare;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(name = "Looting bird snare", priority = 1)
public class LootBirdSnare extends HunterTask {

    /**
     * Action names, sized by numbers[1] and filled by initStrings.
     */
    private static String[] strings;
    private static int[] numbers;

    static {
        // Order matters: initStrings sizes its array from numbers and decode starts its indexes at
        // numbers[2], so filling strings first would throw a NullPointerException during class
        // init.
        initNumbers();
        initStrings();
    }

    @Override
    public boolean execute() {
        WorldPoint localPlayerLocation = Players.getLocal().getWorldLocation();
        // Builds the id filter: an array of length numbers[1] whose slot numbers[2] holds item id
        // numbers[3], matched within distance numbers[0] of the player.
        int[] itemIds = new int[numbers[1]];
        itemIds[numbers[2]] = numbers[3];
        List<TileItem> trapAreaLoot = TileItems.getSurrounding(localPlayerLocation, numbers[0], itemIds);
        // A null or empty result means there is nothing to loot, so the call exits early.
        if (!isNotNull(trapAreaLoot) || isTrue(trapAreaLoot.isEmpty() ? 1 : 0)) {
            return numbers[2] != 0;
        }
        // Waits while the player animates so a pick-up is not sent in the middle of another
        // action.
        if (isTrue(Players.getLocal().isAnimating() ? 1 : 0)) {
            return numbers[2] != 0;
        }
        // Only the first match is picked up on each call; any others are left for later calls.
        trapAreaLoot.stream().findFirst().ifPresent(lootItem -> lootItem.interact(strings[numbers[2]]));
        return numbers[1] != 0;
    }

    private static void initNumbers() {
        numbers = new int[4];
        numbers[0] = "   ".length();
        numbers[1] = " ".length();
        numbers[2] = (0x3c ^ 0x32) & ~(0x51 ^ 0x5f);
        numbers[3] = ~0x10c0 & 0x37d6;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Base64-decodes the input, then XORs each character with the repeating key.
    private static String decode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = string2.toCharArray();
        // n walks the key and n2 the decoded text, both starting at numbers[2]; the key wraps by n
        // modulo its length, so a 3-char key over 5 chars uses key positions 0,1,2,0,1.
        int n = numbers[2];
        char[] charArray2 = string.toCharArray();
        int length = charArray2.length;
        int n2 = numbers[2];
        while (isLess(n2, length)) {
            char c = charArray2[n2];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++n2;
            "".length();
            if (" ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    @Inject
    public LootBirdSnare(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.BIRDS);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static void initStrings() {
        strings = new String[numbers[1]];
        strings[numbers[2]] = decode("", "");
    }
}
