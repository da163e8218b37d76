// Stand-in for the host: Minecraft 1.20.1's box (class_238), written from this mod's callers.
package net.minecraft;

/** An axis-aligned box from its minimum to its maximum corner. */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    /**
     * Corners are stored as given, unlike Minecraft's box, which sorts each axis so the smaller
     * value becomes the minimum.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = minX;
        field_1322 = minY;
        field_1321 = minZ;
        field_1320 = maxX;
        field_1325 = maxY;
        field_1324 = maxZ;
    }

    /** The block's unit cube. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(),
            pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238 method_1014(double by) {
        return new class_238(field_1323 - by, field_1322 - by, field_1321 - by,
            field_1320 + by, field_1325 + by, field_1324 + by);
    }

    public class_238 method_991(class_238 other) {
        return new class_238(Math.min(field_1323, other.field_1323), Math.min(field_1322, other.field_1322),
            Math.min(field_1321, other.field_1321), Math.max(field_1320, other.field_1320),
            Math.max(field_1325, other.field_1325), Math.max(field_1324, other.field_1324));
    }

    public class_238 method_989(double dx, double dy, double dz) {
        return new class_238(field_1323 + dx, field_1322 + dy, field_1321 + dz,
            field_1320 + dx, field_1325 + dy, field_1324 + dz);
    }
}
