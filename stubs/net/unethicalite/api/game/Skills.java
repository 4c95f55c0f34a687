// Stand-in (stubs/) for the client's Skills: the stand-in scene's levels, 1 where none is set.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import standin.Scene;

public class Skills {
    public static int getLevel(Skill skill) {
        return Scene.LEVELS.getOrDefault(skill, 1);
    }
}
