/*
 * Sends /kg commands through StandIn.run and compares the printed replies for help, unknown
 * subcommands, reload, opening a GUI or listing the openable ones, and broken GUI files. In the
 * replies, a "join" line adds a player with the nodes after the name, and "Name: ..." runs a
 * command as that player, whose messages print with a "[to Name]" prefix while console replies
 * print bare.
 */
package me.talrolix.kindlegui;

import static me.talrolix.kindlegui.StandIn.NO_PERMISSION;
import static me.talrolix.kindlegui.StandIn.PREFIX;
import static me.talrolix.kindlegui.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandsTest {

    @Test
    void startWritesConfigAndLoadsGuisAlreadyThere() {
        assertTrue(new File(StandIn.DATA, "config.yml").isFile());
        assertTrue(run("join Sam", "Sam: kg open shop").contains("[Sam opened] \"§6Shop\", 27 slots"));
    }

    @Test
    void helpNeedsTheAdminNode() {
        // The console's null permission set passes every check, and both lines print the help, so
        // the reload entry must occur twice, the second after the first.
        StandIn.assertInOrder(run("kg", "kindlegui help"), "§e/kg reload§f: Reload the plugin", "§e/kg reload§f: Reload the plugin");
        assertTrue(run("join Ada kindlegui.admin", "Ada: kg help").contains("[to Ada] §e/kg open <gui>§f"));
        assertEquals("[to Ned] " + NO_PERMISSION + "\n", run("join Ned", "Ned: kg"));
    }

    @Test
    void unknownSubcommandIsAnswered() {
        assertEquals(PREFIX + "§cUnknown command\n", run("kg foo"));
    }

    @Test
    void reloadRereadsConfigAndGuis() throws IOException {
        Path config = new File(StandIn.DATA, "config.yml").toPath();
        // Kept so the finally block can restore config.yml for later tests sharing this server.
        String original = Files.readString(config);
        File fresh = StandIn.writeGui("fresh", "id: fresh\nname: Fresh\n");
        try {
            // Only the reload message changes, so "§aReloaded" shows config.yml is reread, with &
            // codes translated.
            Files.writeString(config, original.replace("&fPlugin has been reloaded", "&aReloaded"));
            assertEquals(PREFIX + "§aReloaded\n", run("kg reload"));
            assertTrue(run("join Rae", "Rae: kg open fresh").startsWith("[Rae opened] \"Fresh\""));
            assertEquals("[to Ned] " + NO_PERMISSION + "\n", run("join Ned", "Ned: kg reload"));
        } finally {
            // The extra reload makes the plugin drop fresh and the changed message, not only the
            // files.
            Files.writeString(config, original);
            fresh.delete();
            run("kg reload");
        }
    }

    @Test
    void openChecksTheIdAndTheGuiPermission() {
        // Vic holds shop.vip, the node vip.yml names; Bea holds kindlegui.bypass; Ada
        // kindlegui.admin; Pat none.
        run("join Pat", "join Vic shop.vip", "join Bea kindlegui.bypass", "join Ada kindlegui.admin");
        assertEquals("[to Pat] " + PREFIX + "§cThis GUI does not exist\n", run("Pat: kg open nope"));
        assertEquals("[to Pat] " + NO_PERMISSION + "\n", run("Pat: kg open vip"));
        for (String name : new String[]{"Vic", "Bea", "Ada"}) {
            assertEquals("[" + name + " opened] \"VIP\", 9 slots\n", run(name + ": kg open vip"));
        }
        // The console passes every permission check but is not a player, so it gets the
        // player-only reply.
        assertEquals(PREFIX + "§cOnly players can use this command\n", run("kg open vip"));
    }

    @Test
    void openWithoutIdListsTheGuisThePlayerMayOpen() throws IOException {
        StandIn.writeGui("board", "id: board\nname: Board\n");
        run("kg reload", "join Max", "join Bea kindlegui.bypass", "join Vic shop.vip");
        String list = PREFIX + "§fGUIs you can open: §eboard, shop";
        // Max holds no node, so only GUIs without a permission are listed.
        assertEquals("[to Max] " + list + "\n", run("Max: kg open"));
        assertEquals("[to Bea] " + list + ", vip\n", run("Bea: kg open"));
        assertEquals("[to Vic] " + list + ", vip\n", run("Vic: kg open"));
    }

    @Test
    void guiFilesWithoutIdOrWithBadYamlAreSkipped() throws IOException {
        File noId = StandIn.writeGui("noid", "name: No id\n");
        // The unclosed flow sequence makes parsing fail, while noid.yml parses but lacks an id.
        File bad = StandIn.writeGui("bad", "id: [unclosed\n");
        try {
            String output = run("kg reload", "join Lou", "Lou: kg open shop");
            assertTrue(output.contains("Could not load gui noid.yml: gui has no id\n"));
            assertTrue(output.contains("Could not load gui bad.yml\n"));
            assertTrue(output.contains("[Lou opened]"));
        } finally {
            noId.delete();
            bad.delete();
            run("kg reload");
        }
    }
}
