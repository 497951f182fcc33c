// Stand-in for AGConnect's AGConnectApi: the registry of components by type and tag, filled as the
// SDKs' registrars would (here the HUAWEI ID sign-in provider).
package com.huawei.agconnect.api;

import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.hwid.HwIdAuthApi;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AGConnectApi {
  private static final AGConnectApi INSTANCE = new AGConnectApi();
  private final Map<Class<?>, Map<String, Object>> components = new LinkedHashMap<>();

  private AGConnectApi() {
    register(AuthApi.class, "hwid", new HwIdAuthApi());
  }

  public static AGConnectApi getInstance() {
    return INSTANCE;
  }

  public synchronized <T> void register(Class<T> type, String tag, T component) {
    components.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(tag, component);
  }

  public synchronized List<String> getComponents(Class<?> type) {
    Map<String, Object> tagged = components.get(type);
    return tagged == null ? new ArrayList<>() : new ArrayList<>(tagged.keySet());
  }

  public synchronized <T> T getObject(Class<T> type, String tag) {
    Map<String, Object> tagged = components.get(type);
    return tagged == null ? null : type.cast(tagged.get(tag));
  }
}
