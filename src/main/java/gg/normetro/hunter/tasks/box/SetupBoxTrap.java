package gg.normetro.hunter.tasks.box;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.ChinArea;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

/**
 * Sets up the initial box trap
 */
@TaskDescriptor(
		name = "Setup Box Trap",
		priority = 20,
		blocking = true
)
public class SetupBoxTrap extends HunterTask {

	/**
	 * Interaction options, stored encrypted
	 */
	private static String[] interactOptions;

	static {
		interactOptions = new String[2];
		interactOptions[0] = decrypt("DXYdm3PNa7w=", "CiCIQ");
		interactOptions[1] = decrypt("A383V1eTxmg=", "pOWYj");
	}

	/**
	 * The chin area
	 */
	private final ChinArea chinArea;

	@Inject
	public SetupBoxTrap(final TrapManager trapManager,
	                    final SquireHunterConfig hunterConfig) {
		super(trapManager, hunterConfig, HunterMethod.CHINS);
		this.chinArea = this.getHunterConfig().chinLocation();
	}

	/**
	 * Builds the boxes
	 */
	@Override
	public boolean execute() {
		final Player player = Players.getLocal();

		// Nothing to do if no trap can be placed and animation 5212 isn't playing
		if (!this.getTrapManager().canPlaceTrap() && player.getAnimation() != 5212) {
			return false;
		}

		if (player.getAnimation() != 5212 && player.getAnimation() != 5208) {
			// Move to the chins
			if (this.lastBoxTrapTick - 2L > this.getTrapManager().getTick().get()) {
				Movement.walkTo(this.chinArea.getCenter());
				return true;
			}

			// TODO: Account for other hunter methods
			if (this.getHunterConfig().method() == HunterMethod.CHINS) {
				// Get the next box trap location, as passed in from the manager
				final WorldPoint worldPoint = this.getTrapManager().getNextBoxLocation(this.chinArea);
				if (worldPoint == null) {
					// No free box location
					return false;
				}

				// Check if there's one at the intended location
				// Get the tile at the location
				final Tile tile = Tiles.getAt(worldPoint);
				if (tile != null && tile.getGroundItems() != null) {
					// Get all the box traps on the tile
					final List<TileItem> items = tile.getGroundItems().stream()
							.filter(tileItem -> tileItem.getId() == 10008).collect(Collectors.toList());

					if (!items.isEmpty()) {
						// Pick up the box trap
						items.get(0).interact(SetupBoxTrap.interactOptions[0]);
						// Calculate roughly the tick we picked it up at
						this.lastBoxTrapTick = this.getTrapManager()
								.getTick().get() -
								(player
								.distanceTo(worldPoint) / 2);
						return true;
					}
				}
				if (!player.getWorldLocation().equals(worldPoint)) {
					// We're not on the location we're meant to be
					Movement.walkTo(worldPoint, false);
					return true;
				}

				// Grab a box trap from our inventory
				final Item item = Inventory.getFirst(10008);
				if (item == null) {
					// No trap
					return false;
				}

				// Place the trap down
				item.interact(SetupBoxTrap.interactOptions[1]);

				// Reset the timer
				this.lastBoxTrapTick = this.getTrapManager().getTick().get();

				return true;
			}
			return true;
		}

		// While animating, use the time for tick manipulation
		if (this.getHunterConfig().tickManipulation()) {
			this.tickManipulation();
		}
		return true;
	}

	/**
	 * Clean herbs used with swamp tar for tick manipulation
	 */
	private final int[] CLEAN_HERB = new int[]{
			249,
			251,
			253,
			255
	};

	/**
	 * The tick manipulation logs
	 */
	private final int[] TICK_LOGS = new int[]{
			6333,
			6332
	};

	/**
	 * The last time the box trap was interacted with
	 */
	private long lastBoxTrapTick = 0;

	/**
	 * Decrypts a Base64 DES string with a key derived from the MD5 of the given key
	 */
	private static String decrypt(final String data, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Tick manipulation
	 * @return success
	 */
	private boolean tickManipulation() {
		final Item knife = Inventory.getFirst(946);
		final Item logs = Inventory.getFirst(TICK_LOGS);

		// If we have a knife and logs
		if (logs != null && knife != null) {
			knife.useOn(logs);
			return true;
		}

		final Item herb = Inventory.getFirst(this.CLEAN_HERB);
		final Item swampTar = Inventory.getFirst(1939);

		// If we have a cleaned herb and swamp tar
		if (herb != null && swampTar != null) {
			herb.useOn(swampTar);
			return true;
		}

		return false;
	}

	/**
	 * Checks if the player is currently in the midst of a tick manipulation
	 * @return manipulating
	 */
	private boolean isTickManipulating() {
		final int animation = Players.getLocal().getAnimation();
		return animation == 5249 || animation == 1248;
	}

}
