// Stand-in (stubs/) for the game client's TileObject: interactions go to the stand-in scene's log.
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import standin.Scene;

public class TileObject {
    @Getter
    private final int id;
    @Getter
    private final WorldPoint worldLocation;
    private final String[] actions;

    public TileObject(int id, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }

    public LocalPoint getLocalLocation() {
        // Gives scene tiles; RuneLite's getLocalLocation gives local units, 128 to a tile.
        return new LocalPoint(this.worldLocation.getX() - Scene.BASE.getX(), this.worldLocation.getY() - Scene.BASE.getY());
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(this.actions).anyMatch(Arrays.asList(names)::contains);
    }

    public void interact(String action) {
        Scene.record("object", this.id, this.worldLocation, action);
    }
}
