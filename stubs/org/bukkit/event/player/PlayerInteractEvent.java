// Stand-in for Bukkit's PlayerInteractEvent: a player clicked a block, or air (no block).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerInteractEvent {
    private final Player player;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Block clickedBlock) {
        this.player = player;
        this.clickedBlock = clickedBlock;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }

    public Player getPlayer() {
        return player;
    }
}
