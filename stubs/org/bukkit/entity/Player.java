// Stand-in for the Bukkit API: a connected player; what it is sent goes to standard output.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A class here; Bukkit's Player is an interface.
 */
public class Player implements CommandSender {
    private final String name;
    private final World world;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        System.out.println(name + " kicked: " + reason);
        world.getPlayers().remove(this);
    }
}
