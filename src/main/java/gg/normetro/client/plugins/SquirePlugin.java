/*
 * Base class for plug-ins that run a prioritised list of tasks. startUp stamps the start time, has
 * the shared TaskManager build the classes from tasks(), and then calls the subclass's onStart.
 * After that, each GameTick event runs one pass over those tasks. shutDown only calls onStop and
 * leaves the task list as it is.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * Base of a task plug-in: on start it hands {@link #tasks()} to its {@link TaskManager}, which runs
 * them on every game tick while the client keeps the plug-in registered on its event bus.
 */
public abstract class SquirePlugin extends Plugin {
    /**
     * Injected before the subclass's own members, so they can read it.
     */
    @Inject
    @Getter
    private TaskManager manager;

    @Getter
    private Instant started;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp() {
        this.started = Instant.now();
        // Tasks are built before onStart runs, so onStart can already reach them through
        // getManager().
        this.manager.setTasks(tasks());
        onStart();
    }

    @Override
    public void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        // One pass per tick, and every pass starts again from the highest-priority task.
        this.manager.runTasks();
    }
}
