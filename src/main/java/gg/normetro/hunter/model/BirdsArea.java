/*
 * Enum of bird-snare sites. Each site is built from a centre tile and a varargs list of snare
 * tiles kept in the given order. getOptimalPositions returns a leading part of that list.
 */
package gg.normetro.hunter.model;

import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

/**
 * Bird snare spots: a centre to walk to and the snare tiles, best first.
 */
public enum BirdsArea {
    FELDIP_HILLS(new WorldPoint(2535, 2880, 0),
        new WorldPoint(2534, 2882, 0),
        new WorldPoint(2536, 2882, 0),
        new WorldPoint(2534, 2878, 0),
        new WorldPoint(2536, 2878, 0),
        new WorldPoint(2538, 2880, 0),
        new WorldPoint(2532, 2880, 0));

    @Getter
    private final WorldPoint center;
    private final List<WorldPoint> positions;

    BirdsArea(WorldPoint center, WorldPoint... positions) {
        this.center = center;
        this.positions = List.of(positions);
    }

    /**
     * The first n snare tiles.
     */
    public List<WorldPoint> getOptimalPositions(int n) {
        // Capped at the list size: with six tiles, n = 8 gives all six and n = 0 an empty list. A
        // negative n throws. The result is an unmodifiable view.
        return this.positions.subList(0, Math.min(n, this.positions.size()));
    }
}
