/*
 * Adds a worldchat command that joins its arguments into one message, logs it, and sends it under
 * the sender's name to each player in the sender's world. onEnable binds the command to this
 * executor and prints two text banners to standard output, one row at a time.
 */
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldChat extends JavaPlugin implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Senders that are not players, such as the console, get no output, yet true is still
        // returned, so Bukkit shows no usage text.
        if (sender instanceof Player) {
            final StringBuilder message = new StringBuilder();
            for (String word : args) {
                message.append(word);
                // Each word gets a trailing space, so args {"hi","all"} give "hi all " with a
                // final space, and no args give an empty message.
                message.append(' ');
            }

            Player player = (Player) sender;

            Bukkit.getLogger().info("Player " + player.getName() + " chatted in world " + player.getWorld().getName() + ": " + message.toString());

            // The sender is among their own world's players, so they receive their own line too.
            for (Player recipient : player.getWorld().getPlayers()) {
                recipient.sendMessage(player.getName() + ": " + message.toString());
            }
        }

        // Returning true for every call means the command's usage message is never shown.
        return true;
    }

    @Override
    public void onEnable(){
        // worldchat must be declared in the plugin descriptor, or getCommand returns null and
        // setExecutor throws.
        this.getCommand("worldchat").setExecutor(this);

        final String author = "________                 \n"
                + "\\______ \\   ____   ____  \n"
                + " |    |  \\ /  _ \\_/ __ \\ \n"
                + " |    `   (  <_> )  ___/ \n"
                + "/_______  /\\____/ \\___  >\n"
                + "        \\/            \\/ ";

        final String worldChat = "\n"
                + "                                                  \n"
                + " _____                        _                   \n"
                + "(_____)   ____  _      _____ (_) _                \n"
                + "(_)__(_) (____)(_)__  (_____) _ (_)__      ______ \n"
                + "(_____) (_)_(_)(____)   _(_) (_)(____)    (______)\n"
                + "(_)__(_)(__)__ (_) (_) (_)__ (_)(_) (_)           \n"
                + "(_____)  (____)(_) (_)(_____)(_)(_) (_)           \n"
                + "                                                  \n"
                + "                                                  \n"
                + "                                                                 \n"
                + " _       _              __      _       ___    _             _   \n"
                + "(_)  _  (_)        _   (__)    (_)    _(___)_ (_)           (_)_ \n"
                + "(_) (_) (_)  ___  (_)__ (_)  __(_)   (_)   (_)(_)__    ____ (___)\n"
                + "(_) (_) (_) (___) (____)(_) (____)   (_)    _ (____)  (____)(_)  \n"
                + "(_)_(_)_(_)(_)_(_)(_)   (_)(_)_(_)   (_)___(_)(_) (_)( )_( )(_)_ \n"
                + " (__) (__)  (___) (_)  (___)(____)     (___)  (_) (_) (__)_) (__)";

        System.out.println("Enabling");
        // split drops trailing empty strings but keeps leading ones, so the banner's opening
        // newline prints as one blank first row.
        for (String row : worldChat.split("\\n")) {
            System.out.println(row);
        }
        System.out.println(" by famous plugin author");
        // The second banner has no final newline, so it ends on its last art row.
        for(String row : author.split("\\n")) {
            System.out.println(row);
        }
        System.out.println("... doing stuff the RIGHT way!");
    }
}
