// Stand-in for Bukkit's Material: the block types that the plug-in asks about.
package org.bukkit;

public enum Material {
    SIGN, WALL_SIGN
}
