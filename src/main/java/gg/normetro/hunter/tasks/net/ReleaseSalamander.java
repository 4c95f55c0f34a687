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

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Releasing Salamanders"
)
public class ReleaseSalamander
        extends HunterTask {

    @Inject
    public ReleaseSalamander(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.SALLIES);
    }

    private static String[] actions;
    private static int[] constants;

    static {
        initInts();
        init();
    }

    private static void init() {
        actions = new String[2];
        actions[0] = decryptString("", "");
        actions[1] = decryptDes("", "");
    }

    private static void initInts() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 3;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 8;
    }

    @Override
    public boolean execute() {
        if (!Players.getLocal().isMoving()) {
            return false;
        }

        List<Item> salamanderItems = Inventory.getAll(i -> {
            String action = actions[ReleaseSalamander.constants[2]];
            return i.hasAction(a -> action.equals(a));
        });

        if (isTrue(salamanderItems.isEmpty())) {
            return false;
        }

        // release at most three items per run
        for (int i = 0; isLess(i, Math.min(salamanderItems.size(), ReleaseSalamander.constants[1])); i++) {
            Item item = salamanderItems.get(i);
            item.interact(ReleaseSalamander.actions[0]);
        }

        return true;
    }

    private static String decryptString(String str, String key) {
        try {
            SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static boolean isTrue(boolean condition) {
        return condition;
    }
}
