package io.quarkus.arc.setup;

import io.quarkus.arc.InjectableBean;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.inject.Named;
import javax.inject.Qualifier;
import javax.inject.Singleton;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * One bean of the container. A singleton bean creates its instance once, on first use; a request
 * scoped bean hands out a client proxy and the container's request context holds one instance a
 * request, created by {@link #create}.
 */
public class GeneratedBean<T> implements InjectableBean<T> {

    private final Class<T> beanClass;
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Supplier<T> factory;
    private final Class<? extends Annotation> scope;
    private final Function<GeneratedBean<T>, T> proxyFactory;
    private volatile T instance;

    /** A singleton bean whose types and qualifiers are those of {@code beanClass}. */
    public GeneratedBean(Class<T> beanClass, Supplier<T> factory) {
        this(beanClass, factory, null);
    }

    /** A request scoped bean when {@code proxyFactory} is given, else a singleton. */
    public GeneratedBean(Class<T> beanClass, Supplier<T> factory, Function<GeneratedBean<T>, T> proxyFactory) {
        this.beanClass = beanClass;
        this.factory = factory;
        this.proxyFactory = proxyFactory;
        this.scope = proxyFactory == null ? Singleton.class : RequestScoped.class;
        addTypes(beanClass);
        types.add(Object.class);
        for (Annotation annotation : beanClass.getAnnotations()) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        if (qualifiers.stream().allMatch(q -> q instanceof Named)) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
        qualifiers.add(Any.Literal.INSTANCE);
    }

    /** Adds the type, its raw class, and the same for its superclasses and interfaces. */
    private void addTypes(Type type) {
        if (type == null || type == Object.class) {
            return;
        }
        types.add(type);
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        types.add(raw);
        addTypes(raw.getGenericSuperclass());
        Arrays.stream(raw.getGenericInterfaces()).forEach(this::addTypes);
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        if (proxyFactory != null) {
            if (instance == null) {
                instance = proxyFactory.apply(this);
            }
            return instance;
        }
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = instance = factory.get();
                }
            }
        }
        return result;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return factory.get();
    }

    @Override
    public String getIdentifier() {
        return beanClass.getName() + "_" + scope.getSimpleName();
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
