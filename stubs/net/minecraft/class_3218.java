// Stand-in for Minecraft 1.20.2's ServerWorld (class_3218): a world whose tick runs the block entity tickers.
package net.minecraft;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    public class_3218(class_2874 dimension) {
        super(dimension, false);
    }

    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        for (Runnable ticker : new ArrayList<>(tickers.values())) {
            ticker.run();
        }
        timeOfDay++;
    }
}
