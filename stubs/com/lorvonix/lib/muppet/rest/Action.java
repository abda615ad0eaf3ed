package com.lorvonix.lib.muppet.rest;

import com.lorvonix.lib.muppet.contract.IParam;

/** Stand-in for the dynamic-action library's action: its name, its model and its parameters. */
public class Action {
    String name;
    String model;
    IParam params;

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public IParam getParams() {
        return params;
    }
}
