package gg.normetro.hunter.tasks.box;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;
import gg.normetro.hunter.model.HunterTrap;
import gg.normetro.hunter.tasks.HunterTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
	name = "Resetting box trap",
	priority = 15
)
public class DismantleBoxTrap extends HunterTask
{

	@Inject
	public DismantleBoxTrap(final TrapManager trapManager, final SquireHunterConfig hunterConfig)
	{
		super(trapManager, hunterConfig, HunterMethod.CHINS);
	}

	@Override
	public boolean execute()
	{
		Player player = Players.getLocal();
		// wait while the player is still playing this animation
		if (isEqual(player.getAnimation(), intConstants[0]))
		{
			return intConstants[1] != 0;
		}

		// only traps that are full or empty, the one with the highest relative trap time first
		HunterTrap trap = getTrapManager().getTraps()
			.values()
			.stream()
			.filter(t -> !(isNotSame(t.getState(), HunterTrap.State.FULL) && !isSame(t.getState(), HunterTrap.State.EMPTY)))
			.min(Comparator.comparing(t -> -t.getTrapTimeRelative()))
			.orElse(null);

		if (isNull(trap))
		{
			return intConstants[1] != 0;
		}

		TileObject object = TileObjects.getFirstAt(trap.getWorldLocation(), o -> o.hasAction(stringLabels[2]));
		if (isNull(object))
		{
			return intConstants[1] != 0;
		}

		object.interact(isSame(trap.getState(), HunterTrap.State.FULL) ? stringLabels[0] : stringLabels[1]);
		return intConstants[2] != 0;
	}

	private static int[] intConstants;
	private static String[] stringLabels;

	private static boolean isEqual(int arg1, int arg2) {
		return arg1 == arg2;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isSame(Object arg1, Object arg2) {
		return arg1 == arg2;
	}

	private static boolean isNotSame(Object arg1, Object arg2) {
		return arg1 != arg2;
	}

	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		int keyPos = 0;
		char[] keyChars = key.toCharArray();
		for (char c : data.toCharArray()) {
			output.append((char) (c ^ keyChars[keyPos % keyChars.length]));
			keyPos++;
		}
		return String.valueOf(output);
	}

	private static String decryptDes(String encrypted, String secret) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec key = new SecretKeySpec(digestOfPassword, "");

			Cipher des = Cipher.getInstance("");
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
		stringLabels = new String[intConstants[4]];
		stringLabels[intConstants[1]] = decryptDes("", "");
		stringLabels[intConstants[2]] = xorDecode("", "");
		stringLabels[intConstants[3]] = xorDecode("", "");
	}

	private static void initInts() {
		intConstants = new int[5];
		intConstants[0] = -(~0x20 & 0x2BA3) & (~0 & 0x3FDE);
		intConstants[1] = (0x5E ^ 0x79) & ~(0x6E ^ 0x49);
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
	}
}
