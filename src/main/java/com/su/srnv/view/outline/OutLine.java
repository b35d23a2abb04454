/*
 * Holds one node of an outline tree: its text, a link to its parent, an ordered list of children
 * and a stored layer number. It also holds two layout results, childHeight and region, which
 * OutLineView writes while measuring and reads while drawing and hit-testing. No method here ties
 * parent, children and layer together, so whoever builds the tree sets each one. Builder gathers
 * text, parent and layer and copies its child list into a new node.
 */
package com.su.srnv.view.outline;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutLine implements Serializable {

    private String text;

    private OutLine parentOutLine;
    /**
     * Children in display order; getSubOutLines returns this same list, so edits made through it
     * change the tree.
     */
    private List<OutLine> subOutLines = new ArrayList<>();

    private int layer;

    private int maxHeight;

    private float childHeight;

    private RectF region;

    /**
     * Only appends; the child's parent link and layer are left as they are.
     */
    public void addSubOutLine(OutLine outLine) {
        this.subOutLines.add(outLine);
    }

    public void addSubOutLines(List<OutLine> outLines) {
        this.subOutLines.addAll(outLines);
    }

    public void clearSubOutLines() {
        this.subOutLines.clear();
    }

    /**
     * No equals override appears here, so this removes the first entry that is this same object.
     */
    public void deleteSubOutLine(OutLine outLine) {
        this.subOutLines.remove(outLine);
    }

    public float getChildHeight() {
        return childHeight;
    }

    public int getLayer() {
        return layer;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public OutLine getParentOutLine() {
        return parentOutLine;
    }

    public RectF getRegion() {
        return region;
    }

    public List<OutLine> getSubOutLines() {
        return subOutLines;
    }

    public String getText() {
        return text;
    }

    public void setChildHeight(float childHeight) {
        this.childHeight = childHeight;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setParentOutLine(OutLine parentOutLine) {
        this.parentOutLine = parentOutLine;
    }

    public void setRegion(RectF region) {
        this.region = region;
    }

    public void setText(String text) {
        this.text = text;
    }

    public OutLine(String text) {
        this.text = text;
    }

    public OutLine(String text, OutLine parentOutLine, int layer) {
        this.text = text;
        this.parentOutLine = parentOutLine;
        this.layer = layer;
    }

    public OutLine() {
    }

    public static final class Builder {

        public String text;

        public OutLine parentOutLine;
        public List<OutLine> subOutLines = new ArrayList<>();

        public int layer;

        /**
         * The new node gets its children from subOutLines, but it is not added to parentOutLine's
         * list.
         */
        public OutLine build() {
            OutLine outLine = new OutLine();
            outLine.setText(text);
            outLine.setParentOutLine(parentOutLine);
            outLine.addSubOutLines(subOutLines);
            outLine.setLayer(layer);
            return outLine;
        }

        public Builder layer(int layer) {
            this.layer = layer;
            return this;
        }

        public Builder parentOutLine(OutLine parentOutLine) {
            this.parentOutLine = parentOutLine;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }
    }
}
