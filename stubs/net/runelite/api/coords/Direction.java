// Stand-in (stubs/) for the game client's Direction.
package net.runelite.api.coords;

public enum Direction {
    NORTH,
    SOUTH,
    EAST,
    WEST
}
