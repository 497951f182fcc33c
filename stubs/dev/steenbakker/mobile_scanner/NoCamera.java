// Stand-in for mobile_scanner's NoCamera exception (the Flutter plugin is not served).
package dev.steenbakker.mobile_scanner;

public class NoCamera extends Exception {
}
