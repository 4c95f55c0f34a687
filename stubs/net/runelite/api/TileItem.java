// Stand-in (stubs/) for the game client's TileItem, an item lying on the ground of the stand-in scene.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;
import standin.Scene;

@Getter
@RequiredArgsConstructor
public class TileItem {
    private final int id;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Scene.record("ground item", this.id, this.worldLocation, action);
    }
}
