/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

/**
 * The creative inventory. The inventory tab shows the player's own menu (slots 0-45); every other tab
 * shows its items in slots 0-44 and the hotbar in 45-53.
 */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private static CreativeModeTab selectedTab = CreativeModeTabs.getDefaultTab();
    private final LocalPlayer player;
    private List<Slot> shown = List.of();

    public CreativeModeInventoryScreen(LocalPlayer player, CreativeModeTab tab) {
        super(new ItemPickerMenu(player.getInventory()), player.getInventory(), Component.empty());
        this.player = player;
        selectedTab = tab;
    }

    @Override
    protected void init() {
        super.init();
        selectTab(selectedTab);
    }

    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
            shown = player.inventoryMenu.slots;
        } else {
            menu.show(tab);
            shown = menu.slots;
        }
    }

    public CreativeModeTab getSelectedTab() {
        return selectedTab;
    }

    @Override
    protected List<Slot> shownSlots() {
        return shown;
    }

    /** The items of a tab above the player's hotbar. */
    public static class ItemPickerMenu extends AbstractContainerMenu {
        private final SimpleContainer items = new SimpleContainer(45);

        public ItemPickerMenu(Inventory inventory) {
            super(0);
            for (int i = 0; i < 45; i++) addSlot(new Slot(items, i, 9 + (i % 9) * 18, 18 + (i / 9) * 18));
            for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 9 + i * 18, 112));
        }

        void show(CreativeModeTab tab) {
            // Only the first 45 of a tab's items are ever placed, with no scrolling, unlike
            // Minecraft's creative screen, which scrolls to reach the rest of a tab's items.
            for (int i = 0; i < 45; i++) {
                items.setItem(i, i < tab.getDisplayItems().size() ? new ItemStack(tab.getDisplayItems().get(i)) : ItemStack.EMPTY);
            }
        }
    }
}
