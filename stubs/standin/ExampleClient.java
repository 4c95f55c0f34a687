// Stand-in (stubs/): the example start. It does the game client's part for the plug-in and no more:
// makes it, starts it, posts it game ticks and an experience gain, and draws its overlay.
// Run: mvn -B -q compile exec:java -Dexec.args=BIRDS (or SALLIES, CHINS; none keeps the setting)
package standin;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;
import gg.normetro.hunter.model.HunterMethod;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

public final class ExampleClient {
    public final SquireHunter plugin = new SquireHunter();
    public final Injector injector;
    public final EventBus eventBus;

    /**
     * As the client makes a plug-in: bound and installed as a module, its members injected.
     */
    public ExampleClient() {
        // A standalone injector, where RuneLite builds each plug-in's injector as a child of the
        // client's; here ConfigManager, EventBus and OverlayManager are made just in time, one of
        // each.
        this.injector = Guice.createInjector(binder -> {
            binder.bind(SquireHunter.class).toInstance(this.plugin);
            binder.install(this.plugin);
        });
        this.injector.injectMembers(this.plugin);
        this.eventBus = this.injector.getInstance(EventBus.class);
    }

    public void setMethod(HunterMethod method) {
        this.injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", "method", method);
    }

    public void start() throws Exception {
        this.plugin.startUp();
        this.eventBus.register(this.plugin);
    }

    public void stop() throws Exception {
        this.plugin.shutDown();
        this.eventBus.unregister(this.plugin);
    }

    public void tick() {
        this.eventBus.post(new GameTick());
    }

    /**
     * The example's scene: the player on the given tile at Hunter level 60, with a bird snare, a box
     * trap, a rope and a small fishing net, and a young tree two tiles east.
     */
    public static void fillScene(WorldPoint playerLocation) {
        Scene.reset();
        Scene.PLAYER.setWorldLocation(playerLocation);
        Scene.LEVELS.put(Skill.HUNTER, 60);
        Scene.INVENTORY.addAll(List.of(new Item(10006), new Item(10008), new Item(954), new Item(303)));
        Scene.OBJECTS.add(new GameObject(8732, playerLocation.dx(2), 0));
    }

    public static void main(String[] args) throws Exception {
        ExampleClient client = new ExampleClient();
        if (args.length > 0) {
            client.setMethod(HunterMethod.valueOf(args[0]));
        }
        SquireHunterConfig config = client.injector.getInstance(SquireHunterConfig.class);
        System.out.println("method: " + config.method());
        fillScene(config.method() == HunterMethod.CHINS ? config.chinLocation().getCenter() : config.birdLocation().getCenter());
        client.start();
        for (int tick = 1; tick <= 3; tick++) {
            int seen = Scene.LOG.size();
            client.tick();
            System.out.println("tick " + tick + ", current task: " + client.plugin.getManager().getCurrentTask());
            Scene.LOG.subList(seen, Scene.LOG.size()).forEach(action -> System.out.println("  " + action));
        }
        client.eventBus.post(new ExperienceGained(Skill.HUNTER));
        System.out.println("caught: " + client.plugin.getCaught());

        BufferedImage image = new BufferedImage(300, 140, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        // Every overlay is drawn once at the image's top-left with its position and priority
        // ignored, where the client lays overlays out by their position.
        client.injector.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
        graphics.dispose();
        File file = new File("target/overlay.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("overlay: " + file);
        client.stop();
    }
}
