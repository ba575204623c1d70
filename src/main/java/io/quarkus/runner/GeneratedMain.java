package io.quarkus.runner;

import io.quarkus.runtime.ApplicationLifecycleManager;

/** The main class: starts the application and keeps it running until SIGTERM or Ctrl-C. */
public class GeneratedMain {

    public static void main(String... args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        ApplicationLifecycleManager.run(new ApplicationImpl(), args);
    }
}
