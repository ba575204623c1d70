package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Stores the CORS filter handler under "proxykey21" for finalizeRouter, which adds it with priority
 * 300. The recorder returns null when quarkus.http.cors is off, and finalizeRouter skips it then.
 */
public class VertxHttpProcessor$cors1261853423 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.vertx.http.runtime.cors.CORSRecorder $quarkus_1_recorder = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(
                Config.HttpConfiguration_2);
        $quarkus_startupContext.putValue("proxykey21", ($quarkus_1_recorder.corsHandler()));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
