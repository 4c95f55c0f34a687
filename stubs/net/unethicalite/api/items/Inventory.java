// Stand-in (stubs/) for the client's Inventory: the stand-in scene's inventory.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import standin.Scene;

public class Inventory {
    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return Scene.INVENTORY.stream()
            .filter(i -> IntStream.of(ids).anyMatch(id -> id == i.getId()))
            .findFirst()
            .orElse(null);
    }

    public static List<Item> getAll(Predicate<Item> filter) {
        return Scene.INVENTORY.stream().filter(filter).collect(Collectors.toList());
    }
}
