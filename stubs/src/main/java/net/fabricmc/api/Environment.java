// Stand-in for the host: Fabric Loader's @Environment, written from this mod's callers.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class for one side; the stand-in loader only runs the client, so it reads none. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
