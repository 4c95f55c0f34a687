package gg.normetro.hunter.tasks.net;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
        name = "Checking net trap",
        priority = 1
)
public class CheckNetTrap
        extends HunterTask {

    @Inject
    public CheckNetTrap(TrapManager trapManager, SquireHunterConfig config) {
        super(trapManager, config, HunterMethod.SALLIES);
    }

    private static String[] actions;
    private static int[] constants;

    static {
        initActions();
        initIntConstants();
    }

    private static void initActions() {
        actions = new String[1];
        actions[0] = decodeString("", "");
    }

    private static void initIntConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 4;
        constants[2] = 9004;
        constants[3] = 1;
        constants[4] = 8986;
        constants[5] = 2;
        constants[6] = 8734;
        constants[7] = 3;
        constants[8] = 8996;
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, HunterTrap> trapMap = getTrapManager().getTraps();
        if (isTrue(trapMap.isEmpty()) || Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
            return false;
        }

        HunterTrap bestTrap = null;

        for (WorldPoint location : trapMap.keySet()) {
            HunterTrap trap = trapMap.get(location);

            if (trap.getState() == HunterTrap.State.FULL) {
                bestTrap = trap;
            }
        }

        if (bestTrap == null) {
            return false;
        }

        // object ids of the trap objects to check
        TileObject trapObject = TileObjects.getNearest(constants[2], constants[4], constants[6], constants[8]);
        if (trapObject != null) {
            trapObject.interact(actions[0]);
            return true;
        }

        return false;
    }

    private static boolean isTrue(boolean condition) {
        return condition;
    }

    // Base64-decodes the input, then XORs it with the key
    private static String decodeString(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int ki = 0;
        char[] chars = str.toCharArray();
        for (char c : chars) {
            sb.append((char) (c ^ keyChars[ki % keyChars.length]));
            ki++;
        }
        return String.valueOf(sb);
    }
}
