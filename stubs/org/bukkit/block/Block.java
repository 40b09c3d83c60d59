// Stand-in for Bukkit's Block: a block with its sign state and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.metadata.FixedMetadataValue;

public class Block {
    private final Material type;
    private final Sign state = new Sign();
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * Returns the same live Sign each time, unlike Bukkit, which gives a fresh snapshot that needs
     * update().
     */
    public Sign getState() {
        return state;
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public void clearMetadata() {
        metadata.clear();
    }
}
