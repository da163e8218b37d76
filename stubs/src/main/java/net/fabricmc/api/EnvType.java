// Stand-in for the host: Fabric Loader's EnvType, written from this mod's callers.
package net.fabricmc.api;

/** The side a class is meant for. */
public enum EnvType {
    CLIENT,
    SERVER
}
