/*
 * Registers itself for events when enabled. On each player join it kicks that player at once and
 * schedules a second kick 120 ticks later.
 */
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class VentilatorPlugin extends JavaPlugin implements Listener {

    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onVentilator(PlayerJoinEvent event) {
        event.getPlayer().kickPlayer("You have been kicked by Kicker.");
        // Bukkit runs about 20 ticks a second, so 120L is about six seconds.
        Bukkit.getScheduler().runTaskLater(this, () -> event.getPlayer().kickPlayer("You have been kicked by Kicker."), 120L);
    }
}
