package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Tells the blocking-operation control which threads are I/O threads: those of Vert.x, through the
 * core recorder's detector. The RESTEasy handler checks it on every request.
 */
public class BlockingOperationControlBuildStep$blockingOP1225712478 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        io.quarkus.runtime.BlockingOperationRecorder $quarkus_1_recorder = new io.quarkus.runtime.BlockingOperationRecorder();
        io.quarkus.vertx.core.runtime.VertxCoreRecorder $quarkus_2_vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        java.util.ArrayList $quarkus_3_detectors = new java.util.ArrayList(1);
        $quarkus_3_detectors.add($quarkus_2_vertxCoreRecorder.detector());
        $quarkus_1_recorder.control($quarkus_3_detectors);
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }
}
