package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the authentication and permission-check handlers, then the named security policies,
 * and stores each result in the context for later steps.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {


    @Override
    public void deploy(StartupContext __context) {
        __context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(__context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext __context, Object[] __array) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig loadedConfig = Config.HttpBuildTimeConfig;
        // The recorder receives a RuntimeValue built with no wrapped value.
        io.quarkus.runtime.RuntimeValue loadedConfigNode1 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder __bean = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(((io.quarkus.runtime.RuntimeValue)(loadedConfigNode1)), loadedConfig);
        Object result1 = null;

        {
            result1 = __bean.authenticationMechanismHandler(true);
        }
        __context.putValue("proxykey30", result1);
        Object result2 = null;
        result2 = __bean.permissionCheckHandler();
        __context.putValue("proxykey43", result2);
        // This is the same static config object as loadedConfig, since both read
        // Config.HttpBuildTimeConfig.
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig loadedConfig1 = Config.HttpBuildTimeConfig;
        // Maps policy name to supplier for "authenticated", "deny" and "permit". Each supplier is
        // filled with its policy before it is put, so no entry is stored unfilled.
        Map loadedConfigNode2 = new HashMap();
        io.quarkus.vertx.http.runtime.security.SupplierImpl loadedConfigNode3 = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        Object loadedConfigNode4 = null;

        {
            loadedConfigNode4 = new io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy();
        }
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) loadedConfigNode3).setValue(loadedConfigNode4);
        ((Map) loadedConfigNode2).put("authenticated", loadedConfigNode3);
        io.quarkus.vertx.http.runtime.security.SupplierImpl loadedConfigNode5 = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        Object loadedConfigNode6 = null;

        {
            loadedConfigNode6 = new io.quarkus.vertx.http.runtime.security.DenySecurityPolicy();
        }
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) loadedConfigNode5).setValue(loadedConfigNode6);
        ((Map) loadedConfigNode2).put("deny", loadedConfigNode5);
        io.quarkus.vertx.http.runtime.security.SupplierImpl loadedConfigNode7 = new io.quarkus.vertx.http.runtime.security.SupplierImpl();
        Object loadedConfigNode8 = null;

        {
            loadedConfigNode8 = new io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy();
        }
        ((io.quarkus.vertx.http.runtime.security.SupplierImpl) loadedConfigNode7).setValue(loadedConfigNode8);
        ((Map) loadedConfigNode2).put("permit", loadedConfigNode7);
        Object result3 = null;
        result3 = __bean.initPermissions(loadedConfig1, ((Map) loadedConfigNode2));
        // The ArcProcessor step reads this as the first element of its list, so this step must
        // have run before it.
        __context.putValue("proxykey45", result3);
    }

    public Object[] $quarkus$createArray() {
        return new Object[ 0];
    }

}
