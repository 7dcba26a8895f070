/*
 * Runs ShogiView as a separate JVM, feeds square names and commands on its standard input and
 * checks the boards it prints. It covers selecting, unselecting, starting anew and quitting, and
 * checks that the end of input ends the program with exit code 0 and nothing on standard error.
 */
package com.seldarex.shogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The console front end, started as its own program and typed at. */
public class ConsoleTest {

    private static Process startConsole() throws Exception {
        // Uses the same Java installation and class path as the test, so the console runs the
        // classes under test.
        return new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "com.seldarex.shogi.ShogiView").start();
    }

    @Test
    public void selectsUnselectsStartsAnewAndQuits() throws Exception {
        Process console = startConsole();
        try (OutputStream in = console.getOutputStream()) {
            // Selects the pawn on 6g, unselects it with the same square, selects it again, clears
            // with 7g, starts a new game with n and quits with q; closing the stream ends the
            // input.
            in.write("6g\n6g\n6g\n7g\nn\nq\n".getBytes());
        }
        assertTrue(console.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, console.exitValue());
        // Splitting on the prompt gives seven parts here: each later part follows one command,
        // boards[1] the first 6g and boards[5] the n.
        String[] boards = new String(console.getInputStream().readAllBytes()).split("type 'q' to quit");
        assertEquals(7, boards.length);

        // 6g: the pawn is marked and its one target
        assertTrue(boards[1].contains("|^ BP*|"));
        assertTrue(boards[1].contains("|  +|   |   | f"));
        // Each marked square ends in * or + before a bar, so the piece count minus one is the
        // number of marks: the pawn and its single target give 2.
        assertEquals(2, boards[1].split("[*+]\\|").length - 1);
        // the same square again unselects; selecting then another square clears both
        assertFalse(boards[2].matches("(?s).*[*+]\\|.*"));
        assertTrue(boards[3].contains("|^ BP*|"));
        assertFalse(boards[4].matches("(?s).*[*+]\\|.*"));
        assertTrue(boards[5].contains("|  WL |  WN |  WS |  WG |  WK |"));
    }

    @Test
    public void theEndOfTheInputEndsTheConsoleAsQuitDoes() throws Exception {
        Process console = startConsole();
        console.getOutputStream().write("6g\n".getBytes());
        console.getOutputStream().close();
        assertTrue(console.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, console.exitValue());
        assertEquals("", new String(console.getErrorStream().readAllBytes()));
    }
}
