/*
 * Wraps a fresh Launcher world for the tests. run swaps System.out for a buffer so each call
 * returns what its commands printed, and hook returns the player's current hook found through the
 * mod's own lookup.
 */
package com.torvatra.grapplinghook;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Launcher;

/** A fresh world on the launcher, whose commands return what they printed. */
public final class Session {
    public final Launcher host = new Launcher();

    public String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) host.run(line);
        } finally {
            // Restoring in finally puts the real stdout back even if a command throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    public GrapplingHookEntity hook() {
        return GrapplingHookItem.findHook(host.level, host.player);
    }
}
