package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in's loop, described by its {@link TaskDescriptor}.
 */
public abstract class Task {
    /**
     * @return true when the task acted
     */
    public abstract boolean run();
}
