/*
 * An empty class in the network package, declaring no fields or methods.
 */
package com.caldarel.library.network;

public class TimeVal {
}
