/*
 * Builds the main router first and then derives a Mutiny router from it. The first recorder call
 * relies on the Vert.x supplier in "proxykey48", so this task follows the Vert.x core build.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

/**
 * Creates the main router and its Mutiny router, stored under "proxykey61" and "proxykey63".
 * initializeRouter and finalizeRouter read both keys.
 */
public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        HttpBuildTimeConfig $quarkus_1_httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration $quarkus_2_httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue $quarkus_3_httpConfiguration = new RuntimeValue($quarkus_2_httpConfiguration);
        // Each HTTP task makes its own recorder, and the routers pass between those tasks through
        // context keys.
        VertxHttpRecorder $quarkus_4_recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                $quarkus_1_httpBuildTimeConfig,
                ($quarkus_3_httpConfiguration));
        RuntimeValue $quarkus_6_value = $quarkus_4_recorder
                .initializeRouter((Supplier) ($quarkus_startupContext.getValue("proxykey48")));
        // The main router is stored before createMutinyRouter runs because that call reads it back
        // from "proxykey61". Swapping these two steps would hand it no router.
        $quarkus_startupContext.putValue("proxykey61", ($quarkus_6_value));
        RuntimeValue $quarkus_7_mutinyRouter = $quarkus_4_recorder
                .createMutinyRouter((RuntimeValue) ($quarkus_startupContext.getValue("proxykey61")));
        // Storing under "proxykey63" makes the Mutiny router available to finalizeRouter.
        $quarkus_startupContext.putValue("proxykey63", ($quarkus_7_mutinyRouter));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
