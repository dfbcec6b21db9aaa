package com.sydavia.testmod;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Test data: a mod with one item of its own, testmod:widget, for the mod-namespace fallback. */
public class TestMod implements ModInitializer {
    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("testmod", "widget"), new Item(new Item.Properties()));
    }
}
