// Stand-in (stubs/) for the client's Movement: walks go to the stand-in scene's log; nobody moves.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import standin.Scene;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Scene.record("walk", -1, destination, null);
    }

    public static void walkTo(WorldPoint destination, boolean unused) {
        walkTo(destination);
    }

    public static void setDestination(int sceneX, int sceneY) {
        walkTo(Scene.BASE.dx(sceneX).dy(sceneY));
    }
}
