// Stand-in for mobile_scanner's "zoom not available" error.
package app.telemetry;

public final class ZoomUnavailableException extends Exception {}
