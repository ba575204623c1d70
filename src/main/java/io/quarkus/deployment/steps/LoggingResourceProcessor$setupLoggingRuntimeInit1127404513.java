package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Sets up logging from the quarkus.log settings (console handler by default), so it runs first:
 * until then log records are held back.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1127404513 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.runtime.logging.LoggingSetupRecorder $quarkus_1_recorder = new io.quarkus.runtime.logging.LoggingSetupRecorder(
                new RuntimeValue(Config.ConsoleRuntimeConfig));
        // No extra handlers or formatters, so each list is empty and each value holds nothing.
        $quarkus_1_recorder.initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, false,
                new RuntimeValue(Optional.empty()), new ArrayList(), new ArrayList(), new ArrayList(),
                new RuntimeValue(Optional.empty()), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
