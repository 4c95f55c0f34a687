// Stand-in (stubs/) for the game client's OverlayPriority.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}
