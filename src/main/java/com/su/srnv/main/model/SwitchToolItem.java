/*
 * Tool entry for an on/off switch, carrying the ToggleListener to attach and the current open
 * state. It passes icon 0 and a null option to ToolItem and reports view type 2, even when handled
 * as a ToolItem.
 */
package com.su.srnv.main.model;

import com.su.srnv.view.button.SRToggleButton;

public class SwitchToolItem extends ToolItem {
    public static final int viewType = 2;
    private SRToggleButton.ToggleListener toggleListener;
    private boolean open;
    public SwitchToolItem(String name, SRToggleButton.ToggleListener toggleListener,boolean open) {
        super(name, 0, null);
        this.toggleListener = toggleListener;
        this.open=open;
    }

    public SRToggleButton.ToggleListener getToggleListener() {
        return toggleListener;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public int viewType() {
        return viewType;
    }
}
