/*
 * Opens the shop GUI written by StandIn and checks what shows and what clicks do: the item with
 * amount "many" is logged and left out, a pickup on slot 11 runs its five actions in order, clicks
 * in the GUI are cancelled, and after closing, the plugin no longer reacts to that player's
 * clicks.
 */
package me.talrolix.kindlegui;

import static me.talrolix.kindlegui.StandIn.NO_PERMISSION;
import static me.talrolix.kindlegui.StandIn.PREFIX;
import static me.talrolix.kindlegui.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OpenGUITest {

    @Test
    void openShowsTheItemsAndSkipsABadOne() {
        assertEquals(String.join("\n",
                "[KindleGUI] Unable to load item #3 from gui shop: invalid or empty amount. Ignoring it.",
                "[Oli opened] \"§6Shop\", 27 slots",
                "  slot 11: DIAMOND x2 \"§bDiamonds\" lore [§7Shiny]",
                "  slot 13: STONE x1 \"Plain\" lore []", ""), run("join Oli", "Oli: kg open shop"));
    }

    @Test
    void pickupRunsEveryActionInOrder() {
        run("join Cleo", "join Dan", "Cleo: kg open shop");
        // Order follows shop.yml: Dan and then the console get the broadcast, the console's reload
        // passes its permission check while Cleo's own is refused, then the Connect message goes
        // out before the click is cancelled.
        StandIn.assertInOrder(run("click Cleo 11"),
                "[to Cleo] §aThanks\n",
                "[to Dan] §eSold\n",
                "§eSold\n" + PREFIX + "§fPlugin has been reloaded\n",
                "[to Cleo] " + NO_PERMISSION + "\n",
                "[plugin message to Cleo on BungeeCord] Connect lobby\n",
                "[click cancelled]\n");
    }

    @Test
    void everyClickInTheGuiIsCancelledButOnlyPickupsRun() {
        run("join Eve", "Eve: kg open shop");
        assertEquals("[click cancelled]\n", run("click Eve 11 DROP_ALL_SLOT"));
        assertEquals("[click cancelled]\n", run("click Eve 13"));
        assertEquals("[click not cancelled]\n", run("click Eve -999"));
    }

    @Test
    void aClosedGuiStopsListening() {
        run("join Finn", "Finn: kg open shop", "close Finn");
        assertEquals("[click not cancelled]\n", run("click Finn own 3 MOVE_TO_OTHER_INVENTORY"));
        run("Finn: kg open shop");
        String output = run("click Finn 11");
        // Equal first and last positions mean one Thanks, so the earlier open left no second
        // listener; the next line rules out zero.
        assertEquals(output.indexOf("[to Finn] §aThanks"), output.lastIndexOf("[to Finn] §aThanks"));
        StandIn.assertInOrder(output, "[to Finn] §aThanks");
    }

    @Test
    void shiftClickFromOwnInventoryIsCancelled() {
        run("join Gus", "Gus: kg open shop");
        assertEquals("[click cancelled]\n", run("click Gus own 3 MOVE_TO_OTHER_INVENTORY"));
        assertEquals("[click not cancelled]\n", run("click Gus own 3"));
    }
}
