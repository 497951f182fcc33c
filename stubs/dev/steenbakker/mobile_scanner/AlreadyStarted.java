// Stand-in for mobile_scanner's AlreadyStarted exception (the Flutter plugin is not served).
package dev.steenbakker.mobile_scanner;

public class AlreadyStarted extends Exception {
}
