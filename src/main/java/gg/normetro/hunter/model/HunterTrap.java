/*
 * Tracks one laid trap. It holds a tile taken once from the game object, a mutable state that
 * starts OPEN, and a start time from which the age ratio is measured.
 */
package gg.normetro.hunter.model;

import java.time.Duration;
import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

/**
 * A trap the player laid, tracked by the TrapManager.
 */
@Getter
public class HunterTrap {
    /**
     * How long a laid trap lasts before it collapses.
     */
    public static final Duration TRAP_TIME = Duration.ofMinutes(1);

    /**
     * The tile of the object that was laid.
     */
    private final WorldPoint worldLocation;

    @Setter
    private State state = State.OPEN;

    private Instant placedOn = Instant.now();

    public HunterTrap(GameObject gameObject) {
        // Only the tile is kept, not the GameObject itself.
        this.worldLocation = gameObject.getWorldLocation();
    }

    public void resetTimer() {
        this.placedOn = Instant.now();
    }

    /**
     * The share of TRAP_TIME gone since placedOn: 0 when just laid or reset, 1 when it runs out.
     */
    public double getTrapTimeRelative() {
        // Not capped: 30 seconds gives 0.5, and 90 seconds gives 1.5.
        return Duration.between(this.placedOn, Instant.now()).toMillis() / (double) TRAP_TIME.toMillis();
    }

    public enum State {
        OPEN,
        FULL,
        EMPTY,
        TRANSITION
    }
}
