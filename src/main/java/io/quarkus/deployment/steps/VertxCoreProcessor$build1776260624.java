/*
 * Builds the core Vert.x setup for a normal-mode launch and publishes the results through the
 * StartupContext. deploy names the step and hands off to deploy_0. deploy_0 reads the shutdown
 * context and the executor stored under "proxykey42" and passes both, with the Vert.x
 * configuration, to the recorder. It then stores three results. Later tasks cast "proxykey48" to
 * Supplier, so this task has to run before any of them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        VertxCoreRecorder $quarkus_1_recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration $quarkus_2_vertxConfig = Config.VertxConfiguration;
        // Passed empty, so configureVertx receives no customizers.
        java.util.ArrayList $quarkus_3_customizers = new java.util.ArrayList();
        // Enum.valueOf returns the NORMAL constant; a name with no matching constant would throw
        // IllegalArgumentException.
        io.quarkus.runtime.LaunchMode $quarkus_5_launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        io.quarkus.runtime.ShutdownContext $quarkus_6_shutdown = (io.quarkus.runtime.ShutdownContext) $quarkus_startupContext
                .getValue(
                        "io.quarkus.runtime.ShutdownContext");
        java.util.concurrent.ExecutorService $quarkus_7_executorService = (java.util.concurrent.ExecutorService) ($quarkus_startupContext
                .getValue("proxykey42"));
        // The HTTP and Vert.x tasks below all read "proxykey48" back as a Supplier and give it to
        // their recorders.
        $quarkus_startupContext.putValue("proxykey48", $quarkus_1_recorder.configureVertx($quarkus_2_vertxConfig,
                $quarkus_5_launchMode, $quarkus_6_shutdown, $quarkus_3_customizers, $quarkus_7_executorService));
        $quarkus_startupContext.putValue("proxykey49", $quarkus_1_recorder.mainSupplier());
        $quarkus_startupContext.putValue("proxykey50", $quarkus_1_recorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
