package gg.normetro.hunter.tasks.snare;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Dropping Items", priority = 1)
public class DropItems extends HunterTask {
    @Inject
    public DropItems(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.BIRDS);
    }

    static {
        initActions();
    }

    @Override
    protected boolean execute() {
        // Each call handles one item and returns true. Item 9978 is cleared before 526 is touched.
        if (Inventory.contains(9978)) {
            Inventory.getFirst(9978).interact(actions[0]);
            return true;
        }

        if (Inventory.contains(526)) {
            // The config chooses actions[1] over actions[2] for item 526.
            if (getHunterConfig().buryBones()) {
                Inventory.getFirst(526).interact(actions[1]);
                return true;
            }

            Inventory.getFirst(526).interact(actions[2]);
            return true;
        }

        return false;
    }


    /**
     * Declared below the static block. Giving it an initializer would wipe the values initActions
     * stored.
     */
    private static String[] actions;

    private static String decryptString(final String s, final String s2) {
        try {
            // DES takes an 8-byte key, so only the first 8 of MD5's 16 digest bytes are kept.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initActions() {
        actions = new String[3];
        actions[0] = decryptString("ZylyOrqqKBw=", "VMuze");
        actions[1] = decryptString("P6JsBJaJuKs=", "zeuNL");
        actions[2] = decryptString("Ih0r/0CwYGo=", "YErkV");
    }
}
