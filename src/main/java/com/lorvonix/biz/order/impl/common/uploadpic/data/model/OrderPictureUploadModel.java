/*
 * Bundles a business type with the files to upload and gives each file an id when the object is
 * built.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OrderPictureUploadModel implements IGsonBean {
    /**
     * 业务类型
     */
    public String bizType;
    /**
     * 文件id集合，一一对应
     */
    public List<String> fileIds;
    /**
     * 文件集合
     */
    public List<File> files;

    public OrderPictureUploadModel(String bizType, List<File> files) {
        this.bizType = bizType;
        this.files = files;

        fileIds = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(files)) {
            for (File f : files) {
                // Each id is a random UUID, a "-" and the file's hashCode, added in list order so
                // that fileIds[i] belongs to files[i]. When CollectionUtil reports the list empty,
                // fileIds stays empty.
                fileIds.add(UUID.randomUUID().toString() + "-" + f.hashCode());
            }
        }
    }
}
