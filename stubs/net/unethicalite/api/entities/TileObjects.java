// Stand-in (stubs/) for the client's TileObjects: look-ups in the stand-in scene's objects.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import standin.Scene;

public class TileObjects {
    /**
     * The object with one of the ids nearest to the local player, or null.
     */
    public static TileObject getNearest(int... ids) {
        return getNearest(Players.getLocal().getWorldLocation(), ids);
    }

    public static TileObject getNearest(WorldPoint to, int... ids) {
        return Scene.OBJECTS.stream()
            .filter(o -> IntStream.of(ids).anyMatch(id -> id == o.getId()))
            .min(Comparator.comparingInt(o -> o.getWorldLocation().distanceTo(to)))
            .orElse(null);
    }

    public static TileObject getFirstAt(WorldPoint at, Predicate<TileObject> filter) {
        return Scene.OBJECTS.stream()
            .filter(o -> o.getWorldLocation().equals(at))
            .filter(filter)
            .findFirst()
            .orElse(null);
    }
}
