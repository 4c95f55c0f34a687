// Stand-in (stubs/) for the game client's OverlayPosition.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
