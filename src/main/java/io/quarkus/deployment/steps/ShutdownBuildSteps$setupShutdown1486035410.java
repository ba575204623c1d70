package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Registers the shutdown listeners that run when the application stops: the graceful-shutdown
 * filter that finalizeRouter stored under "proxykey152", so it runs after finalizeRouter.
 */
public class ShutdownBuildSteps$setupShutdown1486035410 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("ShutdownBuildSteps.setupShutdown");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.runtime.shutdown.ShutdownRecorder $quarkus_1_recorder = new io.quarkus.runtime.shutdown.ShutdownRecorder(
                Config.ShutdownConfig);
        java.util.ArrayList $quarkus_2_listeners = new java.util.ArrayList(1);
        $quarkus_2_listeners.add($quarkus_startupContext.getValue("proxykey152"));
        $quarkus_1_recorder.setListeners($quarkus_2_listeners);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
