package gg.normetro.hunter.tasks.snare;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Checking Snare", priority = 1)
public class CheckSnare extends HunterTask {
    @Inject
    public CheckSnare(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.BIRDS);
    }

    static {
        initActions();
    }

    @Override
    public boolean execute() {
        HunterTrap full = null;

        Map<WorldPoint, HunterTrap> currentTraps = getTrapManager().getTraps();
        // Acts only while traps exist and the player is idle (neither animating nor moving).
        if (!currentTraps.isEmpty() && !Players.getLocal().isAnimating() && !Players.getLocal().isMoving()) {

            // The FULL trap only gates the action. Its location is never used.
            for (WorldPoint p : currentTraps.keySet()) {
                final HunterTrap hunterTrap = currentTraps.get(p);
                if (hunterTrap.getState() == HunterTrap.State.FULL) {
                    full = hunterTrap;
                }
            }

            if (full == null) {
                return false;
            }

            // The target is the object with id 9373 nearest the player. It need not be the FULL
            // trap found above.
            TileObject closestObject = TileObjects.getNearest(9373);
            if (closestObject == null) {
                return false;
            }
            closestObject.interact(actions[0]);

            return true;
        }

        return false;
    }

    /**
     * No initializer on purpose. Static initializers run in textual order, so one here would
     * overwrite what the earlier static block stored.
     */
    private static String[] actions;

    private static void initActions() {
        actions = new String[1];
        actions[0] = decryptString("w3WfvQlsBUs=", "ABSyi");
    }

    /**
     * The key is the 16-byte MD5 digest of s2, used as a Blowfish key. s is Base64 ciphertext. Any
     * failure is printed and yields null.
     */
    private static String decryptString(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
