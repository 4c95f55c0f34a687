package gg.normetro.hunter.tasks.net;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;
import gg.normetro.hunter.tasks.HunterTask;

import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

/**
 * Only the net-trap method uses this task. A priority of -1 is lower than the 1 and 15 used by the
 * snare tasks.
 */
@TaskDescriptor(name = "Walking to net trap that is changing", priority = -1)
public class TransitionActNetTrap extends HunterTask {
    @Inject
    public TransitionActNetTrap(TrapManager trapManager,
                                SquireHunterConfig hunterConfig) {
        super(trapManager, hunterConfig, HunterMethod.SALLIES);
    }

    @Override
    public boolean execute() {
        HunterTrap transition = null;

        Map<WorldPoint, HunterTrap> currentTraps = getTrapManager().getTraps();
        if (currentTraps.isEmpty()) {
            return false;
        }
        // While the player is moving, no new destination is set, so a walk in progress is not
        // redirected on every call.
        if (Players.getLocal().isMoving()) {
            return false;
        }

        // Any FULL trap makes the task decline, even after a TRANSITION trap was found. With
        // several TRANSITION traps, the last one in map iteration order wins.
        for (WorldPoint p : currentTraps.keySet()) {
            final HunterTrap hunterTrap = currentTraps.get(p);
            if (hunterTrap.getState() == HunterTrap.State.TRANSITION) {
                transition = hunterTrap;
            } else if (hunterTrap.getState() == HunterTrap.State.FULL) {
                return false;
            }
        }

        if (transition == null) {
            return false;
        }

        final WorldPoint trapLocation = transition.getWorldLocation();
        // object ids searched for around the changing trap
        int[] trapObjectIds = {9003, 9005, 8972, 8974, 8985, 8987, 8993, 8997};
        // Nearest is measured from the changing trap's tile, not from the player.
        TileObject closestObject = TileObjects.getNearest(trapLocation, trapObjectIds);
        if (closestObject == null) {
            return false;
        }
        final LocalPoint localLocation = closestObject.getLocalLocation();
        // The walk goes to the object's scene coordinates. True is returned only once a
        // destination is set.
        Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
        return true;
    }
}
