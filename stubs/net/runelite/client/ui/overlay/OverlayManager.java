// Stand-in (stubs/) for the game client's OverlayManager: the overlays the client draws.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

@Singleton
public class OverlayManager {
    @Getter
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public boolean add(OverlayPanel overlay) {
        // Allows duplicates, unlike RuneLite's add.
        return this.overlays.add(overlay);
    }

    public boolean remove(OverlayPanel overlay) {
        return this.overlays.remove(overlay);
    }
}
