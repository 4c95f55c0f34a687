// Stand-in (stubs/) for the game client's TitleComponent: a coloured text; null draws blank.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final Color color;
    private final String text;

    @Override
    public Dimension render(Graphics2D graphics) {
        // Left-aligned here; RuneLite's TitleComponent centres its text.
        graphics.setColor(this.color);
        graphics.drawString(Objects.toString(this.text, ""), 0, 15);
        return new Dimension(258, 18);
    }
}
