package gg.normetro.hunter.tasks.net;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(
        name = "Looting items from a failed trap",
        priority = 4,
        blocking = true
)
public class LootFailedNetTrap
        extends HunterTask {

    private static String[] actions;
    private static int[] k;

    static {
        intArray();
        loadThisAction();
    }

    private static void intArray() {
        k = new int[7];
        k[0] = 3;
        k[1] = 2;
        k[2] = 0;
        k[3] = 954;
        k[4] = 1;
        k[5] = 303;
        k[6] = 8;
    }

    private static void loadThisAction() {
        actions = new String[k[4]];
        actions[k[2]] = decryptDes("", "");
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isTrue(int x) {
        return x != 0;
    }

    @Inject
    public LootFailedNetTrap(
            TrapManager trapManager,
            SquireHunterConfig config
    ) {
        super(trapManager, config, HunterMethod.SALLIES);
    }

    @Override
    public boolean execute() {
        WorldPoint failedTrapLocation = Players.getLocal().getWorldLocation();
        // items of the given ids within the given distance of the player
        List<TileItem> found = TileItems.getSurrounding(failedTrapLocation, k[0], k[3], k[5]);
        if (!isNotNull(found) || isTrue(found.isEmpty() ? 1 : 0)) {
            return false;
        }
        found.stream().findFirst().ifPresent(loot -> loot.interact(actions[k[2]]));
        return true;
    }

    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), k[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(k[1], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
