// Stand-in (stubs/) for the game client's GameObject: a tile object with an orientation (0..2047).
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    @Getter
    private final int orientation;

    /**
     * Constructible here, whereas RuneLite's GameObject is an interface.
     */
    public GameObject(int id, WorldPoint worldLocation, int orientation, String... actions) {
        super(id, worldLocation, actions);
        this.orientation = orientation;
    }
}
