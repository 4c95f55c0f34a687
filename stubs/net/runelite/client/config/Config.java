// Stand-in (stubs/) for the game client's Config: the marker of a settings interface.
package net.runelite.client.config;

public interface Config {
}
