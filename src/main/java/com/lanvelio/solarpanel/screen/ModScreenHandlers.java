/*
 * Eight extended screen handler types are created here, one per solar panel tier, and each is
 * registered under the "solarpanel" namespace with the ids solar_panel and solar_panel_2 through
 * solar_panel_8. Each type is built from a reference to its handler's constructor, and each
 * handler passes the matching field to its own super constructor. The registrations run when the
 * class is initialized, because they are static final initializers.
 */
package com.lanvelio.solarpanel.screen;

import com.lanvelio.solarpanel.SolarPanelMod;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

/**
 * Mod-specific screen handlers.
 */
public class ModScreenHandlers {
    public static final class_3917<SolarPanelScreenHandler> SOLAR_PANEL_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel"),
            new ExtendedScreenHandlerType<>(SolarPanelScreenHandler::new));

    /**
     * The constructor reference resolves to SolarPanel2ScreenHandler's (syncId, playerInventory,
     * buf) constructor, so the receiving side builds the handler from the packet buffer, which
     * carries the block position.
     */
    public static final class_3917<SolarPanel2ScreenHandler> SOLAR_PANEL_2_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_2"),
            new ExtendedScreenHandlerType<>(SolarPanel2ScreenHandler::new));

    public static final class_3917<SolarPanel3ScreenHandler> SOLAR_PANEL_3_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_3"),
            new ExtendedScreenHandlerType<>(SolarPanel3ScreenHandler::new));

    public static final class_3917<SolarPanel4ScreenHandler> SOLAR_PANEL_4_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_4"),
            new ExtendedScreenHandlerType<>(SolarPanel4ScreenHandler::new));

    public static final class_3917<SolarPanel5ScreenHandler> SOLAR_PANEL_5_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_5"),
            new ExtendedScreenHandlerType<>(SolarPanel5ScreenHandler::new));

    public static final class_3917<SolarPanel6ScreenHandler> SOLAR_PANEL_6_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_6"),
            new ExtendedScreenHandlerType<>(SolarPanel6ScreenHandler::new));

    public static final class_3917<SolarPanel7ScreenHandler> SOLAR_PANEL_7_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_7"),
            new ExtendedScreenHandlerType<>(SolarPanel7ScreenHandler::new));

    public static final class_3917<SolarPanel8ScreenHandler> SOLAR_PANEL_8_SCREEN_HANDLER =
        class_2378.method_10230(class_7923.field_41187,
            new class_2960("solarpanel", "solar_panel_8"),
            new ExtendedScreenHandlerType<>(SolarPanel8ScreenHandler::new));

    /**
     * The body only logs, but calling this method loads the class and so runs every registration
     * above; without the call they would run only when one of the fields is first read.
     */
    public static void registerScreenHandlers() {
        SolarPanelMod.LOGGER.info("Registering Screen Handlers for solarpanel");
    }
}
