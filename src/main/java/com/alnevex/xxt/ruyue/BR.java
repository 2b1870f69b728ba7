/*
 * Compile-time int constants, so their values are copied into the code that uses them.
 */
package com.alnevex.xxt.ruyue;

/**
 * Field ids of the bindable variables (ItemRealbusBinding's viewModel); 0 stands for all fields.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
