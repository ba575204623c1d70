/*
 * Builds the RESTEasy deployment description by hand and passes it, with the root path, to
 * ResteasyStandaloneRecorder.staticInit. Built-in discovery is switched off, so the provider list
 * is assembled explicitly: every class named in the javax.ws.rs.ext.Providers service files on the
 * classpath, then a security filter and five exception mappers. Any failure, checked or not, is
 * rethrown unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * Creates the RESTEasy deployment of the service (no resource classes of its own) at the root path
 * quarkus.resteasy.path and hands it to the recorder. It needs the bean container, and
 * ResteasyStandaloneBuildStep.boot needs it, or the handler under "proxykey148" is null.
 */
public class ResteasyStandaloneBuildStep$staticInit1389451372 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        try {
            io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder __bean = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(
                    new io.quarkus.runtime.RuntimeValue(Config.HttpConfiguration_2));
            io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment deployment1 = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
            // With built-in registration off, RESTEasy adds no providers itself; the loop below
            // supplies them instead.
            deployment1.setRegisterBuiltin(false);
            deployment1.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
            // The built-in providers that RESTEasy lists for itself, then the security ones.
            Enumeration<URL> lists1 = Thread.currentThread().getContextClassLoader()
                    .getResources("META-INF/services/javax.ws.rs.ext.Providers");
            // getResources returns one URL per matching service file on the classpath, so
            // providers from every jar are gathered; with no such file the loop does nothing.
            while (lists1.hasMoreElements()) {
                try (BufferedReader reader1 = new BufferedReader(
                        new InputStreamReader(lists1.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    // After trimming, blank lines and lines starting with # are dropped.
                    reader1.lines().map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#"))
                            .forEach(deployment1.getProviderClasses()::add);
                }
            }
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.SecurityContextFilter");
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
            deployment1.getProviderClasses().add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
            // The path falls back to "/" when quarkus.resteasy.path is not set.
            __bean.staticInit(deployment1,
                    Config.CONFIG.getOptionalValue("quarkus.resteasy.path", String.class).orElse("/"));
        } catch (Throwable __e) {
            // rethrow lets checked exceptions, such as an IOException from reading the service
            // files, leave deploy_0 without a throws clause.
            throw rethrow(__e);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

    // Rethrows any throwable without having to declare it
    private static <V extends Throwable>RuntimeException rethrow(Throwable t) throws V {
        // The cast to V is erased at run time, so t is thrown as it is; the RuntimeException
        // return type only lets callers write throw.
        throw((V) t);
    }

}
