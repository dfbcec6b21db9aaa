/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The commands a player types instead of using a window, one a line. After each command the open screen
 * draws a frame at the mouse position, as the game does between inputs.
 */
public final class Console {
    private static final Map<String, Consumer<String[]>> EXTRA = new LinkedHashMap<>();
    private static final String HELP = """
            tick [N]                     run N game ticks (default 1)
            press KEY | hold KEY | release KEY   keys such as K, M, H, SEMICOLON, ENTER, ESCAPE, UP, DOWN,
                                         BACKSPACE, LEFT_SHIFT; press takes ctrl+ and shift+ forms (ctrl+C)
            type TEXT                    type characters into the focused field
            move X Y | click X Y [left|middle|right] | drag X Y | up X Y | scroll X Y AMOUNT
            screen                       what the open screen drew in its last frame
            give ITEM [COUNT] [SLOT] | select SLOT | inv
            look BLOCK [berries]         the block the camera looks at (minecraft:air for none)
            spawn ITEM [COUNT]           an item at the player's feet, walked over on the next tick
            arrow ITEM                   an arrow stuck beside the player, carrying ITEM
            open inventory|creative TAB|chest [ROWS]|crafting|anvil|hopper
            hud | entities | pick BLOCK | title | keys | clipboard | quit""";
    private final Minecraft minecraft;
    private int nextContainerId = 1;

    public Console(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Lets a stand-in mod add a command. */
    public static void register(String name, String help, Consumer<String[]> command) {
        EXTRA.put(name, command);
        System.out.println("[game] command " + name + ": " + help);
    }

    public void run(BufferedReader input) throws IOException {
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("quit")) {
            execute(line);
        }
    }

    /** Runs one command line; a mistake in it is reported, not thrown. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        try {
            command(words, line.trim());
        } catch (RuntimeException e) {
            System.out.println("[error] " + line.trim() + ": " + e);
        }
        minecraft.renderFrame();
    }

    private void command(String[] words, String line) {
        LocalPlayer player = minecraft.player;
        switch (words[0]) {
            case "help" -> System.out.println(HELP);
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) {
                    minecraft.tick();
                    minecraft.renderFrame();
                }
            }
            case "press" -> {
                int[] key = key(words[1]);
                minecraft.keyboardHandler.keyPress(key[0], key[1], true);
                minecraft.keyboardHandler.keyPress(key[0], key[1], false);
            }
            case "hold" -> minecraft.keyboardHandler.keyPress(key(words[1])[0], 0, true);
            case "release" -> minecraft.keyboardHandler.keyPress(key(words[1])[0], 0, false);
            case "type" -> line.substring(4).trim().codePoints().forEach(c -> minecraft.keyboardHandler.charTyped(c, 0));
            case "move" -> minecraft.mouseHandler.move(number(words[1]), number(words[2]));
            case "click" -> {
                minecraft.mouseHandler.release();
                minecraft.mouseHandler.move(number(words[1]), number(words[2]));
                String button = words.length > 3 ? words[3] : "left";
                minecraft.mouseHandler.press(switch (button) {
                    case "left" -> 0;
                    case "right" -> 1;
                    case "middle" -> 2;
                    default -> throw new IllegalArgumentException("no mouse button " + button);
                });
            }
            case "drag" -> minecraft.mouseHandler.move(number(words[1]), number(words[2]));
            case "up" -> {
                minecraft.mouseHandler.move(number(words[1]), number(words[2]));
                minecraft.mouseHandler.release();
            }
            case "scroll" -> {
                minecraft.mouseHandler.move(number(words[1]), number(words[2]));
                minecraft.mouseHandler.scroll(number(words[3]));
            }
            case "screen" -> printScreen();
            case "give" -> {
                ItemStack stack = new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                System.out.println("[game] giving " + stack);
                if (words.length > 3) player.getInventory().setItem(Integer.parseInt(words[3]), stack);
                else player.getInventory().add(stack);
            }
            case "select" -> player.getInventory().setSelectedSlot(Integer.parseInt(words[1]));
            case "inv" -> printInventory();
            case "look" -> {
                BlockPos pos = lookedAt();
                BlockState state = block(words[1]).defaultBlockState();
                if (words.length > 2 && words[2].equals("berries")) state = state.setValue(CaveVines.BERRIES, true);
                minecraft.level.setBlock(pos, state);
                System.out.println("[game] looking at " + state + " at " + pos);
            }
            case "spawn" -> {
                ItemStack stack = new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                minecraft.level.addFreshEntity(new ItemEntity(minecraft.level, player.getX(), player.getY(), player.getZ(), stack));
                System.out.println("[game] spawned " + stack + " at the player's feet");
            }
            case "arrow" -> {
                Arrow arrow = new Arrow(minecraft.level, player.getX() + 1.0, player.getY(), player.getZ(), new ItemStack(item(words[1])));
                arrow.setInGround(true);
                arrow.setOwner(player);
                minecraft.level.addFreshEntity(arrow);
                System.out.println("[game] arrow carrying " + words[1] + " stuck beside the player");
            }
            case "open" -> open(words);
            case "hud" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                minecraft.gui.hud().extractHotbar(graphics, minecraft.getDeltaTracker());
                System.out.println("hotbar");
                graphics.drawn().forEach(drawn -> System.out.println("  " + drawn));
            }
            case "entities" -> {
                for (Entity entity : minecraft.level.entitiesForRendering()) {
                    if (entity == player) continue;
                    String what = entity instanceof ItemEntity item ? "item " + item.getItem() : "arrow carrying " + ((AbstractArrow) entity).getPickupItem().getItem();
                    boolean drawn = minecraft.getEntityRenderDispatcher().render(entity, player.getEyePosition(), minecraft.getDeltaTracker().getGameTimeDeltaPartialTick(false));
                    System.out.println("entity " + what + " at " + entity.position() + (entity.onGround() ? " on the ground" : " in the air")
                            + (drawn ? " rendered" : " not rendered"));
                }
            }
            case "pick" -> {
                BlockPos pos = lookedAt();
                minecraft.level.setBlock(pos, block(words[1]).defaultBlockState());
                minecraft.gameMode.handlePickItemFromBlock(pos, false);
            }
            case "title" -> minecraft.gui.setScreen(new TitleScreen());
            case "keys" -> {
                for (KeyMapping mapping : minecraft.options.keyMappings) {
                    System.out.println("key " + mapping.getName() + " = " + mapping.getDefaultKey().getName() + " in "
                            + mapping.getCategory().id() + " (" + Component.translatable(mapping.getName()).getString() + ", "
                            + mapping.getCategory().label().getString() + ")");
                }
            }
            case "clipboard" -> System.out.println("[clipboard] " + minecraft.keyboardHandler.getClipboard());
            default -> {
                Consumer<String[]> extra = EXTRA.get(words[0]);
                if (extra == null) throw new IllegalArgumentException("unknown command, try help");
                extra.accept(words);
            }
        }
    }

    private void open(String[] words) {
        LocalPlayer player = minecraft.player;
        Inventory inventory = player.getInventory();
        int id = nextContainerId++;
        Screen screen = switch (words[1]) {
            case "inventory" -> new InventoryScreen(player.inventoryMenu, inventory, Component.translatable("container.crafting"));
            case "creative" -> new CreativeModeInventoryScreen(player, tab(words.length > 2 ? words[2] : "inventory"));
            case "chest" -> new ContainerScreen(menu(new ChestMenu(id, inventory, new SimpleContainer(9 * (words.length > 2 ? Integer.parseInt(words[2]) : 3)))), inventory, Component.translatable("container.chest"));
            case "crafting" -> new CraftingScreen(menu(new CraftingMenu(id, inventory)), inventory, Component.translatable("container.crafting"));
            case "anvil" -> new AnvilScreen(menu(new AnvilMenu(id, inventory)), inventory, Component.translatable("container.repair"));
            case "hopper" -> new HopperScreen(menu(new HopperMenu(id, inventory)), inventory, Component.translatable("container.hopper"));
            default -> throw new IllegalArgumentException("cannot open " + words[1]);
        };
        minecraft.gui.setScreen(screen);
    }

    private <T extends AbstractContainerMenu> T menu(T menu) {
        minecraft.player.containerMenu = menu;
        return menu;
    }

    private void printScreen() {
        Screen screen = minecraft.gui.screen();
        if (screen == null) {
            System.out.println("screen none");
            return;
        }
        System.out.println("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" "
                + Gui.WIDTH + "x" + Gui.HEIGHT + ", mouse at " + minecraft.mouseHandler.x() + "," + minecraft.mouseHandler.y());
        minecraft.lastFrame().drawn().forEach(drawn -> System.out.println("  " + drawn));
    }

    private void printInventory() {
        Inventory inventory = minecraft.player.getInventory();
        System.out.println("inventory, selected hotbar slot " + inventory.getSelectedSlot());
        for (Slot slot : minecraft.player.inventoryMenu.slots) {
            if (slot.hasItem() && slot.container == inventory) {
                System.out.println("  slot " + slot.getContainerSlot() + " (menu slot " + slot.index + "): " + slot.getItem());
            }
        }
    }

    /** The block two blocks ahead of the player's eyes. */
    private BlockPos lookedAt() {
        Direction facing = minecraft.player.getDirection();
        return BlockPos.containing(minecraft.player.getEyePosition().x, minecraft.player.getEyePosition().y,
                minecraft.player.getEyePosition().z).relative(facing, 2);
    }

    private static Item item(String id) {
        Identifier parsed = Identifier.parse(id);
        if (!BuiltInRegistries.ITEM.containsKey(parsed)) throw new IllegalArgumentException("no item " + id);
        return BuiltInRegistries.ITEM.getValue(parsed);
    }

    private static Block block(String id) {
        Identifier parsed = Identifier.parse(id);
        if (!BuiltInRegistries.BLOCK.containsKey(parsed)) throw new IllegalArgumentException("no block " + id);
        return BuiltInRegistries.BLOCK.getValue(parsed);
    }

    private static CreativeModeTab tab(String name) {
        return CreativeModeTabs.allTabs().stream().filter(tab -> tab.getName().equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no tab " + name + ", tabs: " + CreativeModeTabs.allTabs()));
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    /** A key name with optional ctrl+, shift+ and alt+ in front: its code and modifier bits. */
    private static int[] key(String text) {
        String[] parts = text.split("\\+");
        int modifiers = 0;
        for (String modifier : Arrays.copyOf(parts, parts.length - 1)) {
            modifiers |= switch (modifier.toLowerCase(Locale.ROOT)) {
                case "shift" -> KeyEvent.MOD_SHIFT;
                case "ctrl" -> KeyEvent.MOD_CONTROL;
                case "alt" -> KeyEvent.MOD_ALT;
                default -> throw new IllegalArgumentException("no modifier " + modifier);
            };
        }
        int code = InputConstants.codeOf(parts[parts.length - 1]);
        if (code < 0) throw new IllegalArgumentException("no key " + text);
        return new int[]{code, modifiers};
    }
}
