// Stand-in (stubs/) for the game client's OverlayPanel: an overlay drawn from its panel's children.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();

    @Getter
    @Setter
    private OverlayPosition position;

    @Getter
    @Setter
    private OverlayPriority priority;

    /**
     * Draws the children, then clears them for the next frame.
     */
    public Dimension render(Graphics2D graphics) {
        Dimension dimension = this.panelComponent.render(graphics);
        this.panelComponent.getChildren().clear();
        return dimension;
    }
}
