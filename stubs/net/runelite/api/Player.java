// Stand-in (stubs/) for the game client's Player: the local player of the stand-in scene.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

/**
 * Settable here; RuneLite's Player interface offers no setters.
 */
@Getter
@Setter
public class Player {
    private WorldPoint worldLocation;
    private int animation = -1;
    private int animationFrame;
    private boolean moving;

    public boolean isAnimating() {
        return this.animation != -1;
    }

    public int distanceTo(WorldPoint point) {
        return this.worldLocation.distanceTo(point);
    }
}
