package com.su.srnv.main.model;

import java.io.Serializable;

/**
 * Common type for list rows. viewType() gives an int naming the row kind, and every row is
 * Serializable.
 */
public interface ListItem extends Serializable {
    int viewType();
}
