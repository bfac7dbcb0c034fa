// Stand-in for the Bukkit game server, not the real one: it enables the plug-in that plugin.yml on
// the class path names, runs 20 ticks a second and takes each line of standard input as a command
// typed at the console.
package stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** The server that the static Bukkit calls reach. */
    public static Server current;

    /** Every line printed, in order. */
    public final List<String> output = new ArrayList<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public boolean stopped;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();
    /** Called once a tick; each answers whether it is to be called again. */
    private final List<BooleanSupplier> tasks = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Server() throws Exception {
        current = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        Class<?> main = Class.forName((String) description.get("main"));
        ((JavaPlugin) main.getDeclaredConstructor().newInstance()).onEnable();
        print("Enabled " + description.get("name") + " v" + description.get("version"));
    }

    /**
     * Runs one typed line as the console: "op NAME" makes that player an op, "as NAME LINE" runs
     * LINE as that player, anything else is a command and its arguments.
     */
    public void type(String line) {
        type(console, line);
    }

    private void type(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0]);
        if (words[0].equals("as") && words.length > 2) {
            type(players.computeIfAbsent(words[1], Player::new), line.trim().split("\\s+", 3)[2]);
        } else if (words[0].equals("op") && words.length == 2 && sender.isOp()) {
            players.computeIfAbsent(words[1], Player::new).setOp(true);
            print("Made " + words[1] + " a server operator");
        } else if (command != null) {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (!words[0].isEmpty()) {
            sender.sendMessage("Unknown command: " + words[0]);
        }
    }

    public void tick() {
        for (BooleanSupplier task : List.copyOf(tasks)) {
            if (!task.getAsBoolean()) {
                tasks.remove(task);
            }
        }
    }

    public void schedule(BooleanSupplier task) {
        tasks.add(task);
    }

    public void print(String line) {
        System.out.println(line);
        output.add(line);
    }

    public void broadcast(String message) {
        console.sendMessage(message);
        players.values().forEach(player -> player.sendMessage(message));
    }

    /** Ends the main loop after the current tick. */
    public void shutdown() {
        print("Stopping the server");
        stopped = true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(typed::add));
        console.setDaemon(true);
        console.start();
        long next = System.nanoTime();
        while (!server.stopped) {
            for (String line; !server.stopped && (line = typed.poll()) != null; ) {
                server.type(line);
            }
            server.tick();
            next += 50_000_000;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }
}
