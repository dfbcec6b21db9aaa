/* Stand-in for Minecraft (not the real game): written from this project's callers. */
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos relative(Direction direction, int distance) {
        return new BlockPos(x + direction.getStepX() * distance, y + direction.getStepY() * distance, z + direction.getStepZ() * distance);
    }

    @Override
    public String toString() {
        // This stub prints only the numbers, so 1, 64, -3 gives "1, 64, -3", whereas the game's
        // BlockPos prints "BlockPos{x=1, y=64, z=-3}".
        return x + ", " + y + ", " + z;
    }
}
