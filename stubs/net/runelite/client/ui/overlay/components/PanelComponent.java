// Stand-in (stubs/) for the game client's PanelComponent: its children drawn one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent {
    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    /**
     * Draws no background, unlike RuneLite's PanelComponent.
     */
    public Dimension render(Graphics2D graphics) {
        int y = this.border.y;
        for (LayoutableRenderableEntity child : this.children) {
            graphics.translate(this.border.x, y);
            int height = child.render(graphics).height;
            graphics.translate(-this.border.x, -y);
            y += height;
        }
        return new Dimension(this.preferredSize.width, y + this.border.height);
    }
}
