// Stand-in for mobile_scanner's CameraError exception (the Flutter plugin is not served).
package dev.steenbakker.mobile_scanner;

public class CameraError extends Exception {
}
