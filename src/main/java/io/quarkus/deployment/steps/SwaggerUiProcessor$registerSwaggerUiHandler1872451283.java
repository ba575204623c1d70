package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Stores the Swagger UI handler under "proxykey68", which initializeRouter routes "/swagger-ui"
 * and "/swagger-ui*" to. The UI's files are served from the classpath folder
 * META-INF/resources/openapi-ui.
 */
public class SwaggerUiProcessor$registerSwaggerUiHandler1872451283 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.swaggerui.runtime.SwaggerUiRecorder $quarkus_1_recorder = new io.quarkus.swaggerui.runtime.SwaggerUiRecorder();
        // No file-system web roots: every file comes from the classpath destination.
        java.util.ArrayList $quarkus_2_webRootConfigurations = new java.util.ArrayList();
        $quarkus_startupContext.putValue("proxykey68", ($quarkus_1_recorder.handler(
                "META-INF/resources/openapi-ui",
                "/swagger-ui",
                $quarkus_2_webRootConfigurations,
                Config.SwaggerUiRuntimeConfig,
                (io.quarkus.runtime.ShutdownContext) ($quarkus_startupContext
                        .getValue("io.quarkus.runtime.ShutdownContext")))));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
