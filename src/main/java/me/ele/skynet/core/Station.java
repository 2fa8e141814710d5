package me.ele.skynet.core;

import me.ele.skynet.core.upload.UploadBuilder;

/**
 * A source of data for a bus. BusHub asks hasData before each post and lets the station write
 * into the post.
 */
public abstract class Station {

    public boolean hasData() {
        return shouldUpload();
    }

    public void writeTo(UploadBuilder builder) {
        upload(builder);
    }

    public abstract boolean shouldUpload();

    public abstract void upload(UploadBuilder uploadBuilder);
}
