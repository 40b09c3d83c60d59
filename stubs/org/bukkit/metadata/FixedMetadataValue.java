// Stand-in for Bukkit's FixedMetadataValue: a value a plug-in puts on a block (Block keeps it by key).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
    /**
     * The value is dropped; Bukkit's FixedMetadataValue keeps it for value().
     */
    public FixedMetadataValue(Plugin owningPlugin, Object value) {
    }
}
