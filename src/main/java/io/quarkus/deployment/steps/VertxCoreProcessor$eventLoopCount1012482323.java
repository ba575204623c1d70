/*
 * Works out the event loop thread count from the Vert.x configuration and stores the recorder's
 * Supplier under "proxykey38". openSocket reads that key when it starts the server, so this task
 * must run before openSocket.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        VertxCoreRecorder $quarkus_1_recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration $quarkus_2_vertxConfig = Config.VertxConfiguration;
        // The count is held behind a Supplier, and consumers call get to obtain it.
        java.util.function.Supplier $quarkus_3_res = $quarkus_1_recorder
                .calculateEventLoopThreads($quarkus_2_vertxConfig);
        $quarkus_startupContext.putValue("proxykey38", ($quarkus_3_res));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
