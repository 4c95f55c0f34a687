// Stand-in (stubs/) for the client's Players: the stand-in scene's local player.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.Scene;

public class Players {
    public static Player getLocal() {
        return Scene.PLAYER;
    }
}
