package at.jupiter.commands;

import at.jupiter.Shutdown;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * One executor instance holds the countdown state, so only one countdown can run at a time for all
 * senders.
 */
public class CmdShutdown implements CommandExecutor {
    
    BukkitTask shutdownTask;
    
    /**
     * Values outside the int range or with decimals fail to parse and fall through to the "valid
     * amount" message.
     */
    public boolean isInteger(String str) {
        try {
            Integer.valueOf(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    boolean isRunning = false;
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = (Player) sender;
        if (player.isOp() || player.hasPermission("shutdown.shutdown")) {
            if (args.length > 0) {
                // Lowercasing lets "NOW" or "Cancel" match too.
                if (args[0].toLowerCase().equals("now")) {
                    Bukkit.shutdown();
                } else if (args[0].toLowerCase().equals("cancel")) {
                    if (isRunning) {
                        shutdownTask.cancel();
                        isRunning = false;
                        Bukkit.broadcastMessage(Shutdown.prefix + " §4The shutdown has been §acancelled");
                        
                    } else {
                        player.sendMessage(Shutdown.prefix + " §cThere is no shutdown to be cancelled!");
                    }
                } else if (isInteger(args[0])) {
                    if (!isRunning) {
                        // held in an array so the runnable can count it down
                        int time[] = {Integer.parseInt(args[0])};
                        isRunning = true;
                        // Delay 0 and period 20 ticks: the first run is immediate, then about one
                        // per second. For "30", 30 down to 1 are broadcast, and the shutdown comes
                        // on the 31st run. Zero or a negative value shuts down on the first run.
                        shutdownTask = new BukkitRunnable() {
                            
                            @Override
                            public void run() {
                                if (time[0] > 0) {
                                    Bukkit.broadcastMessage(Shutdown.prefix + " §4The server will be shut down in §a" + time[0] + " §4seconds!");
                                    time[0]--;
                                } else {
                                    Bukkit.shutdown();
                                    // Stops further runs and frees the guard for a new countdown.
                                    cancel();
                                    isRunning = false;
                                }
                            }
                        }.runTaskTimer(Shutdown.plugin, 0, 20);
                    } else {
                        player.sendMessage(Shutdown.prefix + " §cthere is already a shutdown running!");
                    }
                    
                } else {
                    player.sendMessage(Shutdown.prefix + " §cYou have to enter a valid amount of seconds!");
                }
            } else {
                player.sendMessage(Shutdown.prefix + " §cYou have to enter a amount of seconds when the server should be shut down!");
            }
        } else {
            player.sendMessage(Shutdown.prefix + " §cYou do not have the right permission to execute this command!");
        }
        return false;
    }
}
