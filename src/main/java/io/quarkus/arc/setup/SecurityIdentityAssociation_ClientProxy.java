/*
 * Stands in for SecurityIdentityAssociation at injection points while keeping no identity itself:
 * each overridden method resolves the instance held by the active request context and forwards to
 * it, so each request reads and writes its own instance.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.smallrye.mutiny.Uni;

import javax.enterprise.context.RequestScoped;

/** Client proxy of the request scoped SecurityIdentityAssociation: each call goes to the current request's instance. */
public class SecurityIdentityAssociation_ClientProxy extends SecurityIdentityAssociation implements ClientProxy {

    private final InjectableBean<SecurityIdentityAssociation> bean;

    public SecurityIdentityAssociation_ClientProxy(InjectableBean<SecurityIdentityAssociation> bean) {
        this.bean = bean;
    }

    /**
     * Resolved on every call, never cached, so one proxy shared by all injection points serves
     * every request; the context returns its instance for the bean, creating one through the bean
     * when needed.
     */
    private SecurityIdentityAssociation arc$delegate() {
        return Arc.container().getActiveContext(RequestScoped.class).get(bean, new CreationalContextImpl<>(bean));
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean<?> arc_bean() {
        return bean;
    }

    @Override
    public void setIdentity(SecurityIdentity identity) {
        arc$delegate().setIdentity(identity);
    }

    @Override
    public void setIdentity(Uni<SecurityIdentity> identity) {
        arc$delegate().setIdentity(identity);
    }

    @Override
    public Uni<SecurityIdentity> getDeferredIdentity() {
        return arc$delegate().getDeferredIdentity();
    }

    @Override
    public SecurityIdentity getIdentity() {
        return arc$delegate().getIdentity();
    }
}
