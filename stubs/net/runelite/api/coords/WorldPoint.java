// Stand-in (stubs/) for the game client's WorldPoint: a tile of the world, compared by value.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    /**
     * The larger of the x and y gaps; Integer.MAX_VALUE on another plane.
     */
    public int distanceTo(WorldPoint other) {
        if (other.plane != this.plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - this.x), Math.abs(other.y - this.y));
    }

    public float distanceToHypotenuse(WorldPoint other) {
        if (other.plane != this.plane) {
            return Float.MAX_VALUE;
        }
        return (float) Math.hypot(other.x - this.x, other.y - this.y);
    }

    public WorldPoint dx(int n) {
        return new WorldPoint(this.x + n, this.y, this.plane);
    }

    public WorldPoint dy(int n) {
        return new WorldPoint(this.x, this.y + n, this.plane);
    }
}
