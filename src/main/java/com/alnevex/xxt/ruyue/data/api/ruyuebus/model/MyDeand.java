/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.alnevex.xxt.ruyue.data.api.ruyuebus.model;

public class MyDeand {
}
