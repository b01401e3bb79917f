package net.minecraft;

import net.minecraft.client.main.Main;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Stand-in for Minecraft's EntityRenderer. */
public class class_897 {
    public boolean method_3933(class_1297 entity, class_4604 frustum, double x, double y, double z) {
        CallbackInfoReturnable<Boolean> cir = Main.inject("method_3933", entity, frustum, x, y, z);
        // Renders every player unless a mixin cancels with false, unlike Minecraft, which also
        // checks distance and the frustum.
        return !cir.isCancelled() || cir.getReturnValue();
    }
}
