/*
 * Builds bean instances by reflection: constructor first, then injected fields, then
 * post-construct callbacks, each walked by class from the top of the hierarchy down. Every
 * injection point passes through resolve, which answers from MicroProfile Config for
 * @ConfigProperty points and from the Arc container otherwise.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import javax.annotation.PostConstruct;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Creates a bean instance as the container would: calls its {@code @Inject} (or only) constructor,
 * sets its {@code @Inject} fields and calls its {@code @PostConstruct} methods.
 */
public final class BeanCreator {

    private BeanCreator() {
    }

    /**
     * Creation is deferred: every get() on the returned supplier runs create again.
     */
    public static <T> Supplier<T> of(Class<T> type) {
        return () -> create(type);
    }

    public static <T> T create(Class<T> type) {
        try {
            // Picks the first @Inject constructor, else the only declared one; with two or more
            // and none annotated it falls back to the no-argument one, whose absence raises
            // NoSuchMethodException.
            Constructor<?> constructor = Arrays.stream(type.getDeclaredConstructors())
                    .filter(c -> c.isAnnotationPresent(Inject.class)).findFirst()
                    .orElseGet(() -> type.getDeclaredConstructors().length == 1 ? type.getDeclaredConstructors()[0]
                            : null);
            if (constructor == null) {
                constructor = type.getDeclaredConstructor();
            }
            constructor.setAccessible(true);
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = resolve(constructor.getGenericParameterTypes()[i], constructor.getParameters()[i]);
            }
            T instance = type.cast(constructor.newInstance(arguments));
            List<Class<?>> hierarchy = new ArrayList<>();
            // Inserting at the front puts the topmost superclass first: for C extends B extends A
            // the list is [A, B, C], without Object.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            // All fields, superclass first, are set before any callback runs, so @PostConstruct
            // methods see every injected field; static fields are skipped.
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(instance, resolve(field.getGenericType(), field));
                    }
                }
            }
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        method.setAccessible(true);
                        // Callbacks run superclass first; within one class they run in whatever
                        // order getDeclaredMethods returns.
                        method.invoke(instance);
                    }
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // Reflective failures, including exceptions thrown by the constructor or a callback,
            // surface as IllegalStateException naming the class.
            throw new IllegalStateException("Cannot create bean " + type.getName(), e);
        }
    }

    private static Object resolve(Type type, AnnotatedElement element) {
        // Qualifiers are the annotations whose own type carries @Qualifier; they narrow the
        // container lookups below but not the config lookup.
        Annotation[] qualifiers = Arrays.stream(element.getAnnotations())
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class))
                .toArray(Annotation[]::new);
        Class<?> raw = rawType(type);
        ConfigProperty property = element.getAnnotation(ConfigProperty.class);
        if (property != null) {
            // Converters are found by class, so boolean, int and long are asked for as their
            // wrapper types.
            Class<?> boxed = raw == boolean.class ? Boolean.class : raw == int.class ? Integer.class
                    : raw == long.class ? Long.class : raw;
            org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
            Object value = config.getOptionalValue(property.name(), boxed).orElse(null);
            // UNCONFIGURED_VALUE means no default was declared; otherwise the default string is
            // converted to the same class.
            if (value == null && !ConfigProperty.UNCONFIGURED_VALUE.equals(property.defaultValue())) {
                value = ((io.smallrye.config.SmallRyeConfig) config).convert(property.defaultValue(), boxed);
            }
            // With neither a value nor a default, reference types get null, boolean gets false and
            // other primitives the Integer 0.
            return value != null ? value : raw == boolean.class ? Boolean.FALSE : raw.isPrimitive() ? 0 : null;
        }
        if (raw == Instance.class) {
            // For Instance<Foo> the selection is for Foo: only the first type argument's raw class
            // counts, so the declared type must be parameterized.
            return Arc.container().select(rawType(typeArgument(type)), qualifiers);
        }
        if (raw == Event.class) {
            return Arc.container().beanManager().getEvent().select(rawType(typeArgument(type)), qualifiers);
        }
        if (raw == BeanManager.class) {
            return Arc.container().beanManager();
        }
        return Arc.container().instance(raw, qualifiers).get();
    }

    private static Type typeArgument(Type type) {
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables and wildcards fall back to Object.
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
