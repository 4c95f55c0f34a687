package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel
{

	private final SquireHunter plugin;
	private final TaskManager taskManager;

	@Inject
	private HunterInfoBox(final SquireHunter plugin)
	{
		this.plugin = plugin;
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_YELLOW)
			.text(stringLabels[0])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringLabels[1])
			.right(stringLabels[2])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringLabels[3])
			.right(Time.format(duration))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringLabels[4])
			.right(taskManager.getCurrentTask())
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringLabels[5])
			.right(String.valueOf(plugin.getCaught()))
			.build());

		int width = 258;
		panelComponent.setPreferredSize(new Dimension(
			width + 20,
			0
		));

		return super.render(graphics);
	}

	private static int[] intConstants;
	private static String[] stringLabels;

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
			digestOfPassword = Arrays.copyOf(digestOfPassword, intConstants[10]);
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
		stringLabels = new String[intConstants[9]];
		stringLabels[intConstants[1]] = decryptDes("", "");
		stringLabels[intConstants[2]] = decryptDes("", "");
		stringLabels[intConstants[3]] = decryptDes("", "");
		stringLabels[intConstants[4]] = decryptDes("", "");
		stringLabels[intConstants[5]] = xorDecode("", "");
		stringLabels[intConstants[6]] = xorDecode("", "");
	}

	private static void initInts() {
		intConstants = new int[11];
		intConstants[0] = 0x29 ^ 0x1C ^ (0xB0 ^ 0x8F);
		intConstants[1] = (93 + 163 - 71 + 21 ^ 56 + 136 - 168 + 119) & (0x4A ^ 0xE ^ (0x71 ^ 0x74) ^ -" ".length());
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x38 ^ 0x3C;
		intConstants[6] = 0x28 ^ 0x2D;
		intConstants[7] = -(~0x181 & 0x69AF) & (~0x10C0 & 0x79EF);
		intConstants[8] = 0x2F ^ 0x3B;
		intConstants[9] = 0xED ^ 0xA3 ^ (0xD2 ^ 0x9A);
		intConstants[10] = 0x21 ^ 0x29;
	}
}
