// Stand-in for the Bukkit server API, not the real one: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import stubs.Server;

public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }

    /** The command of that name under "commands:" in plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return Server.current.commands.get(name);
    }
}
