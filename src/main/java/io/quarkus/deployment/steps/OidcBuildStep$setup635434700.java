/*
 * Runs the OIDC recorder's setup with the OIDC and TLS configs and the Supplier stored under
 * proxykey48, the same key the token cache task reads, and stores the result under proxykey58.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class OidcBuildStep$setup635434700 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.oidc.runtime.OidcRecorder __bean = new io.quarkus.oidc.runtime.OidcRecorder();
        Object result1 = null;
        // A value under proxykey48 that is not a Supplier makes this cast throw
        // ClassCastException.
        result1 = __bean.setup(Config.OidcConfig, ((java.util.function.Supplier) __context.getValue("proxykey48")), Config.TlsConfig);
        __context.putValue("proxykey58", result1);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
