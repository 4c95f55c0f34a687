package gg.normetro.hunter.tasks.box;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(
	name = "Looting box trap",
	priority = 1
)
public class LootBoxTrap extends HunterTask
{

	@Inject
	public LootBoxTrap(final TrapManager trapManager, final SquireHunterConfig hunterConfig)
	{
		super(trapManager, hunterConfig, HunterMethod.CHINS);
	}

	@Override
	public boolean execute()
	{
		WorldPoint point = Players.getLocal().getWorldLocation();

		// ground items with the given id within a radius of 3 tiles
		List<TileItem> items = TileItems.getSurrounding(point, intConstants[0], intConstants[3]);
		if (isNotNull(items) && !isNonZero(items.isEmpty() ? 1 : 0))
		{
			items.stream().findFirst().ifPresent(i -> i.interact(stringLabels[0]));
			return intConstants[1] != 0;
		}

		return intConstants[2] != 0;
	}

	private static int[] intConstants;
	private static String[] stringLabels;

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isNonZero(int num) {
		return num != 0;
	}

	private static String decryptDes(String encrypted, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
			digestOfPassword = Arrays.copyOf(digestOfPassword, intConstants[4]);
			SecretKeySpec key = new SecretKeySpec(digestOfPassword, "DES");

			Cipher des = Cipher.getInstance("DES");
			des.init(Cipher.DECRYPT_MODE, key);
			return new String(des.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		initInts();
		initStrings();
	}

	private static void initStrings() {
		stringLabels = new String[intConstants[1]];
		stringLabels[intConstants[2]] = decryptDes("", "");
	}

	private static void initInts() {
		intConstants = new int[6];
		intConstants[0] = "   ".length();
		intConstants[1] = " ".length();
		intConstants[2] = (97 + 45 - 45 + 46 ^ 65 + 41 - 12 + 85) & (0x9F ^ 0xB3 ^ (0xB4 ^ 0xA4) ^ -" ".length());
		intConstants[3] = ~0x5066 & 0x777E;
		intConstants[4] = 158 + 83 - 232 + 179 ^ 28 + 170 - 173 + 155;
		intConstants[5] = "  ".length();
	}
}
