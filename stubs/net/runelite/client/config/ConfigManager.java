// Stand-in (stubs/) for the game client's ConfigManager: stored settings in memory, read through a proxy.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager {
    private final Map<String, String> stored = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        this.stored.put(group + "." + key, String.valueOf(value));
    }

    /**
     * Each item answers the value stored under its group and key, else its default.
     */
    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String value = this.stored.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return convert(value, method.getReturnType());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String value, Class<?> type) {
        if (type.isEnum()) {
            return Enum.valueOf((Class) type, value);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }
}
