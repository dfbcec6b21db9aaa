/*
 * Client entry point. On start it copies the config's dev flag, logs notices when either pickup
 * notification mod is present, and gathers the ids of loaded mods that pass a library and API
 * filter into a shared static list, timing the work. Static helpers turn the config's enum
 * settings into yes/no checks. Each tick builds a key handler over one shared KeyOptions instance.
 */
package com.sydavia.client;

import com.sydavia.api.enums.AlignmentMode;
import com.sydavia.api.enums.ItemIDMode;
import com.sydavia.api.enums.PickupMode;
import com.sydavia.api.keymapping.KeyHandler;
import com.sydavia.api.keymapping.KeyOptions;
import com.sydavia.api.logging.Loggers;
import com.sydavia.api.screen.misc.TextSupplier;
import com.sydavia.client.config.BlockedItemsConfig;

import java.util.ArrayList;
import java.util.Collection;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Util;

public class SydaViaClient implements ClientModInitializer {

    private static final FabricLoader loader = FabricLoader.getInstance();
    /**
     * Instance fields, evaluated when the loader constructs this initializer and before
     * onInitializeClient runs.
     */
    private final boolean isPickupNotificationsInstalled = loader.isModLoaded("pickupnotifications");
    private final boolean isPickupNotifierInstalled = loader.isModLoaded("pickupnotifier");
    public static final boolean isModMenuInstalled = loader.isModLoaded("modmenu");

    public static boolean isDev = false;
    public static final TextSupplier supplier = new TextSupplier();

    private static final KeyOptions options = new KeyOptions();
    /**
     * Filled on each onInitializeClient call and not cleared in this class, so a second call would
     * add the same ids again.
     */
    public static final ArrayList<String> currentModList = new ArrayList<>();

    public static final String MOD_ID = "sydavia";
    /**
     * Optional.get throws NoSuchElementException if no mod with MOD_ID is loaded, which would fail
     * this class's static initialization.
     */
    public static final ModContainer sydaViaInstance = loader.getModContainer(MOD_ID).get();
    public static final String MOD_VERSION = "v" + sydaViaInstance.getMetadata().getVersion().getFriendlyString();

    @Override
    public void onInitializeClient() {
        Loggers.CLIENT_LOGGER.info("Item Blocker initializing...");

        // BlockedItemsConfig holds false until its load method has run, so the value read here
        // depends on load having run first.
        SydaViaClient.isDev = BlockedItemsConfig.devFlagsEnabled();

        // The timing covers only the notices and the mod scan below.
        long start = Util.getMillis();

        if (isPickupNotificationsInstalled) {
            Loggers.CLIENT_LOGGER.info("-----------------------------------------------------------------------------------------------------");
            Loggers.CLIENT_LOGGER.info("Pickup Notifications is installed, using ItemPickupMixin to cancel notifications.");
            Loggers.CLIENT_LOGGER.info("If an injection error occurs about it, the method may have changed or the mod isn't loaded properly.");
            Loggers.CLIENT_LOGGER.info("-----------------------------------------------------------------------------------------------------");
        }

        if (isPickupNotifierInstalled) {
            Loggers.CLIENT_LOGGER.info("-----------------------------------------------------------------------------------------------------");
            Loggers.CLIENT_LOGGER.info("Pickup Notifier is installed, using AddEntriesHandlerMixin to cancel notifications.");
            Loggers.CLIENT_LOGGER.info("If an injection error occurs about it, the method may have changed or the mod isn't loaded properly.");
            Loggers.CLIENT_LOGGER.info("-----------------------------------------------------------------------------------------------------");
        }

        Collection<ModContainer> modList = FabricLoader.getInstance().getAllMods();
        for (ModContainer mod : modList) {
            boolean addMod = isAddMod(mod);
            if(addMod) {
                currentModList.add(mod.getMetadata().getId());
            }
        }

        long end = Util.getMillis();
        long total = end - start;

        Loggers.CLIENT_LOGGER.info("Client initialized in {}ms", total);
    }

    public static void tick(Minecraft client) {
        // A new KeyHandler is built on each call, and the same static options object is passed
        // every time.
        KeyHandler handler = new KeyHandler(client, options);
        handler.handleKeyMappings();
    }

    public static boolean isUsingClientMode() {
        return BlockedItemsConfig.getPickupMode() == PickupMode.CLIENT_ONLY;
    }

    public static KeyOptions getOptions() {
        return options;
    }

    public static boolean isUsingIDMode() {
        return BlockedItemsConfig.getItemIdMode() == ItemIDMode.USE_ITEM_ID;
    }

    public static boolean isCenterAligned() {
        return BlockedItemsConfig.getAlignmentMode() == AlignmentMode.CENTER_ALIGNED;
    }

    /**
     * Drops a mod when its id or display name contains "lib" or "api" as a case-sensitive
     * substring, or when its id is exactly minecraft or modmenu. For example, id fabric-api is
     * dropped, while a name that only contains uppercase "API" passes the name test.
     */
    private boolean isAddMod(ModContainer mod) {
        boolean addMod = true;

        // Skip libraries, APIs, the game itself and Mod Menu
        if (mod.getMetadata().getId().contains("lib")) {
            addMod = false;
        } else if (mod.getMetadata().getId().contains("api")) {
            addMod = false;
        } else if (mod.getMetadata().getId().equals("minecraft")) {
            addMod = false;
        } else if (mod.getMetadata().getId().equals("modmenu")) {
            addMod = false;
        } else if (mod.getMetadata().getName().contains("lib")) {
            addMod = false;
        } else if (mod.getMetadata().getName().contains("api")) {
            addMod = false;
        }


        return addMod;
    }
}
