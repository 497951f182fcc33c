package deps;

/**
 * Stands for permission_handler's app-settings and service managers, handed to its method handler;
 * the handler (PlatformCallDispatcher kind 20) does their work itself.
 */
public final class PluginDependency {
}
