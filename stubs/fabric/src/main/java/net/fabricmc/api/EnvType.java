/* Stand-in for Fabric Loader (not the real loader): written from the callers in this project. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
