/*
 * Binds SmallRye Config properties onto the config root classes by reflection. Each root's prefix
 * and name give its property path, and fill walks the root's fields. Groups recurse under a longer
 * prefix, maps collect their keys from the property names, and plain items are read, given their
 * default if absent, and converted. A shared used set lets a map that stands for its parent's
 * remaining keys skip the names of its siblings. All of this runs once, in the static initializer.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * Config holder: every config root the startup tasks read, built once from SmallRye Config
 * (application.properties, system properties, environment) and registered as the global config.
 */
public class Config {

    /**
     * Declared before the roots because static fields initialize in textual order and every root()
     * call reads CONFIG. Registering it under the context class loader makes it the config that
     * the resolver returns for that loader.
     */
    private static final SmallRyeConfig CONFIG = register(ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build());

    /**
     * The roots are filled in this order during class initialization, so the first access to any
     * of these fields fills all of them.
     */
    public static LogConfig LogConfig = root(new LogConfig());
    public static LogBuildTimeConfig LogBuildTimeConfig = root(new LogBuildTimeConfig());
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig = root(new ConsoleRuntimeConfig());
    public static HttpConfiguration HttpConfiguration_2 = root(new HttpConfiguration());
    public static HttpBuildTimeConfig HttpBuildTimeConfig = root(new HttpBuildTimeConfig());
    public static LiveReloadConfig LiveReloadConfig_2 = root(new LiveReloadConfig());
    public static ShutdownConfig ShutdownConfig = root(new ShutdownConfig());
    public static ThreadPoolConfig ThreadPoolConfig = root(new ThreadPoolConfig());
    public static VertxConfiguration VertxConfiguration = root(new VertxConfiguration());
    public static OidcConfig OidcConfig = root(new OidcConfig());
    public static TlsConfig TlsConfig = root(new TlsConfig());
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig = root(new OpenApiRuntimeConfig());
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig = root(new DataSourcesBuildTimeConfig());
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig = root(new DataSourcesRuntimeConfig());
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig = root(new DataSourcesJdbcBuildTimeConfig());
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig = root(new DataSourcesJdbcRuntimeConfig());

    private static SmallRyeConfig register(SmallRyeConfig config) {
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        return config;
    }

    /**
     * The class must carry ConfigRoot, or getAnnotation returns null and the call fails. With the
     * hyphenated default name, the simple class name is split at capitals, lower-cased, stripped
     * of a trailing config or configuration, and joined with hyphens. For example,
     * LiveReloadConfig gives live, reload, config, which becomes live-reload.
     */
    private static <T> T root(T root) {
        ConfigRoot annotation = root.getClass().getAnnotation(ConfigRoot.class);
        String name = annotation.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            name = StringUtil.join("-", StringUtil.withoutSuffix(
                    StringUtil.lowerCase(StringUtil.camelHumpsIterator(root.getClass().getSimpleName())), "config", "configuration"));
        }
        // Each root starts with its own used set, so names claimed in one root never hide map keys
        // in another.
        fill(root, annotation.prefix() + "." + name, new HashSet<>());
        return root;
    }

    /**
     * Sets each config item of a root or group from the property under its prefix; a group named
     * PARENT shares the prefix, and a map named PARENT takes the keys that no other item uses.
     */
    private static void fill(Object group, String prefix, Set<String> used) {
        // Parent maps are filled after the loop, so used already holds every sibling name whatever
        // order the fields come in.
        List<Field> parentMaps = new ArrayList<>();
        for (Field field : fields(group.getClass())) {
            String name = name(field);
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
            try {
                if (name.equals(ConfigItem.PARENT) && field.getType() == Map.class) {
                    parentMaps.add(field);
                } else if (name.equals(ConfigItem.PARENT)) {
                    // A non-map PARENT item is read at the group's own prefix and shares its used
                    // set, so names taken inside it are also kept out of a parent map.
                    field.set(group, value(field.getGenericType(), prefix, defaultValue, used));
                } else {
                    // Recording the name keeps a parent map from treating this item as one of its
                    // keys. The item itself gets a fresh set because its subtree is separate.
                    used.add(name);
                    field.set(group, value(field.getGenericType(), prefix + "." + name, defaultValue, new HashSet<>()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Field field : parentMaps) {
            try {
                field.set(group, map(field.getGenericType(), prefix, used));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Superclass fields come first. Static, final and synthetic fields are skipped, and each kept
     * field is made accessible so that private items can be written.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = type.getSuperclass() == null ? new ArrayList<>() : fields(type.getSuperclass());
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Without an explicit name, the Java field name is hyphenated, so authServerUrl reads
     * auth-server-url.
     */
    private static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        return item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                : item.name();
    }

    /** The names a group's items take right under its prefix. */
    private static Set<String> names(Class<?> group) {
        // A PARENT field that is a group adds its own item names, recursively, because those items
        // sit at this same level. A PARENT field of any other type adds nothing.
        Set<String> names = new HashSet<>();
        for (Field field : fields(group)) {
            if (!name(field).equals(ConfigItem.PARENT)) {
                names.add(name(field));
            } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                names.addAll(names(field.getType()));
            }
        }
        return names;
    }

    /**
     * A group is built and filled under the given name, a map is collected with no used keys, and
     * anything else is read as a string and converted.
     */
    private static Object value(Type type, String name, String defaultValue, Set<String> used) {
        Class<?> raw = raw(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            Object group = newInstance(raw);
            fill(group, name, used);
            return group;
        }
        if (raw == Map.class) {
            return map(type, name, Set.of());
        }
        String value = CONFIG.getConfigValue(name).getValue();
        // The default applies only when the property is absent. A property set to the empty string
        // stays empty, and from here on empty counts as unset, just like null.
        if (value == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            value = defaultValue;
        }
        boolean empty = value == null || value.isEmpty();
        if (raw == Optional.class) {
            return empty ? Optional.empty() : Optional.of(convert(argument(type, 0), value));
        } else if (raw == OptionalInt.class) {
            return empty ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value.trim()));
        } else if (raw == OptionalLong.class) {
            return empty ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(value.trim()));
        } else if (raw == OptionalDouble.class) {
            return empty ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(value.trim()));
        } else if (empty && raw.isPrimitive()) {
            return raw == boolean.class ? Boolean.FALSE : convert(raw, "0");
        }
        // An unset List or Set becomes an empty mutable collection, and any other unset type
        // becomes null.
        return empty ? (raw == List.class ? new ArrayList<>() : raw == Set.class ? new HashSet<>() : null) : convert(type, value);
    }

    /** A map's keys are the segments under its prefix that are followed by an item of its value type. */
    private static Map<String, Object> map(Type type, String prefix, Set<String> used) {
        Map<String, Object> map = new HashMap<>();
        // The field must be declared as a parameterized Map, because the value type comes from its
        // second type argument.
        Class<?> valueType = raw(argument(type, 1));
        Set<String> items = valueType.isAnnotationPresent(ConfigGroup.class) ? names(valueType) : null;
        for (String property : CONFIG.getPropertyNames()) {
            if (property.startsWith(prefix + ".")) {
                String rest = property.substring(prefix.length() + 1);
                // The key is either the first segment after the prefix or a whole quoted segment,
                // which may contain dots. With prefix quarkus.oidc, the property
                // quarkus.oidc.named.auth-server-url gives rest named.auth-server-url, end 5 and
                // key named. A rest of "a.b".x gives end 5 and the key "a.b" with its quotes.
                int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf('.') < 0 ? rest.length() : rest.indexOf('.');
                String key = rest.substring(0, end);
                String item = end < rest.length() ? rest.substring(end + 1).split("\\.")[0] : null;
                // For a group value type, the segment after the key must be one of the group's
                // item names. For other value types, a scalar value needs no further segment and a
                // map value needs one. So quarkus.oidc.auth-server-url, which has nothing after
                // its key, does not become a key of a group-valued map.
                boolean matches = items != null ? items.contains(item) : (item != null) == (valueType == Map.class);
                if (matches && !used.contains(key)) {
                    // Several properties can share one key, so putIfAbsent builds each entry only
                    // once. The quotes are stripped from the map key but kept in the prefix passed
                    // on, because that prefix must match the property names.
                    map.putIfAbsent(key.replace("\"", ""), value(argument(type, 1), prefix + "." + key, ConfigItem.NO_DEFAULT, new HashSet<>()));
                }
            }
        }
        return map;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Type type, String value) {
        Class<?> raw = raw(type);
        // A collection value is split by SmallRye's collection converter, and each element is
        // converted by the converter for the element type.
        if (raw == List.class || raw == Set.class) {
            Converter element = converter(raw(argument(type, 0)));
            return Converters.newCollectionConverter(element, raw == List.class ? ArrayList::new : HashSet::new).convert(value);
        }
        return converter(raw).convert(value);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Class<?> type) {
        if (type.isEnum()) {
            return new HyphenateEnumConverter(type);
        }
        // Primitive types are boxed before the lookup. A type with no converter fails with an
        // IllegalStateException that names the type.
        Class<?> boxed = type.isPrimitive() ? (type == int.class ? Integer.class : type == boolean.class ? Boolean.class
                : type == long.class ? Long.class : type == double.class ? Double.class : type == float.class ? Float.class
                : type == char.class ? Character.class : type == short.class ? Short.class : Byte.class) : type;
        return CONFIG.getConverter(boxed).orElseThrow(() -> new IllegalStateException("No converter for " + type));
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Type argument(Type type, int index) {
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    /**
     * Groups need a no-argument constructor, which may be private. Any reflection failure becomes
     * an IllegalStateException.
     */
    private static Object newInstance(Class<?> type) {
        try {
            var constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
