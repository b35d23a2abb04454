/*
 * A list entry with no data whose only behaviour is reporting view type 1.
 */
package com.su.srnv.main.model;

public class ADItem implements ListItem {
    public static final int viewType = 1;
    @Override
    public int viewType() {
        return viewType;
    }
}
