package com.lorvonix.pulgin.cargo.common.biz.lib.model;

/**
 * An uploaded file: its local name, its file on the file server and its business type.
 */
public class FileBean {
    public String name;
    public String file;
    public String bizType;

    public FileBean(String name, String file, String bizType) {
        this.name = name;
        this.file = file;
        this.bizType = bizType;
    }
}
