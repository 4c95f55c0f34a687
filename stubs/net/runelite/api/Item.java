// Stand-in (stubs/) for the game client's inventory Item: interactions go to the stand-in scene's log.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import lombok.Getter;
import standin.Scene;

public class Item {
    @Getter
    private final int id;
    private final String[] actions;

    public Item(int id, String... actions) {
        this.id = id;
        this.actions = actions;
    }

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(this.actions).anyMatch(filter);
    }

    /**
     * Only logged here; a real client sends the action.
     */
    public void interact(String action) {
        Scene.record("item", this.id, null, action);
    }

    public void useOn(Item target) {
        Scene.record("use on item " + target.getId(), this.id, null, null);
    }
}
