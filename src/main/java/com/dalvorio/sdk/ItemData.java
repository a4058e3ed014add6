/*
 * Plain holder for one menu row with six string fields, read by TestAdapter from
 * FloatView.menuItems.
 */
package com.dalvorio.sdk;

public class ItemData {
    public String itemLabel;
    public String itemValue;
    public String itemKey;
    public String itemName;
    public String itemCode;
    public String itemNote;
}
