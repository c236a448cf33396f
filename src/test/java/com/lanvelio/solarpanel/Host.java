package com.lanvelio.solarpanel;

import com.lanvelio.solarpanel.blockentity.SolarPanelEnergyStorage;
import com.lanvelio.solarpanel.registry.ModBlocks;

import net.minecraft.class_1278;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2874;
import net.minecraft.class_3218;

// The host's part for the tests: the mod loaded through fabric.mod.json, a server world, panels placed in it
final class Host {
    /**
     * Neighbours are found by offsetting from here, and the roof in EnergyTest sits six blocks
     * above.
     */
    static final class_2338 POS = new class_2338(0, 64, 0);

    private Host() {
    }

    // The example, in the unnamed package, calls the entrypoints as Fabric Loader does
    static void boot() throws Exception {
        // A class in the unnamed package can't be imported, so it is found by name; the null
        // receiver works only because launch is static.
        Class.forName("SolarPanelExample").getMethod("launch").invoke(null);
    }

    static class_2248 block(int tier) {
        // Tiers 1 to 8 map to indexes 0 to 7; any other tier throws.
        return new class_2248[] {ModBlocks.SOLAR_PANEL, ModBlocks.SOLAR_PANEL_2, ModBlocks.SOLAR_PANEL_3, ModBlocks.SOLAR_PANEL_4,
            ModBlocks.SOLAR_PANEL_5, ModBlocks.SOLAR_PANEL_6, ModBlocks.SOLAR_PANEL_7, ModBlocks.SOLAR_PANEL_8}[tier - 1];
    }

    static class_3218 world(boolean skyLight, long timeOfDay) throws Exception {
        boot();
        class_3218 world = new class_3218(new class_2874(skyLight));
        world.method_29199(timeOfDay);
        return world;
    }

    static class_3218 day() throws Exception {
        return world(true, 1000);
    }

    static class_3218 night() throws Exception {
        return world(true, 13000);
    }

    // The panel of the tier, placed at POS; each tier is its own class, so it is seen through the SidedInventory
    static class_1278 place(class_3218 world, int tier) {
        world.method_8501(POS, block(tier).method_9564());
        return (class_1278) world.method_8321(POS);
    }

    static void tick(class_3218 world, int times) {
        for (int i = 0; i < times; i++) {
            // The supplier always says there is time left, so every call runs one whole tick.
            world.method_18765(() -> true);
        }
    }

    static SolarPanelEnergyStorage storage(Object panel) throws ReflectiveOperationException {
        // getField finds only public fields, so energyStorage and the constants read below must be
        // public.
        return (SolarPanelEnergyStorage) panel.getClass().getField("energyStorage").get(panel);
    }

    static long constant(Object panel, String name) throws ReflectiveOperationException {
        // getLong(null) works only on a static field.
        return panel.getClass().getField(name).getLong(null);
    }

    static Object call(Object panel, String method) throws ReflectiveOperationException {
        return panel.getClass().getMethod(method).invoke(panel);
    }

    static class_2586 blockEntity(Object panel) {
        return (class_2586) panel;
    }
}
