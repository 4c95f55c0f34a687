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

/**
 * Priority 15 runs this task after SetupBirdSnare (20) and before the other bird tasks (1).
 */
@TaskDescriptor(name = "Resetting bird snare", priority = 15, blocking = true)
public class DismantleBirdSnare extends HunterTask {
    @Inject
    public DismantleBirdSnare(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.BIRDS);
    }

    @Override
    public boolean execute() {
        HunterTrap empty = null;

        Map<WorldPoint, HunterTrap> currentTraps = getTrapManager().getTraps();
        // Skips while the player is animating or moving, so a new interaction is never started
        // mid-action.
        if (!currentTraps.isEmpty() && !Players.getLocal().isAnimating() && !Players.getLocal().isMoving()) {

            // The EMPTY trap only gates the action. Which EMPTY trap was found does not affect the
            // target.
            for (WorldPoint p : currentTraps.keySet()) {
                final HunterTrap hunterTrap = currentTraps.get(p);
                if (hunterTrap.getState() == HunterTrap.State.EMPTY) {
                    empty = hunterTrap;
                }
            }

            if (empty == null) {
                return false;
            }

            // The target is the object with id 9344 nearest the player, not necessarily at the
            // EMPTY trap's tile.
            TileObject closestObject = TileObjects.getNearest(9344);
            if (closestObject == null) {
                return false;
            }
            closestObject.interact(actions[0]);

            return true;
        }

        return false;
    }

    static {
        // This block sits above the actions field, yet the field has no initializer, so the value
        // set here survives class initialization.
        initActions();
    }

    private static void initActions() {
        actions = new String[1];
        actions[0] = decryptString("gSvOt4GG4iHKIRml5aJ4BA==", "tsgva");
    }

    /**
     * MD5 of s2 gives a 16-byte Blowfish key. The Base64 input is decoded before decryption.
     * Exceptions are printed and null is returned.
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

    /**
     * Adding an initializer here would reset actions after the static block has run.
     */
    private static String[] actions;
}
