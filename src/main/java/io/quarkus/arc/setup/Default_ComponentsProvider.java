/*
 * Lists every bean the container can inject and how each is made. Most are singletons built by
 * BeanCreator; others delegate to another bean's method, to ArcRecorder's supplier map or to the
 * config reader, and two are request scoped with a client proxy each. Nothing is created here:
 * each supplier runs only when GeneratedBean first asks for an instance.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer;
import io.quarkus.infinispan.client.runtime.InfinispanClientRuntimeConfig;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.vertx.core.Vertx;
import org.infinispan.client.hotrod.RemoteCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The beans of the service, found by the container through META-INF/services: those the bean
 * container listeners, the security filters, the health handlers and the OIDC mechanism resolve.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        // Security: filters, policies and the identity of the current request
        beans.add(bean(PathMatchingHttpSecurityPolicy.class));
        beans.add(bean(AuthorizationController.class));
        beans.add(bean(HttpAuthenticator.class));
        beans.add(bean(HttpAuthorizer.class));
        beans.add(bean(IdentityProviderManagerCreator.class));
        // Not built by its own constructor: taken from the IdentityProviderManagerCreator bean
        // above, looked up at first use, so that creator must stay registered.
        beans.add(new GeneratedBean<>(IdentityProviderManager.class,
                () -> Arc.container().instance(IdentityProviderManagerCreator.class).get().ipm()));
        // Passing a proxy factory makes this bean request scoped: injection points get
        // SecurityIdentityAssociation_ClientProxy, and each request's instance comes from
        // BeanCreator through GeneratedBean.create.
        beans.add(new GeneratedBean<>(SecurityIdentityAssociation.class, BeanCreator.of(SecurityIdentityAssociation.class),
                SecurityIdentityAssociation_ClientProxy::new));
        // Same pattern for the current Vert.x request: one shared proxy, one instance per request.
        beans.add(new GeneratedBean<>(CurrentVertxRequest.class, BeanCreator.of(CurrentVertxRequest.class),
                CurrentVertxRequest_ClientProxy::new));
        // OIDC: the tenant and the token cache come from the suppliers that the OIDC steps recorded
        beans.add(new GeneratedBean<>(TenantConfigBean.class,
                () -> (TenantConfigBean) ArcRecorder.supplierMap.get(TenantConfigBean.class.getName()).get()));
        // Like the tenant bean above, read from ArcRecorder.supplierMap under the class name at
        // first use; the keys match those the ArcProcessor startup step passes to
        // initRuntimeSupplierBeans, and get() on a missing entry fails.
        beans.add(new GeneratedBean<>(DefaultTokenIntrospectionUserInfoCache.class,
                () -> (DefaultTokenIntrospectionUserInfoCache) ArcRecorder.supplierMap
                        .get(DefaultTokenIntrospectionUserInfoCache.class.getName()).get()));
        // The OIDC beans from here on are plain singletons whose injection points resolve against
        // the beans of this list.
        beans.add(bean(DefaultTokenStateManager.class));
        beans.add(bean(DefaultTenantConfigResolver.class));
        beans.add(bean(OidcAuthenticationMechanism.class));
        beans.add(bean(OidcIdentityProvider.class));
        // Health
        beans.add(bean(SmallRyeHealthReporter.class));
        beans.add(bean(QuarkusAsyncHealthCheckFactory.class));
        beans.add(bean(LivenessHealthRegistry.class));
        beans.add(bean(ReadinessHealthRegistry.class));
        beans.add(bean(WellnessHealthRegistry.class));
        beans.add(bean(StartupHealthRegistry.class));
        // Hot Rod client
        beans.add(new GeneratedBean<>(InfinispanClientRuntimeConfig.class,
                () -> Config.readRoot(InfinispanClientRuntimeConfig.class, "quarkus.infinispan-client")));
        beans.add(bean(InfinispanClientProducer.class));
        // Obtained from the InfinispanClientProducer singleton at first use, so the producer is
        // built first and its one instance is reused.
        beans.add(new GeneratedBean<>(RemoteCacheManager.class,
                () -> Arc.container().instance(InfinispanClientProducer.class).get().remoteCacheManager()));
        // OpenAPI: the document shipped in META-INF, with no filter
        beans.add(bean(OpenApiDocumentService.class));
        // Vert.x and the config
        beans.add(new GeneratedBean<>(Vertx.class, () -> VertxCoreRecorder.getVertx().get()));
        // The MicroProfile Config object is exposed as a bean too, so it can be injected directly
        // instead of fetched from ConfigProvider.
        beans.add(new GeneratedBean<>(org.eclipse.microprofile.config.Config.class,
                org.eclipse.microprofile.config.ConfigProvider::getConfig));
        // Only the beans list carries content; the other three arguments are empty.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /** A singleton bean made by its own constructor and injection points. */
    private static <T> GeneratedBean<T> bean(Class<T> type) {
        // No proxy factory, so a singleton: BeanCreator runs once, on the first get(), and later
        // calls return that same instance.
        return new GeneratedBean<>(type, BeanCreator.of(type));
    }
}
