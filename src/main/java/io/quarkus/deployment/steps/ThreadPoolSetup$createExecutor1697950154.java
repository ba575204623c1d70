/*
 * Builds the application's executor service from the thread-pool config, using a Vert.x thread
 * factory and execution-context handler and handing it the shutdown context. The result is shared
 * through the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Creates the main executor and stores it under "proxykey42", which VertxCoreProcessor.build,
 * ResteasyStandaloneBuildStep.boot and finalizeRouter read, so it runs before them.
 */
public class ThreadPoolSetup$createExecutor1697950154 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.runtime.ExecutorRecorder $quarkus_1_recorder = new io.quarkus.runtime.ExecutorRecorder(
                Config.ThreadPoolConfig);
        io.quarkus.vertx.core.runtime.VertxCoreRecorder $quarkus_2_vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        // The launch mode is fixed to NORMAL and given to both the executor setup and the thread
        // factory.
        io.quarkus.runtime.LaunchMode $quarkus_3_launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        // The shutdown context is read from the startup context under its class name.
        java.util.concurrent.ExecutorService $quarkus_4_executor = $quarkus_1_recorder.setupRunTime(
                (io.quarkus.runtime.ShutdownContext) ($quarkus_startupContext
                        .getValue("io.quarkus.runtime.ShutdownContext")),
                $quarkus_3_launchMode,
                $quarkus_2_vertxCoreRecorder.createThreadFactory($quarkus_3_launchMode),
                $quarkus_2_vertxCoreRecorder.executionContextHandler());
        // Stored as the ExecutorService itself, not wrapped in a RuntimeValue.
        $quarkus_startupContext.putValue("proxykey42", ($quarkus_4_executor));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
