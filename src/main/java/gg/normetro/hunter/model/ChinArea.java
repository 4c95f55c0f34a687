/*
 * Enum of chinchompa sites. Each site is a centre tile plus box trap tiles stored in order, and
 * getOptimalPositions hands out the first n of them.
 */
package gg.normetro.hunter.model;

import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

/**
 * Chinchompa spots: a centre to walk to and the box trap tiles, best first.
 */
public enum ChinArea {
    FELDIP_HILLS(new WorldPoint(2510, 2906, 0),
        new WorldPoint(2509, 2907, 0),
        new WorldPoint(2511, 2907, 0),
        new WorldPoint(2509, 2905, 0),
        new WorldPoint(2511, 2905, 0),
        new WorldPoint(2510, 2908, 0),
        new WorldPoint(2510, 2904, 0));

    @Getter
    private final WorldPoint center;
    private final List<WorldPoint> positions;

    ChinArea(WorldPoint center, WorldPoint... positions) {
        this.center = center;
        this.positions = List.of(positions);
    }

    /**
     * The first n box trap tiles.
     */
    public List<WorldPoint> getOptimalPositions(int n) {
        // With six tiles, n = 2 gives the first two and n = 10 gives all six. A negative n makes
        // subList throw.
        return this.positions.subList(0, Math.min(n, this.positions.size()));
    }
}
