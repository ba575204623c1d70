/*
 * Starts the HTTP server for a normal-mode launch. deploy_0 builds a recorder over the HTTP
 * configurations and calls startServer with these arguments: the Vert.x supplier from
 * "proxykey48", the shutdown context, the event loop supplier from "proxykey38", an empty list and
 * fixed flags. Any Throwable from that work is caught and rethrown unchanged through sneakyThrow.
 * This lets checked exceptions leave deploy without a throws clause.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    public void deploy(StartupContext $quarkus_startupContext) {
        $quarkus_startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0($quarkus_startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext $quarkus_startupContext, Object[] parameters) {
        try {
            HttpBuildTimeConfig $quarkus_1_httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration $quarkus_2_httpConfiguration = Config.HttpConfiguration_2;
            RuntimeValue $quarkus_3_httpConfiguration = new RuntimeValue($quarkus_2_httpConfiguration);
            VertxHttpRecorder $quarkus_4_recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                    $quarkus_1_httpBuildTimeConfig,
                    ($quarkus_3_httpConfiguration));
            // Handed to startServer empty.
            java.util.ArrayList $quarkus_5_list = new java.util.ArrayList();
            $quarkus_4_recorder.startServer(
                    (Supplier) ($quarkus_startupContext.getValue("proxykey48")),
                    (ShutdownContext) ($quarkus_startupContext
                            .getValue(
                                    "io.quarkus.runtime.ShutdownContext")),
                    io.quarkus.runtime.LaunchMode.valueOf("NORMAL"),
                    false,
                    true,
                    (Supplier) ($quarkus_startupContext.getValue("proxykey38")),
                    $quarkus_5_list,
                    false);
        } catch (Throwable $quarkus_e) {
            // sneakyThrow never returns, and the throw keyword only makes the catch block end in a
            // throw for Java's flow analysis. The object that propagates is the original
            // $quarkus_e.
            throw sneakyThrow($quarkus_e);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array = {};
        return array;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the
        // original throwable propagates as it is.
        throw (T) thrown;
    }
}
