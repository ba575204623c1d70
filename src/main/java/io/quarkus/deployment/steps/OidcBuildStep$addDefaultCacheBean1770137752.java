/*
 * Calls setupTokenCache with the OIDC config and the Supplier stored under proxykey48, and stores
 * the result under proxykey65 for later startup tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.oidc.runtime.OidcRecorder __bean = new io.quarkus.oidc.runtime.OidcRecorder();
        Object result1 = null;
        // The value under proxykey48 must be a Supplier, or the cast throws ClassCastException.
        result1 = __bean.setupTokenCache(Config.OidcConfig, ((java.util.function.Supplier) __context.getValue("proxykey48")));
        __context.putValue("proxykey65", result1);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
