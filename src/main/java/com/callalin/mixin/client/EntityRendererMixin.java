package com.callalin.mixin.client;

import com.callalin.client.Exemptions;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderer.class)
public class EntityRendererMixin {
    // Skips rendering of exempt players other than the local one
    @Inject(method = "shouldRender", at = @At("HEAD"), cancellable = true)
    private void callalin$hideExemptPlayer(Entity entity, Frustum frustum, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        // The LocalPlayer check keeps the user's own model visible even when their UUID or name is
        // listed as exempt.
        if (entity instanceof AbstractClientPlayer && !(entity instanceof LocalPlayer) &&
                Exemptions.isExempt(entity.getUUID(), entity.getName().getString())) {
            // Setting a return value at HEAD cancels the method, so vanilla culling never runs for
            // these players; all other entities fall through to it.
            cir.setReturnValue(false);
        }
    }
}
