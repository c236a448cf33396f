// Stand-in for Minecraft 1.20.2's ScreenHandler (class_1703): type, sync id, slots and synced properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    @Nullable
    private final class_3917<?> type;
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = new class_2371<>(new ArrayList<>(), null);
    private final List<class_3913> properties = new ArrayList<>();

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        // A null type comes back as null here, where the game's getType throws
        // UnsupportedOperationException.
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        // Unlike the game's addSlot, this neither sets the slot's id nor sets up stack tracking
        // for syncing.
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 propertyDelegate) {
        properties.add(propertyDelegate);
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    public void method_7623(int id, int value) {
        for (class_3913 delegate : properties) {
            if (id < delegate.method_17389()) {
                delegate.method_17391(id, value);
                return;
            }
            id -= delegate.method_17389();
        }
    }

    // What the game's sync does: the client's handler gets a copy of each slot's stack and each property of
    // this (server) handler, which the game's packet carries as a 16-bit value
    public void syncState(class_1703 client) {
        for (int i = 0; i < field_7761.size(); i++) {
            client.method_7611(i).method_53512(method_7611(i).method_7677().method_7972());
        }
        int id = 0;
        for (class_3913 delegate : properties) {
            for (int i = 0; i < delegate.method_17389(); i++) {
                client.method_7623(id++, (short) delegate.method_17390(i));
            }
        }
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        // First top up stacks of the same item
        for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
            class_1799 present = slot.method_7677();
            if (!present.method_7960() && class_1799.canCombine(present, stack)) {
                int room = Math.min(slot.method_7676(stack), stack.method_7914()) - present.method_7947();
                int move = Math.min(room, stack.method_7947());
                if (move > 0) {
                    present.method_7933(move);
                    stack.method_7934(move);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        // Then the first empty slot that takes the stack
        for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                int move = Math.min(slot.method_7676(stack), stack.method_7947());
                if (move > 0) {
                    slot.method_53512(stack.method_7971(move));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
