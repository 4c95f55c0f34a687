// Stand-in (stubs/) for the game client's LocalPoint: a tile in the loaded scene's coordinates.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint {
    int sceneX;
    int sceneY;
}
