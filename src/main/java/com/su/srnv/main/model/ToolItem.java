/*
 * Describes one tool row: a display name, an int icon, a ResultCallback held as its option, and a
 * night flag. Every value stays mutable after construction, and viewType() returns 0 unless a
 * subclass such as SwitchToolItem overrides it.
 */
package com.su.srnv.main.model;

import app.callback.ResultCallback;

public class ToolItem implements ListItem {
    public static final int viewType = 0;
    private String name;
    private int icon;
    private ResultCallback option;
    /**
     * Public and also reached through isNight() and setNight(), so both paths read and write the
     * same flag.
     */
    public boolean isNight;
    public ToolItem(String name,int icon,ResultCallback option){
        this.name=name;
        this.icon=icon;
        this.option=option;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public ResultCallback getOption() {
        return option;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public void setOption(ResultCallback option) {
        this.option = option;
    }

    @Override
    public int viewType() {
        return viewType;
    }
}
