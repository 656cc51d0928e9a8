// Stand-in for the Bukkit API: static access to the running stand-in Server.
package org.bukkit;

import java.util.logging.Logger;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    /**
     * Returns the server itself, not a separate manager as Bukkit does.
     */
    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Server");
    }
}
