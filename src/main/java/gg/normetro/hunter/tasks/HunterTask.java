package gg.normetro.hunter.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.manager.TrapManager;
import gg.normetro.hunter.model.HunterMethod;

public abstract class HunterTask extends Task
{

	private final SquireHunterConfig hunterConfig;
	private final TrapManager trapManager;

	private HunterMethod method;

	public HunterTask(final TrapManager trapManager, final SquireHunterConfig hunterConfig, HunterMethod method)
	{
		this.trapManager = trapManager;
		this.hunterConfig = hunterConfig;
		this.method = method;
	}

	@Override
	public boolean run()
	{
		// only run tasks that belong to the configured method
		if (isNotSame(hunterConfig.method(), method))
		{
			return intConstants[0] != 0;
		}

		return execute();
	}

	protected abstract boolean execute();

	public TrapManager getTrapManager()
	{
		return trapManager;
	}

	public SquireHunterConfig getHunterConfig()
	{
		return hunterConfig;
	}

	private static int[] intConstants;

	private static boolean isNotSame(Object arg1, Object arg2) {
		return arg1 != arg2;
	}

	static {
		initFlags();
	}

	private static void initFlags() {
		intConstants = new int[1];
		intConstants[0] = (150 + 1 - 7 + 40 ^ 55 + 20 - -77 + 31) & (5 + 97 - -38 + 41 ^ 78 + 102 - 57 + 63 ^ -" ".length());
	}
}
