package com.calnovan.hio.common.download.core;

public class Downloading extends Status {
    public Downloading(Status status) {
        super(status);
    }
}
