/*
 * Registers the shutdown command when the plugin is enabled, and keeps a static plugin reference
 * and chat prefix that CmdShutdown uses.
 */
package at.jupiter;

import at.jupiter.commands.CmdShutdown;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Shutdown extends JavaPlugin {
    
    public static String prefix = "§8[§cShutDown§8]";
    public static Plugin plugin;
    
    @Override
    public void onEnable() {
        // Set before commands are bound, because the countdown timer is scheduled against this
        // static reference.
        plugin = this;
        loadCommands();
    }
    
    private void loadCommands() {
        PluginCommand shutdown = getCommand("shutdown");
        if (shutdown != null) {
            shutdown.setExecutor(new CmdShutdown());
        }
    }
}
