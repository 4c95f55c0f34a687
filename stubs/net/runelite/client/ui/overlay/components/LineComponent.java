// Stand-in (stubs/) for the game client's LineComponent: a left and a right text; null draws blank.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(Color.WHITE);
        graphics.drawString(Objects.toString(this.left, ""), 0, 15);
        graphics.drawString(Objects.toString(this.right, ""), 130, 15);
        // Fixed size here; RuneLite's LineComponent measures its text.
        return new Dimension(258, 18);
    }
}
