/*
 * Immutable holder of one template's text, set once in the constructor. viewType is 0 for every
 * instance.
 */
package com.su.srnv.main.model;

/**
 * One template of the editor's template panel, as a row of view type 0. Its text may hold lines
 * that are image paths, which SRContentTextView draws as images.
 */
public class TextModel implements ListItem {
    private final String text;

    public TextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int viewType() {
        return 0;
    }
}
