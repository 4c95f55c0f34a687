// Stand-in (stubs/) for the client's Tiles.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public class Tiles {
    /**
     * Never null: a tile where nothing stands is empty.
     */
    public static Tile getAt(WorldPoint point) {
        return new Tile(point);
    }
}
