/*
 * Drives the plug-in end to end through the ConsoleServer stub: each test feeds console or player
 * lines to handle, captures System.out and compares the colour-coded replies. Every test gets a
 * fresh TemporaryFolder as its plugins folder. Calling enable again on that folder acts as a
 * restart, so values that survive it must have been saved to config.yml.
 */
package com.sylazo.hphousepoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ConsoleServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HousePointsTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private File configFile;

    /**
     * The path assumes plugin.yml names the plug-in HPHousePoints, since enable builds the data
     * folder from that name.
     */
    @Before
    public void enable() throws Exception {
        ConsoleServer.enable(plugins.getRoot());
        configFile = new File(plugins.getRoot(), "HPHousePoints/config.yml");
    }

    private String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Console and Player replies both go through System.out.println, so this captures all of
        // them; using UTF-8 both ways keeps the § signs intact.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) {
                ConsoleServer.handle(line);
            }
        } finally {
            // Restored even if a line throws, so later output is not swallowed by this buffer.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private static String lines(String... lines) {
        return String.join("\n", lines) + "\n";
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(configFile.toPath()), "UTF-8");
    }

    @Test
    public void eachPageHasItsFirstLineAndFreshFolderGetsBundledConfig() throws Exception {
        // Enable on an empty folder must leave a byte-for-byte copy of the bundled config.yml.
        assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
                Files.readAllBytes(configFile.toPath()));
        // Each pair is a suffix after /housepoints and the first line it must print; only that
        // first line is compared.
        String[][] firstLines = {{"", "§2§lPlugin made by §6§lExampleDev"}, {" about", "§2§lHPHousePoints     §6§lMade by §3§lExampleDev"},
                {" help", "§8§m--------------§2§lHP§3§lHouse§2§lPoints Help§8§m--------------"}, {" fly", "§2§lUnknown Argument!"}};
        for (String[] page : firstLines) {
            assertEquals(page[1], run("/housepoints" + page[0]).split("\n")[0]);
        }
    }

    @Test
    public void pointsChangeAndAreSaved() throws Exception {
        assertEquals(lines("§2Points for §6Gryffindor§2 set to §610", "§2Points for §6Gryffindor§2 set to §67",
                "§2Points for §6Slytherin§2 set to §650", "§3House created!"),
                run("/housepoints add Gryffindor 10", "/housepoints remove Gryffindor 3",
                        "/housepoints set Slytherin 50", "/housepoints create Durmstrang"));
        // Restart on the same folder: the checks below pass only if each change was saved.
        ConsoleServer.enable(plugins.getRoot());
        assertEquals(lines("§6Gryffindor§3 has §67§3 points", "§6Slytherin§3 has §650§3 points", "§6Durmstrang§3 has §60§3 points"),
                run("/housepoints check Gryffindor", "/housepoints check Slytherin", "/housepoints check Durmstrang"));
    }

    @Test
    public void wrongArgumentsLeaveConfigAsItWas() throws Exception {
        String before = config();
        String notEnough = lines("§2Not enough arguments!", "§2Type §a/housepoints help §2for help");
        for (String sub : new String[] {"add", "remove", "set"}) {
            // Missing points, a house not in the config and a non-number each give their own
            // message.
            assertEquals(notEnough + lines("§2Not a valid house!", "§2Invalid points value!"),
                    run("/housepoints " + sub + " Gryffindor", "/housepoints " + sub + " Durmstrang 5", "/housepoints " + sub + " Gryffindor ten"));
        }
        assertEquals(notEnough + lines("§2Not a valid house!", "§3Not enough arguments! Usage: §6/housepoints create <housename>"),
                run("/housepoints check", "/housepoints check Durmstrang", "/housepoints create"));
        // No rejected command may change the file's text.
        assertEquals(before, config());
    }

    @Test
    public void reloadReachesCommandsAndSigns() throws Exception {
        run("Harry sign b1 [HousePoints]|Gryffindor");
        // Sets Gryffindor and PointsNeeded to 40 in the file directly; the replacements rely on
        // the exact YAML layout and do nothing if it differs.
        Files.write(configFile.toPath(), config().replace("Gryffindor:\n    points: 0", "Gryffindor:\n    points: 40")
                .replace("PointsNeeded: 1000", "PointsNeeded: 40").getBytes("UTF-8"));
        // Clicking after the reload shows 40 and, since that now equals PointsNeeded, the reached
        // message.
        assertEquals(lines("§3Config reloaded!", "§6Gryffindor§3 has §640§3 points", "[Harry] §6Gryffindor §2has §640§2 points!",
                "[Harry] §6Gryffindor §2has reached §640 §2points! Well done, §6Harry§2!"),
                run("/housepoints reload", "/housepoints check Gryffindor", "Harry click b1"));
    }

    @Test
    public void houseSignsShowTheirHousePoints() throws Exception {
        assertEquals(lines("§2Points for §6Gryffindor§2 set to §67", "[Harry] §6HPHouseSign sucessfully created!",
                "[Draco] §6Gryffindor §2has §67§2 points!"),
                run("/housepoints set Gryffindor 7", "Harry sign b1 [HousePoints]|Gryffindor", "Draco click b1"));
        // Enable clears block metadata but keeps the blocks and their sign lines, so b1 below
        // still answers after the restart.
        ConsoleServer.enable(plugins.getRoot());
        // The [Shop] sign and b3, never placed and so passed as a null block, print nothing.
        assertEquals(lines("[Draco] §6Gryffindor §2has §67§2 points!"),
                run("Harry sign b2 [Shop]|Gryffindor", "Draco click b2", "Draco click b3", "Draco click b1"));
    }

    @Test
    public void reachingPointsNeededTellsEveryoneAndResetsTheHouse() throws Exception {
        // Slytherin starts at 1000, which is PointsNeeded; reaching it is announced to each online
        // player in join order, Draco then Harry, both when the sign is made and after Harry's
        // add, and the checks then show both houses reset to 0.
        assertEquals(lines("§2Points for §6Slytherin§2 set to §61000", "[Harry] §6HPHouseSign sucessfully created!",
                "[Draco] §6Slytherin §2has reached §61000 §2points! Well done, §6Draco§2!",
                "[Harry] §6Slytherin §2has reached §61000 §2points! Well done, §6Harry§2!",
                "[Harry] §2Points for §6Gryffindor§2 set to §61000",
                "[Draco] §6Gryffindor §2has reached §61000 §2points! Well done, §6Draco§2!",
                "[Harry] §6Gryffindor §2has reached §61000 §2points! Well done, §6Harry§2!",
                "§6Slytherin§3 has §60§3 points", "§6Gryffindor§3 has §60§3 points"),
                run("/housepoints set Slytherin 1000", "join Draco", "Harry sign b1 [HousePoints]|Slytherin",
                        "Harry /housepoints add Gryffindor 1000", "/housepoints check Slytherin", "/housepoints check Gryffindor"));
    }
}
