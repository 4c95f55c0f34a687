package gg.normetro.hunter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.overlay.HunterInfoBox;
import gg.normetro.hunter.tasks.IdleAction;
import gg.normetro.hunter.tasks.box.DismantleBoxTrap;
import gg.normetro.hunter.tasks.box.LootBoxTrap;
import gg.normetro.hunter.tasks.box.SetupBoxTrap;
import gg.normetro.hunter.tasks.net.CheckNetTrap;
import gg.normetro.hunter.tasks.net.LootFailedNetTrap;
import gg.normetro.hunter.tasks.net.ReleaseSalamander;
import gg.normetro.hunter.tasks.net.SetupNetTrap;
import gg.normetro.hunter.tasks.net.TransitionActNetTrap;
import gg.normetro.hunter.tasks.snare.CheckSnare;
import gg.normetro.hunter.tasks.snare.DismantleBirdSnare;
import gg.normetro.hunter.tasks.snare.DropItems;
import gg.normetro.hunter.tasks.snare.LootBirdSnare;
import gg.normetro.hunter.tasks.snare.SetupBirdSnare;

import javax.inject.Inject;

import lombok.Getter;
import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
    name = "Squire Hunter"
)
public class SquireHunter extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;

    @Inject
    private HunterInfoBox hunterInfoBox;

    @Inject
    private TrapManager trapManager;

    @Inject
    private EventBus eventBus;

    @Getter
    private int caught;

    @Override
    protected void onStart() {
        // Reset on every start, so the count covers only the current run.
        this.caught = 0;
        this.overlayManager.add(this.hunterInfoBox);
        // TrapManager gets tick and object-spawn events only while registered here; onStop
        // unregisters it, which stops all trap tracking.
        this.eventBus.register(this.trapManager);
    }

    @Override
    protected void onStop() {
        this.overlayManager.remove(this.hunterInfoBox);
        this.eventBus.unregister(this.trapManager);
    }

    @Provides
    SquireHunterConfig hunterConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    /**
     * The same array instance is returned by every tasks() call, in this order.
     */
    private final Class<?>[] tasks = new Class[]{
        CheckNetTrap.class,
        SetupNetTrap.class,
        ReleaseSalamander.class,
        LootFailedNetTrap.class,
        TransitionActNetTrap.class,
        SetupBirdSnare.class,
        LootBirdSnare.class,
        DismantleBirdSnare.class,
        DropItems.class,
        CheckSnare.class,
        SetupBoxTrap.class,
        DismantleBoxTrap.class,
        LootBoxTrap.class,
        IdleAction.class
    };

    @Override
    protected Class<?>[] tasks() {
        return this.tasks;
    }

    /**
     * Any Hunter experience gain adds exactly one, whatever the amount, so this counts experience
     * events rather than checking what was caught.
     */
    @Subscribe
    public void onExperienceGain(ExperienceGained e) {
        if (e.getSkill() == Skill.HUNTER) {
            this.caught++;
        }
    }
}
