/*
 * Empty subclass of Capacitor's BridgeActivity, so all its behavior comes from that library.
 */
package hu.evlaro.checkit;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity { }
