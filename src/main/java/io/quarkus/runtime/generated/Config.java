/*
 * Builds one SmallRyeConfig when the class is first loaded, registers it for the context class
 * loader, then fills every static root field from it. readRoot creates an instance and, for each
 * field of the type and its superclasses, derives the property key and passes it to readValue.
 * readValue recurses into groups and maps, falls back to the @ConfigItem default, treats an empty
 * value as absent and hands strings to convert, while map keys are found by scanning all property
 * names with childNames. This runs once, so the root fields never see properties set after the
 * class is first used.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.MemorySize;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

/**
 * The run-time config roots the start-up steps read, filled from application.properties (and the
 * other standard sources) with the {@link ConfigItem} defaults of each root.
 */
public class Config {

    public static final SmallRyeConfig CONFIG;

    /**
     * Two pairs of roots share a prefix: both HTTP roots read quarkus.http and both log roots read
     * quarkus.log, each taking only the fields its own class declares.
     */
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;

    static {
        CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100))
                .build();
        QuarkusConfigFactory.setConfig(CONFIG);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Any config already registered for this class loader is released first, because
        // registerConfig refuses a second registration for the same loader with
        // IllegalStateException.
        try {
            resolver.releaseConfig(resolver.getConfig(classLoader));
        } catch (IllegalStateException ignored) {
            // no config registered yet
        }
        resolver.registerConfig(CONFIG, classLoader);
        HttpBuildTimeConfig = readRoot(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class, "quarkus.http");
        HttpConfiguration_2 = readRoot(io.quarkus.vertx.http.runtime.HttpConfiguration.class, "quarkus.http");
        OidcConfig = readRoot(io.quarkus.oidc.runtime.OidcConfig.class, "quarkus.oidc");
        TlsConfig = readRoot(io.quarkus.runtime.TlsConfig.class, "quarkus.tls");
        VertxConfiguration = readRoot(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        LiveReloadConfig_2 = readRoot(io.quarkus.runtime.LiveReloadConfig.class, "quarkus.live-reload");
        ShutdownConfig = readRoot(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        ThreadPoolConfig = readRoot(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
        OpenApiRuntimeConfig = readRoot(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi");
        SwaggerUiRuntimeConfig = readRoot(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig.class, "quarkus.swagger-ui");
        LogConfig = readRoot(io.quarkus.runtime.logging.LogConfig.class, "quarkus.log");
        LogBuildTimeConfig = readRoot(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
        ConsoleRuntimeConfig = readRoot(io.quarkus.runtime.console.ConsoleRuntimeConfig.class, "quarkus.console");
    }

    /** Fills a new instance of a config root (or group) from the properties under the prefix. */
    public static <T> T readRoot(Class<T> type, String prefix) {
        try {
            // The type needs a no-arg constructor reachable without setAccessible; otherwise the
            // reflective failure surfaces as the IllegalStateException below.
            T root = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                field.setAccessible(true);
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // A field without @ConfigItem has no default, so it takes a value only from the
                // config.
                String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
                String name = itemName(field);
                // A PARENT item reads at the root's own prefix instead of prefix.name; for any
                // other field, readTimeout under quarkus.http becomes quarkus.http.read-timeout.
                boolean parent = ConfigItem.PARENT.equals(name);
                ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
                // The owning type and the parent flag travel along so that a map sitting at the
                // prefix itself can skip the keys of its sibling items.
                field.set(root, readValue(field.getGenericType(), parent ? prefix : prefix + "." + name, defaultValue,
                        convertWith == null ? null : convertWith.value(), type, parent));
            }
            return root;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read config root " + type.getName(), e);
        }
    }

    private static Object readValue(Type type, String key, String defaultValue,
            Class<? extends Converter> converter, Class<?> owner, boolean parent) throws ReflectiveOperationException {
        Class<?> raw = rawType(type);
        // Groups are checked first and read as nested roots under the item's key, so a @ConfigItem
        // default on a group field is never used.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return readRoot(raw, key);
        }
        if (raw == Map.class) {
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            // For a map read at the owner's own prefix, child names that are items of the owner
            // are excluded: with properties p.port and p.x.port, only x can become an entry if
            // port is an item of the owner.
            Set<String> taken = parent ? itemNames(owner) : Set.of();
            // An entry of a group map exists when one of its own items is set.
            Set<String> entryItems = rawType(valueType).isAnnotationPresent(ConfigGroup.class)
                    ? itemNames(rawType(valueType)) : null;
            Map<String, Object> map = new HashMap<>();
            for (String child : childNames(key)) {
                // A child name containing a dot is quoted back into the key, so child a.b of p is
                // read as p."a.b"; childNames strips the quotes again.
                String childKey = key + "." + (child.contains(".") ? "\"" + child + "\"" : child);
                // Example: for a group map at p whose group has an item url, p.a.url makes a an
                // entry, while p.b.other alone does not make b one.
                if (!taken.contains(child)
                        && (entryItems == null || childNames(childKey).stream().anyMatch(entryItems::contains))) {
                    // Entries get no default and are never parent items, so a nested map inside an
                    // entry skips nothing.
                    map.put(child, readValue(valueType, childKey, ConfigItem.NO_DEFAULT, converter, owner, false));
                }
            }
            return map;
        }
        String value = CONFIG.getConfigValue(key).getValue();
        // The default is used only when the key is absent, and its ${...} expressions are expanded
        // first.
        if (value == null && !ConfigItem.NO_DEFAULT.equals(defaultValue)) {
            value = expand(defaultValue);
        }
        // An empty string counts as absent, but only after the default step: with x= set and
        // default 5 on an int field, the value becomes null and the field gets 0.
        if (value != null && value.isEmpty()) {
            value = null;
        }
        if (raw == Optional.class) {
            Type inner = ((ParameterizedType) type).getActualTypeArguments()[0];
            // The inner type is converted on its own, so Optional<List<String>> splits the value
            // like a plain list.
            return value == null ? Optional.empty() : Optional.of(convert(inner, value, converter));
        }
        if (raw == OptionalInt.class) {
            // These three parse directly with no converter; a malformed number throws, and
            // readRoot does not catch it, so it escapes the static initializer.
            return value == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value));
        }
        if (raw == OptionalLong.class) {
            return value == null ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(value));
        }
        if (raw == OptionalDouble.class) {
            return value == null ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(value));
        }
        // Absent non-optional values: lists and sets become empty mutable collections, boolean
        // becomes false, other primitives are converted from "0", and objects stay null.
        if (value == null) {
            if (raw == List.class || raw == Set.class) {
                return raw == List.class ? new ArrayList<>() : new HashSet<>();
            }
            if (raw == boolean.class) {
                return false;
            }
            if (raw.isPrimitive()) {
                return convert(raw, "0", null);
            }
            return null;
        }
        return convert(type, value, converter);
    }

    private static Object convert(Type type, String value, Class<? extends Converter> converter)
            throws ReflectiveOperationException {
        Class<?> raw = rawType(type);
        // Values split on commas not preceded by a backslash, then are trimmed, empty parts
        // dropped and a backslash-comma turned into a comma: a, b\,c,,d gives the three elements
        // a, "b,c" and d.
        if (raw == List.class || raw == Set.class) {
            Type inner = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> values = new ArrayList<>();
            for (String part : value.split("(?<!\\\\),")) {
                if (!part.trim().isEmpty()) {
                    values.add(convert(inner, part.trim().replace("\\,", ","), converter));
                }
            }
            return raw == List.class ? values : new LinkedHashSet<>(values);
        }
        // A @ConvertWith converter is instantiated afresh for each value and, for collections,
        // applied to each element, since this check comes after the split.
        if (converter != null) {
            return converter.getDeclaredConstructor().newInstance().convert(value);
        }
        if (raw == String.class) {
            return value;
        }
        if (raw == Duration.class) {
            return DurationConverter.parseDuration(value);
        }
        if (raw == MemorySize.class) {
            return new MemorySizeConverter().convert(value);
        }
        if (raw.isEnum()) {
            return HyphenateEnumConverter.of((Class) raw).convert(value);
        }
        // The five primitive types listed are looked up through their wrapper classes; any other
        // type is passed to CONFIG.convert unchanged.
        Class<?> boxed = raw == boolean.class ? Boolean.class
                : raw == int.class ? Integer.class
                : raw == long.class ? Long.class
                : raw == float.class ? Float.class
                : raw == double.class ? Double.class : raw;
        return CONFIG.convert(value, boxed);
    }

    /** Expands the ${...} expressions of a default value, such as ${java.io.tmpdir}, from the config. */
    private static String expand(String value) {
        if (!value.contains("${")) {
            return value;
        }
        return Expression.compile(value).evaluate((context, builder) -> {
            // Each expression is resolved from CONFIG; when the key is missing, the expression's
            // own default is expanded, and with neither the read fails with
            // NoSuchElementException.
            Optional<String> resolved = CONFIG.getOptionalValue(context.getKey(), String.class);
            if (resolved.isPresent()) {
                builder.append(resolved.get());
            } else if (context.hasDefault()) {
                context.expandDefault();
            } else {
                throw new NoSuchElementException("Cannot expand " + value);
            }
        });
    }

    /** The distinct next segments of the property names under a prefix (map keys). */
    private static Set<String> childNames(String prefix) {
        Set<String> names = new LinkedHashSet<>();
        // Scans every property name on each call, so a group map costs one scan for its keys plus
        // one per candidate entry.
        for (String property : CONFIG.getPropertyNames()) {
            if (property.startsWith(prefix + ".")) {
                String rest = property.substring(prefix.length() + 1);
                // A quoted first segment is taken whole: under p, p."a.b".c gives a.b, while p.x.y
                // and p.x both give x.
                if (rest.startsWith("\"") && rest.indexOf('"', 1) > 0) {
                    names.add(rest.substring(1, rest.indexOf('"', 1)));
                } else {
                    names.add(rest.contains(".") ? rest.substring(0, rest.indexOf('.')) : rest);
                }
            }
        }
        return names;
    }

    /** The first segments of the item names of a root, with the items of its parent groups. */
    private static Set<String> itemNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Field field : fields(type)) {
            String name = itemName(field);
            // PARENT items add no name of their own; a parent group contributes its own item
            // names, recursively, and a parent map contributes none.
            if (ConfigItem.PARENT.equals(name)) {
                if (rawType(field.getType()).isAnnotationPresent(ConfigGroup.class)) {
                    names.addAll(itemNames(field.getType()));
                }
            } else {
                names.add(name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
            }
        }
        return names;
    }

    /** The name of an item below its root or group, or {@link ConfigItem#PARENT} for one that has none. */
    private static String itemName(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // Without @ConfigItem the name is the hyphenated field name; ELEMENT_NAME keeps the field
        // name as written; any other value is used verbatim.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (ConfigItem.ELEMENT_NAME.equals(name)) {
            return field.getName();
        }
        return ConfigItem.HYPHENATED_ELEMENT_NAME.equals(name) ? hyphenate(field.getName()) : name;
    }

    /** The config items of a root or group: its instance fields and those of its superclasses. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the type up its superclasses, so subclass fields come first; static, final
        // and synthetic fields are not items.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> rawType(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static String hyphenate(String name) {
        // A dash goes between a lowercase letter or digit and the next capital: readTimeout gives
        // read-timeout, http2Enabled gives http2-enabled, while maxHTTPSize gives max-httpsize
        // because consecutive capitals are not split.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }
}
