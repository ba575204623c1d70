/*
 * Creates the request handler and then starts the standalone endpoint recorder. The recorder wraps
 * the runtime HTTP config in a RuntimeValue. The handler is built from the Supplier under
 * proxykey48, the Executor under proxykey42 and a fresh ResteasyVertxConfig, and it is stored
 * under proxykey148 before start is called with the shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.vertx.http.runtime.HttpConfiguration loadedConfig = Config.HttpConfiguration_2;
        io.quarkus.runtime.RuntimeValue loadedConfigNode1 = new io.quarkus.runtime.RuntimeValue(loadedConfig);
        io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder __bean = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(loadedConfigNode1);
        Object result1 = null;
        io.quarkus.resteasy.runtime.ResteasyVertxConfig loadedConfigNode2 = new io.quarkus.resteasy.runtime.ResteasyVertxConfig();

        {
            // The buffer size is set on a new config object, so it applies only to the handler
            // built below.
            loadedConfigNode2.responseBufferSize = 8191;
        }
        result1 = __bean.vertxRequestHandler(((java.util.function.Supplier) __context.getValue("proxykey48")), ((java.util.concurrent.Executor) __context.getValue("proxykey42")), loadedConfigNode2);
        __context.putValue("proxykey148", result1);
        // start comes after the handler is stored, so the handler is already in the context when
        // start runs.
        __bean.start(((io.quarkus.runtime.ShutdownContext)(__context.getValue("io.quarkus.runtime.ShutdownContext"))), false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
