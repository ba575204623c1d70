/*
 * Wires the OpenAPI recorder to the HTTP configuration and to the runtime OpenAPI settings, and
 * shares the resulting handler through the startup context instead of returning it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Stores the OpenAPI document handler under "proxykey76", which initializeRouter routes
 * "/swagger", "/swagger.json", "/swagger.yaml" and "/swagger.yml" to.
 */
public class SmallRyeOpenApiProcessor$handler1543862103 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        // The same HttpConfiguration_2 root is passed to the RESTEasy and CORS recorders.
        RuntimeValue $quarkus_1_httpConfiguration = new RuntimeValue(Config.HttpConfiguration_2);
        io.quarkus.smallrye.openapi.runtime.OpenApiRecorder $quarkus_2_recorder = new io.quarkus.smallrye.openapi.runtime.OpenApiRecorder(
                $quarkus_1_httpConfiguration);
        // The value is shared only by key, so any step reading it must run after this one.
        $quarkus_startupContext.putValue("proxykey76",
                ($quarkus_2_recorder.handler(Config.OpenApiRuntimeConfig)));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
