// Stand-in for the Bukkit API: a plugin, loaded from its jar as its plugin.yml says.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit parses plugin.yml as YAML; this reads only a top-level main: line and command keys
     * indented by exactly two spaces.
     */
    public static JavaPlugin load(String jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, JavaPlugin.class.getClassLoader());
        String main = null;
        Map<String, Command> commands = new HashMap<>();
        boolean inCommands = false;
        for (String line : new String(loader.findResource("plugin.yml").openStream().readAllBytes()).split("\n")) {
            if (line.startsWith("main:")) {
                main = line.substring(5).trim();
            }
            if (!line.startsWith(" ")) {
                inCommands = line.startsWith("commands:");
            } else if (inCommands && line.matches("  \\S+:\\s*")) {
                commands.put(line.trim().replace(":", ""), new Command());
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        plugin.commands.putAll(commands);
        return plugin;
    }
}
