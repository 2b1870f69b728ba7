/*
 * Plain holder for a product id and a class id, plus two string lists that start empty rather than
 * null.
 */
package com.alnevex.xxt.ruyue.viewmodel.custombus;

import java.util.ArrayList;
import java.util.List;

public class ProductModel {
    public String pid;
    public String clsid;
    public List<String> options = new ArrayList<>();
    public List<String> selections = new ArrayList<>();
}
