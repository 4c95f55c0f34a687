// Stand-in (stubs/) for the game client's Tile: what the stand-in scene holds on one tile.
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;
import standin.Scene;

@RequiredArgsConstructor
public class Tile {
    private final WorldPoint worldLocation;

    /**
     * Holds no null slots, unlike RuneLite, whose array can contain nulls.
     */
    public GameObject[] getGameObjects() {
        return Scene.OBJECTS.stream().filter(o -> o.getWorldLocation().equals(this.worldLocation)).toArray(GameObject[]::new);
    }

    public List<TileItem> getGroundItems() {
        return Scene.GROUND_ITEMS.stream().filter(i -> i.getWorldLocation().equals(this.worldLocation)).collect(Collectors.toList());
    }
}
