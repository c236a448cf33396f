// The host's part, played on the stand-ins: loads the mod as Fabric Loader does, places a panel in a server
// world at day, lets it work for 100 ticks (or as many as the third argument says), opens its screen as a player's right-click does and renders it.
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lanvelio.solarpanel.registry.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

public class SolarPanelExample {
    /**
     * Set by the first launch call, so later calls return at once and the entrypoints, with their
     * registrations, run only one time.
     */
    private static boolean launched;

    /**
     * Runs the mod outside the game on the stub world and player. The optional arguments are tier,
     * upgrade count and tick count, each parsed with Integer.parseInt, so a value that is not a
     * number stops the run with NumberFormatException.
     */
    public static void main(String[] args) throws Exception {
        int tier = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        int upgrades = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int ticks = args.length > 2 ? Integer.parseInt(args[2]) : 100;
        // Only tiers 1 to 8 have a registered block; panelBlock maps tier 1 to solar_panel and
        // tier 5 to solar_panel_5.
        if (tier < 1 || tier > 8) {
            System.out.println("The tier must be 1 to 8, not " + tier + ".");
            return;
        }
        // Must come before panelBlock, since the block is looked up in the registry that the main
        // entrypoint fills.
        launch();

        class_3218 world = new class_3218(new class_2874(true));
        // The stub world counts a time below 12000 within each 24000 as day. Starting at 1000
        // keeps it day for 11000 ticks, so a third argument of 12000 runs the last 1000 ticks at
        // night.
        world.method_29199(1000);
        class_3222 player = new class_3222();
        player.setPosition(2.5, 64, 0.5);
        class_2338 pos = new class_2338(0, 64, 0);
        class_2248 block = panelBlock(tier);
        // Setting the state makes the stub world create the block entity and, if the block
        // supplies one, a ticker for this position.
        world.method_8501(pos, block.method_9564());
        class_2586 panel = world.method_8321(pos);
        // The upgrades go into slot 1 of the panel's inventory as one stack, whose count is the
        // second argument.
        if (upgrades > 0) {
            ((class_1278) panel).method_5447(1, new class_1799(ModItems.UPGRADE_PERFORMANCE, upgrades));
        }
        for (int i = 0; i < ticks; i++) {
            world.method_18765(() -> true);
        }
        System.out.println(class_2561.method_43471(block.getTranslationKey()).method_10851() + " after " + ticks + " ticks at day:");
        // Energy is read through the sided energy lookup for the face given, not from the block
        // entity directly.
        System.out.println("  stored energy:        " + EnergyStorage.SIDED.find(world, pos, class_2350.field_11033).getAmount() + " FE");
        System.out.println("  generation rate:      " + report(panel, "getEffectiveGenerationRate") + " FE/t");
        System.out.println("  effective max output: " + report(panel, "getEffectiveMaxOutput") + " FE/t");

        // Acts as a right-click on the panel. On the stub player, opening the screen also builds
        // the client-side handler and the screen used below.
        block.method_9534(block.method_9564(), world, pos, player, class_1268.field_5808, new class_3965(pos, class_2350.field_11036));
        player.field_7512.syncState(player.clientScreenHandler);
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_RGB);
        // Width and height must be set before rendering, because the stub screen leaves them at 0
        // and its background fill uses them.
        player.clientScreen.field_22789 = image.getWidth();
        player.clientScreen.field_22790 = image.getHeight();
        player.clientScreen.method_25394(new class_332(image), 0, 0, 0);
        // The path is relative, so the file lands under target in the working directory; mkdirs
        // creates that folder when it is missing.
        File png = new File("target/solar_panel_screen.png");
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
        System.out.println("screen \"" + player.clientScreen.getTitle().method_10851() + "\" rendered to " + png.getPath());
    }

    // Each tier is its own class: asks the block entity by the name its tiers share
    private static Object report(class_2586 panel, String method) throws ReflectiveOperationException {
        return panel.getClass().getMethod(method).invoke(panel);
    }

    public static class_2248 panelBlock(int tier) {
        return class_7923.field_41175.method_10223(new class_2960("solarpanel", tier == 1 ? "solar_panel" : "solar_panel_" + tier));
    }

    // Calls the "main" then the "client" entrypoints named in fabric.mod.json, as Fabric Loader does; once
    public static synchronized void launch() throws IOException, ReflectiveOperationException {
        if (launched) {
            return;
        }
        launched = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(SolarPanelExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // All main entrypoints run before any client one, as Fabric Loader orders them, so client
        // code can use what the main code registered.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }
}
