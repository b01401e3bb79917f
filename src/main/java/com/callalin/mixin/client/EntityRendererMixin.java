/*
 * Cancels method_3933 on class_897 at its head and forces its boolean result to false for exempt
 * class_742 entities, found through Exemptions by their method_5667 value and name string.
 */
package com.callalin.mixin.client;

import com.callalin.client.Exemptions;

import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_897.class)
public class EntityRendererMixin {
    // Skips rendering of exempt players other than the local one
    @Inject(method = "method_3933", at = @At("HEAD"), cancellable = true)
    private void callalin$hideExemptPlayer(class_1297 entity, class_4604 frustum, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        // Entities that are also class_746, or not exempt, fall through, so the target method runs
        // normally.
        if (entity instanceof class_742 && !(entity instanceof class_746) &&
                Exemptions.isExempt(entity.method_5667(), entity.method_5477().getString())) {
            // Setting a return value on a cancellable injection skips the rest of the target
            // method.
            cir.setReturnValue(false);
        }
    }
}
