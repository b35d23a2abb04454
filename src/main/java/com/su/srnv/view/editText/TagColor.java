/*
 * Holds one highlight rule: a literal tag string and its color, which the edit text hands to
 * Color.parseColor. With no equals or hashCode, instances are map keys by identity.
 */
package com.su.srnv.view.editText;

import com.su.srnv.main.model.ListItem;

public class TagColor implements ListItem {
    private String color;
    private String tag;

    public TagColor(String tag, String color) {
        this.tag = tag;
        this.color = color;
    }

    @Override
    public int viewType() {
        return 0;
    }

    public String getColor() {
        return color;
    }

    public String getTag() {
        return tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
