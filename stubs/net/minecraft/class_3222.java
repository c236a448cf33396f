// Stand-in for Minecraft 1.20.2's ServerPlayerEntity (class_3222). Opening a screen also stands in for the
// network and the client: the client-side handler is built from the opening data and its screen made.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    private int screenHandlerSyncId;
    // What the client side holds after the screen opened
    public class_1703 clientScreenHandler;
    public class_437 clientScreen;

    @Override
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        class_2540 buf = new class_2540();
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            extended.writeScreenOpeningData(this, buf);
        }
        if (handler.method_17358() instanceof ExtendedScreenHandlerType<?> type) {
            clientScreenHandler = type.create(handler.field_7763, method_31548(), buf);
            clientScreen = class_3929.createScreen(type, clientScreenHandler, method_31548(), factory.method_5476());
        }
        return OptionalInt.of(handler.field_7763);
    }
}
