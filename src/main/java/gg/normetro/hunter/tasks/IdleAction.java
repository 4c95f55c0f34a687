package gg.normetro.hunter.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

@TaskDescriptor(name = "Idling")
public class IdleAction extends Task
{

	@Override
	public boolean run()
	{
		return intConstants[0] != 0;
	}

	private static int[] intConstants;

	static {
		initFlags();
	}

	private static void initFlags() {
		intConstants = new int[1];
		intConstants[0] = (0x9B ^ 0x89 ^ (0x55 ^ 0x6D)) & (61 + 47 - 32 + 93 ^ 62 + 57 - 24 + 36 ^ -" ".length());
	}
}
