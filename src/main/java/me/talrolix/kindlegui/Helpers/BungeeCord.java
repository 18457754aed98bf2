package me.talrolix.kindlegui.Helpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.talrolix.kindlegui.KindleGUI;

import org.bukkit.entity.Player;

/**
 * Talks to BungeeCord through the "BungeeCord" channel that KindleGUI.onEnable registers.
 */
public class BungeeCord {
    private static BungeeCord instance;
    private KindleGUI kg;

    public static BungeeCord getInstance() {
        if (instance == null) {
            instance = new BungeeCord();
        }

        return instance;
    }

    private BungeeCord() {
        kg = KindleGUI.getInstance();
    }

    public void sendPlayerToServer(Player player, String server){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        // Build the "Connect" message with the target server's name
        try {
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e){
            // Writing to memory does not fail
            throw new IllegalStateException(e);
        }

        // Send it through the player's connection
        player.sendPluginMessage(kg, "BungeeCord", bytes.toByteArray());
    }
}
