package com.calnovan.hio.common.download.core;

public class Suspend extends Status {
    public Suspend(Status status) {
        super(status);
    }
}
