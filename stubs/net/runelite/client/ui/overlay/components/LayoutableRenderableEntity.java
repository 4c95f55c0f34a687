// Stand-in (stubs/) for the game client's LayoutableRenderableEntity: a child of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /**
     * Draws from the graphics' origin and returns the size taken.
     */
    Dimension render(Graphics2D graphics);
}
