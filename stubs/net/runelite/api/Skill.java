// Stand-in (stubs/) for the game client's Skill: only what the plug-in, the example and tests use.
package net.runelite.api;

/**
 * Two constants only, unlike RuneLite's full Skill enum.
 */
public enum Skill {
    HUNTER,
    WOODCUTTING
}
