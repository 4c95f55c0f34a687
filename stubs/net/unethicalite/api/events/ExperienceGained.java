// Stand-in (stubs/) for the client's ExperienceGained event.
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained {
    Skill skill;
}
