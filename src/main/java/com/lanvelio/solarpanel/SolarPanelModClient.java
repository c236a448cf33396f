/*
 * Links each of the eight panel screen handler types to the screen class that draws it, through
 * class_3929.method_17542. When a panel's screen opens, the client-side handler's type selects the
 * screen from that table; in the stub, createScreen gives null for a type that was never
 * registered. Because the table is keyed by the ModScreenHandlers objects, this must run after the
 * main entrypoint has registered them. Tier 1 uses the unnumbered handler and screen names.
 */
package com.lanvelio.solarpanel;

import com.lanvelio.solarpanel.screen.ModScreenHandlers;
import com.lanvelio.solarpanel.screen.SolarPanel2Screen;
import com.lanvelio.solarpanel.screen.SolarPanel3Screen;
import com.lanvelio.solarpanel.screen.SolarPanel4Screen;
import com.lanvelio.solarpanel.screen.SolarPanel5Screen;
import com.lanvelio.solarpanel.screen.SolarPanel6Screen;
import com.lanvelio.solarpanel.screen.SolarPanel7Screen;
import com.lanvelio.solarpanel.screen.SolarPanel8Screen;
import com.lanvelio.solarpanel.screen.SolarPanelScreen;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

/**
 * Client entrypoint: registers the screen of each solar panel tier.
 */
public class SolarPanelModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_SCREEN_HANDLER, SolarPanelScreen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_2_SCREEN_HANDLER, SolarPanel2Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_3_SCREEN_HANDLER, SolarPanel3Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_4_SCREEN_HANDLER, SolarPanel4Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_5_SCREEN_HANDLER, SolarPanel5Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_6_SCREEN_HANDLER, SolarPanel6Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_7_SCREEN_HANDLER, SolarPanel7Screen::new);
        class_3929.method_17542(ModScreenHandlers.SOLAR_PANEL_8_SCREEN_HANDLER, SolarPanel8Screen::new);
    }
}
