/*
 * End-to-end tests of the hunter plug-in through ExampleClient. They cover start and stop, the
 * catch counter fed by ExperienceGained, and the info overlay. They also cover the config defaults
 * and keys, task order by priority and blocking, and tasks of unchosen methods staying silent.
 */
package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import gg.normetro.hunter.model.BirdsArea;
import gg.normetro.hunter.model.ChinArea;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;
import gg.normetro.hunter.overlay.HunterInfoBox;
import gg.normetro.hunter.tasks.IdleAction;

import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.events.ExperienceGained;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import standin.Scene;

class SquireHunterTest extends HunterTestBase {
    private final List<OverlayPanel> overlays = client.injector.getInstance(OverlayManager.class).getOverlays();
    /**
     * Two tiles east, inside the 12-tile reach that the net-trap setup task searches.
     */
    private final WorldPoint tree = here.dx(2);

    private void netTrapScene() {
        // Both items the net-trap task needs, and a tree object it can set a trap on.
        inventory(954, 303);
        Scene.OBJECTS.add(new GameObject(8732, tree, 0));
    }

    @Test
    void startAndStop() throws Exception {
        netTrapScene();
        start(HunterMethod.SALLIES);
        assertTrue(overlays.get(0) instanceof HunterInfoBox);
        // Only the setup task acts on the first tick: one interaction with the tree.
        assertEquals(List.of(target("object", 8732, tree)), tickTargets());
        spawn(9380, here, 0);
        HunterTrap trap = trapManager.getTraps().get(here);
        // One catch is counted before stop, so the restart below can show the counter reset.
        client.eventBus.post(new ExperienceGained(Skill.HUNTER));

        client.stop();
        assertTrue(overlays.isEmpty());
        // After stop, a spawn no longer changes the trap and a tick asks nothing of the client.
        spawn(9382, here, 0);
        assertEquals(HunterTrap.State.OPEN, trap.getState());
        assertTrue(tick().isEmpty());

        client.start();
        assertEquals(0, client.plugin.getCaught());
    }

    @Test
    void countsHunterExperienceGainsOnly() throws Exception {
        start(HunterMethod.SALLIES);
        client.eventBus.post(new ExperienceGained(Skill.HUNTER));
        client.eventBus.post(new ExperienceGained(Skill.HUNTER));
        client.eventBus.post(new ExperienceGained(Skill.WOODCUTTING));
        assertEquals(2, client.plugin.getCaught());
    }

    @Test
    void overlayShowsRunTimeTaskAndCatches() throws Exception {
        netTrapScene();
        start(HunterMethod.SALLIES);
        // This tick makes the net-trap setup task act, which sets the current task name drawn
        // below.
        tick();
        client.eventBus.post(new ExperienceGained(Skill.HUNTER));
        OverlayPanel overlay = overlays.get(0);
        assertEquals(OverlayPosition.BOTTOM_LEFT, overlay.getPosition());

        Graphics2D graphics = mock(Graphics2D.class);
        overlay.render(graphics);
        ArgumentCaptor<String> drawn = ArgumentCaptor.forClass(String.class);
        verify(graphics, atLeastOnce()).drawString(drawn.capture(), anyInt(), anyInt());
        // verify without a count means setColor(BRAND_YELLOW) was called exactly once.
        verify(graphics).setColor(ColorScheme.BRAND_YELLOW);
        // the title, then a left and a right text for each line
        assertEquals(9, drawn.getAllValues().size());
        // With the title at index 0 and each line's left and right texts after it, the right texts
        // sit at 2, 4, 6 and 8. Index 4 is the run time as two-digit hours, minutes and seconds, 6
        // is the current task and 8 is the catch count.
        assertTrue(drawn.getAllValues().get(4).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Setting up net trap", drawn.getAllValues().get(6));
        assertEquals("1", drawn.getAllValues().get(8));
    }

    @Test
    void settingsHaveDefaultsAndTheirOwnKeys() {
        SquireHunterConfig config = client.injector.getInstance(SquireHunterConfig.class);
        assertEquals(HunterMethod.SALLIES, config.method());
        assertEquals(BirdsArea.FELDIP_HILLS, config.birdLocation());
        assertEquals(ChinArea.FELDIP_HILLS, config.chinLocation());
        // All three flags default to false.
        assertFalse(config.chins() || config.tickManipulation() || config.buryBones());

        ConfigManager configManager = client.injector.getInstance(ConfigManager.class);
        // The key for chins() is boxTraps, not the method name, while method and buryBones match
        // theirs.
        configManager.setConfiguration("squirehunter", "method", HunterMethod.CHINS);
        configManager.setConfiguration("squirehunter", "boxTraps", true);
        configManager.setConfiguration("squirehunter", "buryBones", true);
        assertEquals(HunterMethod.CHINS, config.method());
        assertTrue(config.chins() && config.buryBones());
        // Setting two flags leaves the third at its default.
        assertFalse(config.tickManipulation());
    }

    @Test
    void tasksRunByPriorityAndABlockingOneThatActsEndsThePass() throws Exception {
        WorldPoint spot = BirdsArea.FELDIP_HILLS.getOptimalPositions(1).get(0);
        Scene.PLAYER.setWorldLocation(spot);
        // Level 1 allows one trap (1 / 20 = 0, plus one), so once a snare is laid, setup stays
        // idle.
        Scene.LEVELS.put(Skill.HUNTER, 1);
        inventory(10006, 9978);
        start(HunterMethod.BIRDS);
        // laying the snare blocks: the meat stays
        assertEquals(List.of(target("item", 10006, null)), tickTargets());
        // The pass stopped after the setup task acted, so currentTask holds its name.
        assertEquals("Setup Bird Snare", client.plugin.getManager().getCurrentTask());

        spawn(9345, spot, 0);
        // A snare on the ground one tile away, inside the three-tile loot reach.
        Scene.GROUND_ITEMS.add(new TileItem(10006, spot.dx(1)));
        // two tasks of priority 1 act in the order of tasks(); the last one is shown
        assertEquals(List.of(target("ground item", 10006, spot.dx(1)), target("item", 9978, null)), tickTargets());
        // After a pass that nothing blocked, currentTask names the last task that acted, not the
        // first.
        assertEquals("Dropping Items", client.plugin.getManager().getCurrentTask());

        // dismantling (priority 15, blocking) runs before looting, listed earlier in tasks()
        spawn(9344, spot, 0);
        // The ground snare and the meat are left alone this tick.
        assertEquals(List.of(target("object", 9344, spot)), tickTargets());
    }

    @Test
    void onlyTheChosenMethodsTasksActAndIdlingNever() throws Exception {
        inventory(9978, 526);
        Scene.GROUND_ITEMS.add(new TileItem(10008, here));
        start(HunterMethod.SALLIES);
        // IdleAction is listed, yet the empty log and null current task show it never reports
        // acting.
        assertTrue(List.of(client.plugin.tasks()).contains(IdleAction.class));
        // Items that the bird and box-trap tasks act on are present, yet with SALLIES chosen
        // nothing acts.
        assertTrue(tick().isEmpty());
        assertNull(client.plugin.getManager().getCurrentTask());
    }
}
