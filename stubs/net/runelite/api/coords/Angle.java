// Stand-in (stubs/) for the game client's Angle: an orientation of 0..2047.
package net.runelite.api.coords;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Angle {
    /**
     * The quarters from 0: south, west (512), north (1024), east (1536).
     */
    private static final Direction[] QUARTERS = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};

    private final int angle;

    public Direction getNearestDirection() {
        return QUARTERS[((this.angle + 256) & 2047) / 512];
    }
}
