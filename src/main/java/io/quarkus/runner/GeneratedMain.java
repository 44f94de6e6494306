package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Entry point of the jar: routes java.util.logging to the JBoss log manager, then runs the
 * application until it is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        // Must be set before any java.util.logging class reads it, so it comes first.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
