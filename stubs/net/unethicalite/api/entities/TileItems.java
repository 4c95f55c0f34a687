// Stand-in (stubs/) for the client's TileItems: look-ups in the stand-in scene's ground items.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import standin.Scene;

public class TileItems {
    /**
     * The ground items with one of the ids within radius tiles of the point.
     */
    public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids) {
        return Scene.GROUND_ITEMS.stream()
            .filter(i -> i.getWorldLocation().distanceTo(point) <= radius)
            .filter(i -> IntStream.of(ids).anyMatch(id -> id == i.getId()))
            .collect(Collectors.toList());
    }
}
