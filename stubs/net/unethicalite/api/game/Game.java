// Stand-in (stubs/) for the client's Game.
package net.unethicalite.api.game;

import standin.Scene;

public class Game {
    /**
     * 0 outside the wilderness.
     */
    public static int getWildyLevel() {
        return Scene.wildyLevel;
    }
}
