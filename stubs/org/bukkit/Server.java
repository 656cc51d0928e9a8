// Stand-in for the Bukkit server: enables the plugin jars it is given, then runs console lines
// from standard input until its end or shutdown().
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, where Server, PluginManager and BukkitScheduler are separate interfaces, this
 * stub is one class that also acts as plugin manager and scheduler, and it calls event handlers in
 * registration order with no priorities.
 */
public class Server implements PluginManager, BukkitScheduler {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private long tick;
    private boolean stopped;

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        for (String jar : args) {
            JavaPlugin plugin = JavaPlugin.load(jar);
            server.plugins.add(plugin);
            plugin.onEnable();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !server.stopped && (line = in.readLine()) != null; ) {
            server.console(line.trim().split(" +"));
        }
    }

    private void console(String[] words) throws Exception {
        Player player = worlds.values().stream().flatMap(world -> world.getPlayers().stream())
                .filter(p -> p.getName().equals(words[0])).findFirst().orElse(null);
        if (words.length == 3 && words[0].equals("join")) {
            player = new Player(words[1], worlds.computeIfAbsent(words[2], World::new));
            player.getWorld().getPlayers().add(player);
            PlayerJoinEvent event = new PlayerJoinEvent(player);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (words.length == 2 && words[0].equals("tick") && words[1].matches("\\d+")) {
            tick += Long.parseLong(words[1]);
            List<Map.Entry<Long, Runnable>> due = tasks.stream().filter(task -> task.getKey() <= tick)
                    .sorted(Map.Entry.comparingByKey()).toList();
            tasks.removeAll(due);
            due.forEach(task -> task.getValue().run());
        } else if (words[0].startsWith("/")) {
            command(new CommandSender() {}, words);
        } else if (player != null && words.length > 1 && words[1].startsWith("/")) {
            command(player, Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown player or command: " + String.join(" ", words));
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        System.out.println("Unknown command: /" + label);
    }

    /**
     * Ignores the plugin argument, unlike Bukkit's plugin manager, which throws
     * IllegalPluginAccessException when that plugin is not enabled.
     */
    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns nothing, unlike Bukkit, whose runTaskLater returns a BukkitTask.
     */
    @Override
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(Map.entry(tick + delay, task));
    }

    public void shutdown() {
        stopped = true;
    }
}
