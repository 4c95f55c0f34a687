/*
 * Builds task instances through Guice from the classes a plug-in lists and keeps them sorted. On
 * each runTasks call it asks each task in turn to run. It records the name of any task that acts
 * and stops early after a blocking one acts.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

/**
 * Holds a plug-in's tasks, made by the plug-in's injector and ordered by priority, highest first
 * (ties keep the given order), and runs one pass of them per game tick.
 */
@Singleton
public class TaskManager {
    private final Injector injector;
    private final List<Task> tasks = new ArrayList<>();

    /**
     * The name of the last task that acted, null before any did.
     */
    @Getter
    private String currentTask;

    @Inject
    public TaskManager(Injector injector) {
        this.injector = injector;
    }

    public void setTasks(Class<?>[] taskClasses) {
        this.tasks.clear();
        for (Class<?> taskClass : taskClasses) {
            // Each class must extend Task or the cast throws. Without @TaskDescriptor,
            // getAnnotation gives null and the sort below throws a NullPointerException.
            this.tasks.add((Task) this.injector.getInstance(taskClass));
        }
        // List.sort is stable, so priorities 1, 15, 1 become 15, 1, 1, with the two 1s still in
        // their given order.
        this.tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
    }

    public void runTasks() {
        for (Task task : this.tasks) {
            if (task.run()) {
                TaskDescriptor descriptor = descriptor(task);
                this.currentTask = descriptor.name();
                if (descriptor.blocking()) {
                    return;
                }
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
